package kd.scmc.scmdi.marketpulse.common.vo.info;

import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyIllegalInfoItem;

/**
 * Risk info: the company's listings for serious illegality.
 */
public class CompanyIllegalInfo extends BaseCompanyInfo<CompanyIllegalInfoItem> {
}
