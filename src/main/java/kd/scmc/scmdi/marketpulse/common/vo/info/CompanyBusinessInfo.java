package kd.scmc.scmdi.marketpulse.common.vo.info;

import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyBusinessInfoItem;

/**
 * The companies found by name, with their business data.
 */
public class CompanyBusinessInfo extends BaseCompanyInfo<CompanyBusinessInfoItem> {
}
