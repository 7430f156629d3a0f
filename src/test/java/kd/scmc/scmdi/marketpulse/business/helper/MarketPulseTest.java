/*
 * Starts the fixture-file server once for the whole class on a free port, points
 * BusinessInfoServiceHelper at it and imports the API script. All tests share that server and the
 * static PARAMS and PARTNER. responseStatusesAndBodies switches DOMAIN_URL to its own canned-reply
 * server and switches it back in finally, so later tests reach the fixture server again. Expected
 * values such as the history name and the abnormal put_date must match the fixture file.
 */
package kd.scmc.scmdi.marketpulse.business.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import businessdata.BusinessDataServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scmc.scmdi.marketpulse.business.ApiClientParams;
import kd.scmc.scmdi.marketpulse.business.fetcher.BaseCompanyInfoFetcher;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyByName;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyChattel;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyHistoryName;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyIllegal;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyPledge;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanyPunish;
import kd.scmc.scmdi.marketpulse.business.fetcher.CompanySimpleCancel;
import kd.scmc.scmdi.marketpulse.common.CompanyInfo;
import kd.scmc.scmdi.marketpulse.common.PartnerInfo;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs each lookup job through the fetchers and the helper against the business-data stand-in.
 */
class MarketPulseTest {

    /**
     * Must equal a company_id in the fixture file, because the server matches the by-name rows and
     * every other lookup's rows against it.
     */
    private static final String COMPANY_ID = "91310000MA1K000001";

    private static final ApiClientParams PARAMS = new ApiClientParams();

    private static final PartnerInfo PARTNER = new PartnerInfo();

    private static HttpServer server;

    private static String serverUrl;

    @BeforeAll
    static void startServer() throws IOException {
        // Port 0 lets the system choose a free port; the chosen port is read back on the next
        // line.
        server = BusinessDataServer.start(0, Path.of("stubs/businessdata/companies.json"));
        serverUrl = "http://localhost:" + server.getAddress().getPort();
        // DOMAIN_URL is a mutable static, so this redirects every later lookup in this JVM, not
        // just this class's.
        BusinessInfoServiceHelper.DOMAIN_URL = serverUrl;
        DtsApiHelper.importApi("scmc_scmoc_market_pulse");
        // The server answers status failed unless the fixture's clients map pairs this id with
        // this secret.
        PARAMS.setClientId("demo-client");
        PARAMS.setClientSecret("demo-secret");
        // The server's by-name lookup matches companies whose name contains this text, so this
        // does not have to be a full company name.
        PARTNER.setName("明远");
        PARTNER.setCompanyId(COMPANY_ID);
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @Test
    void businessInfoByName() {
        CompanyInfo companyInfo = new CompanyInfo();
        // join rethrows any fetch failure, which fails the test with that exception.
        new CompanyByName(PARTNER).fetchHandleEx(PARAMS, companyInfo).join();
        // Exactly one fixture company has a name containing PARTNER's name, and its id is
        // COMPANY_ID.
        assertEquals(List.of(COMPANY_ID), companyInfo.getBusinessInfo().getBaseData().stream()
                .map(item -> item.getString("company_id")).collect(Collectors.toList()));
    }

    @Test
    void historyNames() {
        CompanyInfo companyInfo = new CompanyInfo();
        new CompanyHistoryName(PARTNER).fetchHandleEx(PARAMS, companyInfo).join();
        assertEquals("上海明远商贸有限公司",
                companyInfo.getHistoryNameInfo().getBaseData().get(0).getString("history_name"));
    }

    @Test
    void riskFetchersAppendToOneCompanyInfo() {
        CompanyInfo companyInfo = new CompanyInfo();
        List<BaseCompanyInfoFetcher> fetchers = List.of(new CompanyChattel(), new CompanyIllegal(),
                new CompanyPledge(), new CompanyPunish(), new CompanySimpleCancel());
        // The risk fetchers take no constructor argument, so the partner is set on each before any
        // fetch starts.
        fetchers.forEach(fetcher -> fetcher.setPartnerInfo(PARTNER));
        // Runs all five risk fetchers concurrently on one CompanyInfo, so a lost append would show
        // up as a missing class name or a missing row below.
        CompletableFuture.allOf(fetchers.stream().map(fetcher -> fetcher.fetchHandleEx(PARAMS, companyInfo))
                .toArray(CompletableFuture[]::new)).join();
        // Compared as a set because the order in which fetchers finish, and so the list order,
        // varies between runs.
        assertEquals(Set.of("CompanyChattelInfo", "CompanyIllegalInfo", "CompanyPledgeInfo", "CompanyPunishInfo",
                "CompanySimpleCancelInfo"), companyInfo.getRiskInfos().stream()
                .map(info -> info.getClass().getSimpleName()).collect(Collectors.toSet()));
        companyInfo.getRiskInfos().forEach(info -> assertEquals(1, info.getBaseData().size()));
    }

    @Test
    void abnormalForKnownAndUnknownCompany() {
        // The known company gets its fixture row; an unknown id must give an empty list, not null
        // and not an exception.
        assertEquals("2020-05-11", BusinessInfoServiceHelper.getCompanyAbnormal(PARAMS, COMPANY_ID).getBaseData()
                .get(0).getString("put_date"));
        assertTrue(BusinessInfoServiceHelper.getCompanyAbnormal(PARAMS, "unknown").getBaseData().isEmpty());
    }

    @Test
    void importApiOnce() {
        // Together with the import in startServer this makes three imports, which must still leave
        // exactly one script record with this number.
        DtsApiHelper.importApi("scmc_scmoc_market_pulse");
        DtsApiHelper.importApi("scmc_scmoc_market_pulse");
        assertEquals(1, BusinessDataServiceHelper.load("isc_apic_script", "number",
                new QFilter[]{new QFilter("number", "=", "scmc_scmoc_market_pulse")}).length);
        // Lookups must still work after the repeated imports.
        assertEquals(1, BusinessInfoServiceHelper.getCompanyPunish(PARAMS, COMPANY_ID).getBaseData().size());
        // A script name that does not exist must throw.
        assertThrows(RuntimeException.class, () -> DtsApiHelper.importApi("no_such_script"));
    }

    @Test
    void responseStatusesAndBodies() throws IOException {
        // A one-element array, so the handler lambda can read a reply that each step below
        // replaces.
        String[] response = new String[1];
        HttpServer canned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        canned.createContext("/", exchange -> {
            byte[] body = response[0].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which covers the empty-string
            // reply.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        canned.start();
        BusinessInfoServiceHelper.DOMAIN_URL = "http://localhost:" + canned.getAddress().getPort();
        try {
            // Status success with two rows in data must give two items.
            response[0] = "{\"status\":\"success\",\"data\":[{\"a\":1},{\"a\":2}]}";
            assertEquals(2, BusinessInfoServiceHelper.getCompanyPledge(PARAMS, COMPANY_ID).getBaseData().size());
            // A failed status with no errcode, a status with no data and an empty body must each
            // give an empty list rather than an error.
            for (String empty : new String[]{"{\"status\":\"failed\"}", "{\"status\":\"ok\"}", ""}) {
                response[0] = empty;
                assertTrue(BusinessInfoServiceHelper.getCompanyPledge(PARAMS, COMPANY_ID).getBaseData().isEmpty());
            }
            // A failed status that carries an errcode must throw, with description_cn as the
            // exception message.
            response[0] = "{\"status\":\"failed\",\"errcode\":\"1\",\"description_cn\":\"额度不足\"}";
            assertEquals("额度不足", assertThrows(RuntimeException.class,
                    () -> BusinessInfoServiceHelper.getCompanyPledge(PARAMS, COMPANY_ID)).getMessage());
        } finally {
            // Restores the fixture server for the tests that follow, even when an assertion above
            // failed.
            BusinessInfoServiceHelper.DOMAIN_URL = serverUrl;
            canned.stop(0);
        }
    }

    @Test
    void fetcherWithoutPartnerFailsItsFuture() {
        // A risk fetcher with no partner set must fail through its future, which join reports as
        // CompletionException.
        assertThrows(CompletionException.class,
                () -> new CompanyPledge().fetchHandleEx(PARAMS, new CompanyInfo()).join());
    }

}
