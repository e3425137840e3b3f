// Stand-in for the UnionPay SDK's obfuscated class com.unionpay.sdk.ab, of which the app uses only the static Context slot mContext
// (DynamicShareTabActivity keeps its own context there). A plain static field; nothing else of the SDK is behind it.
package com.unionpay.sdk;

import android.content.Context;

public class ab {
    public static Context mContext;
}
