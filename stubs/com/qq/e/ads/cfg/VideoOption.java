// Stand-in for Tencent GDT's (com.qq.e) VideoOption: the SDK is not served.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        /**
         * The flag is ignored here; GDT's builder keeps it.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
