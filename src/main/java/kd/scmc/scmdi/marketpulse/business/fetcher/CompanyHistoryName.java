/*
 * Fetches the partner's former company names by company id and sets them as the CompanyInfo's
 * history-name data.
 */
package kd.scmc.scmdi.marketpulse.business.fetcher;

import kd.scmc.scmdi.marketpulse.business.ApiClientParams;
import kd.scmc.scmdi.marketpulse.business.helper.BusinessInfoServiceHelper;
import kd.scmc.scmdi.marketpulse.common.CompanyInfo;
import kd.scmc.scmdi.marketpulse.common.PartnerInfo;

public class CompanyHistoryName extends BaseCompanyInfoFetcher {

    /**
     * Takes the partner up front; fetch reads its company id, not its name.
     */
    public CompanyHistoryName(PartnerInfo partnerInfo) {
        setPartnerInfo(partnerInfo);
    }

    @Override
    protected void fetch(ApiClientParams apiClientParams, CompanyInfo companyInfo) {
        companyInfo.setHistoryNameInfo(
                BusinessInfoServiceHelper.getCompanyHistoryName(apiClientParams, getPartnerInfo().getCompanyId()));
    }

}
