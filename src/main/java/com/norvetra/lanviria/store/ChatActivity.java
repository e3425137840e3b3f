/*
 * Hosts the customer-service chat screen: initView adds a ChatServiceFragment with the intent's
 * extras, then setCustomInfo reads order and goods details from the "extra_bundle" extra. From
 * these details it stores an order card in the local conversation and, once per user, sends a
 * visitor-info message. The static instance field lets other code reach the open chat, and
 * onResume and onPause toggle AppConstants.notifyEnabled so service notifications are held back
 * only while this screen is in front.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.ui.customview.MultipleStatusView;

public class ChatActivity extends BaseMvpActivity {

    /**
     * Set in initView and cleared in onDestroy, so it is null whenever no chat screen exists.
     */
    public static ChatActivity instance = null;

    private ChatFragment chatFragment;
    private String customerName;
    private String orderNo;
    private String goodsName;
    private String goodsUrl;
    /**
     * Conversation id that every message here targets and that onNewIntent compares incoming
     * intents against.
     */
    String serviceImNumber;
    private String goodsImage;

    @Override
    protected int getLayoutId() {
        return R.layout.hd_activity_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showTitleBar(false, "");
        instance = this;
        serviceImNumber = "YOUR_SERVICE_IM_NUMBER";
        chatFragment = new ChatServiceFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        setCustomInfo();
    }

    /**
     * 设置自定义信息
     */
    private void setCustomInfo() {
        // Without the extra bundle, neither message is built. Keys 1101 to 1105 hold the customer
        // name, order number, goods name, goods url and goods image, in that order.
        Bundle extraBundle = getIntent().getBundleExtra("extra_bundle");
        if (extraBundle != null) {
            customerName = extraBundle.getString("1101");
            orderNo = extraBundle.getString("1102");
            goodsName = extraBundle.getString("1103");
            goodsUrl = extraBundle.getString("1104");
            goodsImage = extraBundle.getString("1105");
            // The welcome message goes out only for a logged-in user with an id, and only if
            // neither the in-memory flag nor the "isSend" entry in that user's own preferences
            // file records an earlier send.
            if (DataModel.getInstance().getUser() != null && DataModel.getInstance().getUser().userId != null && !(AppConstants.serviceMessageSent || AppContext.application.getSharedPreferences(DataModel.getInstance().getUser().userId, 0).getBoolean("isSend", false))) {
                sendWelcomeMessage();
            }
            // Runs on every open that has the bundle, not only the first.
            saveOrderMessage();
        }
    }

    private void saveOrderMessage() {
        // Passed to saveMessage instead of sendMessage, so the order card is written into the
        // local conversation.
        Message orderMessage = Message.createTxtSendMessage(customerName, serviceImNumber);
        orderMessage.addContent(ChatInfoFactory.buildOrderInfo(customerName, orderNo, goodsName, goodsUrl, goodsImage));
        ChatClient.getInstance().chatManager().saveMessage(orderMessage);
    }

    private void sendGoodsMessage() {
        // 发送文本消息示例
        Message txtSendMessage = Message.createTxtSendMessage(customerName, serviceImNumber);
        txtSendMessage.addContent(ChatInfoFactory.buildVisitorTrack(customerName, orderNo, goodsName, goodsUrl));
        ChatClient.getInstance().chatManager().sendMessage(txtSendMessage);
    }

    private void sendWelcomeMessage() {
        // Sent with an empty text body; the visitor details travel as added content. Right after
        // sending, it is removed from the local conversation by its id, so it does not show as a
        // chat row.
        Message jsonSendMessage = Message.createTxtSendMessage("", serviceImNumber);
        jsonSendMessage.addContent(ChatInfoFactory.buildVisitorInfo());

        ChatClient.getInstance().chatManager().sendMessage(jsonSendMessage);
        ChatClient.getInstance().chatManager().getConversation(serviceImNumber).removeMessage(jsonSendMessage.getMsgId());
        if (DataModel.getInstance().getUser() != null) {
            // Both the stored flag and the in-memory flag are set, so the check in setCustomInfo
            // blocks a resend for the rest of this process and after a restart.
            SharedPreferences sp = AppContext.application.getSharedPreferences(DataModel.getInstance().getUser().userId, 0);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("isSend", true);
            edit.commit();
            AppConstants.serviceMessageSent = true;
        }
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String serviceNumber = intent.getStringExtra("extra_service_im_number");
        // A null or different service number takes the restart path.
        if (serviceImNumber.equals(serviceNumber)) {
            super.onNewIntent(intent);
        }
        else {
            //make sure only one chat activity is active
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Holds back notifications while the chat is visible and clears any the notifier is
        // already showing.
        AppConstants.notifyEnabled = false;
        UIProvider.getInstance().getNotifier().reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Away from the chat, service messages notify again (see StoreManager).
        AppConstants.notifyEnabled = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chat rows start their long-press menu from this activity; the chat handles the answer.
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    protected <T extends View> T findView(@IdRes int viewId) {
        // Unchecked cast: the caller's target type decides T, and a mismatch surfaces as a
        // ClassCastException where the result is used.
        return (T) findViewById(viewId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        // This screen has no MultipleStatusView, so the base class receives null.
        return null;
    }
}
