/*
 * Subclasses only fix T. baseData is null until set, and the tests expect an empty list back when
 * the service found no rows.
 */
package kd.scmc.scmdi.marketpulse.common.vo.info;

import java.util.List;

/**
 * One lookup's result: the rows that the business-data service returned, one item each.
 *
 * @param <T> the item type of the rows
 */
public class BaseCompanyInfo<T> {

    private List<T> baseData;

    public List<T> getBaseData() {
        return baseData;
    }

    public void setBaseData(List<T> baseData) {
        this.baseData = baseData;
    }

}
