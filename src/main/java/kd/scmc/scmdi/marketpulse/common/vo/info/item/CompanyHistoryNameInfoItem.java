package kd.scmc.scmdi.marketpulse.common.vo.info.item;

import com.alibaba.fastjson.JSONObject;

/**
 * One row of the history-name lookup, with every field that the service sent.
 */
public class CompanyHistoryNameInfoItem extends JSONObject {
}
