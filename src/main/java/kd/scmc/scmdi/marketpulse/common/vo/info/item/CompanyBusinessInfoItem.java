package kd.scmc.scmdi.marketpulse.common.vo.info.item;

import com.alibaba.fastjson.JSONObject;

/**
 * One row of the business-info-by-name lookup, with every field that the service sent.
 */
public class CompanyBusinessInfoItem extends JSONObject {
}
