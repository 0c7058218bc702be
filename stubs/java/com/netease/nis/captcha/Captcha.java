// Stand-in for the NetEase YiDun captcha SDK (not served). validate() shows nothing: on the next
// main-loop turn it reports a passed check with the token that the backend stand-in accepts, then
// closes as a verified captcha does.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import backend.BackendServer;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            listener.onReady();
            listener.onValidate("true", BackendServer.CAPTCHA_TOKEN, "");
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        configuration = null;
    }
}
