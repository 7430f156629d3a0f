package kd.bos.servicehelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the platform's dispatch service. invokeBizService knows only the import of an API
 * script; invokeExternalService performs the HTTP request that params' paramMap describes, through
 * an API script that was imported.
 */
public class DispatchServiceHelper {

    private static final String SCRIPT = "isc_apic_script";

    /**
     * IscResourceService.importResourceWithPattern(json, ...): saves an API script record with the
     * number that the JSON names, and returns null on success.
     */
    public static Object invokeBizService(String appId, String cloudId, String serviceName, String methodName,
            Object... args) {
        // Only this one service method is handled here, and appId and cloudId are ignored; the
        // platform's dispatch service calls whatever service and method are named.
        if (!"IscResourceService".equals(serviceName) || !"importResourceWithPattern".equals(methodName)) {
            throw new UnsupportedOperationException(serviceName + "." + methodName);
        }
        JSONObject script = JSON.parseObject((String) args[0]);
        DynamicObject record = new DynamicObject(SCRIPT);
        record.set("number", script.getString("number"));
        BusinessDataServiceHelper.save(record);
        return null;
    }

    /**
     * Sends paramMap's data as JSON to its url with its method, headers, charset and timeout, and
     * returns the response body.
     */
    @SuppressWarnings("unchecked")
    public static Object invokeExternalService(String service, String number, Map<String, Object> params) {
        if (BusinessDataServiceHelper.loadSingle(SCRIPT, new QFilter[]{new QFilter("number", "=", number)}) == null) {
            throw new IllegalStateException("API script " + number + " is not imported");
        }
        Map<String, Object> request = (Map<String, Object>) params.get("paramMap");
        Charset charset = Charset.forName((String) request.get("charset"));
        int timeout = (Integer) request.get("timeout");
        try {
            HttpURLConnection connection =
                    (HttpURLConnection) URI.create((String) request.get("url")).toURL().openConnection();
            connection.setRequestMethod((String) request.get("method"));
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            ((Map<String, String>) request.get("headers")).forEach(connection::setRequestProperty);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(JSON.toJSONString(request.get("data")).getBytes(charset));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
