/*
 * Extends PortalPostAdapter with the post-article row layout and makes every row open its thread
 * by tid. setShare builds the share header on its first call and adds it once; later calls only
 * refill its text, time and image. The header's click reads the member given by setMember, so a
 * tap does nothing until setMember has run. loadIcon is a static name-to-drawable lookup that
 * needs no adapter.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.DynamicShareBean;
import com.norvetra.lanviria.learn.PortalPostAdapter;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.ListUtils;

import java.util.List;

/**
 * An angler's threads on their space page. Above them, once the space reports one, sits the
 * angler's latest share; tapping it opens all of their shares. Tapping a thread opens it.
 */
public class FriendThreadAdapter extends PortalPostAdapter {

    private final Context context;
    private View shareHeader;
    private UserSpaceModel.MemberBean member;

    public FriendThreadAdapter(Context context, List<PortalModel> data) {
        super(R.layout.item_home_post_article, data, context);
        this.context = context;
        // The tapped position goes through getItem, and the thread is opened by that item's tid.
        setOnRecyclerViewItemClickListener((view, position) -> SkipHelper.openThreadHtml(context, getItem(position).getTid()));
    }

    /**
     * The badge image of a medal, by the medal's icon name (the same names that
     * UserInfoFragment.getMedalColor colours); 0 for a name it does not know.
     */
    public static int loadIcon(String icon) {
        // Returned before the switch, because switching on a null String throws
        // NullPointerException.
        if (icon == null) {
            return 0;
        }
        // Exact, case-sensitive match: "heijin" gives R.drawable.medal_heijin, "putong" gives
        // medal_putong, and "Heijin" gives 0.
        switch (icon) {
            case "medal_yuhuo":
                return R.drawable.medal_yuhuo;
            case "medal_diaoji":
                return R.drawable.medal_diaoji;
            case "medal_shipin":
                return R.drawable.medal_shipin;
            case "putong":
                return R.drawable.medal_putong;
            case "baijin":
                return R.drawable.medal_baijin;
            case "huangjin":
                return R.drawable.medal_huangjin;
            case "heijin":
                return R.drawable.medal_heijin;
            case "zuanshi":
                return R.drawable.medal_zuanshi;
            default:
                return 0;
        }
    }

    /**
     * Read only when the share header is tapped, so it may be set before or after setShare.
     */
    public void setMember(UserSpaceModel.MemberBean member) {
        this.member = member;
    }

    public void setShare(DynamicShareBean share) {
        // The header is inflated and added only on the first call, which keeps repeated setShare
        // calls from stacking headers.
        if (shareHeader == null) {
            // With a null parent, the layout_ attributes on the layout's root are not applied.
            shareHeader = LayoutInflater.from(context).inflate(R.layout.item_space_share, null);
            shareHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that comes before setMember is ignored.
                    if (member == null) {
                        return;
                    }
                    Intent intent = new Intent(context, DynamicShareActivity.class);
                    intent.putExtra(DynamicShareActivity.EXTRA_TYPE, DynamicShareActivity.MY_HISTORY_SHARE_TYPE);
                    // The uid goes into the extra as a String.
                    intent.putExtra(DynamicShareActivity.EXTRA_DATA_UID_KEY, String.valueOf(member.getUid()));
                    context.startActivity(intent);
                }
            });
            addHeaderView(shareHeader);
        }
        TextView messageTv = shareHeader.findViewById(R.id.tv_share_message);
        TextView timeTv = shareHeader.findViewById(R.id.tv_share_time);
        ImageView imageIv = shareHeader.findViewById(R.id.iv_share_image);
        // A null or empty message shows empty text instead of going through Html.fromHtml.
        messageTv.setText(CommonUtils.isNotEmpty(share.getMessage()) ? Html.fromHtml(share.getMessage()) : "");
        timeTv.setText(share.getDateline());
        // Only the small version of the first image is shown; with no images the image view is
        // taken out of the layout.
        if (ListUtils.isEmpty(share.getImages())) {
            imageIv.setVisibility(View.GONE);
        } else {
            imageIv.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayWithPlaceholder(context, share.getImages().get(0).getSmall(), imageIv,
                    ImageLoaderHelper.getPlaceholderResId(2));
        }
    }
}
