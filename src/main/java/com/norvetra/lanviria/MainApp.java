/*
 * onCreate sets the static instance and the AppContext holders before anything else, so code that
 * runs during the client inits below can already use them. The static context getters dereference
 * instance, so they work only after onCreate has run. Rx errors without a subscriber go to
 * ErrorConsumer, which is installed globally through RxJavaPlugins.
 */
package com.norvetra.lanviria;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.norvetra.event.bus.AppLifecycleCallbacks;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.ErrorConsumer;
import com.umeng.message.PushAgent;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: fills the AppContext holders before any screen runs, initialises the IM and
 * customer-service clients (which log in again the user of an earlier start), counts started
 * activities through AppLifecycleCallbacks, and takes Rx errors that no subscriber received.
 */
public class MainApp extends Application {

    private static final String TAG = "MainApp";

    private static MainApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.application = this;
        AppContext.context = getApplicationContext();
        // Both clients are initialised here, once per process, with the application as their
        // context.
        EMClient.getInstance().init(this, new EMOptions());
        ChatClient.getInstance().init(this, new ChatClient.Options());
        // Without a global handler, RxJava 2 passes an undeliverable error to the thread's
        // uncaught-exception handler, which ends the app.
        RxJavaPlugins.setErrorHandler(ErrorConsumer.getInstance());
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
    }

    public static MainApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The push token Umeng gave this device; empty until push registration has succeeded.
     */
    public static String getDeviceToken() {
        // Asks PushAgent on each call; nothing is cached here.
        return PushAgent.getInstance(instance).getRegistrationId();
    }

    /**
     * An error that reached no subscriber (for example after dispose) is logged, not rethrown.
     */
    public static void onRxError(Throwable throwable) {
        // Logs at error level with the stack trace, then returns normally.
        Log.e(TAG, "undelivered Rx error", throwable);
    }
}
