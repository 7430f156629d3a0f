package kd.scmc.scmdi.marketpulse.common.vo.info;

import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyHistoryNameInfoItem;

/**
 * The names that a company had before.
 */
public class CompanyHistoryNameInfo extends BaseCompanyInfo<CompanyHistoryNameInfoItem> {
}
