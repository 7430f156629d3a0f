/*
 * Wraps the remote company data service: each public method builds a request URL carrying the
 * client credentials and a JSON body carrying the client company, posts it through the platform's
 * external-service dispatcher, and maps the returned data array onto a typed item list inside an
 * info object. All calls share getDataByUrl, which turns an empty reply, a non-success status
 * without an error code, or a missing data field into an empty array, and raises only when the
 * service reports an error code.
 */
package kd.scmc.scmdi.marketpulse.business.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.scmc.scmdi.marketpulse.business.ApiClientParams;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyAbnormalInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyBusinessInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyChattelInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyHistoryNameInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyIllegalInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyPledgeInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyPunishInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanySimpleCancelInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyAbnormalItem;
import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyBusinessInfoItem;
import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyChattelInfoItem;
import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyHistoryNameInfoItem;
import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyIllegalInfoItem;
import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyPledgeInfoItem;
import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanyPunishInfoItem;
import kd.scmc.scmdi.marketpulse.common.vo.info.item.CompanySimpleCancelInfoItem;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * 调用工商数据信息获取接口 工商信息接口服务
 **/
public class BusinessInfoServiceHelper {

    private static final Log logger = LogFactory.getLog(BusinessInfoServiceHelper.class);

    /**
     * Keys and expected values in the service's JSON reply; status must equal OK or SUCCESS for
     * the data to be used.
     */
    public static final String ERRCODE = "errcode";
    public static final String STATUS = "status";
    public static final String SUCCESS = "success";
    public static final String DATA = "data";
    public static final String OK = "ok";

    /**
     * Base address, overridable through the marketpulse.api.url system property; the property is
     * read once when the class loads, so later changes to it are not seen.
     */
    static String DOMAIN_URL = System.getProperty("marketpulse.api.url", "https://api.service.example");

    public static CompanyBusinessInfo getBusinessInfoByName(ApiClientParams apiClientParams, String companyName) {
        // Builds the same URL that getUrl would give for /company/getCompanyByName, with the
        // credentials in the query string.
        String url = DOMAIN_URL + "/kddi/company/getCompanyByName?client_id=" + apiClientParams.getClientId()
                + "&client_secret=" + apiClientParams.getClientSecret();
        Map<String, Object> body = getBody(apiClientParams);
        // Searches by name, not by company_id as the risk lookups do.
        body.put("company_name", companyName);
        JSONArray data = getDataByUrl(body, url);
        // data is never null here, so an empty reply yields an empty item list rather than a null
        // list.
        List<CompanyBusinessInfoItem> companyBusinessInfoItems =
                JSON.parseArray(data.toJSONString(), CompanyBusinessInfoItem.class);
        CompanyBusinessInfo companyBusinessInfo = new CompanyBusinessInfo();
        companyBusinessInfo.setBaseData(companyBusinessInfoItems);
        return companyBusinessInfo;
    }

    // 获取请求参数
    private static Map<String, Object> getBody(ApiClientParams apiClientParams) {
        // A fresh map per call, since each caller adds its own key; the two client fields go into
        // every request body.
        HashMap<String, Object> body = new HashMap<>(4);
        body.put("client_company_id", apiClientParams.getClientCompanyId());
        body.put("client_company_name", apiClientParams.getClientCompanyName());
        return body;
    }

    public static CompanyHistoryNameInfo getCompanyHistoryName(ApiClientParams apiClientParams, String companyId) {
        String url = getUrl(apiClientParams, "/company/getCompanyHistoryName");
        Map<String, Object> body = getBody(apiClientParams);
        body.put("company_id", companyId);
        JSONArray data = getDataByUrl(body, url);
        CompanyHistoryNameInfo companyHistoryNameInfo = new CompanyHistoryNameInfo();
        List<CompanyHistoryNameInfoItem> companyHistoryNameInfoItems =
                JSON.parseArray(data.toJSONString(), CompanyHistoryNameInfoItem.class);
        companyHistoryNameInfo.setBaseData(companyHistoryNameInfoItems);
        return companyHistoryNameInfo;
    }

    public static String getUrl(ApiClientParams apiClientParams, String uri) {
        // Example: uri /company/getCompanyPledge gives DOMAIN_URL +
        // /kddi/company/getCompanyPledge?client_id=<id>&client_secret=<secret>, so uri must start
        // with a slash.
        return DOMAIN_URL + "/kddi" + uri + "?client_id=" + apiClientParams.getClientId() + "&client_secret="
                + apiClientParams.getClientSecret();
    }

    // 经营异常
    public static CompanyAbnormalInfo getCompanyAbnormal(ApiClientParams apiClientParams,
            String companyId) {
        // Same flow as the other risk lookups: a body with company_id, a POST, then the array
        // mapped onto CompanyAbnormalItem.
        JSONArray data = getRiskResult(companyId, apiClientParams, "/company/getCompanyAbnormal");
        List<CompanyAbnormalItem> companyAbnormalItems =
                JSON.parseArray(data.toJSONString(), CompanyAbnormalItem.class);
        CompanyAbnormalInfo companyAbnormalInfo = new CompanyAbnormalInfo();
        companyAbnormalInfo.setBaseData(companyAbnormalItems);
        return companyAbnormalInfo;
    }

    // 动产信息
    public static CompanyChattelInfo getCompanyChattel(ApiClientParams apiClientParams, String companyId) {
        JSONArray data = getRiskResult(companyId, apiClientParams, "/company/getCompanyChattel");
        CompanyChattelInfo companyChattelInfo = new CompanyChattelInfo();
        List<CompanyChattelInfoItem> companyChattelInfoItems =
                JSON.parseArray(data.toJSONString(), CompanyChattelInfoItem.class);
        companyChattelInfo.setBaseData(companyChattelInfoItems);
        return companyChattelInfo;
    }

    private static Map<String, Object> getBodyWithCompanyId(String companyId, ApiClientParams apiClientParams) {
        // Body shared by every company-id lookup: the two client fields plus company_id.
        Map<String, Object> body = getBody(apiClientParams);
        body.put("company_id", companyId);
        return body;
    }

    // 严重违法
    public static CompanyIllegalInfo getCompanyIllegal(ApiClientParams apiClientParams, String companyId) {
        JSONArray data = getRiskResult(companyId, apiClientParams, "/company/getCompanyIllegal");
        CompanyIllegalInfo companyIllegalInfo = new CompanyIllegalInfo();
        List<CompanyIllegalInfoItem> companyIllegalInfoItems =
                JSON.parseArray(data.toJSONString(), CompanyIllegalInfoItem.class);
        companyIllegalInfo.setBaseData(companyIllegalInfoItems);
        return companyIllegalInfo;
    }

    // 质押信息
    public static CompanyPledgeInfo getCompanyPledge(ApiClientParams apiClientParams, String companyId) {
        JSONArray data = getRiskResult(companyId, apiClientParams, "/company/getCompanyPledge");
        CompanyPledgeInfo companyPledgeInfo = new CompanyPledgeInfo();
        List<CompanyPledgeInfoItem> companyPledgeInfoItems =
                JSON.parseArray(data.toJSONString(), CompanyPledgeInfoItem.class);
        companyPledgeInfo.setBaseData(companyPledgeInfoItems);
        return companyPledgeInfo;
    }

    // 行政处罚
    public static CompanyPunishInfo getCompanyPunish(ApiClientParams apiClientParams, String companyId) {
        JSONArray data = getRiskResult(companyId, apiClientParams, "/company/getCompanyPunish");
        CompanyPunishInfo companyPunishInfo = new CompanyPunishInfo();
        List<CompanyPunishInfoItem> companyPunishInfoItems =
                JSON.parseArray(data.toJSONString(), CompanyPunishInfoItem.class);
        companyPunishInfo.setBaseData(companyPunishInfoItems);
        return companyPunishInfo;
    }

    // 简易注销
    public static CompanySimpleCancelInfo getCompanySimpleCancel(ApiClientParams apiClientParams, String companyId) {
        JSONArray data = getRiskResult(companyId, apiClientParams, "/company/getCompanySimpleCancel");
        CompanySimpleCancelInfo companySimpleCancelInfo = new CompanySimpleCancelInfo();
        List<CompanySimpleCancelInfoItem> companySimpleCancelInfoItems =
                JSON.parseArray(data.toJSONString(), CompanySimpleCancelInfoItem.class);
        companySimpleCancelInfo.setBaseData(companySimpleCancelInfoItems);
        return companySimpleCancelInfo;
    }

    // 上列接口制表处具体实现
    private static JSONArray getRiskResult(String companyId, ApiClientParams apiClientParams, String uri) {
        // Common path for the id-based risk endpoints; each caller supplies only its endpoint path
        // and maps the result type.
        Map<String, Object> body = getBodyWithCompanyId(companyId, apiClientParams);
        String url = getUrl(apiClientParams, uri);
        return getDataByUrl(body, url);
    }

    // 调用接口核心代码
    private static JSONArray getDataByUrl(Map<String, Object> body, String url) {
        // Outcomes: no reply gives an empty array; a reply whose status is neither ok nor success
        // throws if it carries errcode and otherwise gives an empty array; a successful reply
        // gives its data array, or an empty one if data is absent.
        String resultStr = postAppJson(url, body);
        if (StringUtils.isEmpty(resultStr)) {
            // Only the part of the URL before ? is logged, so the client id and secret in the
            // query string stay out of the log.
            logger.info("调用接口地址：" + url.split("\\?")[0], "调用接口参数:" + body.toString());
            return new JSONArray();
        }
        JSONObject result = JSONObject.parseObject(resultStr);
        // Example: {status:fail, errcode:1} throws with description_cn as the message;
        // {status:fail} with no errcode returns empty; {status:ok} goes on to read data.
        if (!OK.equals(result.get(STATUS)) && !SUCCESS.equals(result.get(STATUS))) {
            if (result.get(ERRCODE) != null) {
                logger.info(result.toString());
                // The reply is logged first so the full error stays visible; when called from a
                // fetcher, this exception surfaces through its future.
                throw new RuntimeException(result.getString("description_cn"));
            }
            return new JSONArray();
        }
        return result.getJSONArray(DATA) == null ? new JSONArray() : result.getJSONArray(DATA);
    }

    // 调用平台或第三方接口。
    // 接口中错误码 ：errcode 为业务场景错误码，status 为整个接口的调用情况
    private static String postAppJson(String url, Map<String, Object> body) {
        // 接口
        String number = "scmc_scmoc_market_pulse";
        return invokeApi(url, body, number);
    }

    private static String invokeApi(String url, Map<String, Object> body, String number) {
        // Request description for the dispatcher, nested under paramMap: target URL, POST, UTF-8,
        // the body map as data, no cookies, JSON headers and a timeout of 5000.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        Map<String, Object> cookiesMap = new HashMap<>();
        paramMap.put("url", url);
        paramMap.put("method", "POST");
        paramMap.put("charset", "utf-8");
        paramMap.put("data", body);
        paramMap.put("cookies", cookiesMap);
        paramMap.put("headers", getHeader());
        paramMap.put("timeout", 5000);
        params.put("paramMap", paramMap);

        Object result = DispatchServiceHelper.invokeExternalService("invoke_invoce", number, params);
        // The dispatcher returns an Object; a non-String result makes this cast throw
        // ClassCastException, and null passes through to getDataByUrl's empty-reply branch.
        return (String) result;
    }

    private static Map<String, String> getHeader() {
        // Declares the body as JSON and asks for the connection to be kept open between calls.
        Map<String, String> header = new HashMap<>(4);
        header.put("Connection", "keep-alive");
        header.put("Content-Type", "application/json");
        return header;
    }

}
