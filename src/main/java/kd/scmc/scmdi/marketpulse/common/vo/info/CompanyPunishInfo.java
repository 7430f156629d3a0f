package kd.scmc.scmdi.marketpulse.common.vo.info;

import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyPunishInfoItem;

/**
 * Risk info: the administrative penalties on the company.
 */
public class CompanyPunishInfo extends BaseCompanyInfo<CompanyPunishInfoItem> {
}
