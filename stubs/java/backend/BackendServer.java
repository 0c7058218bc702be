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
import java.util.Collections;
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

    /**
     * One question of the idiom challenge: its idioms, each with its blank cells in brackets ("一[心]一意"),
     * and the keyboard's other characters.
     */
    public static class QyQuestion {
        final List<String> idioms;
        final String distractors;

        QyQuestion(List<String> idioms, String distractors) {
            this.idioms = idioms;
            this.distractors = distractors;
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
    /** Identify words: each character with its four readings, the right one first; the current one. */
    private static final String[][] IDENTIFY_WORDS = {
            {"鑫", "xīn", "jīn", "sēn", "xìn"}, {"淼", "miǎo", "shuǐ", "mǐn", "mò"}, {"犇", "bēn", "niú", "mǎng", "pēng"}};
    private int identifyIndex;
    public String identifyRed = "0.05";
    /** The idiom challenge: its questions, how many are passed, and the user's standing in it. */
    private final List<QyQuestion> qyQuestions = new ArrayList<>();
    private int qyPassed;
    public int qyLives = 5;
    public int qyMaxLives = 5;
    /** Seconds to the next point of energy, -1 while full. */
    public int qyNextLiveTime = -1;
    public int qyFastNum = 3;
    public int qyAdPassDayNum = 3;
    public int qyAdPassCd;
    public int qyRemainingTime = 3600;
    public int qyPartTime;
    public int qyPartTimeMax;
    public int qySjjsbTime;
    /** Levels to pass for the cash, and the cash. */
    public int qyCashLevels = 10;
    public String qyCashMoney = "0.30";
    /** The level whose pass opens the withdrawal offer (0: none), the offer, and whether it is open. */
    public int qyWithdrawLevel;
    public double qyTxMoney = 0.3;
    public int qyTxType = 1;
    private boolean qyOfferOpen;
    public int qyXxlTime;
    public int qyFullScreenNum;
    public String qyRulesLink = "";
    public int qyTaskNeed = 5;
    /** Sign-in: days signed of seven, each day's energy, whether today is signed. */
    private int qySignedDays;
    private boolean qySignedToday;
    private final int[] qySignGold = {1, 2, 2, 3, 3, 4, 5};
    /** The lucky wheel: draws a day, draws used, and the prize types to come (random when none is queued). */
    public int lotteryDayDraws = 3;
    private int lotteryUsed;
    public final java.util.Deque<Integer> lotteryResults = new java.util.ArrayDeque<>();
    /** Whether the user's WeChat is bound for withdrawals (a WeChat code binds it). */
    public boolean wechatBound;
    /** The answer home: the user's energy, level and upgrade modes, the entries shown, the 1000-元 challenge. */
    public int lives = 5;
    public long nextLiveTime = -1;
    public String withdrawalLimit = "0.30";
    public int userLevel = 1;
    public int upLevel = 1;
    public double upgradeMoney = 0.3;
    public int withdrawalUpgrade = 1;
    public int normalUpgrade = 1;
    public String userName = "答题达人";
    public final Map<String, Boolean> entrySwitches = new LinkedHashMap<>();
    /** 1 not signed up, 2 under way, 3 a result to take, 4 finished with cash to withdraw. */
    public int bmCgStatus = 1;
    public int bmCount = 1;
    public int cgRemainingTime = 3600;
    public int cgNum;
    public int cgAdopt;
    /** The money tree, shake and red rain for today, and the egg's cooldown. */
    public int treeUnlock = 1;
    public int treeNum = 3;
    public String treeRed = "0.05";
    public int shakeNum = 3;
    public int rainNum = 3;
    public long eggCountDown;
    public boolean phoneBound;
    public boolean zfbBound;
    public boolean rtaTarget;
    /** The newer red pocket: its money, and the did that doubles it once taken. */
    public String newerRed = "0.88";
    private String newerDid;
    /** Days of the daily sign-in withdraw signed (of seven), and whether today is one of them; each day's money. */
    private int signInDays;
    private boolean signedToday;
    public String signInMoney = "0.30";
    /** Whether the sign-in withdraw asks for the captcha, and for the phone; the captcha passed. */
    public boolean signInCaptcha;
    public boolean signInVerifyPhone;
    private boolean captchaPassed;
    /** Leaving the app offers something once. */
    public boolean exitOffer = true;
    /** The captcha tokens the captcha stand-in hands out are accepted. */
    public static final String CAPTCHA_TOKEN = "validate-ok";
    /** The SMS code sent to each phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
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
        server.createContext("/qy/question", exchange -> answer(exchange, qyQuestion()));
        server.createContext("/qy/answer", exchange -> answerOrRefuse(exchange, qyAnswer(form(exchange)), "闯关失败"));
        server.createContext("/qy/fast_pass", exchange -> answerOrRefuse(exchange, qyFastPass(), "快速通关次数已用完"));
        server.createContext("/qy/add_live", exchange -> answer(exchange, qyAddLive()));
        server.createContext("/qy/delete_key", exchange -> answer(exchange, Map.of()));
        server.createContext("/qy/sign_info", exchange -> answer(exchange, qySignInfo()));
        server.createContext("/qy/sign", exchange -> answerOrRefuse(exchange, qySign(form(exchange)), "今日已签到"));
        server.createContext("/qy/tx_info", exchange -> answer(exchange, qyTxInfo()));
        server.createContext("/qy/close_tx", exchange -> answer(exchange, qyCloseTx()));
        server.createContext("/qy/lunbo", exchange -> answer(exchange, qyLunbo()));
        server.createContext("/qy/user_info", exchange -> answer(exchange, qyUserInfo()));
        server.createContext("/qy/daily_task", exchange -> answer(exchange, qyDailyTask()));
        server.createContext("/lottery/data", exchange -> answer(exchange, lotteryData()));
        server.createContext("/lottery/draw", exchange -> answerOrRefuse(exchange, lotteryDraw(), "本日抽奖次数已用尽"));
        server.createContext("/withdraw/apply", exchange -> {
            Map<String, String> form = form(exchange);
            String refusal = withdrawRefusal(form);
            answerOrRefuse(exchange, refusal == null ? withdrawApply(form) : null, refusal);
        });
        server.createContext("/home/info", exchange -> answer(exchange, homeInfo()));
        server.createContext("/cg/sign_up", exchange -> answerOrRefuse(exchange, cgSignUp(), "报名名额已满"));
        server.createContext("/cg/continue", exchange -> answerOrRefuse(exchange, bmCgStatus == 2 ? Map.of() : null, "挑战未开始"));
        server.createContext("/cg/result", exchange -> answer(exchange, cgResult()));
        server.createContext("/energy/take", exchange -> answer(exchange, energyTake(form(exchange))));
        server.createContext("/signin/data", exchange -> answer(exchange, signInData()));
        server.createContext("/signin/withdraw", exchange -> answerOrRefuse(exchange, signInWithdraw(form(exchange)), "提现失败"));
        server.createContext("/captcha/verify", exchange -> answerOrRefuse(exchange, verifyCaptcha(form(exchange)), "验证失败"));
        server.createContext("/sms/code", exchange -> answer(exchange, smsCode(form(exchange))));
        server.createContext("/user/bind_phone", exchange -> answerOrRefuse(exchange, bindPhone(form(exchange)), "验证码错误"));
        server.createContext("/user/bind_zfb", exchange -> answerOrRefuse(exchange, bindZfb(form(exchange)), "账号或姓名不能为空"));
        server.createContext("/rta/target", exchange -> answer(exchange, Map.of("is_rta_target", rtaTarget)));
        server.createContext("/user/upgrade", exchange -> answerOrRefuse(exchange, userUpgrade(form(exchange)), "暂不能升级"));
        server.createContext("/task/complete", exchange -> answerOrRefuse(exchange, treeReceive(), "今日摇钱树次数已用完"));
        server.createContext("/shake/red", exchange -> answerOrRefuse(exchange, shakeRed(), "今日摇一摇次数已用完"));
        server.createContext("/newer/red", exchange -> answerOrRefuse(exchange, newerRed(), "已领取"));
        server.createContext("/newer/double", exchange -> answerOrRefuse(exchange, newerDouble(form(exchange)), "领取失败"));
        server.createContext("/app/exit", exchange -> answer(exchange, exitApp()));
        server.createContext("/ad/report", exchange -> answer(exchange, adReport(form(exchange))));
        server.createContext("/answer/red_packet", exchange -> answer(exchange, answerRedPacket()));
        server.createContext("/answer/page", exchange -> answer(exchange, answerPage()));
        server.createContext("/answer/question", exchange -> answerOrNoLives(exchange, answerQuestion()));
        server.createContext("/answer/submit", exchange -> {
            if (walletStatus == 2) {
                send(exchange, 11007, "账号已停用", null);
            } else {
                answerOrNoLives(exchange, answerSubmit(form(exchange)));
            }
        });
        server.createContext("/answer/red_list", exchange -> answer(exchange, Map.of("list", answerRedList())));
        server.createContext("/answer/open_red", exchange -> answerOrRefuse(exchange, answerOpenRed(form(exchange)), "红包已拆开"));
        server.createContext("/answer/pass_red", exchange -> answerOrRefuse(exchange, answerPassRed(form(exchange)), "红包已失效"));
        server.createContext("/answer/double_red", exchange -> answer(exchange, answerRed(answerCloseRed)));
        server.createContext("/answer/live", exchange -> answer(exchange, answerAddLive()));
        server.createContext("/answer/live_info", exchange -> answer(exchange, answerLiveInfo()));
        server.createContext("/answer/guide", exchange -> answer(exchange, answerGuide(form(exchange))));
        server.createContext("/answer/winning_probability", exchange -> answer(exchange, Map.of("probability", answerWinningProbability, "money", withdrawalLimit)));
        server.createContext("/answer/exchange", exchange -> {
            addWithdrawal(form(exchange).getOrDefault("money", ""), "审核中");
            answer(exchange, Map.of());
        });
        server.createContext("/hby/red", exchange -> answerOrRefuse(exchange, hbyRed(), "今日红包雨次数已用完"));
        server.createContext("/h5/hby", exchange -> sendPage(exchange, HBY_PAGE));
        server.createContext("/identify/question", exchange -> answer(exchange, identifyQuestion()));
        server.createContext("/identify/answer", exchange -> answerOrRefuse(exchange, identifyAnswer(form(exchange)), "答错了，再想想"));
        server.createContext("/wallet/info", exchange -> answer(exchange, walletInfo()));
        server.createContext("/wallet/withdraw", exchange -> {
            Map<String, Object> result = walletWithdraw(form(exchange));
            send(exchange, result != null ? 0 : walletRefusalCode, result != null ? "ok" : walletRefusal, result);
        });
        server.createContext("/wallet/contact", exchange -> answer(exchange, walletContact()));
        server.createContext("/h5/withdraw_rule", exchange -> sendPage(exchange, page("提现规则", "满足金额即可提现，每日提现次数有限。")));
        server.createContext("/h5/service", exchange -> sendPage(exchange, page("客服反馈", "大额提现将在人工审核后到账。")));
        server.createContext("/wallet/withdraw_alipay", exchange -> answerOrRefuse(exchange, walletWithdrawAlipay(form(exchange)), "余额不足"));
        server.createContext("/wechat/bind", exchange -> answerOrRefuse(exchange, wechatBind(form(exchange)), "授权失败"));
        server.createContext("/user/login", exchange -> answerOrRefuse(exchange, userLogin(form(exchange)), "登录失败"));
        server.createContext("/captcha/error", exchange -> answer(exchange, captchaError()));
        server.createContext("/phone/verify", exchange -> answerOrRefuse(exchange, phoneVerify(form(exchange)), "认证失败"));
        // Alipay bound by its authorization (no account form): the user's Alipay becomes bound.
        server.createContext("/user/bind_alipay", exchange -> {
            synchronized (this) {
                zfbBound = true;
            }
            answer(exchange, Map.of());
        });
        server.createContext("/rank/list", exchange -> answer(exchange, rankList()));
        server.createContext("/user/destroy", exchange -> answer(exchange, userDestroy()));
        server.createContext("/answer/revive", exchange -> answer(exchange, revive()));
        server.createContext("/user/sign_page", exchange -> answer(exchange, userSignPage()));
        server.createContext("/user/sign", exchange -> answerOrRefuse(exchange, userSign(), "今日已签到"));
        server.createContext("/h5/rules", exchange -> sendPage(exchange, page("活动规则", "每日答题、签到、抽奖可得现金红包，提现以到账为准。")));
        server.createContext("/h5/account_notice", exchange -> sendPage(exchange, page("重要提示",
                "注销后，账号的金币、红包余额和提现记录将被清除且无法恢复。")));
        server.createContext("/home/page", exchange -> answer(exchange, homePage()));
        server.createContext("/home/red_package", exchange -> answerOrRefuse(exchange, homeRedPackage(), "今日红包已领完"));
        server.createContext("/home/red_code", exchange -> answerOrRefuse(exchange, homeRedCode(form(exchange)), "口令无效"));
        server.createContext("/user/role_up", exchange -> {
            Map<String, Object> roleUp = roleUp();
            send(exchange, roleUp != null ? 0 : 3001, roleUp != null ? "ok" : "答题数不足，暂不能升官", roleUp);
        });
        server.createContext("/h5/settings", exchange -> sendPage(exchange, page("设置", "音乐、音效与消息提醒。")));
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

    public synchronized void setBalance(double balance) {
        this.balance = balance;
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
     * Adds a question to the idiom challenge: its idioms with their blanks in brackets, and the
     * keyboard's other characters.
     */
    public synchronized void addQyQuestion(String distractors, String... idioms) {
        qyQuestions.add(new QyQuestion(List.of(idioms), distractors));
    }

    public synchronized int qyPassed() {
        return qyPassed;
    }

    private synchronized Map<String, Object> qyQuestion() {
        Map<String, Object> data = new LinkedHashMap<>();
        if (qyPassed < qyQuestions.size()) {
            QyQuestion question = qyQuestions.get(qyPassed);
            List<Object> idioms = new ArrayList<>();
            StringBuilder keys = new StringBuilder();
            int id = 0;
            for (String idiom : question.idioms) {
                List<Object> grids = new ArrayList<>();
                for (int i = 0; i < idiom.length(); i++) {
                    boolean blank = idiom.charAt(i) == '[';
                    String c = String.valueOf(idiom.charAt(blank ? ++i : i));
                    if (blank) {
                        i++;
                        keys.append(c);
                    }
                    grids.add(Map.of("id", id++, "isSpace", blank, "isComplete", false, "idiom", blank ? "" : c, "rightKey", c));
                }
                idioms.add(Map.of("grids", grids));
            }
            keys.append(question.distractors);
            data.put("questions", Map.of("id", qyPassed + 1, "question_num", qyPassed + 1,
                    "answer_str", List.of(keys.toString().split("")), "idiom", idioms));
        }
        data.put("live", qyLive());
        Map<String, Object> cgInfo = new LinkedHashMap<>();
        cgInfo.put("adReward", Map.of("cgLookSkipDayNum", qyAdPassDayNum, "cgLookSkipCd", qyAdPassCd));
        cgInfo.put("isSign", qySignedToday ? 1 : 0);
        cgInfo.put("distanceGk", Math.max(0, qyCashLevels - qyPassed));
        cgInfo.put("cashMoney", qyCashMoney);
        cgInfo.put("cgNum", qyPassed);
        List<Object> levels = new ArrayList<>();
        for (int level = 1; level <= qyQuestions.size(); level++) {
            levels.add(Map.of("gkNum", level, "gkStatus", level <= qyPassed ? 2 : 0,
                    "withdraMsg", level == qyWithdrawLevel && qyOfferOpen ? "可提现" : ""));
        }
        cgInfo.put("gkList", levels);
        cgInfo.put("fastNum", qyFastNum);
        cgInfo.put("remainingTime", qyRemainingTime);
        cgInfo.put("partTime", qyPartTime);
        cgInfo.put("partTimeMax", qyPartTimeMax);
        cgInfo.put("cj_surplus_count", Math.max(0, lotteryDayDraws - lotteryUsed));
        cgInfo.put("cj_cd_time", 0);
        cgInfo.put("sjjsb_time", qySjjsbTime);
        data.put("cgInfo", cgInfo);
        data.put("ctivity_rules_link", qyRulesLink);
        data.put("withdraw_rate_start", qyPassed);
        data.put("withdraw_rate_end", qyWithdrawLevel);
        if (qyOfferOpen) {
            data.put("tx_info", Map.of("out_time", 300, "money", String.format(Locale.ROOT, "%.2f", qyTxMoney)));
        }
        data.put("xxl_time", qyXxlTime);
        data.put("show_full_screen_num", qyFullScreenNum);
        return data;
    }

    private Map<String, Object> qyLive() {
        return Map.of("lives", qyLives, "next_live_time", qyNextLiveTime);
    }

    /**
     * The current question passed: by filling it ("0", a point of energy) or by a video ("1", one of
     * the day's video passes, then a cooldown).
     */
    private synchronized Map<String, Object> qyAnswer(Map<String, String> form) {
        if (!String.valueOf(qyPassed + 1).equals(form.get("question_num")) || qyPassed >= qyQuestions.size()) {
            return null;
        }
        if ("1".equals(form.get("type"))) {
            if (qyAdPassDayNum <= 0) {
                return null;
            }
            qyAdPassDayNum--;
            qyAdPassCd = 60;
        } else {
            if (qyLives <= 0 && qyPartTime <= 0) {
                return null;
            }
            qyLives = Math.max(0, qyLives - 1);
            if (qyNextLiveTime == -1) {
                qyNextLiveTime = 60;
            }
        }
        qyPassed++;
        qyOfferOpen = qyPassed == qyWithdrawLevel;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isFinishCg", qyPassed >= qyQuestions.size());
        data.put("withdraw_rate_start", qyPassed);
        data.put("withdraw_rate_end", qyWithdrawLevel);
        data.put("withdraw_rule_msg", "已闯过第" + qyPassed + "关");
        return data;
    }

    private synchronized Map<String, Object> qyFastPass() {
        if (qyFastNum <= 0) {
            return null;
        }
        qyFastNum--;
        return Map.of();
    }

    private synchronized Map<String, Object> qyAddLive() {
        qyLives++;
        return Map.of();
    }

    private synchronized Map<String, Object> qySignInfo() {
        List<Object> days = new ArrayList<>();
        int today = qySignedToday ? qySignedDays - 1 : qySignedDays;
        for (int day = 0; day < qySignGold.length; day++) {
            days.add(Map.of("day", String.valueOf(day + 1), "gold", qySignGold[day],
                    "is_today", day == today ? 1 : 0, "is_signed", day < qySignedDays ? 1 : 0));
        }
        return Map.of("signed_finish", qySignedDays == qySignGold.length, "daily_gold", days);
    }

    /**
     * Signs today in for its day's energy.
     */
    private synchronized Map<String, Object> qySign(Map<String, String> form) {
        if (qySignedToday || qySignedDays >= qySignGold.length) {
            return null;
        }
        int gold = qySignGold[qySignedDays++];
        qySignedToday = true;
        qyLives += gold;
        return Map.of("gold", gold);
    }

    private synchronized Map<String, Object> qyTxInfo() {
        return Map.of("money", qyTxMoney, "user_money", balance, "txType", qyTxType);
    }

    private synchronized Map<String, Object> qyCloseTx() {
        qyOfferOpen = false;
        return Map.of();
    }

    /**
     * The recent withdrawals, newest first, for the marquee.
     */
    private synchronized Map<String, Object> qyLunbo() {
        List<Object> list = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            list.add(Map.of("name", "用户" + (i + 1), "money", withdrawals.get(i).money));
        }
        return Map.of("tixian_list", list);
    }

    /**
     * The user's energy, with the point whose time has come: asked when the app's clock for it ran out.
     */
    private synchronized Map<String, Object> qyUserInfo() {
        if (qyNextLiveTime != -1 && qyLives < qyMaxLives) {
            qyLives++;
        }
        qyNextLiveTime = qyLives < qyMaxLives ? 60 : -1;
        return Map.of("live", qyLive());
    }

    private synchronized Map<String, Object> qyDailyTask() {
        return Map.of("cgrwtx", Map.of("finish_num", qyPassed, "need_num", qyTaskNeed, "is_tx", false));
    }

    private synchronized Map<String, Object> lotteryData() {
        return Map.of("day_draws_num", lotteryDayDraws, "user_draws_num", lotteryUsed,
                "rotary_table_tips", "每天可抽<b>" + lotteryDayDraws + "</b>次");
    }

    /**
     * One draw: type 1 a point of energy, 2 nothing, 3 a red packet of 0.10 into the balance.
     */
    private synchronized Map<String, Object> lotteryDraw() {
        if (lotteryUsed >= lotteryDayDraws) {
            return null;
        }
        lotteryUsed++;
        Integer queued = lotteryResults.poll();
        int type = queued != null ? queued : 1 + new java.util.Random().nextInt(3);
        String num = "0";
        if (type == 1) {
            qyLives++;
            num = "1";
        } else if (type == 3) {
            balance += 0.10;
            num = "0.10";
        }
        return Map.of("type", type, "num", num);
    }

    /**
     * Why a withdrawal can't be made, or null: more than the balance, or WeChat unbound without a code.
     */
    private synchronized String withdrawRefusal(Map<String, String> form) {
        if (Double.parseDouble(form.getOrDefault("money", "0")) > balance + 1e-9) {
            return "余额不足";
        }
        if ("2".equals(form.get("tx_type")) && !wechatBound && form.get("wx_code") == null) {
            return "请先绑定微信";
        }
        return null;
    }

    private synchronized Map<String, Object> withdrawApply(Map<String, String> form) {
        if (form.get("wx_code") != null) {
            wechatBound = true;
        }
        double money = Double.parseDouble(form.get("money"));
        balance -= money;
        String shown = String.format(Locale.ROOT, "%.2f", money);
        addWithdrawal(shown, "审核中");
        return Map.of("money", shown, "txType", Integer.parseInt(form.get("tx_type")));
    }

    /**
     * The wallet's withdraw rules: level rules (ready once the user's level reaches theirs) and normal
     * rules (ready while the balance covers them). A rule may ask for the captcha, a verified phone or
     * an ad before it pays, may have failed its last transfer, and is submitted once paid.
     */
    public static class WalletRule {
        public final int id;
        public final double money;
        public String type = "normal";
        public int level;
        public int status = 2;
        public boolean captcha;
        public boolean big;
        public boolean verifyPhone;
        public int adCount;
        public boolean prepay;
        public String errorMsg;

        public WalletRule(int id, double money) {
            this.id = id;
            this.money = money;
        }
    }

    public final List<WalletRule> levelRules = new ArrayList<>();
    public final List<WalletRule> normalRules = new ArrayList<>();
    /** 2: the account may not withdraw; walletRisk: a withdrawal answers with the account stopped. */
    public int walletStatus;
    public boolean walletRisk;
    public int dailyWithdrawLimit = 3;
    private int withdrawsToday;
    private int captchaFails;
    public int captchaMaxFails = 3;

    /** How many times the answer home was loaded. */
    public int homeLoads;

    private synchronized Map<String, Object> homeInfo() {
        homeLoads++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("kf_url", baseUrl() + "h5/service");
        data.put("bmCgStatus", bmCgStatus);
        data.put("get_cg_info", Map.of("cgingInfo", Map.of("remainingTime", cgRemainingTime, "sjjsb_time", 0, "cgNum", cgNum),
                "cgadopt", cgAdopt, "bm_count", bmCount));
        data.put("live", Map.of("lives", lives, "next_live_time", nextLiveTime));
        data.put("withdrawalLimit", withdrawalLimit);
        data.put("userProfile", Map.of("is_up_level", upLevel, "user_level", userLevel, "pic", "", "uname", userName));
        Map<String, Boolean> images = new LinkedHashMap<>();
        for (String entry : List.of("login_switch", "yqs_switch", "qiandao_switch", "set_switch", "task_switch", "yyy_switch",
                "dzp_switch", "hby_switch", "picture_guess_switch", "treasure_switch")) {
            images.put(entry, entrySwitches.getOrDefault(entry, !"login_switch".equals(entry)));
        }
        data.put("images", images);
        data.put("renwu_status", gameTasks.values().stream().flatMap(List::stream).anyMatch(task -> task.status == 1));
        data.put("all_progress", "已答<font color='#E53935'>" + cgNum + "</font>题");
        data.put("egg_count_down_time", eggCountDown);
        data.put("egg_sheng_yu_num", 3);
        data.put("moneyTree", Map.of("money_tree_close", false, "unlock", treeUnlock, "next_live_time", 0, "red", treeRed,
                "num", treeNum, "taskid", "tree"));
        data.put("shake_num", shakeNum);
        data.put("shake_num_next_live_time", 0);
        data.put("rain_red_num", rainNum);
        data.put("rain_red_next_live_time", 0);
        data.put("withdrawal_upgrade", withdrawalUpgrade);
        data.put("normal_upgrade", normalUpgrade);
        data.put("waiter_url", baseUrl() + "h5/service");
        data.put("zhu_xiao_url", baseUrl() + "h5/account_notice");
        data.put("bind_phone", phoneBound);
        data.put("bind_zfb", zfbBound);
        data.put("bind_wx", wechatBound);
        data.put("ctivity_rules_link", qyRulesLink);
        return data;
    }

    /**
     * Signing up takes a place (none left: refused) and starts the challenge.
     */
    private synchronized Map<String, Object> cgSignUp() {
        if (bmCount <= 0) {
            return null;
        }
        bmCount--;
        bmCgStatus = 2;
        return Map.of();
    }

    /**
     * The challenge's result: under way (2) it can go on; a result to take (3) ends it (5), and a new
     * one can be signed up for.
     */
    private synchronized Map<String, Object> cgResult() {
        if (bmCgStatus == 3) {
            bmCgStatus = 1;
            return Map.of("bm_cg_status", 5);
        }
        return Map.of("bm_cg_status", bmCgStatus);
    }

    /** The answer home's energy a day for a user who has none: how many more, and how many of them free. */
    public int energyLeft = 3;
    public int energyFree = 1;

    /**
     * Energy for a user who has none, while any can be had today: status 1 free, 2 after a video, else status 4.
     * Asked with take=1, the point is given.
     */
    private synchronized Map<String, Object> energyTake(Map<String, String> form) {
        if (lives > 0 || energyLeft <= 0) {
            return Map.of("status", 4);
        }
        int status = energyFree > 0 ? 1 : 2;
        if ("1".equals(form.get("take"))) {
            lives++;
            energyLeft--;
            if (status == 1) {
                energyFree--;
            }
        }
        return Map.of("status", status);
    }

    private synchronized Map<String, Object> signInData() {
        List<Object> days = new ArrayList<>();
        int today = signedToday ? signInDays : signInDays + 1;
        for (int day = 1; day <= 7; day++) {
            Map<String, Object> gold = new LinkedHashMap<>();
            gold.put("day", day);
            gold.put("is_today", day == today);
            gold.put("is_signed", day <= signInDays ? 1 : 0);
            gold.put("type", "1");
            gold.put("money", signInMoney);
            gold.put("withdraw_id", "sign" + day);
            gold.put("captcha_id", "captcha");
            gold.put("verify_mode", "MODE_CAPTCHA");
            gold.put("is_verify_captcha", signInCaptcha && !captchaPassed);
            gold.put("is_verify_phone", signInVerifyPhone && !phoneBound);
            days.add(gold);
        }
        return Map.of("signed_finish", signInDays == 7, "daily_gold", days, "bind_zfb", zfbBound);
    }

    /**
     * Today's sign-in withdraw: its money into the withdrawals (Alipay must be bound).
     */
    private synchronized Map<String, Object> signInWithdraw(Map<String, String> form) {
        if (signedToday || !zfbBound || !("sign" + (signInDays + 1)).equals(form.get("withdraw_id"))) {
            return null;
        }
        // Step 1 checks the withdraw; step 2 makes it, once the captcha passed where one is asked.
        if ("1".equals(form.get("step"))) {
            return Map.of("money", signInMoney);
        }
        if (signInCaptcha && !captchaPassed) {
            return null;
        }
        signInDays++;
        signedToday = true;
        addWithdrawal(signInMoney, "审核中");
        return Map.of("money", signInMoney);
    }

    private synchronized Map<String, Object> verifyCaptcha(Map<String, String> form) {
        if (!CAPTCHA_TOKEN.equals(form.get("validate"))) {
            return null;
        }
        captchaPassed = true;
        return Map.of("success", true, "result", true);
    }

    private synchronized Map<String, Object> smsCode(Map<String, String> form) {
        String code = String.format(Locale.ROOT, "%04d", new java.util.Random().nextInt(10000));
        smsCodes.put(form.get("phone"), code);
        return Map.of();
    }

    /**
     * The SMS code last sent to a phone, as the user reads it off the phone.
     */
    public synchronized String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    private synchronized Map<String, Object> bindPhone(Map<String, String> form) {
        String sent = smsCodes.get(form.get("phone"));
        if (sent == null || !sent.equals(form.get("code"))) {
            return null;
        }
        phoneBound = true;
        return Map.of();
    }

    private synchronized Map<String, Object> bindZfb(Map<String, String> form) {
        if (form.getOrDefault("account", "").isEmpty() || form.getOrDefault("name", "").isEmpty()) {
            return null;
        }
        zfbBound = true;
        return Map.of();
    }

    /**
     * The next level while one is open: its reward money, withdrawn into the withdrawals ("1") or into the balance.
     */
    private synchronized Map<String, Object> userUpgrade(Map<String, String> form) {
        if (upLevel != 1) {
            return null;
        }
        userLevel++;
        upLevel = 0;
        String money = String.format(Locale.ROOT, "%.2f", upgradeMoney);
        if ("1".equals(form.get("withdraw")) && zfbBound) {
            addWithdrawal(money, "审核中");
        } else {
            balance += upgradeMoney;
        }
        return Map.of("money", upgradeMoney, "up_type", form.getOrDefault("type", ""), "bind_zfb", zfbBound, "user_level", userLevel,
                "is_up_level", upLevel, "img", Map.of("renwu_icon", "", "lv_text", "Lv" + userLevel));
    }

    private synchronized Map<String, Object> treeReceive() {
        if (treeUnlock != 1 || treeNum <= 0) {
            return null;
        }
        treeNum--;
        balance += Double.parseDouble(treeRed);
        return Map.of("red", Double.parseDouble(treeRed));
    }

    private synchronized Map<String, Object> shakeRed() {
        if (shakeNum <= 0) {
            return null;
        }
        shakeNum--;
        balance += 0.1;
        return Map.of("red", 0.1);
    }

    private synchronized Map<String, Object> newerRed() {
        if (newerDid != null) {
            return null;
        }
        newerDid = UUID.randomUUID().toString();
        balance += Double.parseDouble(newerRed);
        return Map.of("hongbao_money", newerRed, "did", newerDid);
    }

    /**
     * The newer red pocket doubled, with the did it gave; once.
     */
    private synchronized Map<String, Object> newerDouble(Map<String, String> form) {
        if (newerDid == null || !newerDid.equals(form.get("did"))) {
            return null;
        }
        newerDid = "";
        balance += Double.parseDouble(newerRed);
        return Map.of("gold", String.format(Locale.ROOT, "%.2f", 2 * Double.parseDouble(newerRed)));
    }

    private synchronized Map<String, Object> exitApp() {
        boolean show = exitOffer;
        exitOffer = false;
        return Map.of("outres", Map.of("is_show", show ? 1 : 0));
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

    /** The answer red packet on offer, in yuan (0.5 and up shows as cash), and each red packet of the red-envelope rain. */
    public double answerRed = 0.5;
    public double rainRed = 0.2;

    /**
     * The red-envelope rain's page: packets fall; a tap on them asks the app for a red packet, the exit
     * button leaves, each as a JSON message to the app's bridge window.android.
     */
    private static final String HBY_PAGE = """
            <!DOCTYPE html>
            <html>
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <title>红包雨</title>
            <style>
            body { margin: 0; height: 100vh; overflow: hidden; background: #C62828; color: #FFFFFF; font-family: sans-serif; }
            h1 { position: absolute; width: 100%; top: 40%; margin: 0; text-align: center; font-size: 20px; }
            #exit { position: absolute; top: 12px; right: 12px; z-index: 1; }
            #rain { position: absolute; top: 0; right: 0; bottom: 0; left: 0; }
            .packet { position: absolute; top: -60px; width: 40px; height: 52px; background: #E53935;
                      border: 2px solid #FFC107; border-radius: 6px; animation: fall 3s linear infinite; }
            @keyframes fall { to { transform: translateY(110vh); } }
            </style>
            </head>
            <body>
            <h1>点击红包雨，领取现金红包</h1>
            <div id="rain">
              <div class="packet" style="left: 10%"></div>
              <div class="packet" style="left: 35%; animation-delay: 1s"></div>
              <div class="packet" style="left: 60%; animation-delay: 0.5s"></div>
              <div class="packet" style="left: 80%; animation-delay: 1.5s"></div>
            </div>
            <button id="exit">退出</button>
            <script>
            function send(msgType) { window.android.callNative(JSON.stringify({ msgType: msgType })); }
            document.getElementById("rain").onclick = function () { send("SHOW_REDPACKET"); };
            document.getElementById("exit").onclick = function () { send("EXIT_GAME"); };
            </script>
            </body>
            </html>
            """;

    /**
     * The character to identify, its readings shuffled by the character's place in the list.
     */
    private synchronized Map<String, Object> identifyQuestion() {
        String[] word = IDENTIFY_WORDS[identifyIndex % IDENTIFY_WORDS.length];
        List<String> options = new ArrayList<>(List.of(word).subList(1, word.length));
        Collections.rotate(options, identifyIndex);
        return Map.of("id", identifyIndex, "word", word[0], "options", options);
    }

    /**
     * A right reading of the current character puts its red paper into the balance and moves on.
     */
    private synchronized Map<String, Object> identifyAnswer(Map<String, String> form) {
        String[] word = IDENTIFY_WORDS[identifyIndex % IDENTIFY_WORDS.length];
        if (!String.valueOf(identifyIndex).equals(form.get("id")) || !word[1].equals(form.get("answer"))) {
            return null;
        }
        identifyIndex++;
        balance += Double.parseDouble(identifyRed);
        return Map.of("red", identifyRed);
    }

    /**
     * The answer red packet on offer, with a new key for opening it.
     */
    private synchronized Map<String, Object> answerRedPacket() {
        answerRedKey = UUID.randomUUID().toString();
        return Map.of("red", answerRed, "key", answerRedKey);
    }

    /**
     * A question of the classic answer: idioms to fill (id_type 1, blanks in brackets as in the challenge)
     * or a word to choose for a text or a picture's url (id_type 2).
     */
    public static class AnswerQuestion {
        final List<String> idioms;
        final String distractors;
        final String topic;
        final boolean picture;
        final List<String> words;

        AnswerQuestion(List<String> idioms, String distractors, String topic, boolean picture, List<String> words) {
            this.idioms = idioms;
            this.distractors = distractors;
            this.topic = topic;
            this.picture = picture;
            this.words = words;
        }
    }

    /** The classic answer: its questions, how many are answered, today's grid of red packets (1 still closed). */
    private final List<AnswerQuestion> answerQuestions = new ArrayList<>();
    private int answerNum;
    private final int[] answerGrid = {1, 1, 1, 1, 1, 1};
    private String answerRedKey;
    /** Right answers per lucky pack (a red packet when it fills), per withdrawal offer (0: none), per full-screen ad. */
    public int answerLuckyPack = 3;
    public int answerWithdrawEvery;
    public int answerNextAdNum = 5;
    public int answerClosePassAdNum;
    /** The red packets: opened by a video, closed without one, one of today's grid. */
    public double answerPassRed = 0.3;
    public double answerCloseRed = 0.1;
    public double answerGridRed = 0.05;
    public boolean answerGuideSeen;
    /** Lives to be had today: free, by a video; then only the lucky wheel. */
    public int answerFreeLives = 1;
    public int answerAdLives = 3;
    public int answerWinningProbability = 80;
    /** The levels: reached at so many right answers, their names; type 1 pays out on the upgrade. */
    public final List<Object[]> answerLevels = new ArrayList<>(List.of(
            new Object[]{2, "县令", 1}, new Object[]{5, "知府", 0}, new Object[]{10, "巡抚", 1}));

    public synchronized void addAnswerIdioms(String distractors, String... idioms) {
        answerQuestions.add(new AnswerQuestion(List.of(idioms), distractors, null, false, null));
    }

    /** A word question; the first word is the right one. */
    public synchronized void addAnswerWords(String topic, boolean picture, String... words) {
        answerQuestions.add(new AnswerQuestion(null, null, topic, picture, List.of(words)));
    }

    public synchronized int answerNum() {
        return answerNum;
    }

    private void answerOrNoLives(HttpExchange exchange, Object data) throws IOException {
        if (data == null) {
            send(exchange, 3002, "体力不足", null);
        } else {
            answer(exchange, data);
        }
    }

    private Map<String, Object> answerLive() {
        int closed = 0;
        for (int status : answerGrid) {
            closed += status;
        }
        return Map.of("lives", lives, "next_live_time", nextLiveTime, "remove_red_num", closed,
                "free_power_num", answerFreeLives, "free_power_num_admin", freePowerAdmin);
    }

    private synchronized Map<String, Object> answerPage() {
        Map<String, Object> live = answerLive();
        return Map.of("remove_red_num", live.get("remove_red_num"), "withdrawal_limit", withdrawalLimit, "live", live);
    }

    /** The levels at and after the answered count: the next one and the one after. */
    private List<Map<String, Object>> answerNextLevels() {
        List<Map<String, Object>> next = new ArrayList<>();
        for (Object[] level : answerLevels) {
            if ((int) level[0] >= answerNum && next.size() < 2) {
                next.add(Map.of("level", level[0], "level_title", level[1], "title", level[1], "type", level[2],
                        "min_img_url", "", "img_three_url", ""));
            }
        }
        return next;
    }

    /** Where the user stands: lives, limit, lucky pack and withdrawal offer, the ad counts. */
    private Map<String, Object> answerStanding(int done) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("live", answerLive());
        data.put("withdrawal_limit", withdrawalLimit);
        data.put("remove_red_num", answerLive().get("remove_red_num"));
        data.put("level_rate_start", done > 0 && done % answerLuckyPack == 0 ? answerLuckyPack : done % answerLuckyPack);
        data.put("level_rate_end", answerLuckyPack);
        boolean offer = answerWithdrawEvery > 0;
        data.put("withdraw_rate_start", offer ? (done > 0 && done % answerWithdrawEvery == 0 ? answerWithdrawEvery : done % answerWithdrawEvery) : -1);
        data.put("withdraw_rate_end", offer ? answerWithdrawEvery : -1);
        data.put("withdraw_rule_msg", offer ? "再答对<font color='#E53935'>" + (answerWithdrawEvery - done % answerWithdrawEvery) + "</font>题可提现" : "");
        return data;
    }

    private synchronized Map<String, Object> answerQuestion() {
        if (lives <= 0) {
            return null;
        }
        Map<String, Object> data = answerStanding(answerNum);
        data.put("level_rate_start", answerNum % answerLuckyPack);
        if (answerNum < answerQuestions.size()) {
            AnswerQuestion question = answerQuestions.get(answerNum);
            Map<String, Object> questions = new LinkedHashMap<>();
            questions.put("id", answerNum + 1);
            questions.put("question_num", answerNum + 1);
            if (question.idioms != null) {
                // Each idiom on its own row of the 9-column grid, every other row.
                List<Object> idioms = new ArrayList<>();
                StringBuilder keys = new StringBuilder();
                for (int row = 0; row < question.idioms.size(); row++) {
                    String idiom = question.idioms.get(row);
                    List<Object> grids = new ArrayList<>();
                    List<String> chars = new ArrayList<>();
                    for (int i = 0; i < idiom.length(); i++) {
                        boolean blank = idiom.charAt(i) == '[';
                        String c = String.valueOf(idiom.charAt(blank ? ++i : i));
                        if (blank) {
                            i++;
                            keys.append(c);
                        }
                        grids.add(Map.of("id", row * 18 + chars.size(), "isSpace", blank));
                        chars.add(c);
                    }
                    idioms.add(Map.of("chars", chars, "grids", grids));
                }
                keys.append(question.distractors);
                questions.put("id_type", 1);
                questions.put("answer_str", List.of(keys.toString().split("")));
                questions.put("idiom_one", Map.of("idioms", idioms));
            } else {
                List<String> words = new ArrayList<>(question.words);
                Collections.rotate(words, answerNum + 1);
                questions.put("id_type", 2);
                questions.put("idiom_two", Map.of("topic", question.topic, "is_tu_pian", question.picture, "idioms", words,
                        "right", question.words.get(0)));
            }
            data.put("questions", questions);
        }
        data.put("close_pass_ad_num", answerClosePassAdNum);
        data.put("next_ad_num", answerNextAdNum);
        data.put("is_first_get_question_red", false);
        data.put("user_flow_Nums", answerNum);
        data.put("user_profile", Map.of("close_red_num", 0, "questions_num", answerNum));
        return data;
    }

    /**
     * The current question answered (its number must be the current one's): a life spent, the count up; a level
     * reached opens the upgrade.
     */
    private synchronized Map<String, Object> answerSubmit(Map<String, String> form) {
        if (lives <= 0) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        boolean current = String.valueOf(answerNum + 1).equals(form.get("question_num")) && answerNum < answerQuestions.size();
        if (current) {
            lives--;
            if (nextLiveTime == -1) {
                nextLiveTime = 60;
            }
            answerNum++;
        }
        List<Map<String, Object>> next = answerNextLevels();
        if (current && !next.isEmpty() && (int) next.get(0).get("level") == answerNum) {
            upLevel = 1;
        }
        data.putAll(answerStanding(answerNum));
        data.put("isRight", current);
        data.put("question_red_record", false);
        data.put("withdrawal_upgrade", withdrawalUpgrade);
        data.put("normal_upgrade", normalUpgrade);
        data.put("user_question_num", answerNum);
        if (!next.isEmpty()) {
            data.put("one", next.get(0));
            data.put("levelMsg", "再答对" + ((int) next.get(0).get("level") - answerNum) + "题升为" + next.get(0).get("level_title"));
        }
        if (next.size() > 1) {
            data.put("two", next.get(1));
        }
        data.put("money_tree_rate_start", answerNum);
        data.put("money_tree_rate_end", (int) answerLevels.get(answerLevels.size() - 1)[0]);
        data.put("user_live", answerLive());
        data.put("is_hige", false);
        data.put("winning_probability_ad", answerWinningProbability);
        return data;
    }

    private synchronized List<Object> answerRedList() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < answerGrid.length; i++) {
            list.add(Map.of("index", i, "status", answerGrid[i]));
        }
        return list;
    }

    private synchronized Map<String, Object> answerOpenRed(Map<String, String> form) {
        int index;
        try {
            index = Integer.parseInt(form.getOrDefault("index", ""));
        } catch (NumberFormatException e) {
            return null;
        }
        if (index < 0 || index >= answerGrid.length || answerGrid[index] == 0) {
            return null;
        }
        answerGrid[index] = 0;
        return answerRed(answerGridRed);
    }

    private synchronized Map<String, Object> answerPassRed(Map<String, String> form) {
        if (answerRedKey == null || !answerRedKey.equals(form.get("key"))) {
            return null;
        }
        answerRedKey = null;
        return answerRed(answerPassRed);
    }

    private synchronized Map<String, Object> answerRed(double red) {
        balance += red;
        return Map.of("red", red);
    }

    private synchronized Map<String, Object> answerAddLive() {
        if (answerFreeLives > 0) {
            answerFreeLives--;
        } else if (answerAdLives > 0) {
            answerAdLives--;
        }
        lives++;
        return answerLive();
    }

    private synchronized Map<String, Object> answerLiveInfo() {
        int status = answerFreeLives > 0 ? 1 : answerAdLives > 0 ? 2 : lotteryUsed < lotteryDayDraws ? 3 : 4;
        return Map.of("status", status, "lives", lives);
    }

    private synchronized Map<String, Object> answerGuide(Map<String, String> form) {
        if ("update".equals(form.get("type"))) {
            answerGuideSeen = true;
        }
        return Map.of("is_guide", answerGuideSeen ? 1 : 0);
    }

    /**
     * A red packet of the rain, one of today's rainNum, into the balance.
     */
    private synchronized Map<String, Object> hbyRed() {
        if (rainNum <= 0) {
            return null;
        }
        rainNum--;
        balance += rainRed;
        return Map.of("red", rainRed);
    }

    /** The rankings' other players: name, levels passed, money earned. */
    private final List<Object[]> rankUsers = new ArrayList<>();
    /** Whether the user deleted the account. */
    public boolean accountDestroyed;
    /** The daily sign-in: days signed of seven, and whether today is one of them. */
    public int userSignDays;
    public boolean userSignedToday;

    public synchronized void addRankUser(String name, int levels, double gold) {
        rankUsers.add(new Object[]{name, levels, gold});
    }

    /**
     * The rankings, most levels and most money first; a level row has gold -1. No avatars are served.
     */
    private synchronized Map<String, Object> rankList() {
        List<Object[]> byLevels = new ArrayList<>(rankUsers);
        byLevels.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        List<Object[]> byGold = new ArrayList<>(rankUsers);
        byGold.sort((a, b) -> Double.compare((Double) b[2], (Double) a[2]));
        List<Object> levelList = new ArrayList<>();
        byLevels.forEach(u -> levelList.add(Map.of("uname", u[0], "pic", "", "gold", -1, "guan", "闯过" + u[1] + "关")));
        List<Object> goldList = new ArrayList<>();
        byGold.forEach(u -> goldList.add(Map.of("uname", u[0], "pic", "", "gold", u[2])));
        return Map.of("levelList", levelList, "goldList", goldList);
    }

    private synchronized Map<String, Object> userDestroy() {
        accountDestroyed = true;
        return Map.of();
    }

    /**
     * A life back after the revive video.
     */
    private synchronized Map<String, Object> revive() {
        lives++;
        return Map.of("lives", lives);
    }

    /**
     * Seven days: the signed ones first, today the last signed or the first unsigned.
     */
    private synchronized Map<String, Object> userSignPage() {
        List<Object> days = new ArrayList<>();
        int today = userSignedToday ? userSignDays : userSignDays + 1;
        for (int day = 1; day <= 7; day++) {
            days.add(Map.of("day", day, "is_signed", day <= userSignDays ? 1 : 0, "is_today", day == today));
        }
        return Map.of("signed_finish", userSignedToday, "daily_gold", days);
    }

    private synchronized Map<String, Object> userSign() {
        if (userSignedToday) {
            return null;
        }
        userSignedToday = true;
        userSignDays++;
        return Map.of();
    }

    /** The shenguanji home: whether free lives may be taken ("1"), its red packets today and their money. */
    public String freePowerAdmin = "1";
    public int homeRedNum = 3;
    public double homeRed = 0.3;
    /** Red-packet codes not yet used, with their money. */
    private final Map<String, Double> redCodes = new HashMap<>();
    private static final String[] ROLE_TITLES = {"县令", "知府", "巡抚", "总督", "尚书", "丞相"};

    public synchronized void addRedCode(String code, double money) {
        redCodes.put(code, money);
    }

    /**
     * The shenguanji home: the user, balance, lives, level, WeChat binding and its pages.
     */
    private synchronized Map<String, Object> homePage() {
        String base = baseUrl();
        Map<String, Object> page = new HashMap<>();
        page.put("uname", userName);
        page.put("money", balance);
        page.put("live", answerLive());
        page.put("level", userLevel);
        page.put("wx_bound", wechatBound);
        page.put("rule_url", base + "h5/rules");
        page.put("set_url", base + "h5/settings");
        page.put("zhuxiao_url", base + "h5/account_notice");
        return page;
    }

    /** One of today's home red packets into the balance. */
    private synchronized Map<String, Object> homeRedPackage() {
        if (homeRedNum <= 0) {
            return null;
        }
        homeRedNum--;
        return answerRed(homeRed);
    }

    /** A red-packet code's money into the balance, once. */
    private synchronized Map<String, Object> homeRedCode(Map<String, String> form) {
        Double red = redCodes.remove(form.getOrDefault("code", ""));
        return red == null ? null : answerRed(red);
    }

    /** The next level, once ten classic answers per level reached are done. */
    private synchronized Map<String, Object> roleUp() {
        if (answerNum < userLevel * 10) {
            return null;
        }
        userLevel++;
        return Map.of("level", userLevel, "title", ROLE_TITLES[Math.min(userLevel, ROLE_TITLES.length) - 1]);
    }

    /** A small H5 page with a title and a paragraph. */
    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    private static void sendPage(HttpExchange exchange, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String walletRefusal = "提现失败";
    /** The code of the last refused rule withdrawal: 11004 past the day's limit, 11007 a stopped account, else 1. */
    private int walletRefusalCode = 1;
    /** How often the user went to customer service about a big withdrawal's manual review. */
    private int walletContacts;

    private synchronized Map<String, Object> walletContact() {
        walletContacts++;
        return Map.of();
    }

    public synchronized int walletContacts() {
        return walletContacts;
    }

    private Map<String, Object> walletRule(WalletRule rule, boolean level) {
        Map<String, Object> data = new LinkedHashMap<>();
        boolean ready = level ? userLevel >= rule.level : balance + 1e-9 >= rule.money;
        data.put("withdraw_id", rule.id);
        data.put("type", rule.type);
        data.put("money", rule.money);
        data.put("money_text", String.format(Locale.ROOT, "%.2f元", rule.money));
        data.put("describe", level ? "答题达到" + rule.level + "级" : "余额满" + rule.money + "元");
        data.put("level", level ? rule.level : 1);
        data.put("user_level", userLevel);
        data.put("withdraw_status", rule.status == 2 && !ready ? 1 : rule.status);
        data.put("withdraw_error_msg", rule.errorMsg == null ? "" : rule.errorMsg);
        data.put("is_verify_captcha", rule.captcha && !captchaPassed);
        data.put("captcha_id", "captcha");
        data.put("verify_mode", "MODE_CAPTCHA");
        data.put("is_big", rule.big);
        data.put("is_verify_phone", rule.verifyPhone && !phoneBound ? 1 : 0);
        data.put("jlsp_num", rule.adCount);
        return data;
    }

    private synchronized Map<String, Object> walletInfo() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("money", balance);
        data.put("level_withdraw", Map.of("rule_list", levelRules.stream().map(rule -> walletRule(rule, true)).toList(),
                "title", "极速提现", "desc", "答题升级即可提现"));
        data.put("normal_withdraw", Map.of("rule_list", normalRules.stream().map(rule -> walletRule(rule, false)).toList(),
                "title", "普通提现", "desc", ""));
        data.put("bind_zfb", zfbBound);
        data.put("bind_wx", wechatBound);
        data.put("zfb_nick_name", zfbBound ? userName : "");
        data.put("uname", wechatBound ? userName : "");
        data.put("withdraw_rule_url", baseUrl() + "h5/withdraw_rule");
        List<String> marquee = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            marquee.add("用户" + (i + 1) + "成功提现<font color=\"#F4511E\">" + withdrawals.get(i).money + "元</font>");
        }
        data.put("tixian_list", marquee);
        data.put("captcha_verify_out", captchaFails >= captchaMaxFails);
        data.put("captcha_verify_out_text", captchaFails >= captchaMaxFails ? "验证失败次数过多，请明日再试" : "");
        data.put("zysm", "大额提现需先完成安全验证");
        data.put("status", walletStatus);
        return data;
    }

    /**
     * A rule's withdrawal: refused for a stopped account (status 2), past the day's limit, without the
     * balance or the chosen account;
     * not paid yet (prepay "1") while its captcha isn't passed or, on the first try, its ad isn't
     * watched; else paid from the balance and submitted.
     */
    private synchronized Map<String, Object> walletWithdraw(Map<String, String> form) {
        WalletRule rule = java.util.stream.Stream.concat(levelRules.stream(), normalRules.stream())
                .filter(r -> String.valueOf(r.id).equals(form.get("withdraw_id"))).findFirst().orElse(null);
        walletRefusalCode = 1;
        if (rule == null) {
            walletRefusal = "提现失败";
            return null;
        }
        if (walletStatus == 2) {
            walletRefusalCode = 11007;
            walletRefusal = "账号已停用，无法提现";
            return null;
        }
        if (walletRisk) {
            return Map.of("risk", 2, "risk_tips", "系统检测账号状态异常，暂停提现");
        }
        boolean wechat = "1".equals(form.get("pay_type"));
        walletRefusal = withdrawsToday >= dailyWithdrawLimit ? "今日提现次数超过限制！请明日再来"
                : rule.money > balance + 1e-9 ? "余额不足" : !(wechat ? wechatBound : zfbBound) ? "请先绑定提现账号" : null;
        if (walletRefusal != null) {
            walletRefusalCode = withdrawsToday >= dailyWithdrawLimit ? 11004 : 1;
            return null;
        }
        if ((rule.captcha && !captchaPassed) || (rule.prepay && "1".equals(form.get("type")))) {
            return Map.of("prepay", "1");
        }
        withdrawsToday++;
        balance -= rule.money;
        rule.status = 5;
        String money = String.format(Locale.ROOT, "%.2f", rule.money);
        addWithdrawal(money, "审核中");
        String next = normalRules.stream().filter(r -> r.status == 2).map(r -> "下一个任务：提现" + r.money + "元").findFirst().orElse("");
        return Map.of("money", money, "txType", wechat ? 2 : 1, "contact_tips", 1, "withdraw_tips", next,
                "is_big", rule.big, "waiter_url", baseUrl() + "h5/service");
    }

    private synchronized Map<String, Object> walletWithdrawAlipay(Map<String, String> form) {
        double money = Double.parseDouble(form.getOrDefault("money", "0"));
        if (money > balance + 1e-9) {
            return null;
        }
        balance -= money;
        addWithdrawal(String.format(Locale.ROOT, "%.2f", money), "审核中");
        return Map.of();
    }

    /** The run's one user, whom a WeChat code logs in (and whose WeChat it binds). */
    public final String uid = "10001";

    private synchronized Map<String, Object> userLogin(Map<String, String> form) {
        if (form.getOrDefault("code", "").isEmpty()) {
            return null;
        }
        wechatBound = true;
        return Map.of("uid", uid);
    }

    private synchronized Map<String, Object> wechatBind(Map<String, String> form) {
        if (form.getOrDefault("code", "").isEmpty()) {
            return null;
        }
        wechatBound = true;
        return Map.of("nickname", userName);
    }

    /**
     * A captcha that came back without a token counts as a failed try; the tries of the day are
     * limited.
     */
    private synchronized Map<String, Object> captchaError() {
        captchaFails++;
        boolean out = captchaFails >= captchaMaxFails;
        return Map.of("isCaptchaVerifyOut", out,
                "captchaVerifyOutText", out ? "验证失败次数过多，请明日再试" : "验证失败，还可尝试" + (captchaMaxFails - captchaFails) + "次");
    }

    /** The one-tap check's tokens confirm the phone (answer type 211). */
    private synchronized Map<String, Object> phoneVerify(Map<String, String> form) {
        if (form.getOrDefault("token", "").isEmpty() || form.getOrDefault("access_token", "").isEmpty()) {
            return null;
        }
        phoneBound = true;
        return Map.of("type", 211);
    }
}
