// Stand-in for Geetest's GTCaptcha4Config (com.geetest.captcha:captcha-android, not served).
package com.geetest.captcha;

import java.util.Map;

public class GTCaptcha4Config {
    private final Map<String, Object> params;

    private GTCaptcha4Config(Map<String, Object> params) {
        // Stored only; nothing in this stub reads them.
        this.params = params;
    }

    public static class Builder {
        private Map<String, Object> params;

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(params);
        }
    }
}
