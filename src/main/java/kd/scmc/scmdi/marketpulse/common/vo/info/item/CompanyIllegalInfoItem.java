package kd.scmc.scmdi.marketpulse.common.vo.info.item;

import com.alibaba.fastjson.JSONObject;

/**
 * One row of the serious-illegality lookup, with every field that the service sent.
 */
public class CompanyIllegalInfoItem extends JSONObject {
}
