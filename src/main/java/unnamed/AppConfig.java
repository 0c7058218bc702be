package unnamed;

/**
 * 应用设置: the app's settings as the ad and answer code reads them through AppConfig.config.
 */
public class AppConfig {
    public static final AppConfig config = new AppConfig();

    /**
     * Test ads: every ad slot is the ad network's test slot.
     */
    private boolean useTestAd;

    /**
     * 任务插屏: the home shows its interstitial when the task sheet closes.
     */
    private boolean renwu_cp;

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
}
