/*
 * A result sink shared by concurrent fetchers. Business info and history names each fill one slot
 * through plain setters, while each risk fetcher appends its own info.
 */
package kd.scmc.scmdi.marketpulse.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.scmc.scmdi.marketpulse.common.vo.info.BaseCompanyInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyBusinessInfo;
import kd.scmc.scmdi.marketpulse.common.vo.info.CompanyHistoryNameInfo;

/**
 * All that the fetchers found about one company. Fetchers write into one instance from several
 * pool threads at once, so the risk infos are kept in a list that loses no concurrent append.
 */
public class CompanyInfo {

    /**
     * Not volatile: readers on other threads must first join the future of the fetcher that wrote
     * it, as the example and the tests do.
     */
    private CompanyBusinessInfo businessInfo;

    private CompanyHistoryNameInfo historyNameInfo;

    /**
     * Each append copies the backing array, which is cheap for a handful of infos. Iteration works
     * on a snapshot, so reading while a fetcher appends never throws
     * ConcurrentModificationException.
     */
    private final List<BaseCompanyInfo<?>> riskInfos = new CopyOnWriteArrayList<>();

    public CompanyBusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(CompanyBusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public CompanyHistoryNameInfo getHistoryNameInfo() {
        return historyNameInfo;
    }

    public void setHistoryNameInfo(CompanyHistoryNameInfo historyNameInfo) {
        this.historyNameInfo = historyNameInfo;
    }

    /**
     * Returns the live list, not a copy, so callers can add to it directly.
     */
    public List<BaseCompanyInfo<?>> getRiskInfos() {
        return riskInfos;
    }

    public void addRiskInfo(BaseCompanyInfo<?> riskInfo) {
        riskInfos.add(riskInfo);
    }

}
