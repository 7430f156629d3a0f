/*
 * Base for fetchers that each load one kind of partner company data into a shared CompanyInfo;
 * fetchHandleEx runs the subclass's fetch on a thread pool and returns a future, so several
 * fetchers can fill one CompanyInfo at the same time.
 */
package kd.scmc.scmdi.marketpulse.business.fetcher;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.threads.ThreadPools;
import kd.scmc.scmdi.marketpulse.business.ApiClientParams;
import kd.scmc.scmdi.marketpulse.common.CompanyInfo;
import kd.scmc.scmdi.marketpulse.common.PartnerInfo;

public abstract class BaseCompanyInfoFetcher {

    private static final Log logger = LogFactory.getLog(BaseCompanyInfoFetcher.class);

    /**
     * Read by subclasses inside fetch, so it must be set before fetchHandleEx is called.
     */
    PartnerInfo partnerInfo;

    public PartnerInfo getPartnerInfo() {
        return partnerInfo;
    }

    public void setPartnerInfo(PartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    /**
     * 重写该方法自定义线程池
     * @return ExecutorService
     */
    protected ExecutorService getExecutorService() {
        return executorService;
    }

    protected abstract void fetch(ApiClientParams apiClientParams, CompanyInfo companyInfo);

    /**
     * Default pool shared by every fetcher that does not override getExecutorService.
     */
    public final static ExecutorService executorService = ThreadPools.newCachedExecutorService(
            "BusinessInfoThreadPool", Runtime.getRuntime().availableProcessors(), 20);


    public CompletableFuture<Void> fetchHandleEx(ApiClientParams apiClientParams, CompanyInfo companyInfo) {
        // A failure is rethrown wrapped in a RuntimeException, so the returned future still
        // completes exceptionally.
        return CompletableFuture.runAsync(() -> fetch(apiClientParams, companyInfo), getExecutorService()).exceptionally(ex -> {
            throw new RuntimeException(ex);
        });
    }

}
