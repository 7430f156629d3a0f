/*
 * Looks up a partner's business registration data by company name and stores it on the
 * CompanyInfo.
 */
package kd.scmc.scmdi.marketpulse.business.fetcher;

import kd.scmc.scmdi.marketpulse.business.ApiClientParams;
import kd.scmc.scmdi.marketpulse.business.helper.BusinessInfoServiceHelper;
import kd.scmc.scmdi.marketpulse.common.CompanyInfo;
import kd.scmc.scmdi.marketpulse.common.PartnerInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyBusinessInfo;

public class CompanyByName extends BaseCompanyInfoFetcher {

    /**
     * Sets the partner here so fetch can read it without a separate setPartnerInfo call.
     */
    public CompanyByName(PartnerInfo partnerInfo) {
        setPartnerInfo(partnerInfo);
    }

    @Override
    protected void fetch(ApiClientParams apiClientParams, CompanyInfo companyInfo) {

        // Replaces any business info already on companyInfo rather than adding to it.
        CompanyBusinessInfo businessInfo = getBusinessInfo(apiClientParams, getPartnerInfo());
        companyInfo.setBusinessInfo(businessInfo);

    }

    private CompanyBusinessInfo getBusinessInfo(ApiClientParams apiClientParams, PartnerInfo partnerPojo) {
        return BusinessInfoServiceHelper.getBusinessInfoByName(apiClientParams, partnerPojo.getName());
    }

}
