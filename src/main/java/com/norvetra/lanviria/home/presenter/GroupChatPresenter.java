/*
 * Drives a group chat screen through the view's list, refresh layout, status view, input container
 * and title views. start builds the list and the input bar. If an IM session exists it goes
 * straight on to initGroupInfo and loadConversation; otherwise it hands login to ChatManager2 with
 * an ImLoginCallback. Both of those methods post their view work to the UI thread and check that
 * the view is still attached. The messages list is the adapter's data, oldest first:
 * pull-to-refresh adds older pages at the front, and the message listener and onSent add at the
 * end. atUids collects mentioned ids until the next text is sent, recorder is non-null only while
 * voice is recording, and detachView stops a recording, removes the listener and marks the
 * conversation read.
 */
package com.norvetra.lanviria.home.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BasePresenter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.home.ChatMessageAdapter;
import com.norvetra.lanviria.home.chat.AudioPlayer;
import com.norvetra.lanviria.home.chat.BaseChatMessageListener;
import com.norvetra.lanviria.home.chat.ChatConstant;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.lanviria.home.chat.GroupNoticeActivity;
import com.norvetra.lanviria.home.chat.MessageViewCallback;
import com.norvetra.lanviria.home.chat.SendLocationActivity;
import com.norvetra.lanviria.home.chat.StringPairCallback;
import com.norvetra.lanviria.home.contract.UserShareContract;
import com.norvetra.lanviria.model.GroupMuteModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.IMGroupModel;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.system.KeyboardUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The city group chat (Easemob group ChatTool.getGroupId()). It logs the user in to the IM server
 * when needed, joins the group, shows the stored conversation page by page (pull down for older
 * messages), sends text (with @ of members picked by a long press on their avatar), pictures, voice,
 * short videos and locations, and adds what arrives while the screen is open. The title's more
 * button opens the group notice; a muted member sees the mute notice instead of the input bar.
 */
public class GroupChatPresenter extends BasePresenter<UserShareContract.UserShareView> {

    private static final String TAG = "GroupChatPresenter";
    private static final int REQUEST_PICK_IMAGE = 0x301;
    private static final int REQUEST_LOCATION = 0x302;

    /**
     * The hosting Activity. It is also cast to BaseMvpActivity to reach statusViewHelper, so the
     * host must be one.
     */
    final Activity context;
    /**
     * Backing list of the ChatMessageAdapter, oldest first, so its first element is the anchor for
     * loading older pages.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    /**
     * Uids picked from avatars for the next text message; a uid is stored only once, and the list
     * is cleared after each send.
     */
    private final List<String> atUids = new ArrayList<>();
    private ChatMessageAdapter adapter;
    private EMConversation conversation;
    private String groupId;
    private EditText inputEdit;
    private TextView voiceView;
    /**
     * Non-null only while a voice message is recording; toggleVoice uses this to decide between
     * starting and stopping.
     */
    private MediaRecorder recorder;
    private String voicePath;
    /**
     * Start time of the current recording in milliseconds; stopVoice derives the whole seconds
     * from it.
     */
    private long voiceStart;
    /**
     * Filled by loadGroup and null until a request succeeds; while it is null, openNotice reloads
     * instead of opening the notice.
     */
    private IMGroupModel groupModel;
    /**
     * Copies the batch before posting, so later changes to the passed list by its owner cannot
     * affect the Runnable, which runs later on the UI thread.
     */
    private final BaseChatMessageListener messageListener = new BaseChatMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> list) {
            super.onMessageReceived(list);
            if (list == null || list.isEmpty()) {
                return;
            }
            final List<EMMessage> received = new ArrayList<>(list);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addMessages(received);
                }
            });
        }
    };

    public GroupChatPresenter(Activity activity) {
        this.context = activity;
    }

    /**
     * Sets up the list and the input bar, then logs in (or goes straight on when a session exists).
     */
    public void start() {
        // Set first, because the conversation, the listener, the mute request and the
        // no-disturbing key all depend on it.
        groupId = ChatTool.getGroupId();
        initList();
        initInputBar();
        // Without a logged-in user nothing IM-related starts: the login screen opens and this
        // screen finishes.
        User user = DataModel.getInstance().getUser();
        if (user == null) {
            CommonUtils.showToast(context, "请先登录");
            SkipHelper.openDefaultLogin(context);
            context.finish();
            return;
        }
        getView().getMultipleStatusView().showLoading();
        // An existing IM session skips login. Otherwise the stored IM credentials are used, and if
        // they are missing the status view shows its error state.
        if (EMClient.getInstance().isLoggedInBefore()) {
            initGroupInfo();
            loadConversation();
        } else if (!TextUtils.isEmpty(user.huanXinUsername) && !TextUtils.isEmpty(user.huanXinPassword)) {
            ChatManager2.getInstance().login(user.huanXinUsername, user.huanXinPassword, new ImLoginCallback(this));
        } else {
            getView().getMultipleStatusView().showError();
            CommonUtils.showToast(context, "群聊账号不可用");
        }
        // These two requests run whatever the login outcome, because they go through ApiRequests
        // and do not depend on the IM session.
        loadGroup();
        loadMuteState();
    }

    private void initList() {
        adapter = new ChatMessageAdapter(context, messages);
        // The avatar callback passes the member's name and uid to mention.
        adapter.setAvatarClickListener(new StringPairCallback() {
            @Override
            public void onResult(String name, String uid) {
                mention(name, uid);
            }
        });
        adapter.setItemLongClickListener(new MessageViewCallback() {
            @Override
            public void onItemAction(boolean isLeftView, EMMessage message, View itemView) {
                showMessageActions(message);
            }
        });
        adapter.setActionListener(new ChatMessageAdapter.ActionListener() {
            @Override
            public void onAction() {
                if (inputEdit != null) KeyboardUtils.hideKeyboard(inputEdit);
            }
        });
        adapter.setAdapterCallback(new ChatMessageAdapter.AdapterCallback() {
            @Override
            public void onPositionChanged(int position) {
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onDataRefresh() {
                adapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // stackFromEnd fills the list from the bottom, so a short conversation sits against the
        // input bar.
        layoutManager.setStackFromEnd(true);
        getView().getBlankRecyclerView().setLayoutManager(layoutManager);
        getView().getBlankRecyclerView().setAdapter(adapter);
        // Pull-to-refresh loads older stored messages instead of reloading the page.
        getView().getRefreshLayout().setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOlderMessages();
            }
        });
    }

    private void initInputBar() {
        // Inflated into the view's container and added there; loadMuteState later hides that
        // container for a muted member.
        View bar = LayoutInflater.from(context).inflate(R.layout.layout_group_chat_input, getView().getContainer(), false);
        getView().getContainer().addView(bar);
        inputEdit = (EditText) bar.findViewById(R.id.et_chat_input);
        voiceView = (TextView) bar.findViewById(R.id.tv_chat_voice);
        bar.findViewById(R.id.tv_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVoice();
            }
        });
        bar.findViewById(R.id.iv_chat_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows up to 9 PNG or JPEG images; the paths come back in onActivityResult under
                // REQUEST_PICK_IMAGE, and each one is sent as its own message.
                Matisse.from(context)
                        .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                        .countable(true)
                        .maxSelectable(9)
                        .restrictOrientation(-1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(REQUEST_PICK_IMAGE);
            }
        });
        bar.findViewById(R.id.iv_chat_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipHelper.requestRecordPermissions(((BaseMvpActivity) context).statusViewHelper, context, null);
            }
        });
        bar.findViewById(R.id.iv_chat_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked place comes back in onActivityResult under REQUEST_LOCATION.
                context.startActivityForResult(new Intent(context, SendLocationActivity.class), REQUEST_LOCATION);
            }
        });
    }

    /**
     * Joins the group and shows its name and the no-disturbing mark; called once logged in.
     */
    void initGroupInfo() {
        // The view work below is posted to the UI thread and skipped if the view has gone in the
        // meantime.
        ChatManager2.getInstance().joinGroup(groupId);
        // Messages are delivered to this screen only from here on; detachView removes this same
        // listener instance.
        ChatManager2.getInstance().addMessageListener(messageListener);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isViewAttached()) return;
                EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
                // Leaves the title as it is when the group is not yet known locally or has no
                // name.
                if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                    getView().getNameView().setText(group.getGroupName());
                }
                updateNoDisturbing();
            }
        });
    }

    /**
     * Shows the newest page of the stored conversation and marks it read; called once logged in.
     */
    void loadConversation() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isViewAttached()) return;
                // The final true asks the SDK to create an empty conversation when none exists
                // locally.
                conversation = EMClient.getInstance().chatManager()
                        .getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
                messages.clear();
                if (conversation != null) {
                    List<EMMessage> all = conversation.getAllMessages();
                    if (all != null) messages.addAll(all);
                    // Tops the in-memory messages up to one page from the database, anchored at
                    // the oldest one. With a page size of 20 and 5 messages in memory, it asks for
                    // 15 older ones. An empty conversation skips this because it has no anchor.
                    if (messages.size() < ChatConstant.MAX_PAGE_SIZE && !messages.isEmpty()) {
                        List<EMMessage> older = conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(),
                                ChatConstant.MAX_PAGE_SIZE - messages.size());
                        if (older != null) messages.addAll(0, older);
                    }
                    ChatManager2.getInstance().markConversationRead(conversation);
                }
                // Sets the shared ChatConstant flag whether or not a conversation was found.
                ChatConstant.IS_ALL_MESSAGES_READ = true;
                getView().getMultipleStatusView().showContent();
                adapter.notifyDataSetChanged();
                scrollToBottom();
            }
        });
    }

    private void loadOlderMessages() {
        // With no anchor there is nothing to load, so the spinner stops and the method returns.
        if (conversation == null || messages.isEmpty()) {
            getView().getRefreshLayout().setRefreshing(false);
            return;
        }
        // Synchronously loads up to one page of messages older than the current first one from the
        // local database.
        List<EMMessage> older = conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), ChatConstant.MAX_PAGE_SIZE);
        getView().getRefreshLayout().setRefreshing(false);
        if (older == null || older.isEmpty()) {
            CommonUtils.showToast(context, "没有更早的消息了");
            return;
        }
        messages.addAll(0, older);
        // A range insert at position 0 keeps the existing rows' holders instead of rebinding the
        // whole list.
        adapter.notifyItemRangeInserted(0, older.size());
    }

    private void addMessages(List<EMMessage> received) {
        if (!isViewAttached()) return;
        boolean added = false;
        for (EMMessage message : received) {
            // Keeps only this group's messages, matching either the conversation id or the
            // recipient; other chats arriving on the same listener are dropped.
            if (groupId.equals(message.conversationId()) || groupId.equals(message.getTo())) {
                messages.add(message);
                added = true;
            }
        }
        if (added) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
            // Marking the conversation read while the screen is open keeps newly shown messages
            // from counting as unread.
            if (conversation != null) ChatManager2.getInstance().markConversationRead(conversation);
        }
    }

    private void scrollToBottom() {
        if (!messages.isEmpty()) {
            getView().getBlankRecyclerView().scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * The group's notice and managers for the notice screen.
     */
    private void loadGroup() {
        ApiRequests.getImGroup().subscribe(new ErrorHandlingSubscriber<HttpResult<IMGroupModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(HttpResult<IMGroupModel> result) {
                // Only code 200 replaces groupModel; any other code leaves the previous value,
                // which may be null.
                if (result.getCode() == 200) {
                    groupModel = result.getData();
                }
            }
        });
    }

    /**
     * A member on the group's mute list gets the mute notice instead of the input bar.
     */
    private void loadMuteState() {
        // Asks the API for the group's mute list; addSubscription below lets the base presenter
        // dispose of the request.
        ApiRequests.getGroupMute("", groupId).subscribe(new ErrorHandlingSubscriber<HttpResult<GroupMuteModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(HttpResult<GroupMuteModel> result) {
                // When any part of the answer or the user is missing, the bottom views are left as
                // they are.
                if (!isViewAttached() || result.getCode() != 200 || result.getData() == null
                        || result.getData().getMute_list() == null || DataModel.getInstance().getUser() == null) {
                    return;
                }
                String uid = DataModel.getInstance().getUser().userId;
                // A matching uid hides the input container and shows the mute end time. With no
                // match the container is shown again, so a fresh answer also undoes an earlier
                // mute display.
                for (GroupMuteModel.MuteListBean bean : result.getData().getMute_list()) {
                    if (TextUtils.equals(uid, bean.getUid())) {
                        getView().getBottomMuteView().setVisibility(View.VISIBLE);
                        getView().getBottomMuteView().setText("你已被禁言，解除时间：" + bean.getEnd_time());
                        getView().getContainer().setVisibility(View.GONE);
                        return;
                    }
                }
                getView().getBottomMuteView().setVisibility(View.GONE);
                getView().getContainer().setVisibility(View.VISIBLE);
            }
        });
    }

    private boolean isNoDisturbing() {
        // Stored per group under NO_DISTURBING_SP_KEY plus the group id as the string "1" or "0",
        // defaulting to "0", which reads as off.
        return "1".equals(PrefsUtil.getString(context, "hdy_config_sp", ChatConstant.NO_DISTURBING_SP_KEY + groupId, "0"));
    }

    private void updateNoDisturbing() {
        getView().getNoDisturbingView().setVisibility(isNoDisturbing() ? View.VISIBLE : View.GONE);
    }

    /**
     * The title's more button: the group notice, or switching no-disturbing on or off.
     */
    public void onMoreClick() {
        // Read once when the dialog opens, so the second item always writes the opposite of the
        // state its label showed.
        final boolean noDisturbing = isNoDisturbing();
        String[] items = {"群公告", noDisturbing ? "关闭消息免打扰" : "开启消息免打扰"};
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openNotice();
                } else {
                    PrefsUtil.setString(context, "hdy_config_sp", ChatConstant.NO_DISTURBING_SP_KEY + groupId, noDisturbing ? "0" : "1");
                    updateNoDisturbing();
                }
            }
        }).show();
    }

    private void openNotice() {
        // When the model is not loaded or the request failed, the user gets a toast and a new
        // request, and has to tap again once it arrives.
        if (groupModel == null) {
            CommonUtils.showToast(context, "群信息加载中，请稍后");
            loadGroup();
            return;
        }
        boolean isAdmin = false;
        User user = DataModel.getInstance().getUser();
        if (user != null && groupModel.getManagers() != null) {
            for (IMGroupModel.ManagerBean manager : groupModel.getManagers()) {
                // A user counts as an admin when their userName equals the username of any
                // manager.
                if (TextUtils.equals(manager.getUsername(), user.userName)) {
                    isAdmin = true;
                }
            }
        }
        GroupNoticeActivity.start(context, groupModel.getNotice(), isAdmin, groupModel.getManagers());
    }

    private void mention(String name, String uid) {
        if (TextUtils.isEmpty(name) || inputEdit == null) return;
        // Each tap appends the @name text again, even when the uid is already stored.
        if (!atUids.contains(uid)) atUids.add(uid);
        inputEdit.append("@" + name + " ");
        inputEdit.requestFocus();
        KeyboardUtils.showKeyboard(inputEdit);
    }

    private void showMessageActions(final EMMessage message) {
        // Only text bodies offer copy, so item 0 means copy only when isText; for any other body
        // item 0 is delete.
        final boolean isText = message.getBody() instanceof EMTextMessageBody;
        String[] items = isText ? new String[]{"复制", "删除"} : new String[]{"删除"};
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isText && which == 0) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", ((EMTextMessageBody) message.getBody()).getMessage()));
                    CommonUtils.showToast(context, "已复制");
                } else {
                    // Removed both from the stored conversation by id and from the adapter's list,
                    // so the message also stays gone after a reload.
                    if (conversation != null) conversation.removeMessage(message.getMsgId());
                    messages.remove(message);
                    adapter.notifyDataSetChanged();
                }
            }
        }).show();
    }

    private void sendText() {
        String text = inputEdit.getText().toString();
        // Input that is only whitespace is ignored, but when something is sent it is the untrimmed
        // text.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        EMMessage message;
        // With mentions the ids are copied into a new list, so clearing atUids right after cannot
        // change what the send helper received.
        if (atUids.isEmpty()) {
            message = ChatManager2.getInstance().sendGroupTextMessage(text, groupId);
        } else {
            message = ChatManager2.getInstance().sendGroupTextWithAt(text, groupId, new ArrayList<>(atUids));
        }
        atUids.clear();
        inputEdit.setText("");
        onSent(message);
    }

    /**
     * Reads the video's duration from the file's metadata and sends it in whole seconds; when the
     * duration cannot be read, the video is still sent with a length of 0.
     */
    public void sendVideo(String videoPath, String firstFrame, int width, int height) {
        int length = 0;
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            // METADATA_KEY_DURATION is in milliseconds, so 15300 becomes 15 seconds by truncation.
            if (duration != null) length = (int) (Long.parseLong(duration) / 1000);
        } catch (Exception e) {
            Log.e(TAG, "sendVideo: " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
        onSent(ChatManager2.getInstance().sendVideoMessage(videoPath, firstFrame, true, length, groupId));
    }

    /**
     * Tap once to start recording a voice message, once more to send it (at least one second).
     */
    private void toggleVoice() {
        // A second tap while recording stops and sends. Otherwise the permission request answers
        // later, and recording starts only inside the callback when permission is granted.
        if (recorder != null) {
            stopVoice(true);
            return;
        }
        ((BaseMvpActivity) context).statusViewHelper.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            startVoice();
                        } else {
                            CommonUtils.showToast(context, "请允许录音权限");
                        }
                    }
                });
    }

    private void startVoice() {
        AudioPlayer.release();
        // Falls back to the internal cache when no external cache directory is available; the
        // timestamp gives each recording its own file name.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        voicePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // Source, format, encoder and output file are set in the order MediaRecorder requires
            // before prepare and start.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voicePath);
            recorder.prepare();
            recorder.start();
            voiceStart = System.currentTimeMillis();
            voiceView.setText("点击发送");
        } catch (Exception e) {
            Log.e(TAG, "startVoice: " + e);
            // stopVoice(false) releases a recorder that was only partly set up, without sending
            // anything.
            stopVoice(false);
            CommonUtils.showToast(context, "录音失败");
        }
    }

    private void stopVoice(boolean send) {
        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // when it is called right after start; the file is then not sent.
                recorder.stop();
            } catch (RuntimeException e) {
                send = false;
            }
            recorder.release();
            recorder = null;
        }
        voiceView.setText("语音");
        // Whole seconds by truncation: 1.9 s gives 1 and is sent, while 0.8 s gives 0 and shows
        // the too-short toast. Called with send false, nothing is sent or shown.
        int seconds = (int) ((System.currentTimeMillis() - voiceStart) / 1000);
        if (send && seconds >= 1) {
            onSent(ChatManager2.getInstance().sendVoiceMessage(voicePath, seconds, groupId));
        } else if (send) {
            CommonUtils.showToast(context, "录音时间太短");
        }
    }

    private void onSent(final EMMessage message) {
        // A null from the send helpers adds nothing to the list.
        if (message == null) {
            return;
        }
        // Both outcomes post a full refresh to the UI thread so the row shows whether the message
        // was sent or failed.
        message.setMessageStatusCallback(new EaseCallBack() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                refreshLater();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                refreshLater();
            }
        });
        // The check avoids a second row when the same message object is already in the list.
        if (!messages.contains(message)) {
            messages.add(message);
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    private void refreshLater() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isViewAttached()) adapter.notifyDataSetChanged();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null) {
                for (String path : paths) {
                    onSent(ChatManager2.getInstance().sendImageMessage(path, groupId));
                }
            }
        } else if (requestCode == REQUEST_LOCATION) {
            PoiInfo poi = data.getParcelableExtra("poiinfo");
            String snapshot = data.getStringExtra("snapshot");
            // A location is sent only when it has coordinates and a snapshot path; the address is
            // just the name when the place has no address.
            if (poi != null && poi.location != null && !TextUtils.isEmpty(snapshot)) {
                String address = TextUtils.isEmpty(poi.address) ? poi.name : poi.name + " " + poi.address;
                onSent(ChatManager2.getInstance().sendLocationMessage(groupId,
                        poi.location.latitude, poi.location.longitude, address, snapshot));
            }
        }
    }

    @Override
    public void detachView() {
        // A running recording is discarded without sending, then the listener is removed so no
        // more messages are posted to a detached view.
        if (recorder != null) {
            stopVoice(false);
        }
        ChatManager2.getInstance().removeMessageListener(messageListener);
        if (conversation != null) {
            ChatManager2.getInstance().markConversationRead(conversation);
        }
        super.detachView();
    }
}
