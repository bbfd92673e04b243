// Stand-in for the Google Mobile Ads SDK (not served by the registry): video ad options.
package com.google.android.gms.ads;

public class VideoOptions {
    private boolean startMuted;

    public static class Builder {
        private final VideoOptions options = new VideoOptions();

        public Builder setStartMuted(boolean startMuted) {
            options.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return options;
        }
    }
}
