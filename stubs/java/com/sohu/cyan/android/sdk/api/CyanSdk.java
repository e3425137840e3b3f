// Stand-in for Sohu Changyan's CyanSdk (com.sohu.cyan.android.sdk.api), which no registry serves: the comment service client. There
// is no Changyan server behind it, so every request ends, on the main thread, through the listener's onRequestFailed (and
// setAccountInfo through CallBack.error); no topic or comment is made up.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

public class CyanSdk {
    private static final int NOT_REACHABLE = -1;
    private static CyanSdk instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum CommentActionType {
        DING
    }

    private CyanSdk() {
    }

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    public void setAccountInfo(AccountInfo accountInfo, final CallBack callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.error(unavailable());
            }
        });
    }

    public void loadTopic(String topicSourceId, String topicUrl, String topicTitle, String topicCategoryId, int pageSize, int hotSize,
                          String orderBy, String style, int depth, int subSize, CyanRequestListener<TopicLoadResp> listener) {
        fail(listener);
    }

    public void getTopicComments(long topicId, int pageSize, int pageNo, String orderBy, String style, int depth, int subSize,
                                 CyanRequestListener<TopicCommentsResp> listener) {
        fail(listener);
    }

    public void submitComment(long topicId, String content, long replyId, String attachment, int fromType, float score,
                              String metadata, CyanRequestListener<SubmitResp> listener) throws CyanException {
        fail(listener);
    }

    public void commentAction(long topicId, long commentId, CommentActionType type, CyanRequestListener<CommentActionResp> listener) {
        fail(listener);
    }

    private void fail(final CyanRequestListener<?> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(unavailable());
            }
        });
    }

    private static CyanException unavailable() {
        return new CyanException(NOT_REACHABLE, "Changyan comment service is not available here");
    }
}
