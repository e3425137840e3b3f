/*
 * Adapts a BaseHtmlActivity.SafeAsyncTask into a Runnable whose run passes that task to the static
 * reload, so a reload can be posted or scheduled like any Runnable.
 */
package com.norvetra.base;

final class HtmlReloadRunnable implements Runnable {
    private final BaseHtmlActivity.SafeAsyncTask owner;

    private HtmlReloadRunnable(BaseHtmlActivity.SafeAsyncTask owner) {
        this.owner = owner;
    }

    public static Runnable wrap(BaseHtmlActivity.SafeAsyncTask owner) {
        return new HtmlReloadRunnable(owner);
    }

    @Override
    public void run() {
        BaseHtmlActivity.SafeAsyncTask.reload(owner);
    }
}
