// Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api) KsScene: the SDK is not served.
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {

        /**
         * posId is ignored here; Kuaishou's scene carries it to the load.
         */
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
