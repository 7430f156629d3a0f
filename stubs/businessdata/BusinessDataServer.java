package businessdata;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the outside business-data service, which can't be had here: answers
 * POST /kddi/company/&lt;operation&gt; on this machine from a small JSON data file. Its "clients"
 * map each client id to its secret; each of its "companies" holds its getCompanyByName row and,
 * under each other operation's name, the rows of that kind. Arguments: port, data file.
 */
public class BusinessDataServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.err.println("business-data stand-in on http://localhost:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        JSONObject data = JSON.parseObject(Files.readString(dataFile), Feature.OrderedField);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/kddi/company/", exchange -> {
            byte[] response = answer(data, exchange).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, response.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response);
            }
        });
        server.start();
        return server;
    }

    private static String answer(JSONObject data, HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
        }
        JSONObject result = new JSONObject(true);
        if (!Objects.equals(data.getJSONObject("clients").getString(query.get("client_id")),
                query.get("client_secret"))) {
            result.put("status", "failed");
            result.put("errcode", "40001");
            result.put("description_cn", "client_id 或 client_secret 无效");
            return result.toJSONString();
        }
        JSONObject body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String operation = path.substring(path.lastIndexOf('/') + 1);
        JSONArray rows = new JSONArray();
        for (Object each : data.getJSONArray("companies")) {
            JSONObject company = (JSONObject) each;
            JSONObject business = company.getJSONObject("getCompanyByName");
            if ("getCompanyByName".equals(operation)) {
                if (business.getString("company_name").contains(body.getString("company_name"))) {
                    rows.add(business);
                }
            } else if (business.getString("company_id").equals(body.getString("company_id"))
                    && company.containsKey(operation)) {
                rows.addAll(company.getJSONArray(operation));
            }
        }
        result.put("status", "ok");
        result.put("data", rows);
        return result.toJSONString();
    }

}
