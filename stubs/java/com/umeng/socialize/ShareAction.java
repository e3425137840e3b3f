// Stand-in for Umeng Share's ShareAction (com.umeng.socialize), which no registry serves. It keeps what the code sets (old 6.0
// names withTitle/withTargetUrl/setListenerList beside the later setCallback, as the app uses both). open() shows a real share
// board, a list dialog of the display list and the added buttons; a choice goes to the board listener, or else is shared. There is
// no Umeng share service behind it, so share() calls onStart and then ends through the listener's onError on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private SHARE_MEDIA platform;
    private Object media;
    private String text;
    private String title;
    private String targetUrl;
    private UMShareListener listener;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /**
     * icon and grayIcon are ignored, since the list dialog shows labels only, while Umeng takes
     * them as drawable names for the board button; showWord is looked up as a string resource name
     * and is shown as plain text when no resource matches.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        int id = activity.getResources().getIdentifier(showWord, "string", activity.getPackageName());
        buttons.add(new SnsPlatform(keyword, id != 0 ? activity.getString(id) : showWord));
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Media, text, title and target URL are only stored: share() reads none of them, whereas Umeng
     * sends them to the chosen platform.
     */
    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        this.listener = listeners.length > 0 ? listeners[0] : null;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public void open() {
        final List<SnsPlatform> items = new ArrayList<>();
        final List<SHARE_MEDIA> platforms = new ArrayList<>();
        for (SHARE_MEDIA p : displayList) {
            items.add(new SnsPlatform(p.name(), p.getShowWord()));
            platforms.add(p);
        }
        for (SnsPlatform button : buttons) {
            items.add(button);
            platforms.add(null);
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener != null) {
                            boardListener.onclick(items.get(which), platforms.get(which));
                        } else if (platforms.get(which) != null) {
                            setPlatform(platforms.get(which)).share();
                        }
                    }
                })
                .show();
    }

    public void share() {
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        l.onStart(p);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onError(p, new Throwable("Umeng share is not available here: nothing was shared to " + p));
            }
        });
    }
}
