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
import java.util.UUID;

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

    /**
     * One task of the task sheet, on tab 1 (newer) or 2 (grow): status 0 to do, 1 to claim, 2 claimed.
     */
    public static class GameTask {
        final int id;
        final int type;
        int status;
        final String title;
        final String money;
        final String url;

        GameTask(int id, int type, int status, String title, String money, String url) {
            this.id = id;
            this.type = type;
            this.status = status;
            this.title = title;
            this.money = money;
            this.url = url;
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
    /** The task sheet's tasks by tab. */
    private final Map<Integer, List<GameTask>> gameTasks = new HashMap<>();
    /** The golden egg's two red papers; a look at the egg hands out a key for each, good for one take. */
    public String eggMaxGold = "0.88";
    public String eggMinGold = "0.08";
    private String eggMaxKey;
    private String eggMinKey;
    /** The ad events the app reported, in order: each the form it sent. */
    private final List<Map<String, String>> adReports = new ArrayList<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        server.createContext("/withdraw/list", exchange -> answer(exchange, withdrawList(form(exchange))));
        server.createContext("/pic_guess/question", exchange -> answer(exchange, picGuessQuestion()));
        server.createContext("/pic_guess/answer", exchange -> answer(exchange, picGuessAnswer()));
        server.createContext("/pic_guess/red", exchange -> answer(exchange, picGuessRed(form(exchange))));
        server.createContext("/task/list", exchange -> answer(exchange, taskList(form(exchange))));
        server.createContext("/task/receive", exchange -> answerOrRefuse(exchange, taskReceive(form(exchange)), "任务不可领取"));
        server.createContext("/egg/info", exchange -> answer(exchange, eggInfo()));
        server.createContext("/egg/take", exchange -> answerOrRefuse(exchange, eggTake(form(exchange)), "金蛋已失效"));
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
     * Adds a task to a tab of the task sheet; url is the page of an activity task (type 88).
     */
    public synchronized void addGameTask(int tab, int id, int type, int status, String title, String money, String url) {
        gameTasks.computeIfAbsent(tab, t -> new ArrayList<>()).add(new GameTask(id, type, status, title, money, url));
    }

    /**
     * A tab's tasks, with each tab flagged new (1) while it has a task to claim.
     */
    private synchronized Map<String, Object> taskList(Map<String, String> form) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskList", gameTasks.getOrDefault(Integer.parseInt(form.getOrDefault("type", "1")), List.of()));
        for (int tab = 1; tab <= 2; tab++) {
            boolean claimable = gameTasks.getOrDefault(tab, List.of()).stream().anyMatch(task -> task.status == 1);
            data.put("is_new_" + tab, claimable ? 1 : 0);
        }
        return data;
    }

    private synchronized Map<String, Object> taskReceive(Map<String, String> form) {
        for (List<GameTask> tasks : gameTasks.values()) {
            for (GameTask task : tasks) {
                if (String.valueOf(task.id).equals(form.get("id")) && task.status == 1) {
                    task.status = 2;
                    balance += Double.parseDouble(task.money);
                    return Map.of("red", task.money);
                }
            }
        }
        return null;
    }

    private synchronized Map<String, Object> eggInfo() {
        eggMaxKey = UUID.randomUUID().toString();
        eggMinKey = UUID.randomUUID().toString();
        return Map.of("max_gold", eggMaxGold, "min_gold", eggMinGold, "max_key", eggMaxKey, "min_key", eggMinKey);
    }

    /**
     * The big red paper ("1") or the small one ("2") of the egg last looked at, with its key.
     */
    private synchronized Map<String, Object> eggTake(Map<String, String> form) {
        boolean big = "1".equals(form.get("type"));
        String key = big ? eggMaxKey : eggMinKey;
        if (key == null || !key.equals(form.get("key"))) {
            return null;
        }
        eggMaxKey = null;
        eggMinKey = null;
        String red = big ? eggMaxGold : eggMinGold;
        balance += Double.parseDouble(red);
        return Map.of("red", red);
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
        send(exchange, 0, "ok", data);
    }

    /**
     * Answers with the data, or refuses with code 1 and the message when there is none.
     */
    private void answerOrRefuse(HttpExchange exchange, Object data, String refusal) throws IOException {
        if (data == null) {
            send(exchange, 1, refusal, null);
        } else {
            send(exchange, 0, "ok", data);
        }
    }

    private void send(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
