package kd.scmc.scmdi.marketpulse.common.vo.info.item;

import com.alibaba.fastjson.JSONObject;

/**
 * One row of the chattel lookup, with every field that the service sent.
 */
public class CompanyChattelInfoItem extends JSONObject {
}
