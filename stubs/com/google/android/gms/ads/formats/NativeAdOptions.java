package com.google.android.gms.ads.formats;

/** Stand-in for the old Google Mobile Ads API's native ad options; the stand-in loader ignores them. */
public class NativeAdOptions {
    public static class Builder {
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            return this;
        }

        public Builder setRequestMultipleImages(boolean multiple) {
            return this;
        }

        public Builder setMediaAspectRatio(int ratio) {
            return this;
        }

        /**
         * The built options keep none of the settings passed to the setters.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
