package com.garrilix.common.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用配置: the running app as its pages ask for it, with the user's standing. CommonApp, the
 * Application the manifest names, is this.
 */
public class AppConfig extends Application {
    public static AppConfig instance;
    public static Context appContext;

    /**
     * A VIP user sees no ads. Nothing grants it here: it stays off unless set.
     */
    private boolean vip;

    /** Set once a withdrawal needs the captcha check. */
    private boolean captchaEnabled;

    public static AppConfig getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setCaptchaEnabled(boolean captchaEnabled) {
        this.captchaEnabled = captchaEnabled;
    }
}
