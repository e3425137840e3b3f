/*
 * Renders one voice message bubble for either the sending or the receiving side, sizes it by
 * duration, shows a listened marker and drives playback. playMessage derives a cache file name
 * from the remote URL. downloadVoice plays that file at once if it is cached, or downloads it
 * first. playVoice hands the file to AudioPlayer and then calls startVoice, which swaps the tapped
 * icon for an animated drawable. The static fields hold the one animating icon, message and
 * animation across every instance. stopVoicePlayAnimation, called from the completion listener or
 * from stopPlayingIfAny, restores the idle images and clears those fields.
 */
package com.norvetra.lanviria.home.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.common.CommonUtils;

import java.io.File;

/**
 * 功能：语音聊天item
 */

public class ChatVoiceItem extends RelativeLayout {
    /**
     * Shared by all items: the icon animating for a received or a sent message, the message it
     * belongs to, and its AnimationDrawable.
     */
    private static ImageView rightPlayingIcon;
    private static ImageView leftPlayingIcon;
    private static EMMessage playingMessage;
    private static AnimationDrawable playingAnimation;
    private final Context context;
    /**
     * Fixed at construction from the first styleable attribute. It picks which side's icon
     * container and time text are used, and whether onMeasure resizes the item.
     */
    private final boolean isRight;
    private final View rootView;
    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final ImageView rightIcon;
    private final ImageView leftIcon;
    private final TextView timeText;
    private final ImageView listenedIndicator;
    private final LinearLayout iconContainer;
    private int bubbleWidth;
    private MediaPlayer mediaPlayer;
    /**
     * Created lazily by downloadVoice and reused for later requests as long as it has not been
     * released. stopPlayback releases it.
     */
    private com.thin.downloadmanager.ThinDownloadManager downloader;

    public ImageView getChatVoiceIconright() {
        return rightIcon;
    }

    public ImageView getChatVoiceIcon() {
        return leftIcon;
    }

    public boolean isRight() {
        return isRight;
    }

    /**
     * getAnim and setAnim read and write the static animation, so every instance sees the same
     * value.
     */
    public AnimationDrawable getAnim() {
        return playingAnimation;
    }

    public void setAnim(AnimationDrawable anim) {
        playingAnimation = anim;
    }

    public ChatVoiceItem(Context context) {
        this(context, null);
    }

    public ChatVoiceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatVoiceItem);

        isRight = typedArray.getBoolean(0, false);
        typedArray.recycle();
        rootView = View.inflate(this.context, R.layout.chat_item_voice_message, this);
        this.leftContainer = (LinearLayout) rootView.findViewById(R.id.chat_voice_ll);
        this.rightContainer = (LinearLayout) rootView.findViewById(R.id.chat_voice_ll_right);
        this.rightIcon = (ImageView) rootView.findViewById(R.id.chat_voice_icon_right);
        this.leftIcon = (ImageView) rootView.findViewById(R.id.chat_voice_icon);
        this.listenedIndicator = (ImageView) rootView.findViewById(R.id.chat_voice_islistened_iv);
        // iconContainer and timeText are taken from the chosen side. setVisibility below sets a
        // background on iconContainer, so it has to run after this branch.
        if (isRight) {
            this.iconContainer = (LinearLayout) rootView.findViewById(R.id.chat_voice_icon_ll_right);
            this.timeText = (TextView) rootView.findViewById(R.id.chat_voice_time_tv_right);
        } else {
            this.iconContainer = (LinearLayout) rootView.findViewById(R.id.chat_voice_icon_ll);
            this.timeText = (TextView) rootView.findViewById(R.id.chat_voice_time_tv);
        }
        setVisibility(isRight);
        // 86 dp is the bubble width for the shortest message, the same base that changeWidth uses.
        bubbleWidth = CommonUtils.dip2px(context, 86.0F);
        Log.e("ddd", "ChatVoiceItem: " + isRight);
    }

    /**
     * Overloads View.setVisibility(int). true shows only the right container and gives the icon
     * container the right-hand background; false does the same for the left. The hidden container
     * also gets width 0 besides GONE.
     */
    public void setVisibility(boolean flag) {
        if (flag) {
            leftContainer.setVisibility(GONE);
            rightContainer.setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp = leftContainer.getLayoutParams();
            lp.width = 0;
            leftContainer.setLayoutParams(lp);

            iconContainer.setBackgroundResource(R.drawable.bg_chat_message_selector_right);
        } else {
            leftContainer.setVisibility(VISIBLE);
            rightContainer.setVisibility(GONE);
            ViewGroup.LayoutParams lp = rightContainer.getLayoutParams();
            lp.width = 0;
            rightContainer.setLayoutParams(lp);

            iconContainer.setBackgroundResource(R.drawable.bg_chat_message_selector);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        // Right items whose width the parent leaves open take the right container's measured size
        // instead of the RelativeLayout's own result. Left items and exact widths keep the super
        // result.
        if (isRight && modeW != MeasureSpec.EXACTLY) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(rightContainer.getMeasuredWidth(), rightContainer.getMeasuredHeight());
        }
    }

    /**
     * Accepts durations from 1 to 60 and leaves the width unchanged outside that range. The width
     * grows 2 dp per step from 86 dp: 1 gives 86, 10 gives 86 + 2 × 9 = 104 and 60 gives 204,
     * converted to pixels by dip2px.
     */
    public void changeWidth(int duration) {
        if (duration < 1)
            return;
        if (duration > 60)
            return;
        bubbleWidth = 86 + 2 * (duration - 1);
        Log.e("ddd", "changeWidth: " + duration);
        ViewGroup.LayoutParams lp = iconContainer.getLayoutParams();
        lp.width = CommonUtils.dip2px(context, bubbleWidth);
        iconContainer.setLayoutParams(lp);
    }

    /**
     * true means the message was listened to and hides the indicator; false shows it.
     */
    public void changeListenedState(boolean flag) {
        Log.e("changeListenedState", "changeListenedState: " + flag);
        if (flag) {
            listenedIndicator.setVisibility(GONE);
        } else {
            listenedIndicator.setVisibility(VISIBLE);
        }
    }

    /**
     * Appends a double-prime mark, so 5 becomes "5″". timeText is the side's view chosen at
     * construction.
     */
    public void setTime(int time) {
        if (timeText != null) {
            timeText.setText(time + "″");
        }
    }

    /**
     * remoteUrl is passed as the path and the cached file as the local path. startVoice runs right
     * after AudioPlayer.play returns, so its getCurrentPath check sees whatever state play left.
     * The completion listener later clears the current path and the animation.
     */
    private void playVoice(String path, final String localPath, final ChatVoiceItem chatVoiceItem, EMMessage message) {
        AudioPlayer.play(context, path,
                localPath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        AudioPlayer.setCurrentPath(null);
                        Log.e("voice", "onCompletion:---- ");
                        stopVoicePlayAnimation();
                    }
                });

        ChatVoiceItem.startVoice(message, chatVoiceItem);
    }

    /**
     * Chooses one of three cases from AudioPlayer's current path: nothing playing, another URL
     * playing, or this message's remote URL playing. The first two reset this item's icon to its
     * idle image, and only the third starts the animation. The body cast assumes a voice message.
     */
    public static void startVoice(EMMessage message, ChatVoiceItem chatVoiceItem) {
        if (message == null)
            return;
        if (AudioPlayer.getCurrentPath() == null) {//当前没有播放的语音，重置图标
            resetPlayingIcon(message, chatVoiceItem);
            Log.i("startVoice: ", "ChatMediaManager.getmPlayingUri() == null stopVoicePlayAnimation");
        } else if (!((EMVoiceMessageBody) message.getBody()).getRemoteUrl().equals(AudioPlayer.getCurrentPath())) {//正在播放的是另一条语音，重置图标
            Log.i("startVoice: ", ((EMVoiceMessageBody) message.getBody()).getRemoteUrl());
            Log.e("startVoice: ", "EMMessage.Direct.getmPlayingUri" + AudioPlayer.getCurrentPath());
            resetPlayingIcon(message, chatVoiceItem);
        } else {//正在播放的就是这条语音，播放动画
            // Stopping first restores any icon still animating for an earlier message, because the
            // static fields hold only one. Then this item's icon for the message direction gets
            // the animated drawable and becomes the stored icon.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                stopVoicePlayAnimation();  //重置，后面的代码再播放动画
                Log.e("startVoice: ", "EMMessage.Direct.RECEIVE" + AudioPlayer.getCurrentPath());
                chatVoiceItem.getChatVoiceIcon().setImageResource(R.drawable.chat_voice_from_icon);//播放gif
                playingAnimation = (AnimationDrawable) chatVoiceItem.getChatVoiceIcon().getDrawable();
                leftPlayingIcon = chatVoiceItem.getChatVoiceIcon();//暂停时清除动画
            } else {
                stopVoicePlayAnimation();
                Log.e("startVoice: ", "EMMessage.Direct.to");
                chatVoiceItem.getChatVoiceIconright().setImageResource(R.drawable.chat_voice_to_icon);
                playingAnimation = (AnimationDrawable) chatVoiceItem.getChatVoiceIconright().getDrawable();
                rightPlayingIcon = chatVoiceItem.getChatVoiceIconright();
            }
            // Stored so that stopVoicePlayAnimation can tell which stored icon to restore.
            playingMessage=message;
            playingAnimation.start();
        }
    }

    /**
     * 重置语音图标
     */
    private static void resetPlayingIcon(EMMessage message, ChatVoiceItem chatVoiceItem) {
        // getAnim returns the shared animation, so this stops whatever is animating, not only this
        // item's. The idle image is then set on this item's icon for the message direction.
        if (chatVoiceItem.getAnim() != null) {
            chatVoiceItem.getAnim().stop();
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            chatVoiceItem.getChatVoiceIcon().setImageResource(R.drawable.chat_chatfrom_voice_playing_f3);
        } else {
            chatVoiceItem.getChatVoiceIconright().setImageResource(R.drawable.chat_chatto_voice_bg);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing for an empty or null remote URL. The file name is the text after the last '/',
     * so a URL ending in /ab12 gives ab12. With no '/', lastIndexOf returns -1 and the whole URL
     * is used.
     */
    public void playMessage(EMMessage message,final ChatVoiceItem chatVoiceItem) {
        final EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        final String remoteUrl = voiceBody.getRemoteUrl();

        if (!TextUtils.isEmpty(remoteUrl)) {
            String fileName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
            downloadVoice(remoteUrl, fileName, chatVoiceItem,message);
        }
    }

    private void downloadVoice(final String remoteUrl, final String fileName, final ChatVoiceItem chatVoiceItem,final EMMessage message) {
        Uri uri = Uri.parse(remoteUrl);
        // For that example the cached copy is <cache dir>/ab12.amr, and whether it exists decides
        // between playing at once and downloading.
        final String path = getVoiceCacheDir("cacheVoice") + "/" + fileName + ".amr";

        File videoPath = new File(path);
        if (videoPath.exists()) {
            playVoice(remoteUrl, path, chatVoiceItem, message);
            Log.e("downloadFile", "downloadFile: " + remoteUrl);
        } else {
            Uri destinationUri = Uri.parse(path);
            com.thin.downloadmanager.DownloadRequest downloadRequest = new com.thin.downloadmanager.DownloadRequest(uri)
                    .setDestinationURI(destinationUri)
                    .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.NORMAL)
                    .setRetryPolicy(new com.thin.downloadmanager.DefaultRetryPolicy())
                    .setDownloadListener(new com.thin.downloadmanager.DownloadStatusListener() {
                        @Override
                        public void onDownloadComplete(int id) {
                            Log.e("ThinDownloadManager", "onDownloadComplete:" + path);
                            // Plays the new file. Later taps find it at path and skip the
                            // download.
                            playVoice(remoteUrl, path, chatVoiceItem, message);
                        }

                        @Override
                        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                            // A failed download is only logged, so nothing plays.
                            Log.e("ThinDownloadManager", "onDownloadFailed: errorCode:" + errorCode + ", errorInfo:" + errorMessage);
                        }

                        @Override
                        public void onProgress(int id, long total, long current, int progress) {
                            Log.e("ThinDownloadManager", "onProgress: total:" + total + ", cur:" + current + ", progress:" + progress);
                        }
                    });
            // One instance is kept in downloader and reused; a new one is created only when none
            // exists yet or the previous one was released.
            if (downloader == null || downloader.isReleased()) {
                downloader = new com.thin.downloadmanager.ThinDownloadManager();
            }
            downloader.add(downloadRequest);
        }
    }

    /**
     * Uses the app's external files directory for that name when external storage is mounted,
     * otherwise a folder of that name under internal files. It creates the directory if missing
     * and returns its path.
     */
    private String getVoiceCacheDir(String name) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = AppContext.application.getExternalFilesDir(name).getAbsolutePath();
        } else {
            cachePath = AppContext.application.getFilesDir() + File.separator + name;
        }

        File targetDirectory = new File(cachePath);
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs();
        }

        return cachePath;
    }

    /**
     * AudioPlayer is released only when an earlier download has created a downloader.
     */
    public void stopPlayback() {
        if (downloader != null) {
            downloader.release();
            AudioPlayer.release();
        }
    }

    /**
     * 停止语音播放动画
     */
    public static void stopVoicePlayAnimation() {
        // Stops the shared animation even when no message is stored.
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
        // Restores the idle image on the stored icon for the stored message's direction, then
        // clears all three references. If that icon is null the method returns early and
        // playingMessage stays set.
        if (playingMessage != null) {
            if (playingMessage.direct() == EMMessage.Direct.RECEIVE) {
                if(leftPlayingIcon==null){
                    return;
                }
                leftPlayingIcon.clearAnimation();
                leftPlayingIcon.setImageResource(R.drawable.chat_chatfrom_voice_playing_f3);
            } else {
                if(rightPlayingIcon==null) {
                    return;
                }
                rightPlayingIcon.clearAnimation();
                rightPlayingIcon.setImageResource(R.drawable.chat_chatto_voice_bg   );
            }
            Log.e("--------------", "stopVoicePlayAnimation: ---------");
           playingMessage=null;
            leftPlayingIcon=null;
            rightPlayingIcon=null;
        }

    }

    /**
     * 停止正在播放的语音及动画
     */
    public static void stopPlayingIfAny() {
        // Acts only while AudioPlayer reports a current path, and resets the animation before the
        // player is released.
        if (AudioPlayer.getCurrentPath() != null) {
            ChatVoiceItem.stopVoicePlayAnimation();
            AudioPlayer.release();
        }
    }
}
