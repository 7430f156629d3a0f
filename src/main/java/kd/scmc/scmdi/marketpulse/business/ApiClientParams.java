/*
 * A mutable holder handed to every lookup. All four fields start null and change only through the
 * setters, so a field that a caller never sets is passed on as null.
 */
package kd.scmc.scmdi.marketpulse.business;

/**
 * Credentials of a business-data service client, and the client company it calls for.
 */
public class ApiClientParams {

    private String clientId;

    private String clientSecret;

    /**
     * The example and the tests set only the id and the secret, so this and the company name stay
     * null there.
     */
    private String clientCompanyId;

    private String clientCompanyName;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getClientCompanyId() {
        return clientCompanyId;
    }

    public void setClientCompanyId(String clientCompanyId) {
        this.clientCompanyId = clientCompanyId;
    }

    public String getClientCompanyName() {
        return clientCompanyName;
    }

    public void setClientCompanyName(String clientCompanyName) {
        this.clientCompanyName = clientCompanyName;
    }

}
