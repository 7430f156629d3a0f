package kd.scmc.scmdi.marketpulse.common.vo.info;

import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyPledgeInfoItem;

/**
 * Risk info: the company's equity pledges.
 */
public class CompanyPledgeInfo extends BaseCompanyInfo<CompanyPledgeInfoItem> {
}
