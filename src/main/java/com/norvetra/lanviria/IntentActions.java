/*
 * Holds an intent action string made by appending a fixed suffix to the application ID.
 */
package com.norvetra.lanviria;

public final class IntentActions {


    public final static class MiPushActions {
        public final static String ACTION = BuildConfig.APPLICATION_ID + ".MIPUSH_RECEIVE";
    }


}
