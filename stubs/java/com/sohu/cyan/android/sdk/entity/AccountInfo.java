// Stand-in for Sohu Changyan's AccountInfo (com.sohu.cyan.android.sdk.entity), which no registry serves: the app's user as
// Changyan would know them.
package com.sohu.cyan.android.sdk.entity;

public class AccountInfo {
    public String isv_refer_id;
    public String nickname;
}
