// Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api) SdkConfig: the SDK is not served.
package com.kwad.sdk.api;

public class SdkConfig {

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        /**
         * Every setting is dropped here; Kuaishou's config keeps them.
         */
        public SdkConfig build() {
            return config;
        }
    }
}
