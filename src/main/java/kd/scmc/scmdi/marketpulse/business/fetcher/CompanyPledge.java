/*
 * Fetches pledge records for the partner's company id and appends them to the CompanyInfo's risk
 * data; setPartnerInfo must be called before fetching.
 */
package kd.scmc.scmdi.marketpulse.business.fetcher;

import kd.scmc.scmdi.marketpulse.business.ApiClientParams;
import kd.scmc.scmdi.marketpulse.business.helper.BusinessInfoServiceHelper;
import kd.scmc.scmdi.marketpulse.common.CompanyInfo;

public class CompanyPledge extends BaseCompanyInfoFetcher{

    @Override
    protected void fetch(ApiClientParams apiClientParams, CompanyInfo companyInfo) {
        companyInfo.addRiskInfo(
                BusinessInfoServiceHelper.getCompanyPledge(apiClientParams, getPartnerInfo().getCompanyId()));
    }

}
