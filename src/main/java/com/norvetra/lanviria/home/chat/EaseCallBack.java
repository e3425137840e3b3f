/*
 * Base callback for chat SDK operations. A success bumps two shared counters in ChatConstant. An
 * error code is mapped to a user-facing message, which is shown, sent through BugtagsReporter and
 * logged. Subclasses extend it and can override any of the three methods.
 */
package com.norvetra.lanviria.home.chat;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;

public abstract class EaseCallBack implements EMCallBack {
    @Override
    public void onSuccess() {
        // Both counters grow by one on every success; nothing here caps or resets them.
        ChatConstant.UNREAD_TOTAL++;
        ChatConstant.PENDING_TOTAL++;
        Log.e("EaseEMCallBack", "onSuccess: " + ChatConstant.UNREAD_TOTAL);
    }

    @Override
    public void onError(int code, String error) {
        String message;
        // Code 602 is the only branch that does more than pick a message: it also calls
        // requestAnnouncement with the current group id.
        if (code == 602) {
            message = "尚未加入此群组,正在自动加入...";
            ChatManager2.getInstance().requestAnnouncement(ChatTool.getGroupId()); //自动加入群
        } else if (code == 604) {
            message = "群成员已满!";
        } else if (code == 605) {
            message = "群组不存在!";
        } else if (code == 502) {
            message = "消息发送过快，触发限流!";
        } else if (code == 302) {
            message = "服务器繁忙!";
        } else if (code == 300) {
            message = "无法访问到服务器!";
        } else if (code == 301) {
            message = "等待服务器响应超时!";
        } else if (code == 303) {
            message = "未知的server异常!";
        } else if (code == 213) {
            message = "当前帐户已经绑定另外的设备，不允许当前设备自动登录!";
        } else if (code == 206) {
            message = "账户在另外一台设备登录!";
        } else if (code == 215) {
            message = "用户在群组和聊天室被禁言!";
        } else if (code == 201) {
            message = "群聊未登录，重新进入试试!";
        } else if (code == 402) {
            message = "文件上传失败!";
        } else {
            // Codes not listed above get the numeric code and the raw SDK error text appended to
            // the shown message.
            message = "群聊出现未知错误，请退出重新进入试试!  错误码" + code + error;
        }
        CommonUtils.showMessage(message);
        // The feedback report appends the code and error again, even when the message already
        // contains them.
        BugtagsReporter.sendFeedback("EaseEMCallBack", message + code + error);
        Log.e("EaseEMCallBack", "onError: " + code + error);
    }

    @Override
    public void onProgress(int i, String s) {
        Log.e("EaseEMCallBack", "onProgress: " + i + s);
    }
}
