/*
 * Holds the settings of one image request as public fields, filled through the nested builder's
 * chained setters.
 */
package com.norvetra.util.image;

/**
 * Options of one image request for an ImageLoader2: placeholder and error images, a fixed size and
 * the fade-in. Unset values (0, or -1 for the duration) leave the loader's defaults.
 */
public class ImageRequestOptions {
    public boolean crossFade;
    public int placeholderResId;
    public int errorResId;
    public int width;
    public int height;
    /** Fade-in time in milliseconds; -1 when not set. */
    public int duration = -1;

    /**
     * build() hands out the builder's single options object, not a copy, so any setter called
     * after build still changes the object already returned.
     */
    public static class ImageRequestOptionsBuilder {
        private final ImageRequestOptions options = new ImageRequestOptions();

        public ImageRequestOptionsBuilder placeholder(int resId) {
            options.placeholderResId = resId;
            return this;
        }

        public ImageRequestOptionsBuilder error(int resId) {
            options.errorResId = resId;
            return this;
        }

        public ImageRequestOptionsBuilder size(int width, int height) {
            options.width = width;
            options.height = height;
            return this;
        }

        /** Fades the image in with the loader's default duration. */
        public ImageRequestOptionsBuilder duration() {
            options.crossFade = true;
            return this;
        }

        /** Fades the image in over the given milliseconds. */
        public ImageRequestOptionsBuilder duration(int millis) {
            options.duration = millis;
            return this;
        }

        public ImageRequestOptions build() {
            return options;
        }
    }
}
