// Stand-in for Sohu Changyan's CommentActionResp (com.sohu.cyan.android.sdk.http.response), which no registry serves.
package com.sohu.cyan.android.sdk.http.response;

public class CommentActionResp {
}
