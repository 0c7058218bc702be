// Stand-in for the NetEase YiDun captcha SDK (not served): the configuration its callers build.
package com.netease.nis.captcha;

import android.content.Context;

/**
 * Keeps only the captcha id, mode and listener: this stub drops size, timeout, debug and the build
 * context, which the SDK's builder uses.
 */
public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    final String captchaId;
    final ModeType mode;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder builder) {
        captchaId = builder.captchaId;
        mode = builder.mode;
        listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder size(String size) {
            return this;
        }

        public Builder mode(ModeType mode) {
            this.mode = mode;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder timeout(long millis) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
