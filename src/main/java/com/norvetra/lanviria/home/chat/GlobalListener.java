/*
 * Message listener that runs the base class handling and then marks
 * ChatConstant.IS_ALL_MESSAGES_READ false whenever a non-empty batch arrives. A private method
 * scans a batch for the current user's name inside each message's "18" JSON array attribute and
 * stops at the first match.
 */
package com.norvetra.lanviria.home.chat;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.chat.EMMessage;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.util.ui.ListUtils;

import java.util.List;

import org.json.JSONArray;

/**
 * @desc 该类提供全局变量监听
 */
public class GlobalListener extends BaseChatMessageListener {

    private static final String logTag = "GlobalListener";

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        super.onMessageReceived(list);

            // A null or empty list leaves the read flag unchanged.
            if(!ListUtils.isEmpty(list)){
                Log.e(logTag, "onMessageReceived: " + list.size());
                ChatConstant.IS_ALL_MESSAGES_READ = false;
            }
    }

    //处理@消息
    private void dealAtMessage(List<EMMessage> list) {
        Log.e("", "dealAtMessage: isEmpty return" + (DataModel.getInstance().getUser() == null));
        // A logged-in user is required because the match below uses its huanXinUsername.
        if(ListUtils.isEmpty(list) || DataModel.getInstance().getUser() == null){
            Log.e("", "dealAtMessage: isEmpty return");
            return;
        }

        JSONArray jsonArray = null;
        for (int i = 0; i < list.size(); i++) {
            try {
                jsonArray = list.get(i).getJSONArrayAttribute("18");
            } catch (Exception e) {
                Log.e(logTag, "dealAtMessage: " + e.toString());
            }
            if(jsonArray != null && !TextUtils.isEmpty(jsonArray.toString())){
                // Substring check against the serialized array text, not a comparison of each
                // element.
                if(jsonArray.toString().contains(DataModel.getInstance().getUser().huanXinUsername)){
                    Log.e(logTag, "dealAtMessage: " + jsonArray.toString());
                    // Returns at the first matching message, so the rest of the list is not
                    // examined.
                    return;
                }
            }else{
                Log.e(logTag, "dealAtMessage: isEmpty");
            }
        }
    }
}
