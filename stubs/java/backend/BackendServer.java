// Stand-in for the app's backend, a game server this project doesn't have: a small HTTP server on
// loopback that keeps one run's state and answers the endpoints the app calls, in the app's envelope
// {"code": 0, "msg": "...", "data": ...}.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    /**
     * One withdrawal as the app lists it.
     */
    public static class Withdrawal {
        final String money;
        final String add_time;
        final String status_text;

        Withdrawal(String money, String addTime, String statusText) {
            this.money = money;
            this.add_time = addTime;
            this.status_text = statusText;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** The user's withdrawals, oldest first. */
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    /** The ad events the app reported, in order: each the form it sent. */
    private final List<Map<String, String>> adReports = new ArrayList<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        server.createContext("/withdraw/list", exchange -> answer(exchange, withdrawList(form(exchange))));
        server.createContext("/ad/report", exchange -> answer(exchange, adReport(form(exchange))));
    }

    /**
     * Starts a server on a free loopback port.
     */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Records a withdrawal of the user, asked for now.
     */
    public synchronized void addWithdrawal(String money, String statusText) {
        withdrawals.add(new Withdrawal(money, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), statusText));
    }

    /**
     * The ad events reported so far.
     */
    public synchronized List<Map<String, String>> adReports() {
        return new ArrayList<>(adReports);
    }

    private synchronized Map<String, Object> adReport(Map<String, String> form) {
        adReports.add(form);
        return Map.of("count", adReports.size());
    }

    private synchronized Map<String, Object> withdrawList(Map<String, String> form) {
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        int pageSize = Integer.parseInt(form.getOrDefault("page_size", "20"));
        List<Withdrawal> newestFirst = new ArrayList<>(withdrawals);
        java.util.Collections.reverse(newestFirst);
        int from = Math.min((page - 1) * pageSize, newestFirst.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", newestFirst.subList(from, Math.min(from + pageSize, newestFirst.size())));
        data.put("total_page", (newestFirst.size() + pageSize - 1) / pageSize);
        return data;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private void answer(HttpExchange exchange, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 0);
        envelope.put("msg", "ok");
        envelope.put("data", data);
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
