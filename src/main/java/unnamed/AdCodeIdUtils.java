/*
 * Picks the ad slot ID string to hand out for each ad format. The cqp, reward, splash and feed
 * getters check three sources in order: the test-ad switch on AppConfig.config, then a non-empty
 * ID in the cached config bean's aid_list, then a built-in ID chosen by the stored old-user flag.
 * The cached bean lives in the static adIdConfig. It is loaded from Hawk once, when the class
 * initializes, and setAdIdConfig replaces both it and its stored copy. The interstitial getter
 * skips the cached list and checks a tool switch flag before the old-user flag.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AdIdConfigBean;
import com.orhanobut.hawk.Hawk;

/**
 * 广告代码工具类
 */
public class AdCodeIdUtils {

    /**
     * Shared cache read by each config-aware getter. It stays null if the Hawk read in the static
     * block throws, and each getter's null check then sends it to its built-in IDs.
     */
    private static AdIdConfigBean adIdConfig;

    public static String key = "YOUR_APP_KEY";

    public static int fallbackAdIdOne = 402621;
    public static int fallbackAdIdTwo = 402622;

    static {
        try {
            // Runs once on class load. The default bean passed in comes back when nothing is
            // stored under AD_CACHE_CONFIG, so a fresh install gets an empty bean rather than
            // null.
            adIdConfig = Hawk.get("AD_CACHE_CONFIG", new AdIdConfigBean());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCqpAdId() {
        if (AppConfig.config.isUseTestAd()) {
            return getTestCqpAdId();
        }

        // A non-empty cached cqp_id wins over the built-in IDs. A missing aid_list or an empty
        // string falls through, so a partial config overrides only the slots it fills.
        if (adIdConfig != null && adIdConfig.getAid_list() != null && !TextUtils.isEmpty(adIdConfig.getAid_list().getCqp_id())) {
            return adIdConfig.getAid_list().getCqp_id();
        }

        // Example: with no cached ID and KEY_IS_OLD_USER stored as true, the first literal is
        // returned. On a fresh install the flag defaults to false, so the second literal is used.
        boolean isOldUser = isOldUser();
        return isOldUser ? "102287102" : "102286382";
    }


    public static String getInterstitialAdId() {
        if (AppConfig.config.isUseTestAd()) {
            return getTestInterstitialAdId();
        }

        // The tool switch is checked before the old-user flag and defaults to on. Unless
        // KEY_TO_MAIN_ACTIVITY has been stored as something other than 1, this getter returns the
        // tool-switch ID.
        boolean isToolSwitch = isToolSwitchOn();
        if (isToolSwitch) {
            return "888165713";
        }

        boolean isOldUser = isOldUser();
        return isOldUser ? "888165715" : "888165712";
    }

    public static String getRewardAdId() {
        if (AppConfig.config.isUseTestAd()) {
            return getTestRewardAdId();
        }

        if (adIdConfig != null && adIdConfig.getAid_list() != null && !TextUtils.isEmpty(adIdConfig.getAid_list().getReward_id())) {
            return adIdConfig.getAid_list().getReward_id();
        }

        boolean isOldUser = isOldUser();
        return isOldUser ? "102286385" : "102286826";
    }

    /**
     * Unlike the other config-aware getters, this one has no test-ad branch, so it returns a
     * non-test ID even when test ads are enabled.
     */
    public static String getFullScreenAdId() {

        if (adIdConfig != null && adIdConfig.getAid_list() != null && !TextUtils.isEmpty(adIdConfig.getAid_list().getFull_screen_id())) {
            return adIdConfig.getAid_list().getFull_screen_id();
        }

        boolean isOldUser = isOldUser();
        return isOldUser ? "102287101" : "102286288";
    }

    /**
     * The in-memory cache is updated before persisting, so later getter calls see the new IDs even
     * if the Hawk write throws. Passing null clears the cache for this process, and the getters
     * then use their built-in IDs.
     */
    public static void setAdIdConfig(AdIdConfigBean adIdConfigBean) {
        adIdConfig = adIdConfigBean;
        try {
            Hawk.put("AD_CACHE_CONFIG", adIdConfigBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFallbackInterstitialAdId() {
        if (AppConfig.config.isUseTestAd()) {
            return getTestInterstitialAdId();
        }

        return "888165712";
    }

    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static String getSplashAdId() {
        if (AppConfig.config.isUseTestAd()) {
            return getTestSplashAdId();
        }

        if (adIdConfig != null && adIdConfig.getAid_list() != null && !TextUtils.isEmpty(adIdConfig.getAid_list().getSplash_id())) {
            return adIdConfig.getAid_list().getSplash_id();
        }

        boolean isOldUser = isOldUser();
        return isOldUser ? "102286287" : "102286823";
    }


    /**
     * Follows the same order as getSplashAdId but ignores the old-user flag, so without a cached
     * splash_id it returns one fixed ID.
     */
    public static String getFallbackSplashAdId() {

        if (AppConfig.config.isUseTestAd()) {
            return getTestSplashAdId();
        }

        if (adIdConfig != null && adIdConfig.getAid_list() != null && !TextUtils.isEmpty(adIdConfig.getAid_list().getSplash_id())) {
            return adIdConfig.getAid_list().getSplash_id();
        }

        return "102286823";
    }

    public static String getFeedAdId() {
        if (AppConfig.config.isUseTestAd()) {
            return getTestFeedAdId();
        }

        if (adIdConfig != null && adIdConfig.getAid_list() != null && !TextUtils.isEmpty(adIdConfig.getAid_list().getFeed_id())) {
            return adIdConfig.getAid_list().getFeed_id();
        }

        boolean isOldUser = isOldUser();
        return isOldUser ? "102286289" : "102287103";

    }

    public static String getTestSplashAdId() {
        return "102060502";
    }

    public static String getTestCqpAdId() {
        return "102060501";
    }

    public static String getTestRewardAdId() {
        return "102060503";
    }

    public static String getTestFeedAdId() {
        return "102060500";
    }

    public static String getTestInterstitialAdId() {
        return "887773797";
    }

    /**
     * Any stored value other than 1, including 0, counts as off. The value is re-read from
     * SpHelper and logged on every call.
     */
    public static boolean isToolSwitchOn() {
        int toolSwitch = SpHelper.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        AnswerLog.log("AdCodeIdUtils", "AdCodeUtils toolSwitch = " + toolSwitch);
        return toolSwitch == 1;
    }

    /**
     * Defaults to false, so every user is treated as new until KEY_IS_OLD_USER is written.
     */
    public static boolean isOldUser() {
        boolean isOldUser = SpHelper.instance.getBoolean("KEY_IS_OLD_USER", false);
        AnswerLog.log("AdCodeIdUtils", "AdCodeUtils isOldUser = " + isOldUser);
        return isOldUser;
    }
}
