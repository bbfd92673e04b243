// Stand-in for the Google Mobile Ads SDK (not served by the registry): video ad options, which the
// stand-in's ads, having no video, leave unused.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        /**
         * Ignores the flag, which the SDK keeps.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
