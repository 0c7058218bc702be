package com.garrilix.common.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用配置: the running app as its pages ask for it, with the user's standing. CommonApp, the
 * Application the manifest names, is this.
 */
public class AppConfig extends Application {
    /** The page name that the answer home's analytics events carry. */
    public static final String PAGE_NAME = "answer_home";
    public static final String EVENT_PAGE = PAGE_NAME;
    public static final String pageName = PAGE_NAME;
    public static String currentPage = PAGE_NAME;

    /** The share of the screen's width that the dialogs take. */
    public static float widthRatio = 0.8f;

    public static AppConfig instance;
    public static AppConfig current;
    public static Context appContext;
    public static Context context;

    /**
     * A VIP user sees no ads. Nothing grants it here: it stays off unless set.
     */
    private boolean vip;

    /** Set once a withdrawal needs the captcha check. */
    private boolean captchaEnabled;

    /** Set while a withdraw dialog may show the captcha. */
    private boolean captchaShowing;

    /** Cleared while the answer page shows its own interstitial. */
    private boolean fullScreenAdEnabled = true;

    /** Set while the user is away in another app (WeChat's login). */
    private boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setFullScreenAdEnabled(boolean fullScreenAdEnabled) {
        this.fullScreenAdEnabled = fullScreenAdEnabled;
    }

    public static AppConfig getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        current = this;
        appContext = this;
        context = this;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /** Whether the app runs for an app store's review, which shows no ads; nothing sets it here. */
    public boolean isAuditMode() {
        return false;
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setCaptchaEnabled(boolean captchaEnabled) {
        this.captchaEnabled = captchaEnabled;
    }

    public void setCaptchaShowing(boolean captchaShowing) {
        this.captchaShowing = captchaShowing;
    }
}
