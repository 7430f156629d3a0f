/*
 * Imports an integration API definition from a classpath file named after its number, unless an
 * isc_apic_script record with that number already exists.
 */
package kd.scmc.scmdi.marketpulse.business.helper;

import java.io.IOException;
import java.io.InputStream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.isc.util.misc.NetUtil;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;

public class DtsApiHelper {
    private static final Log logger = LogFactory.getLog(DtsApiHelper.class);

    /**
     * Static synchronized, so concurrent callers in one JVM cannot both find no record and import
     * it twice.
     */
    public static synchronized void importApi(String number) {
        // 判断是否已经存在，避免重复导入
        DynamicObject object =
                BusinessDataServiceHelper.loadSingle("isc_apic_script", new QFilter[]{new QFilter("number", "=", number)});
        if (object == null) {
            // 调用公共服务接口进行导入
            try (InputStream in = BusinessInfoServiceHelper.class.getClassLoader().getResource(number + ".dts").openStream()) {
                String jsonStr = NetUtil.readText(in);
                Object result = DispatchServiceHelper.invokeBizService(
                        "isc", "iscb", "IscResourceService", "importResourceWithPattern", new Object[] { jsonStr, true });
                // Only a null result is logged as imported; any other result is neither logged nor
                // raised.
                if (result == null) {
                    logger.info(number + ".dts imported");
                }
            } catch (IOException e) {
               throw new RuntimeException(e);
            }
        }
    }
}
