// Stand-in for WeChat's sign-in server (api.weixin.qq.com/sns/), which cannot be had here: an HTTP server on
// 127.0.0.1 that answers oauth2/access_token with an openid computed from the code (the same code, the same openid)
// and WeChat's error shape for an empty code. WXRequest.WXurl reads its address once, so one server serves the run.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class WeChat {

    private static String url;

    /** The base URL for WXRequest (property yourdekan.wx.url), ending with '/'; the server starts on the first call. */
    public static synchronized String url() throws IOException {
        if (url == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/sns/oauth2/access_token", WeChat::accessToken);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sns/";
        }
        return url;
    }

    /** The openid WeChat gives for a code. */
    public static String openid(String code) {
        return "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 27);
    }

    /**
     * Reads only the code, ignoring appid, secret and grant_type, and answers a reused code again,
     * unlike WeChat, which checks those and accepts each code once.
     */
    private static void accessToken(HttpExchange exchange) throws IOException {
        String code = "";
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("code=")) code = pair.substring(5);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (code.isEmpty()) {
            answer.put("errcode", 41008);
            answer.put("errmsg", "missing code");
        } else {
            answer.put("access_token", UUID.randomUUID().toString());
            answer.put("expires_in", 7200);
            answer.put("refresh_token", UUID.randomUUID().toString());
            answer.put("openid", openid(code));
            answer.put("scope", "snsapi_userinfo");
        }
        byte[] bytes = Backend.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
