/*
 * Static Application and Context holders, null until assigned; DataModel and SplashActivity both
 * read application.
 */
package com.norvetra.lanviria.common;

import android.app.Application;
import android.content.Context;

public class AppContext {
    public static Application application = null;
    public static Context context = null;
}
