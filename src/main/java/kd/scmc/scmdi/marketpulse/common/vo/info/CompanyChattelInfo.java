package kd.scmc.scmdi.marketpulse.common.vo.info;

import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyChattelInfoItem;

/**
 * Risk info: the company's chattel mortgages.
 */
public class CompanyChattelInfo extends BaseCompanyInfo<CompanyChattelInfoItem> {
}
