/*
 * Binds each VideoListBean row by wiring the row's CustomStandardGSYVideoPlayer. It sets the
 * shared ShortVideoAdapter.TAG as the play tag and records the holder's layout position. It also
 * installs a callback that asks the fragment to scroll that player to the centre when its start
 * icon is clicked. No field of the item is read during binding.
 */
package com.norvetra.lanviria.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ShortVideoBean;
import com.norvetra.widget.video.CustomStandardGSYVideoPlayer;

import java.util.List;

/**
 * Rows of the old short-video list (home/ShortVideoActivityFragment). Each row's player carries the
 * list's play tag and its position, which the fragment reads to auto-play, centre and release it;
 * tapping start centres the row. The video bean of this old list carries no field to show, so the
 * player gets no source here.
 */
public class ShortVideoListAdapter extends BaseQuickAdapter<ShortVideoBean.DataBean.VideoListBean, BaseViewHolder> {

    private final ShortVideoActivityFragment fragment;
    /** The row whose player was last centred. */
    private int playPosition = -1;
    /** Set once the first page has arrived. */
    private boolean dataLoaded;
    /** Sent with Youku address requests. */
    private String utid = "";

    public ShortVideoListAdapter(NewShortVideoActivity activity, Context context, ShortVideoActivityFragment fragment, int layoutResId, List<ShortVideoBean.DataBean.VideoListBean> data) {
        super(layoutResId, data);
        // mContext is the BaseQuickAdapter field, set from the given context after super runs.
        this.mContext = context;
        this.fragment = fragment;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public void setUtid(String utid) {
        this.utid = utid;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ShortVideoBean.DataBean.VideoListBean item) {
        // There is one player per row, found by id in the item layout.
        final CustomStandardGSYVideoPlayer player = holder.getView(R.id.standardGSYVideoPlayer);
        player.setPlayTag(ShortVideoAdapter.TAG);
        // The position is captured at bind time. If rows move, it keeps the old value until the
        // row is bound again.
        player.setPlayPosition(holder.getLayoutPosition());
        player.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // Reads the layout position at click time, not the bound one, so the fragment gets
                // the current position even if rows moved since binding.
                fragment.smoothMoveToCenter(player, holder.getLayoutPosition());
            }
        });
    }
}
