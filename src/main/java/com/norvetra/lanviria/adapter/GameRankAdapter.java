/*
 * Binds leaderboard rows with the user's name, a circular avatar, total score and rank. The top
 * three ranks get medal icons. The avatar and the name each have their own listener class, and
 * both call static helpers here that open the same user page by uid.
 */
package com.norvetra.lanviria.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GameRankBean;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

/**
 * 排行榜
 */
public class GameRankAdapter extends BaseQuickAdapter<GameRankBean.ListBean, BaseViewHolder> {

    public GameRankAdapter(int layoutResId, List<GameRankBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, GameRankBean.ListBean bean) {
        helper.setText(R.id.name_tv, bean.getUsername());
        // The default head image shows while the avatar loads or if it has none.
        ImageLoaderProxy.getInstance().displayCircle((ImageView) helper.getView(R.id.avatar_civ), bean.getAvatar(), R.drawable.user_head, mContext);
        helper.setText(R.id.score_tv, bean.getScore_total());
        helper.setText(R.id.qs_content_tv, bean.getRank());
        ImageView qs_icon_iv = (ImageView) helper.getView(R.id.qs_icon_iv);

        // Rank is compared as a string: "1", "2" and "3" each show a medal, and any other rank
        // hides the icon. Hiding it matters, because a reused view would otherwise keep a medal
        // from its last row.
        if ("1".equals(bean.getRank())) {
            qs_icon_iv.setImageResource(R.drawable.ranking_first);
            qs_icon_iv.setVisibility(View.VISIBLE);
        } else if ("2".equals(bean.getRank())) {
            qs_icon_iv.setImageResource(R.drawable.ranking_second);
            qs_icon_iv.setVisibility(View.VISIBLE);
        } else if ("3".equals(bean.getRank())) {
            qs_icon_iv.setImageResource(R.drawable.ranking_third);
            qs_icon_iv.setVisibility(View.VISIBLE);
        } else {
            qs_icon_iv.setVisibility(View.GONE);
        }
        // Both targets open the same page; they use separate listener classes that each call their
        // own static helper.
        helper.setOnClickListener(R.id.avatar_civ, GameRankAvatarClickListener.create(this, bean));
        helper.setOnClickListener(R.id.name_tv, GameRankNameClickListener.create(this, bean));
    }

    /**
     * The view argument is not read; the user is chosen only by the bean's uid.
     */
    static void onAvatarClick(GameRankAdapter adapter, GameRankBean.ListBean bean, View view) {
        SkipHelper.openUserFriend(adapter.mContext, bean.getUid());
    }

    static void onNameClick(GameRankAdapter adapter, GameRankBean.ListBean bean, View view) {
        SkipHelper.openUserFriend(adapter.mContext, bean.getUid());
    }


}
