package unnamed;

/**
 * 应用设置: the app's settings as the ad and answer code reads them through AppConfig.config (or
 * AppConfig.appConfigBean, the same settings), with the user's standing in user_data.
 */
public class AppConfig {
    public static final AppConfig config = new AppConfig();

    public static final AppConfig appConfigBean = config;

    public static final AppConfig instance = config;

    /**
     * 信息流误点: with the switch at 1, a right answer's dialog readies an ad before it closes once the
     * user answered xxlWrongClickNum questions.
     */
    public static int xxlWrongClickSwitch;

    public static int xxlWrongClickNum;

    /**
     * Test ads: every ad slot is the ad network's test slot.
     */
    private boolean useTestAd;

    /**
     * 任务插屏: the home shows its interstitial when the task sheet closes.
     */
    private boolean renwu_cp;

    /**
     * 腾讯 RTA: the user came through Tencent's RTA, so the home hides the Alipay money entry.
     */
    private boolean rta_is_tx;

    /**
     * 支付宝 RTA: the home starts with the RTA withdrawal.
     */
    private boolean zfb_rta_switch;

    /**
     * 首页插屏: the home shows its interstitial the first time it opens, else at most once per
     * app_home_cqp_time minutes.
     */
    private boolean cp_shouye;

    private int app_home_cqp_time;

    /**
     * 签到插屏: an interstitial after the daily sign-in.
     */
    private boolean qiandao_cp;

    /**
     * The home's interstitials: 0 is off.
     */
    private int adCqpSwitch = 1;

    /**
     * The sign-in asks the user to bind Alipay.
     */
    private boolean is_show_zfb_sign_in;

    private final UserData user_data = new UserData();

    /**
     * 答题信息流: the classic answer page shows its bottom feed ad.
     */
    private boolean dati_xxl = true;

    /**
     * 闯关插屏: the answer result page asks for an interstitial after a closed dialog.
     */
    private boolean chuangg_cp = true;

    public boolean isDati_xxl() {
        return dati_xxl;
    }

    public void setDati_xxl(boolean dati_xxl) {
        this.dati_xxl = dati_xxl;
    }

    public boolean isChuangg_cp() {
        return chuangg_cp;
    }

    public static boolean isRenwu_cp() {
        return config.renwu_cp;
    }

    public void setRenwu_cp(boolean renwu_cp) {
        this.renwu_cp = renwu_cp;
    }

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public void setUseTestAd(boolean useTestAd) {
        this.useTestAd = useTestAd;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public void setZfb_rta_switch(boolean zfb_rta_switch) {
        this.zfb_rta_switch = zfb_rta_switch;
    }

    public boolean isCp_shouye() {
        return cp_shouye;
    }

    public void setCp_shouye(boolean cp_shouye) {
        this.cp_shouye = cp_shouye;
    }

    public int getApp_home_cqp_time() {
        return app_home_cqp_time;
    }

    public void setApp_home_cqp_time(int app_home_cqp_time) {
        this.app_home_cqp_time = app_home_cqp_time;
    }

    public boolean isQiandao_cp() {
        return qiandao_cp;
    }

    public void setQiandao_cp(boolean qiandao_cp) {
        this.qiandao_cp = qiandao_cp;
    }

    public int getAdCqpSwitch() {
        return adCqpSwitch;
    }

    public void setAdCqpSwitch(int adCqpSwitch) {
        this.adCqpSwitch = adCqpSwitch;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    /**
     * 答题引导: with a "1" in it, the shenguanji home asks the backend whether to show the answer guide.
     */
    private String is_guide;

    public String getIs_guide() {
        return is_guide;
    }

    public void setIs_guide(String is_guide) {
        this.is_guide = is_guide;
    }

    public UserData getUser_data() {
        return user_data;
    }

    public UserData getUserData() {
        return user_data;
    }

    /**
     * 用户数据: the user's standing: new (isNew 1) or not (0; null until the config tells), the
     * newcomer red packet's money (null: none), whether the newcomer red packet can be doubled, and whether the user is on the
     * blacklist.
     */
    public static class UserData {
        private Integer isNew;
        private String money;
        private boolean nuser_red_fanbei_switch;
        private boolean black;

        public Integer getIsNew() {
            return isNew;
        }

        public void setIsNew(Integer isNew) {
            this.isNew = isNew;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public boolean isNuser_red_fanbei_switch() {
            return nuser_red_fanbei_switch;
        }

        public void setNuser_red_fanbei_switch(boolean nuser_red_fanbei_switch) {
            this.nuser_red_fanbei_switch = nuser_red_fanbei_switch;
        }

        public boolean isBlack() {
            return black;
        }

        public void setBlack(boolean black) {
            this.black = black;
        }
    }
}
