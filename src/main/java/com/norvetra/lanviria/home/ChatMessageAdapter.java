/*
 * Renders a chat conversation of Hyphenate EMMessage objects in a RecyclerView. It picks one of
 * seven row layouts for each message from a string attribute and the body type, and draws every
 * row as either a left (received) or right (sent) bubble. onBindViewHolder reads the message at
 * the position and fills the name, level tag, avatar, timestamp and distance. It then binds the
 * type-specific bubble and wires the click, long-click and send-status callbacks. Upload progress
 * arrives through a per-message status callback and is cached by message id, so a rebound row can
 * restore it. Bubble taps reach a MessageCallback, which by default is the adapter's own
 * onMessageAction; it opens a viewer or detail screen for each row type.
 */
package com.norvetra.lanviria.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.chat.AudioPlayer;
import com.norvetra.lanviria.home.chat.ChatConstant;
import com.norvetra.lanviria.home.chat.ChatStatusView;
import com.norvetra.lanviria.home.chat.ChatVideoItem;
import com.norvetra.lanviria.home.chat.ChatVoiceItem;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.lanviria.home.chat.MessageCallback;
import com.norvetra.lanviria.home.chat.MessageViewCallback;
import com.norvetra.lanviria.home.chat.ShowLocationActivity;
import com.norvetra.lanviria.home.chat.StringPairCallback;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.FishingLiveActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.LatLngModel;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.ui.customview.TasksCompletedView;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.text.EmojiUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;

import io.reactivex.annotations.Nullable;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter over a caller-owned list of EMMessage that also implements MessageCallback, so it can
 * act as its own default click handler. Each bind overwrites the shared fields currentHolder,
 * currentMessage and currentBody, so at any time they describe only the row bound last.
 */
public class ChatMessageAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> implements MessageCallback {
    //消息类型定义
    private static final int TYPE_TEXT = 16;//文本
    /**
     * View types are consecutive integers starting at 16: text 16, image 17, location 18, voice
     * 19, video 20, share 21, reward 22. getItemViewType returns -1 for anything else, which
     * matches none of them.
     */
    private static final int TYPE_IMAGE = TYPE_TEXT + 1;//图片
    private static final int TYPE_LOCATION = TYPE_IMAGE + 1;//位置
    private static final int TYPE_VOICE = TYPE_LOCATION + 1;//语音
    private static final int TYPE_VIDEO = TYPE_VOICE + 1;//小视频
    private static final int TYPE_SHARE = TYPE_VIDEO + 1;//分享
    private static final int TYPE_REWARD = TYPE_SHARE + 1;//打赏

    /**
     * Tag for most Log calls in this adapter; showProgress logs under its own tag instead.
     */
    private static final String TAG = "GroupChatAdapter";

    /**
     * 需要用到的上下文，用于打开新的Activity，去加载网络图片等等
     */
    final Activity activity;

    /**
     * 当前的ViewHolder指向，用于点击事件赋值
     */
    MessageViewHolder currentHolder;

    /**
     * 环信消息实例
     */
    private EMMessage currentMessage;
    /**
     * Body of currentMessage, set together with it on each bind and cast to the body class that
     * the row type expects, such as EMImageMessageBody for image and location rows.
     */
    private EMMessageBody currentBody;

    /**
     * 消息类型
     */
    private EMMessage.Type currentMessageType;

    /**
     * 数据集合，关联RecyclerView，控制刷新
     */
    final List<EMMessage> messages;
    /**
     * Created once from the activity and used to inflate every row layout in onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    /**
     * 回调的实例
     */
    MessageCallback itemClickListener;
    /**
     * Receives the sent flag, the message and the pressed view on a bubble long press. While it is
     * null, long presses are still consumed but do nothing.
     */
    MessageViewCallback itemLongClickListener;
    /**
     * Called on a long press of a received message's avatar with the displayed name from attribute
     * "15" and the sender id from getFrom().
     */
    StringPairCallback avatarClickListener;
    /**
     * Called when the outer layout of a row is tapped; each row type sets this on its own layout,
     * such as textLeftLayout or voiceLayout.
     */
    ActionListener actionListener;
    /**
     * Optional host callback; notifyDataRefresh uses it to request a reload after a resend or a
     * send failure.
     */
    private AdapterCallback adapterCallback;
    //表情数据源，表情的名称
    private final ArrayList<String> emojiNames;
    //图片发送进度的存储记录，String：messageId,Integet:progress
    final HashMap<String, Integer> progressByMsgId;
    /**
     * Bracketed level label built from attribute "30", such as "[V3]", or empty when that
     * attribute is empty; recomputed on every bind.
     */
    private String levelTag;
    /**
     * Color resource for name and level text: chat_title_special only when the level label is
     * non-empty and contains neither V nor v, otherwise chat_title_normal.
     */
    private int titleColorRes;
    /**
     * Local path of the voice clip last started from this adapter, or empty after it was stopped.
     * A tap on that same clip while AudioPlayer reports a current path stops playback instead of
     * starting it again.
     */
    private String playingVoiceUrl;

    /**
     * Keeps the given list by reference, so the caller changes messages in it and then notifies
     * the adapter. The activity is used for inflation, resources, dialogs, UI-thread posting and
     * starting screens.
     */
    public ChatMessageAdapter(Activity context, List<EMMessage> objects) {
        this.activity = context;
        this.messages = objects;
        inflater = LayoutInflater.from(activity);

        // Makes the adapter its own tap handler, so onMessageAction runs unless a caller installs
        // another listener.
        setItemClickListener(this);

        emojiNames = new ArrayList<>();
        // The emoji name table is copied once and passed to EmojiUtil.showEmoji with every text
        // body shown.
        Collections.addAll(emojiNames, AppConstants.FACE_TEXTS);

        // Starts empty; entries are only added, in onProgress, keyed by message id with the last
        // reported percent.
        progressByMsgId = new HashMap<>();
    }

    /**
     * Attribute "00" is checked first, so a message whose "00" is "14", "19" or "28" becomes a
     * location, share or reward row whatever its body type. Otherwise the Hyphenate body type
     * picks text, image, voice or video. Example: an IMAGE message with "00" = "14" yields
     * TYPE_LOCATION, not TYPE_IMAGE.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (!ListUtils.isEmpty(messages) && messages.get(position) != null) {
                EMMessage.Type type = messages.get(position).getType();
                // The two-argument lookup returns "-1" when the attribute is absent, and "-1"
                // matches none of the three codes, so such messages fall through to the body-type
                // checks.
                String msg_type = messages.get(position).getStringAttribute("00", "-1");
                if ("14".equals(msg_type)) {
                    Log.d(TAG, "getItemViewType: -----VIEW_TYPE_LOCATION");
                    return TYPE_LOCATION;
                } else if ("19".equals(msg_type)) {
                    Log.d(TAG, "getItemViewType: -----VIEW_TYPE_SHARE");
                    return TYPE_SHARE;
                } else if ("28".equals(msg_type)) {
                    Log.d(TAG, "getItemViewType: -----VIEW_TYPE_SHARE");
                    return TYPE_REWARD;
                } else if (EMMessage.Type.TXT == type) {
                    return TYPE_TEXT;
                } else if (EMMessage.Type.IMAGE == type) {
                    return TYPE_IMAGE;
                } else if (EMMessage.Type.VOICE == type) {
                    return TYPE_VOICE;
                } else if (EMMessage.Type.VIDEO == type) {
                    return TYPE_VIDEO;
                }
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of the list, is logged, and the method
            // then falls through to -1.
            Log.e(TAG, "getItemViewType: " + e);
            e.printStackTrace();
        }
        // -1 covers an empty list, a null entry, a failure and any body type no branch handles.
        // onCreateViewHolder inflates the text layout for it, and onBindViewHolder binds no
        // bubble.
        return -1;
    }

    /**
     * Inflates one layout per view type without attaching it to parent; the holder then looks up
     * only the views that type uses.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case TYPE_TEXT:
                itemView = inflater.inflate(R.layout.item_chat_txt, parent, false);
                break;
            case TYPE_IMAGE:
                itemView = inflater.inflate(R.layout.item_chat_image, parent, false);
                break;
            case TYPE_LOCATION:
                itemView = inflater.inflate(R.layout.item_chat_location, parent, false);
                break;
            case TYPE_VOICE:
                itemView = inflater.inflate(R.layout.item_chat_voice, parent, false);
                break;
            case TYPE_VIDEO:
                itemView = inflater.inflate(R.layout.item_chat_video, parent, false);
                break;
            case TYPE_SHARE:
                itemView = inflater.inflate(R.layout.item_chat_share, parent, false);
                break;
            case TYPE_REWARD:
                itemView = inflater.inflate(R.layout.item_chat_reward, parent, false);
                break;
            // Unknown types, including -1, get the text layout, but their holder's type-specific
            // fields stay null because bindViews has no case for them.
            default:
                itemView = inflater.inflate(R.layout.item_chat_txt, parent, false);
                break;
        }
        return new MessageViewHolder(itemView, viewType);
    }


    /**
     * Binds the shared header (colors, name, level, avatar, send status, timestamp, distance)
     * first and then the bubble for the row type. The listeners set here capture position rather
     * than the message. When they fire, they read messages.get(position) and act on whatever
     * message is at that index at that moment.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            // Nothing is bound once the activity is finishing or the list is empty, so the
            // recycled views keep their old content.
            if (!activity.isFinishing() && !ListUtils.isEmpty(messages)) {
                currentHolder = (MessageViewHolder) holder;
                currentMessage = messages.get(position);
                currentBody = currentMessage.getBody();
                // Example: attribute "30" = "V3" gives levelTag "[V3]" and the normal color, while
                // "gold" gives "[gold]" and the special color. An absent attribute gives an empty
                // tag and the normal color.
                if (TextUtils.isEmpty(currentMessage
                        .getStringAttribute("30", ""))) {
                    levelTag = "";
                    titleColorRes = R.color.chat_title_normal;
                } else {
                    levelTag = "[" + currentMessage
                            .getStringAttribute("30", "") + "]";
                    if (levelTag.contains("V") || levelTag.contains("v")) {
                        titleColorRes = R.color.chat_title_normal;
                    } else {
                        titleColorRes = R.color.chat_title_special;
                    }
                }
                // Both sides are colored because a recycled holder may have shown the other
                // direction before.
                currentHolder.leftNameTv.setTextColor(activity.getResources().getColor(titleColorRes));
                currentHolder.rightNameTv.setTextColor(activity.getResources().getColor(titleColorRes));
                currentHolder.leftLevelTv.setTextColor(activity.getResources().getColor(titleColorRes));
                currentHolder.rightLevelTv.setTextColor(activity.getResources().getColor(titleColorRes));
                // Sent rows fill the right name, level and avatar and manage the send status.
                // Received rows fill the left side and the distance line instead.
                if (isSentByMe(currentMessage)) {//发出的消息，显示发送中状态或者发送失败，点击失败状态，重发
                    if (currentHolder.sendStatusView != null) {
                        // The status block runs only when the layout provided a send status view;
                        // a null field skips it entirely.
                        if (currentMessage.status() == EMMessage.Status.SUCCESS) {
                            //发送成功，隐藏消息状态
                            currentHolder.sendStatusView.setVisibility(View.GONE);
                        } else if (currentMessage.status() == EMMessage.Status.FAIL) {
                            currentHolder.sendStatusView.setVisibility(View.VISIBLE);
                            currentHolder.sendStatusView.showFailure();
                            // Tapping the failure marker opens a yes/no dialog with a fixed
                            // prompt, and only a confirm resends.
                            currentHolder.sendStatusView.setOnClickListener(v -> DialogHelper.showYesNoDialog(activity,
                                    "\u786e\u5b9a\u91cd\u65b0\u53d1\u9001\u8fd9\u6761\u6d88\u606f\u5417",
                                    new DialogHelper.DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            // Resetting the status to CREATE and passing the same
                                            // message object to sendMessage sends it again. The
                                            // marker is made visible first, and notifyDataRefresh
                                            // then asks the host to reload so the row is rebound.
                                            messages.get(position).setStatus(EMMessage.Status.CREATE);
                                            messages.get(position).setMsgTime(messages.get(position).getMsgTime());
                                            currentHolder.sendStatusView.setVisibility(View.VISIBLE);
                                            EMClient.getInstance().chatManager().sendMessage(messages.get(position));
                                            notifyDataRefresh();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    }));
                        } else if (getItemViewType(position) == TYPE_IMAGE ||
                                getItemViewType(position) == TYPE_VIDEO ||
                                getItemViewType(position) == TYPE_LOCATION) {
                            // Sent image, video and location messages that are still uploading
                            // hide the status marker, because their own progress view shows the
                            // upload instead.
                            currentHolder.sendStatusView.setVisibility(View.GONE);
                        } else {//发送中
                            // Any other sent message that has neither succeeded nor failed shows
                            // the loading spinner.
                            currentHolder.sendStatusView.setVisibility(View.VISIBLE);
                            currentHolder.sendStatusView.showLoading();
                        }
                    }
                    // Attribute "15" supplies the shown name and "16" the avatar URL, with
                    // user_default_icon as placeholder.
                    currentHolder.rightNameTv.setText(currentMessage
                            .getStringAttribute("15", ""));
                    currentHolder.rightLevelTv.setText(levelTag);
                    ImageLoaderProxy.getInstance().displayCircle(currentHolder.rightAvatar, currentMessage
                                    .getStringAttribute("16", ""),
                            R.drawable.user_default_icon, activity);
                    // Tapping the level label on either side opens the same H5 page under
                    // appH5Url.
                    currentHolder.rightLevelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SkipHelper.openH5Page(activity,
                                    AppConstants.appH5Url + "activity?action=tag_explain");
                        }
                    });
                    // Name and avatar taps open the friend page for attribute "17" of the message
                    // at this position at tap time.
                    currentHolder.rightNameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SkipHelper.openShareFriend(activity,
                                    messages.get(position).getStringAttribute("17", ""));
                        }
                    });
                    currentHolder.rightAvatar.setOnClickListener(v -> SkipHelper.openShareFriend(activity,
                            messages.get(position).getStringAttribute("17", "")));
                } else {
                    //收到的消息
                    currentHolder.leftNameTv.setText(currentMessage
                            .getStringAttribute("15", ""));
                    currentHolder.leftLevelTv.setText(levelTag);
                    ImageLoaderProxy.getInstance().displayCircle(currentHolder.leftAvatar, currentMessage
                                    .getStringAttribute("16", ""),
                            R.drawable.user_default_icon, activity);
                    currentHolder.leftLevelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SkipHelper.openH5Page(activity,
                                    AppConstants.appH5Url + "activity?action=tag_explain");
                        }
                    });
                    currentHolder.leftNameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SkipHelper.openShareFriend(activity,
                                    messages.get(position).getStringAttribute("17", ""));
                        }
                    });
                    currentHolder.leftAvatar.setOnClickListener(v -> SkipHelper.openShareFriend(activity,
                            messages.get(position).getStringAttribute("17", "")));
                    // A long press on a received avatar passes the shown name and sender id to
                    // avatarClickListener. Returning true consumes the press, so no click fires
                    // after it.
                    currentHolder.leftAvatar.setOnLongClickListener(v -> {
                        if (avatarClickListener != null) {
                            avatarClickListener.onResult(
                                    messages.get(position).getStringAttribute("15", ""),
                                    messages.get(position).getFrom());
                        }
                        return true;
                    });
                    // Only received rows show a distance; calcDistance returns an empty string
                    // whenever it cannot compute one.
                    currentHolder.locationTv.setText(calcDistance(currentMessage));
                }
                // The timestamp depends on the previous message, so it is derived from the list
                // position rather than from the message alone.
                showTimestamp(currentHolder.timeTv, position,
                        currentMessage);

                // The type is computed again from the message now at this position rather than
                // taken from the holder.
                switch (getItemViewType(position)) {
                    case TYPE_TEXT:
                        // Each case first shows exactly one of its two bubbles, since a recycled
                        // holder keeps the visibility from its last bind.
                        setLeftRightVisible(currentHolder.leftTextBubble, currentHolder.rightTextBubble,
                                isSentByMe(currentMessage));
                        if (isSentByMe(currentMessage)) {
                            EmojiUtil.showEmoji(((EMTextMessageBody) messages.get(position)
                                    .getBody()).getMessage(), emojiNames, null, currentHolder.rightTextTv);
                            bindLongClick(position, currentHolder.rightTextTv);
                            // Text rows have no progress view, so the status callback drives only
                            // the status marker.
                            bindStatusCallback(null, currentHolder.sendStatusView, position);
                        } else {
                            EmojiUtil.showEmoji(((EMTextMessageBody) messages.get(position)
                                    .getBody()).getMessage(), emojiNames, null, currentHolder.leftTextTv);
                            bindLongClick(position, currentHolder.leftTextTv);
                        }
                        // Taps on the row layout outside the bubble go to actionListener; every
                        // row type does the same with its own layout.
                        currentHolder.textLeftLayout.setOnClickListener(v -> {
                            if (actionListener != null) {
                                actionListener.onAction();
                            }
                        });
                        break;
                    case TYPE_IMAGE:
                        setLeftRightVisible(currentHolder.leftImageBubble, currentHolder.rightImageBubble,
                                isSentByMe(currentMessage));
                        if (isSentByMe(currentMessage)) {
                            // A sent image loads from the local file and a received one from the
                            // remote URL, both with 3dp rounded corners and img_loading as
                            // placeholder.
                            ImageLoaderProxy.getInstance().displayWithTransformation(
                                    currentHolder.rightImageView, ((EMImageMessageBody) currentBody).getLocalUrl(),
                                    R.drawable.img_loading,
                                    CommonUtils.dp2px(activity, 3.0F),
                                    0, RoundedCornersTransformation.CornerType.ALL, activity);
                            bindClick(position, currentHolder, currentHolder.rightImageView);
                            // The status callback is registered before the current progress is
                            // shown, so later upload events update this holder's progress view.
                            bindStatusCallback(currentHolder.imageProgress, currentHolder.sendStatusView, position);
                            // A finished or failed upload passes 100, which hides the progress
                            // view. Otherwise the cached percent is shown, or 0 if no progress has
                            // arrived yet.
                            if (messages.get(position).status() == EMMessage.Status.SUCCESS
                                    || messages.get(position).status() == EMMessage.Status.FAIL) {
                                showProgress(currentHolder.imageProgress, 100);
                            } else {
                                showProgress(currentHolder.imageProgress,
                                        progressByMsgId.get(currentMessage.getMsgId()) != null
                                                ? progressByMsgId.get(currentMessage.getMsgId())
                                                : 0);
                            }
                        } else {
                            // Received images get a long-press action as well as the tap, while
                            // sent images get only the tap.
                            ImageLoaderProxy.getInstance().displayWithTransformation(
                                    currentHolder.leftImageView, ((EMImageMessageBody) currentBody).getRemoteUrl(),
                                    R.drawable.img_loading,
                                    CommonUtils.dp2px(activity, 3.0F),
                                    0, RoundedCornersTransformation.CornerType.ALL, activity);
                            bindLongClick(position, currentHolder.leftImageView);
                            bindClick(position, currentHolder, currentHolder.leftImageView);
                        }
                        currentHolder.imageLeftLayout.setOnClickListener(v -> {
                            if (actionListener != null) {
                                actionListener.onAction();
                            }
                        });
                        break;
                    case TYPE_VOICE:
                        setLeftRightVisible(currentHolder.leftVoiceBubble, currentHolder.rightVoiceBubble,
                                isSentByMe(currentMessage));
                        if (isSentByMe(currentMessage)) {
                            // The voice length in the body sets both the shown time and the bubble
                            // width.
                            currentHolder.rightVoiceItem.setTime(((EMVoiceMessageBody) currentBody).getLength());
                            currentHolder.rightVoiceItem.changeWidth(((EMVoiceMessageBody) currentBody).getLength());
                            ChatVoiceItem.startVoice(currentMessage, currentHolder.rightVoiceItem);
                            currentHolder.rightVoiceItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the clip that is playing stops it and clears
                                    // playingVoiceUrl. Tapping any other clip records its local
                                    // path and plays it in the tapped item. Example: tap A plays
                                    // A, tap A again stops A, and tap B while A plays calls
                                    // playMessage for B.
                                    if (((EMVoiceMessageBody) messages.get(position).getBody())
                                            .getLocalUrl().equals(playingVoiceUrl) &&
                                            AudioPlayer.getCurrentPath() != null) {
                                        ChatVoiceItem.stopPlayingIfAny();
                                        playingVoiceUrl = "";
                                    } else {
                                        playingVoiceUrl = ((EMVoiceMessageBody) messages.get(position)
                                                .getBody()).getLocalUrl();
                                        ((ChatVoiceItem) v).playMessage(messages.get(position),
                                                (ChatVoiceItem) v);
                                    }
                                }
                            });
                            bindStatusCallback(null, currentHolder.sendStatusView, position);
                        } else {
                            currentHolder.leftVoiceItem.setTime(((EMVoiceMessageBody) currentBody).getLength());
                            currentHolder.leftVoiceItem.changeWidth(((EMVoiceMessageBody) currentBody).getLength());
                            // Received clips show their listened state from the message's own flag
                            // before any tap.
                            currentHolder.leftVoiceItem.changeListenedState(currentMessage.isListened());
                            ChatVoiceItem.startVoice(currentMessage, currentHolder.leftVoiceItem);
                            currentHolder.leftVoiceItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The instanceof check skips the tap when the message at this
                                    // position is no longer a voice message.
                                    if (messages.get(position).getBody() instanceof EMVoiceMessageBody) {
                                        if (((EMVoiceMessageBody) messages.get(position).getBody())
                                                .getLocalUrl().equals(playingVoiceUrl) &&
                                                AudioPlayer.getCurrentPath() != null) {
                                            ChatVoiceItem.stopPlayingIfAny();
                                            playingVoiceUrl = "";
                                        } else {
                                            playingVoiceUrl = ((EMVoiceMessageBody) messages.get(position)
                                                    .getBody()).getLocalUrl();
                                            ((ChatVoiceItem) v).playMessage(messages.get(position),
                                                    (ChatVoiceItem) v);
                                            ((ChatVoiceItem) v).changeListenedState(true);
                                            // After playback starts, the clip is marked listened
                                            // both in the view and through the chat manager, so
                                            // later binds read the flag as true.
                                            EMClient.getInstance().chatManager().setVoiceMessageListened(messages.get(position));
                                        }
                                    }
                                }
                            });
                            bindLongClick(position, currentHolder.leftVoiceItem);
                        }
                        currentHolder.voiceLayout.setOnClickListener(v -> {
                            if (actionListener != null) {
                                actionListener.onAction();
                            }
                        });
                        break;
                    case TYPE_LOCATION:
                        setLeftRightVisible(currentHolder.leftLocationBubble, currentHolder.rightLocationBubble,
                                isSentByMe(currentMessage));
                        Log.e(TAG, "onBindViewchatHolder: " + currentMessage
                                .getStringAttribute("12", ""));
                        if (isSentByMe(currentMessage)) {
                            // Attribute "12" holds the address text, and the map image comes from
                            // the image body: local for sent and remote for received.
                            currentHolder.rightLocationText.setText(currentMessage
                                    .getStringAttribute("12", ""));
                            ImageLoaderProxy.getInstance().displayAsBitmap(currentHolder.rightLocationImage,
                                    ((EMImageMessageBody) currentBody).getLocalUrl(),
                                    R.drawable.img_loading, activity);
                            // On sent rows both the image and the address text open the location
                            // screen; received rows open it from the whole bubble.
                            bindClick(position, currentHolder, currentHolder.rightLocationImage);
                            bindClick(position, currentHolder, currentHolder.rightLocationText);
                            bindStatusCallback(currentHolder.locationProgress, currentHolder.sendStatusView, position);
                            // Same progress rule as image rows: 100 once succeeded or failed,
                            // otherwise the cached percent or 0.
                            if (messages.get(position).status() == EMMessage.Status.SUCCESS
                                    || messages.get(position).status() == EMMessage.Status.FAIL) {
                                showProgress(currentHolder.locationProgress, 100);
                            } else {
                                showProgress(currentHolder.locationProgress,
                                        progressByMsgId.get(currentMessage.getMsgId()) == null
                                                ? 0 : progressByMsgId.get(currentMessage.getMsgId()));
                            }
                        } else {
                            // The one-argument getStringAttribute declares HyphenateException when
                            // the attribute is missing. The outer catch absorbs it, and the rest
                            // of this row stays unbound.
                            currentHolder.leftLocationText.setText(currentMessage
                                    .getStringAttribute("12"));
                            ImageLoaderProxy.getInstance().displayAsBitmap(
                                    currentHolder.leftLocationImage, ((EMImageMessageBody) currentBody).getRemoteUrl(),
                                    R.drawable.img_loading, activity);
                            bindClick(position, currentHolder, currentHolder.leftLocationBubble);
                        }
                        currentHolder.locationLayout.setOnClickListener(v -> {
                            if (actionListener != null) {
                                actionListener.onAction();
                            }
                        });
                        break;
                    case TYPE_VIDEO:
                        setLeftRightVisible(currentHolder.leftVideoBubble, currentHolder.rightVideoBubble, isSentByMe(currentMessage));
                        // Attribute "13" is read as a boolean and passed to loadImage together
                        // with the thumbnail: the local thumb for sent videos and the thumbnail
                        // URL for received ones.
                        boolean imageSend = currentMessage.getBooleanAttribute("13");
                        Log.e(TAG, "onBindViewchatHolder:------------------------VIEW_TYPE_VIDEO " + isSentByMe(currentMessage));
                        if (isSentByMe(currentMessage)) {
                            currentHolder.rightVideoItem.loadImage(imageSend, ((EMVideoMessageBody) currentBody).getLocalThumb());
                            bindClick(position, currentHolder, currentHolder.rightVideoItem);
                            // The status callback and progress are wired to the video item's own
                            // progress view, so this step needs the item to be present.
                            if (currentHolder.rightVideoItem != null) {
                                bindStatusCallback(currentHolder.rightVideoItem.getChatImageProgress(), currentHolder.sendStatusView, position);
                                if (messages.get(position).status() == EMMessage.Status.SUCCESS
                                        || messages.get(position).status() == EMMessage.Status.FAIL) {
                                    showProgress(currentHolder.rightVideoItem.getChatImageProgress(), 100);
                                } else {
                                    showProgress(currentHolder.rightVideoItem.getChatImageProgress(),
                                            progressByMsgId.get(currentMessage.getMsgId()) != null
                                                    ? progressByMsgId.get(currentMessage.getMsgId()) : 0);
                                }
                            }
                        } else {
                            currentHolder.leftVideoItem.loadImage(imageSend, ((EMVideoMessageBody) currentBody).getThumbnailUrl());
                            bindLongClick(position, currentHolder.leftVideoItem);
                            bindClick(position, currentHolder, currentHolder.leftVideoItem);
                        }
                        currentHolder.videoLayout.setOnClickListener(v -> {
                            if (actionListener != null) {
                                actionListener.onAction();
                            }
                        });
                        break;
                    case TYPE_SHARE:
                        setLeftRightVisible(currentHolder.leftShareBubble, currentHolder.rightShareBubble, isSentByMe(currentMessage));
                        // Share rows use the text body as caption and attribute "21" as the image,
                        // and the whole bubble opens the target chosen in onMessageAction.
                        Log.e(TAG, "onBindViewchatHolder:ATTRIBUTE_SHARE_SKIP_TYPE " + currentMessage.getStringAttribute("20", ""));
                        if (isSentByMe(currentMessage)) {
                            currentHolder.rightShareText.setText(((EMTextMessageBody) currentBody).getMessage());
                            ImageLoaderProxy.getInstance().displayWithPlaceholder(
                                    currentHolder.rightShareImage, currentMessage.getStringAttribute("21", ""),
                                    R.drawable.img_loading_green,
                                    new Context[]{activity});
                            bindClick(position, currentHolder, currentHolder.rightShareBubble);
                            bindStatusCallback(null, currentHolder.sendStatusView, position);
                        } else {
                            currentHolder.leftShareText.setText(((EMTextMessageBody) currentBody).getMessage());
                            ImageLoaderProxy.getInstance().displayWithPlaceholder(
                                    currentHolder.leftShareImage, currentMessage.getStringAttribute("21", ""),
                                    R.drawable.img_loading_green,
                                    new Context[]{activity});
                            bindClick(position, currentHolder, currentHolder.leftShareBubble);
                        }
                        currentHolder.shareLayout.setOnClickListener(v -> {
                            if (actionListener != null) {
                                actionListener.onAction();
                            }
                        });
                        break;
                    case TYPE_REWARD:
                        // Reward rows mirror share rows with a different placeholder;
                        // onMessageAction decides what a tap on them opens.
                        setLeftRightVisible(currentHolder.rewardLeftBubble, currentHolder.rewardRightBubble, isSentByMe(currentMessage));
                        Log.e(TAG, "onBindViewchatHolder:ATTRIBUTE_REWARD_SKIP_TYPE " + currentMessage.getStringAttribute("20", ""));
                        if (isSentByMe(currentMessage)) {
                            currentHolder.rewardRightText.setText(((EMTextMessageBody) currentBody).getMessage());
                            ImageLoaderProxy.getInstance().displayWithPlaceholder(
                                    currentHolder.rewardRightImage, currentMessage.getStringAttribute("21", ""),
                                    R.drawable.img_loading,
                                    new Context[]{activity});
                            bindClick(position, currentHolder, currentHolder.rewardRightBubble);
                            bindStatusCallback(null, currentHolder.sendStatusView, position);
                        } else {
                            currentHolder.rewardLeftText.setText(((EMTextMessageBody) currentBody).getMessage());
                            ImageLoaderProxy.getInstance().displayWithPlaceholder(
                                    currentHolder.rewardLeftImage, currentMessage.getStringAttribute("21", ""),
                                    R.drawable.img_loading,
                                    new Context[]{activity});
                            bindClick(position, currentHolder, currentHolder.rewardLeftBubble);
                        }
                        currentHolder.rewardLayout.setOnClickListener(v -> {
                            if (actionListener != null) {
                                actionListener.onAction();
                            }
                        });
                        break;
                }
            }
        } catch (HyphenateException e) {
            // Any failure during binding is printed and otherwise ignored, so the row keeps
            // whatever views were set before the failing step.
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a status callback on the message that drives the given views; progressView is null
     * for rows without an upload indicator. Every handler posts its view work through
     * runOnUiThread, because views are only touched on the UI thread.
     */
    private void bindStatusCallback(@Nullable final TasksCompletedView progressView, final ChatStatusView statusView, final int position) {
        try {
            // Each bind installs a fresh callback, so the holder bound most recently for this
            // message receives its events.
            messages.get(position).setMessageStatusCallback(new EaseCallBack() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the progress goes to 100, which hides its view, and the
                            // status marker is hidden.
                            if (progressView != null) {
                                showProgress(progressView, 100);
                            }
                            if (statusView != null) {
                                statusView.setVisibility(View.GONE);
                            }

                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    super.onError(i, s);
                    // On error the failure marker is shown, after any progress view has been
                    // finished and hidden. The host is then asked to refresh so the row is
                    // rebound.
                    activity.runOnUiThread(() -> {
                        if (progressView == null) {
                            currentHolder.sendStatusView.setVisibility(View.VISIBLE);
                            statusView.showFailure();
                        } else {
                            showProgress(progressView, 100);
                            statusView.setVisibility(View.VISIBLE);
                            statusView.showFailure();
                        }
                        notifyDataRefresh();
                    });

                }

                @Override
                public void onProgress(int i, String s) {
                    super.onProgress(i, s);
                    // Progress without a progress view shows the spinner. With a progress view,
                    // the percent is shown, the marker is hidden and the percent is cached under
                    // the message id for later binds.
                    activity.runOnUiThread(() -> {
                        if (progressView == null) {
                            statusView.setVisibility(View.VISIBLE);
                            statusView.showLoading();
                        } else {
                            showProgress(progressView, i);
                            statusView.setVisibility(View.GONE);
                            progressByMsgId.put(messages.get(position).getMsgId(), i);
                        }
                    });

                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Distance in metres from the city in DataModel.getOtherCity() to the coordinates in
     * attributes "24" and "25", measured with Baidu's DistanceUtil. Returns an empty string when
     * there is no such city or a lookup or number parse fails.
     */
    private String calcDistance(EMMessage message) {
        String distance = "";
        try {
            if (DataModel.getInstance().getOtherCity() != null) {
                double meter = DistanceUtil.getDistance(
                        new LatLng(Double.valueOf(DataModel.getInstance()
                                .getOtherCity().lat), Double.valueOf(
                                DataModel.getInstance().getOtherCity().lng)),
                        new LatLng(Double.valueOf(message
                                .getStringAttribute("24")), Double.valueOf(message
                                .getStringAttribute("25"))));
                // Example: 2345.6 m becomes 2.3456 km, formatted with at most one fraction digit
                // as "2.3km" in the default locale. 742.6 m rounds to "743m".
                if (meter >= 1000) {// 大于1公里
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(1);
                    distance = nf.format(meter / 1000d) + "km";
                } else {
                    distance = Math.round(meter) + "m";
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "calcDistance: " + e);
        }
        return distance;
    }

    /**
     * A long press reports the sent flag, the message and the pressed view, and the press is
     * consumed even without a listener. An index past the end, as after the list shrank, is
     * printed and sent to the bug reporter instead of propagating.
     */
    private void bindLongClick(int position, View view) {
        view.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                try {
                    itemLongClickListener.onItemAction(isSentByMe(messages.get(position)),
                            messages.get(position), v);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    BugtagsReporter.reportException(e);
                }
            }
            return true;
        });
    }

    /**
     * A tap sends the view type, position, message and holder to itemClickListener, which is
     * onMessageAction unless replaced. An index past the end is reported like in bindLongClick.
     */
    private void bindClick(int position, MessageViewHolder holder, View
            view) {
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                try {
                    itemClickListener.onMessageAction(getItemViewType(position), position,
                            messages.get(position), holder);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    BugtagsReporter.reportException(e);
                }
            }
        });
    }

    /**
     * 设置左右显示
     *
     * @param viewLeft  收到的消息布局
     * @param viewRight 发出的消息布局
     * @param isRight   是否为发出的消息
     */
    private void setLeftRightVisible(ViewGroup viewLeft, ViewGroup viewRight,
                                     boolean isRight) {
        // A missing bubble is only logged; it occurs when the layout lacks an id that bindViews
        // looks up for this type.
        if (viewLeft == null || viewRight == null) {
            Log.e(TAG, "setRightVisible: viewLeft==null||viewRight==null");
        } else {
            if (isRight) {
                viewLeft.setVisibility(View.GONE);
                viewRight.setVisibility(View.VISIBLE);
            } else {
                viewLeft.setVisibility(View.VISIBLE);
                viewRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 0 calls setCompleted on a visible view, 100 hides the view, and any other value sets that
     * percent. A null view is ignored, because callers pass the type's progress view, which may be
     * absent.
     */
    private void showProgress(TasksCompletedView progressView, int progress) {

        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            if (progress == 0) {
                progressView.setCompleted();
            } else if (progress == 100) {
                Log.e("showProgress", "showProgress:100 ");
                progressView.setVisibility(View.GONE);
            } else {
                progressView.setProgress(progress);
            }
        }
    }

    /**
     * Position 0 always shows the time. Later rows hide it when DateUtils.isCloseEnough judges the
     * time close to the previous message's, so a burst of messages shares one header.
     */
    private void showTimestamp(TextView view, int position,
                               EMMessage message) {
        if (view != null) {
            if (position == 0) {
                view.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                view.setVisibility(View.VISIBLE);
            } else {
                EMMessage lastMsg = messages.get(position - 1);
                if (lastMsg != null && DateUtils.isCloseEnough(
                        message.getMsgTime(), lastMsg.getMsgTime())) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A message counts as sent only when its direction is SEND; null counts as received.
     */
    private boolean isSentByMe(EMMessage message) {
        return message != null
                && message.direct() == EMMessage.Direct.SEND;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return messages == null || messages.size() == 0 ? 0 : messages.size();
    }

    /**
     * 打开跳转和回调方法的封装器
     */
    @Override
    public void onMessageAction(int viewType, int position, EMMessage message, MessageViewHolder holder) {
        // Default tap handler. Image opens the picture viewer, video a preview screen, location
        // the map screen, share a detail screen chosen by attribute "20", and reward a web page
        // when the level allows. Text and unknown types do nothing.
        Intent intent = null;
        switch (viewType) {
            case TYPE_IMAGE:
                List<String> thumbList = new ArrayList<>();
                // The picture viewer gets a one-element list holding just this message's remote
                // URL.
                thumbList.add(((EMImageMessageBody) message.getBody()).getRemoteUrl());
                SkipHelper.openPictureList(activity, 1, thumbList);
                break;
            case TYPE_VIDEO:
                Log.e(TAG, "onItemClick: " + ((EMVideoMessageBody) message.getBody()).getRemoteUrl()
                        + "local:" + ((EMVideoMessageBody) message.getBody()).getLocalUrl());
                intent = new Intent(activity, SmallVideoPreviewActivity.class);
                if (isSentByMe(message)) {
                    // Sent videos play from the local file and received ones from the remote URL;
                    // the thumbnail URL is passed as the cover.
                    intent.putExtra("path", ((EMVideoMessageBody) message.getBody()).getLocalUrl());
                } else {
                    intent.putExtra("path", ((EMVideoMessageBody) message.getBody()).getRemoteUrl());
                }
                intent.putExtra("cover", ((EMVideoMessageBody) message.getBody()).getThumbnailUrl());
                intent.putExtra("source", 1);
                intent.putExtra("type", 1);
                // From Lollipop on, the tapped video item becomes the shared element named
                // shared_view, which needs the activity to be an AppCompatActivity. Older versions
                // start the screen with a plain fade.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ChatVideoItem view = null;
                    if (isSentByMe(message)) {
                        view = holder.rightVideoItem;
                    } else {
                        view = holder.leftVideoItem;
                    }
                    ViewCompat.setTransitionName(view, "shared_view");
                    ActivityOptionsCompat activityOptions =
                            ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) activity,
                                    new Pair<View, String>(view, "shared_view"));
                    ActivityCompat.startActivity(activity, intent, activityOptions.toBundle());
                } else {
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }

                break;
            case TYPE_LOCATION:
                String address = message.getStringAttribute("12", "");
                // Missing coordinates default to "1", which parses to 1.0.
                String latitude = message.getStringAttribute("10", "1");
                String longitude = message.getStringAttribute("11", "1");
                LatLngModel latLngModel = new LatLngModel();
                latLngModel.setAddress(address);
                latLngModel.setLatitude(Double.valueOf(latitude));
                latLngModel.setLongitude(Double.valueOf(longitude));
                ShowLocationActivity.start(activity, latLngModel);
                break;
            case TYPE_SHARE:
                Log.e(TAG, "onItemClick: ATTRIBUTE_SHARE_SKIP_TYPE" + message.getStringAttribute("20", "-1"));
                // Attribute "20" picks the screen and "22" supplies the id passed to it. Example:
                // "0001" with "22" = "57" opens ArticleDetailHtmlActivity with ARTICLE_ID "57". An
                // empty or unknown code leaves intent null, so nothing opens.
                String skipType=message.getStringAttribute("20", "");
                String aid=message.getStringAttribute("22", "");
                if (!TextUtils.isEmpty(skipType)) {
                    if ("0001".equals(skipType)) {
                        intent = new Intent(activity, ArticleDetailHtmlActivity.class);
                        intent.putExtra("ARTICLE_ID", aid);
                    } else if ("0002".equals(skipType)) {
                        intent = new Intent(activity, ThreadHtmlActivity.class);
                        intent.putExtra("ARTICLE_ID", aid);
                    } else if ("0003".equals(skipType)) {
                        intent = new Intent(activity, NewVideoDetailHtmlActivity.class);
                        intent.putExtra("ARTICLE_ID", aid);
                        // The video detail screen also receives attribute "23" as origin and "21"
                        // as thumbnail.
                        intent.putExtra("origin", message.getStringAttribute("23", ""));
                        intent.putExtra("thumb", message.getStringAttribute("21", ""));
                    } else if ("0005".equals(skipType)) {
                        intent = new Intent(activity, NewShortVideoActivity.class);
                        intent.putExtra("aid", aid);
                        intent.putExtra("type", 1);
                    } else if ("0007".equals(skipType)) {
                        intent = new Intent(activity, FishingLiveActivity.class);
                        intent.putExtra("type", aid);
                    } else if ("0008".equals(skipType)) {
                        intent = new Intent(activity, TopicHtmlActivity.class);
                        intent.putExtra("id", aid);
                    } else if ("0004".equals(skipType)) {
                        intent = new Intent(activity, NewCommodityDetailActivity.class);
                        intent.putExtra("goods_id", aid);
                    }
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                }
                break;
            case TYPE_REWARD:
                // Reward taps are refused with a toast when ChatConstant.PENDING_TOTAL is below
                // rewardLevel; with the default rewardLevel of 2, the total must be at least 2.
                if (ChatConstant.PENDING_TOTAL < rewardLevel) {
                    CommonUtils.showToastRes(R.string.CAN_NOT_REWARD);
                    break;
                }
                String skip_type=message.getStringAttribute("20", "");
                String skip_aid=message.getStringAttribute("22", "");
                // Only code "0006" builds an intent. The URL in "22" is opened with the common
                // parameters appended, plus an authkey only when isAppHost accepts its host.
                if ("0006".equals(skip_type)) {
                    intent = new Intent(activity, ArticleDetailVideoSkipActivity.class);
                    if (isAppHost(skip_aid)) {
                        intent.putExtra("URL", skip_aid + "&authkey=" +
                                DataModel.getInstance().resolveKeyword() + "&" +
                                AppConstants.COMMON_PARAMS);
                    } else {
                        intent.putExtra("URL", skip_aid + "&" +
                                AppConstants.COMMON_PARAMS);
                    }
                    intent.putExtra("is_show_right", false);
                }
                if (intent != null) {
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only for an http or https URL whose host equals the host of appH5Url, ignoring case.
     * Empty, relative or other-scheme URLs give false. Example: an HTTPS URL on the same host
     * written in upper case matches, while the same host with an ftp scheme does not.
     */
    private boolean isAppHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = target.getHost();
        String appHost = Uri.parse(AppConstants.appH5Url).getHost();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && host != null && appHost != null && host.equalsIgnoreCase(appHost);
    }

    /**
     * Replacing this listener also replaces the built-in onMessageAction behaviour.
     */
    public void setItemClickListener(MessageCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setItemLongClickListener(MessageViewCallback itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setAvatarClickListener(StringPairCallback avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }


    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    /**
     * 回调，通知Activity去更新数据
     */
    final void notifyDataRefresh() {
        // The callback is optional; without one, a resend or send failure triggers no reload.
        if (adapterCallback != null) {
            adapterCallback.onDataRefresh();
        }
    }

    private void notifyItemAction(int position) {
        if (adapterCallback != null) {
            adapterCallback.onPositionChanged(position);
        }
    }

    /**
     * Reward level compared in onMessageAction; it stays 2 until setRewardLevel changes it.
     */
    private int rewardLevel = 2;

    /**
     * 设置打赏等级
     */
    public void setRewardLevel(int rewardLevel) {
        this.rewardLevel = rewardLevel;
    }

    /**
     * Fired when the outer layout of any row is tapped.
     */
    public interface ActionListener {
        void onAction();
    }

    /**
     * Holds the views of one row. Header fields are looked up for every type, while the
     * type-specific fields are filled only for the view type given and all others stay null.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView leftNameTv;
        TextView rightNameTv;
        TextView leftLevelTv;
        TextView rightLevelTv;
        TextView locationTv;
        TextView timeTv;
        ImageView leftAvatar;
        ImageView rightAvatar;
        LinearLayout timeLayout;
        ChatStatusView sendStatusView;

        LinearLayout textLeftLayout;
        TextView leftTextTv;
        TextView rightTextTv;
        ViewGroup leftTextBubble;
        ViewGroup rightTextBubble;

        LinearLayout imageLeftLayout;
        ViewGroup leftImageBubble;
        ViewGroup rightImageBubble;
        ImageView leftImageView;
        ImageView rightImageView;
        TasksCompletedView imageProgress;

        LinearLayout locationLayout;
        ViewGroup leftLocationBubble;
        ViewGroup rightLocationBubble;
        TextView leftLocationText;
        TextView rightLocationText;
        ImageView leftLocationImage;
        ImageView rightLocationImage;
        TasksCompletedView locationProgress;

        LinearLayout voiceLayout;
        ViewGroup leftVoiceBubble;
        ViewGroup rightVoiceBubble;
        ChatVoiceItem leftVoiceItem;
        ChatVoiceItem rightVoiceItem;

        LinearLayout videoLayout;
        ViewGroup leftVideoBubble;
        ViewGroup rightVideoBubble;
        ChatVideoItem leftVideoItem;
        ChatVideoItem rightVideoItem;

        LinearLayout shareLayout;
        ViewGroup leftShareBubble;
        ViewGroup rightShareBubble;
        TextView leftShareText;
        TextView rightShareText;
        ImageView leftShareImage;
        ImageView rightShareImage;


        LinearLayout rewardLayout;
        ViewGroup rewardLeftBubble;
        ViewGroup rewardRightBubble;
        TextView rewardLeftText;
        TextView rewardRightText;
        ImageView rewardLeftImage;
        ImageView rewardRightImage;

        public MessageViewHolder(View itemView, int viewType) {
            super(itemView);
            bindViews(itemView, viewType);
        }

        private void bindViews(View itemView, int viewType) {
            rootView = itemView;

            leftNameTv = (TextView) itemView.findViewById(R.id.chat_title_name);
            rightNameTv = (TextView) itemView.findViewById(R.id.chat_title_name_right);
            leftLevelTv = (TextView) itemView.findViewById(R.id.chat_title_level);
            rightLevelTv = (TextView) itemView.findViewById(R.id.chat_title_level_right);
            locationTv = (TextView) itemView.findViewById(R.id.chat_title_location);
            timeTv = (TextView) itemView.findViewById(R.id.chat_item_time_tv);
            leftAvatar = (ImageView) itemView.findViewById(R.id.chat_avatar);
            rightAvatar = (ImageView) itemView.findViewById(R.id.chat_avatar_right);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_chat_time);

            // Looked up for every type; a layout without this view leaves the field null, which
            // onBindViewHolder checks before using it.
            sendStatusView = (ChatStatusView) itemView.
                    findViewById(R.id.chat_send_msg_state);
            switch (viewType) {
                case TYPE_TEXT:
                    textLeftLayout = (LinearLayout) itemView.
                            findViewById(R.id.ll_chat_text);
                    leftTextBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_txt);
                    rightTextBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_txt_right);
                    leftTextTv = (TextView) itemView.
                            findViewById(R.id.chat_txt_message_tv);
                    rightTextTv = (TextView) itemView.
                            findViewById(R.id.chat_txt_message_tv_right);
                    break;
                case TYPE_IMAGE:
                    imageLeftLayout = (LinearLayout) itemView.
                            findViewById(R.id.ll_chat_image);
                    leftImageBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_image);
                    rightImageBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_image_right);
                    leftImageView = (ImageView) itemView.
                            findViewById(R.id.chat_image_message_iv);
                    rightImageView = (ImageView) itemView.
                            findViewById(R.id.chat_image_message_iv_right);
                    imageProgress = (TasksCompletedView) itemView.
                            findViewById(R.id.chat_image_progress);
                    break;
                case TYPE_LOCATION:
                    locationLayout = (LinearLayout) itemView.
                            findViewById(R.id.ll_chat_location);
                    leftLocationBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_location);
                    rightLocationBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_location_right);
                    // Location, share and reward layouts reuse the text message ids for their
                    // captions, and each lookup resolves within its own inflated layout.
                    leftLocationText = (TextView) itemView.
                            findViewById(R.id.chat_txt_message_tv);
                    rightLocationText = (TextView) itemView.
                            findViewById(R.id.chat_txt_message_tv_right);
                    leftLocationImage = (ImageView) itemView.
                            findViewById(R.id.chat_image_location_iv);
                    rightLocationImage = (ImageView) itemView.
                            findViewById(R.id.chat_image_location_iv_right);
                    locationProgress = (TasksCompletedView) itemView.
                            findViewById(R.id.chat_image_progress);
                    break;
                case TYPE_VOICE:
                    voiceLayout = (LinearLayout) itemView.
                            findViewById(R.id.ll_chat_voice);
                    leftVoiceBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_voice);
                    rightVoiceBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_voice_right);
                    leftVoiceItem = (ChatVoiceItem) itemView.
                            findViewById(R.id.chat_voice_message_item);
                    rightVoiceItem = (ChatVoiceItem) itemView.
                            findViewById(R.id.chat_voice_message_item_right);
                    break;
                case TYPE_VIDEO:
                    videoLayout = (LinearLayout) itemView.
                            findViewById(R.id.ll_chat_video);
                    leftVideoBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_video);
                    rightVideoBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_video_right);
                    leftVideoItem = (ChatVideoItem) itemView.
                            findViewById(R.id.chat_video_message_iv);
                    rightVideoItem = (ChatVideoItem) itemView.
                            findViewById(R.id.chat_video_message_iv_right);
                    break;
                case TYPE_SHARE:
                    shareLayout = (LinearLayout) itemView.
                            findViewById(R.id.ll_chat_share);
                    leftShareBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_share);
                    rightShareBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_share_right);
                    leftShareText = (TextView) itemView.
                            findViewById(R.id.chat_txt_message_tv);
                    rightShareText = (TextView) itemView.
                            findViewById(R.id.chat_txt_message_tv_right);
                    leftShareImage = (ImageView) itemView.
                            findViewById(R.id.chat_image_share_iv);
                    rightShareImage = (ImageView) itemView.
                            findViewById(R.id.chat_image_share_iv_right);
                    break;
                case TYPE_REWARD:
                    // Reward rows look up the share layout's ids, so item_chat_reward must define
                    // the same ids as item_chat_share.
                    rewardLayout = (LinearLayout) itemView.
                            findViewById(R.id.ll_chat_share);
                    rewardLeftBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_share);
                    rewardRightBubble = (ViewGroup) itemView.
                            findViewById(R.id.item_chat_share_right);
                    rewardLeftText = (TextView) itemView.
                            findViewById(R.id.chat_txt_message_tv);
                    rewardRightText = (TextView) itemView.
                            findViewById(R.id.chat_txt_message_tv_right);
                    rewardLeftImage = (ImageView) itemView.
                            findViewById(R.id.chat_image_share_iv);
                    rewardRightImage = (ImageView) itemView.
                            findViewById(R.id.chat_image_share_iv_right);
                    break;
                // Unknown types get only the header views.
                default:
                    break;
            }
        }
    }

    /**
     * 数据刷新回调
     */
    public interface AdapterCallback {
        /**
         * Position-level change notice, sent through notifyItemAction.
         */
        void onPositionChanged(int position);

        /**
         * Full reload request, sent after a resend or a send failure.
         */
        void onDataRefresh();
    }
}
