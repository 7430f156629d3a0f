/*
 * Starts every fetcher at once on one shared CompanyInfo and blocks until all of them have
 * finished. Only then does it add the business-abnormal result, on the calling thread. Business
 * info and history names are printed first under fixed keys, then each risk info under its class's
 * simple name. Any runtime failure in a fetch or in the abnormal lookup ends the program with exit
 * status 1, printing only the message of the deepest cause to standard error.
 */
package kd.scmc.scmdi.marketpulse.example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import kd.scmc.scmdi.marketpulse.business.ApiClientParams;
import kd.scmc.scmdi.marketpulse.business.fetcher.BaseCompanyInfoFetcher;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyByName;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyChattel;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyHistoryName;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyIllegal;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyPledge;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyPunish;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanySimpleCancel;
import kd.scmc.scmdi.marketpulse.business.helper.BusinessInfoServiceHelper;
import kd.scmc.scmdi.marketpulse.business.helper.DtsApiHelper;
import kd.scmc.scmdi.marketpulse.common.CompanyInfo;
import kd.scmc.scmdi.marketpulse.common.PartnerInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.BaseCompanyInfo;

/**
 * A caller's part: imports the API script, runs every lookup for one partner into one CompanyInfo
 * and prints it as JSON. Arguments: client id, client secret, partner name, partner company id.
 */
public class MarketPulseExample {

    public static void main(String[] args) {
        ApiClientParams params = new ApiClientParams();
        // With fewer than four arguments this throws ArrayIndexOutOfBoundsException, before
        // anything is imported or fetched.
        params.setClientId(args[0]);
        params.setClientSecret(args[1]);
        PartnerInfo partner = new PartnerInfo();
        partner.setName(args[2]);
        partner.setCompanyId(args[3]);

        // The lookups are dispatched through this script, so it is imported before any fetcher
        // starts.
        DtsApiHelper.importApi("scmc_scmoc_market_pulse");
        CompanyInfo companyInfo = new CompanyInfo();
        // CompanyByName and CompanyHistoryName get the partner in their constructors; the five
        // risk fetchers get it only from setPartnerInfo below.
        List<BaseCompanyInfoFetcher> fetchers = List.of(new CompanyByName(partner), new CompanyHistoryName(partner),
                new CompanyChattel(), new CompanyIllegal(), new CompanyPledge(), new CompanyPunish(),
                new CompanySimpleCancel());
        try {
            // Each fetchHandleEx returns a future. allOf(...).join() waits for all of them and
            // throws CompletionException if any failed, and the catch below unwraps that.
            CompletableFuture.allOf(fetchers.stream().map(fetcher -> {
                fetcher.setPartnerInfo(partner);
                return fetcher.fetchHandleEx(params, companyInfo);
            }).toArray(CompletableFuture[]::new)).join();
            // This runs only after every fetcher is done, so the abnormal info is always the last
            // entry appended to riskInfos.
            companyInfo.addRiskInfo(BusinessInfoServiceHelper.getCompanyAbnormal(params, partner.getCompanyId()));
        } catch (RuntimeException e) {
            // Follows getCause to the end of the chain. A CompletionException from join wraps the
            // fetcher's own exception, so the message printed comes from that exception or from
            // its deepest cause.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.err.println(cause.getMessage());
            System.exit(1);
        }

        // true makes fastjson keep insertion order, so keys print in the order they are put below.
        JSONObject output = new JSONObject(true);
        output.put("businessInfo", companyInfo.getBusinessInfo());
        output.put("historyNameInfo", companyInfo.getHistoryNameInfo());
        for (BaseCompanyInfo<?> riskInfo : companyInfo.getRiskInfos()) {
            // Keys are simple class names, so if two risk infos had the same class, the later one
            // would replace the earlier.
            output.put(riskInfo.getClass().getSimpleName(), riskInfo);
        }
        // true pretty-prints the JSON.
        System.out.println(JSON.toJSONString(output, true));
    }

}
