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

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public void setUseTestAd(boolean useTestAd) {
        this.useTestAd = useTestAd;
    }
}
