/*
 * Callback for the chat login. On success it asks ChatManager2 to initialise chat with a
 * MuteRefreshCallback built from this object. On error it shows a toast with the error text, using
 * the presenter's context. The static initGroupChat sets up the presenter's group info and then
 * loads the conversation.
 */
package com.norvetra.lanviria.home.presenter;

import android.util.Log;

import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.util.common.CommonUtils;

class ImLoginCallback extends EaseCallBack {

    final GroupChatPresenter presenter;

    ImLoginCallback(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        ChatManager2.getInstance().initChat(MuteRefreshCallback.create(this));
    }

    // 登录成功后初始化群聊
    static void initGroupChat(ImLoginCallback callback) {
        callback.presenter.initGroupInfo();
        callback.presenter.loadConversation();
        Log.e("IM_CHAT", "onSuccess: 群聊登录及初始化成功！");
    }

    @Override
    public void onError(int i, String errorMsg) {
        super.onError(i, errorMsg);
        CommonUtils.showToast(presenter.context, "群聊登录出错,请重新进入！"+errorMsg);
    }
}
