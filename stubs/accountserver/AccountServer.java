/*
 * Replacement for the game's account server (the maker's server can't be had): a small HTTP server
 * on this machine with the one call the library makes, union-user. A (login type, id) pair gets an
 * open_id the first time it is seen and keeps it; the name and avatar sent are stored and
 * returned. Start it with main(port), or start(port) from a test.
 */
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountServer {

    public static final String UNION_USER_PATH = "/user/union";

    // key: login type + ":" + id
    private final Map<String, JSONObject> mUsers = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("account server on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Listens on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        AccountServer accounts = new AccountServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(UNION_USER_PATH, accounts::handleUnionUser);
        server.start();
        return server;
    }

    private void handleUnionUser(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        JSONObject answer;
        try {
            String id = form.get("id");
            if (id == null || id.isEmpty()) {
                answer = new JSONObject().put("code", 1).put("data", new JSONObject().put("msg", "id required"));
            } else {
                answer = new JSONObject().put("code", 0).put("data", unionUser(form.getOrDefault("type", ""), id, form));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject unionUser(String type, String id, Map<String, String> form) throws JSONException {
        String key = type + ":" + id;
        JSONObject user = mUsers.get(key);
        if (user == null) {
            user = new JSONObject().put("open_id", UUID.randomUUID().toString().replace("-", ""));
            mUsers.put(key, user);
        }
        user.put("name", form.getOrDefault("name", ""));
        user.put("avatar", form.getOrDefault("avatar", ""));
        return new JSONObject(user.toString());
    }
}
