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
import java.util.Locale;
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

    /**
     * One picture-guess question: the idiom, its hint and the word tiles offered.
     */
    public static class PicGuessQuestion {
        final String idiom;
        final String answerHint;
        final List<String> words;

        PicGuessQuestion(String idiom, String answerHint, List<String> words) {
            this.idiom = idiom;
            this.answerHint = answerHint;
            this.words = words;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** The user's withdrawals, oldest first. */
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    /** The user's red-packet balance, in yuan. */
    private double balance;
    /** Today's picture-guess questions and how many of them are answered. */
    private final List<PicGuessQuestion> picGuessQuestions = new ArrayList<>();
    private int picGuessAnswered;
    /** Today's picture-guess settings: tips and removals per day, red-paper amounts, right answers per interstitial. */
    public int picGuessTipsFree = 3;
    public int picGuessTipsAd = 3;
    public int picGuessRemoveFree = 3;
    public int picGuessRemoveAd = 3;
    public int picGuessAdThreshold = 5;
    public double picGuessRedPaperRate = 1.25;
    public double picGuessRedPaperBase = 0.01;
    /** The ad events the app reported, in order: each the form it sent. */
    private final List<Map<String, String>> adReports = new ArrayList<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        server.createContext("/withdraw/list", exchange -> answer(exchange, withdrawList(form(exchange))));
        server.createContext("/pic_guess/question", exchange -> answer(exchange, picGuessQuestion()));
        server.createContext("/pic_guess/answer", exchange -> answer(exchange, picGuessAnswer()));
        server.createContext("/pic_guess/red", exchange -> answer(exchange, picGuessRed(form(exchange))));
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

    public synchronized double balance() {
        return balance;
    }

    /**
     * Adds a picture-guess question for today.
     */
    public synchronized void addPicGuessQuestion(String idiom, String answerHint, String... words) {
        picGuessQuestions.add(new PicGuessQuestion(idiom, answerHint, List.of(words)));
    }

    private synchronized Map<String, Object> picGuessQuestion() {
        Map<String, Object> data = new LinkedHashMap<>();
        boolean allAnswered = picGuessAnswered >= picGuessQuestions.size();
        data.put("status", allAnswered ? 1 : 0);
        data.put("money", String.format(Locale.ROOT, "%.2f", balance));
        data.put("redPaperRate", picGuessRedPaperRate);
        data.put("redPaperBase", picGuessRedPaperBase);
        data.put("adThreshold", picGuessAdThreshold);
        data.put("tipsFreeCount", picGuessTipsFree);
        data.put("tipsAdCount", picGuessTipsAd);
        data.put("removeFreeCount", picGuessRemoveFree);
        data.put("removeAdCount", picGuessRemoveAd);
        data.put("progress", Map.of("current", picGuessAnswered + 1, "total", picGuessQuestions.size()));
        if (!allAnswered) {
            PicGuessQuestion question = picGuessQuestions.get(picGuessAnswered);
            data.put("question", Map.of("idiom", question.idiom, "answerIndex", picGuessAnswered,
                    "answerHint", question.answerHint, "words", question.words));
        }
        return data;
    }

    private synchronized Map<String, Object> picGuessAnswer() {
        picGuessAnswered = Math.min(picGuessAnswered + 1, picGuessQuestions.size());
        return Map.of();
    }

    /**
     * A red paper: "all" (the day's finishing paper, after a video) is worth the rate, the others the base.
     */
    private synchronized Map<String, Object> picGuessRed(Map<String, String> form) {
        double red = "all".equals(form.get("type")) ? picGuessRedPaperRate : picGuessRedPaperBase;
        balance += red;
        return Map.of("red", String.format(Locale.ROOT, "%.2f", red));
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
