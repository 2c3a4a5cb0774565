// Stand-in for the game's server (the SDK's remote endpoints): a small HTTP server on 127.0.0.1
// whose endpoints answer from the request's values. start() sets the mpsdk.server system property
// so that every request HttpClient makes reaches it.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class GameServer {

    private static GameServer instance;

    private final HttpServer server;
    private final Map<String, Function<Map<String, String>, String>> handlers = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once per JVM, (re)sets mpsdk.server to it and returns it. */
    public static synchronized GameServer start() {
        if (instance == null) {
            try {
                instance = new GameServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            AdEndpoints.register(instance);
            ReportEndpoints.register(instance);
            LoginEndpoints.register(instance);
        }
        System.setProperty("mpsdk.server", instance.url());
        return instance;
    }

    /** http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers requests whose path ends with pathSuffix; the handler gets the decoded query. */
    public void handle(String pathSuffix, Function<Map<String, String>, String> handler) {
        handlers.put(pathSuffix, handler);
    }

    /** Every request received so far, as path?query (a POST's body follows after a space). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add((query == null ? path : path + "?" + query) + (posted.isEmpty() ? "" : " " + posted));
        Function<Map<String, String>, String> handler = null;
        int best = -1;
        for (Map.Entry<String, Function<Map<String, String>, String>> e : handlers.entrySet()) {
            if (path.endsWith(e.getKey()) && e.getKey().length() > best) {
                handler = e.getValue();
                best = e.getKey().length();
            }
        }
        int status = 404;
        String body = "not found: " + path;
        if (handler != null) {
            try {
                Map<String, String> params = params(query);
                if (!posted.isEmpty()) {
                    params.put("body", posted);
                }
                body = handler.apply(params);
                status = 200;
            } catch (RuntimeException e) {
                status = 500;
                body = String.valueOf(e);
            }
        }
        byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
