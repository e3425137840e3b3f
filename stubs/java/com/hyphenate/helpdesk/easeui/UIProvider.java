// Stand-in for the Easemob customer-service (kefu) UI module's UIProvider (com.hyphenate.helpdesk.easeui), which no registry
// serves: the module's settings and its notifier.
package com.hyphenate.helpdesk.easeui;

public class UIProvider {
    private static final UIProvider INSTANCE = new UIProvider();
    private final Notifier notifier = new Notifier();
    private boolean showProgress = true;

    private UIProvider() {
    }

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public boolean isShowProgress() {
        return showProgress;
    }
}
