package kd.scmc.scmdi.marketpulse.common.vo.info;

import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanySimpleCancelInfoItem;

/**
 * Risk info: the company's simple deregistration notices.
 */
public class CompanySimpleCancelInfo extends BaseCompanyInfo<CompanySimpleCancelInfoItem> {
}
