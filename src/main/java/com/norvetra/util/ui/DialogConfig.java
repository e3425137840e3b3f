/*
 * Mutable settings object filled through its Builder and read field by field by
 * DialogHelper.showCustomDialog, which is why the fields are package-private. There, integer
 * fields left at 0 count as unset, so that colour, background or animation is not applied.
 */
package com.norvetra.util.ui;

import android.content.Context;

/**
 * What a dialog of DialogHelper.showCustomDialog shows: title, message, the texts of its confirm
 * and cancel buttons (an empty text means the default one), colours, a background and a window
 * animation. A cancel button shows when a cancel text was set; type 1 always has both buttons.
 */
public class DialogConfig {
    Context context;
    /**
     * Only the value 1 changes behaviour in showCustomDialog; any other value acts like the
     * default.
     */
    int type;
    int backgroundRes;
    int animStyle;
    String title;
    String message;
    String confirmText;
    /**
     * Null means no cancel button unless type is 1; an empty string shows the default cancel text.
     */
    String cancelText;
    int titleColor;
    int contentColor;
    int cancelTextColor;

    private DialogConfig() {
    }

    public static class Builder {
        /**
         * The Builder fills this single instance in place and build returns that same object, so
         * setters called after build still change the config already handed out.
         */
        private final DialogConfig config = new DialogConfig();

        public Builder setContext(Context context) {
            config.context = context;
            return this;
        }

        /**
         * Accepts any Context and stores it in the same field as setContext.
         */
        public Builder setActivity(Context activity) {
            return setContext(activity);
        }

        public Builder setType(int type) {
            config.type = type;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            config.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setBackground(int backgroundRes) {
            return setBackgroundRes(backgroundRes);
        }

        public Builder setAnimStyle(int animStyle) {
            config.animStyle = animStyle;
            return this;
        }

        /**
         * Sets the window animation style, the same as setAnimStyle, not a theme.
         */
        public Builder setStyle(int animStyle) {
            return setAnimStyle(animStyle);
        }

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            config.message = message;
            return this;
        }

        public Builder setContent(String content) {
            return setMessage(content);
        }

        public Builder setConfirmText(String confirmText) {
            config.confirmText = confirmText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            return setConfirmText(positiveText);
        }

        public Builder setCancelText(String cancelText) {
            config.cancelText = cancelText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            return setCancelText(negativeText);
        }

        public Builder setTitleColor(int titleColor) {
            config.titleColor = titleColor;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            config.contentColor = contentColor;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            config.cancelTextColor = cancelTextColor;
            return this;
        }

        public DialogConfig build() {
            // Does not check that a context was set; showCustomDialog returns without showing when
            // it is null.
            return config;
        }
    }
}
