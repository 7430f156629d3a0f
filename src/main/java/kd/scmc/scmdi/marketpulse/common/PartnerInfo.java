/*
 * Both fields stay null until set. The example and the tests set both before any fetcher runs.
 */
package kd.scmc.scmdi.marketpulse.common;

/**
 * The partner whose company data is looked up: its name, and its company id at the service.
 */
public class PartnerInfo {

    private String name;

    private String companyId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}
