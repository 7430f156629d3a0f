package kd.scmc.scmdi.marketpulse.common.vo.info;

import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyAbnormalItem;

/**
 * Risk info: the company's listings as abnormal in business.
 */
public class CompanyAbnormalInfo extends BaseCompanyInfo<CompanyAbnormalItem> {
}
