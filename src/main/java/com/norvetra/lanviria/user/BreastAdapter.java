/*
 * Binds each BreastModel into one list row: message, author, date, counters, location, like state
 * and review status, plus either an image grid or a single video thumbnail chosen by the item's
 * style. The adapter does not handle taps itself. It gives small listener objects a reference to
 * itself, and they call back into openPictures, openVideo or onLike. Because rows are recycled,
 * the style, location, like and status branches set visibility and enabled state both ways rather
 * than relying on the layout's defaults.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.home.SmallVideoPreviewActivity;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.model.BreastModel;
import com.norvetra.ui.customview.NineGridLayout.CustomNineGridLayout;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

public class BreastAdapter extends BaseQuickAdapter<BreastModel, BaseViewHolder> {

    /**
     * One list shared by every row. It is cleared on each bind of an image-style item and refilled
     * with that item's images.
     */
    private List<String> imageUrls = new ArrayList<>();

    public BreastAdapter(int layoutResId, List<BreastModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BreastModel item) {
        bindBreast(helper, item);
    }

    /**
     * The like block must run before the review-status block. A pending or rejected row may have
     * its like views enabled by the like block, and the status block then disables them again.
     */
    protected void bindBreast(BaseViewHolder holder, BreastModel data) {
        holder.setText(R.id.tv_content, data.getMessage());
        if ("img".equals(data.getStyle())) {
            holder.setVisible(R.id.nineGridLayout,true);
            holder.setVisible(R.id.fl_video,false);
            CustomNineGridLayout nineGridLayout = holder.getView(R.id.nineGridLayout);
            nineGridLayout.setIsShowAll(false);
            // The handler holds only the adapter, because the grid supplies the tapped index and
            // the URL list at click time.
            nineGridLayout.setImageClickLisenter(ImageClickHandler.create(this));
            // Clearing first keeps the previous row's URLs out. The list then holds the small-size
            // URL of each image in order, and a row with no images hands the grid an empty list.
            // getImages must be non-null.
            imageUrls.clear();
            if (data.getImages().size() != 0) {
                for (int i = 0; i < data.getImages().size(); i++) {
                    imageUrls.add(data.getImages().get(i).getSmall());
                }
            }
            nineGridLayout.setUrlList(imageUrls);
        } else if ("video".equals(data.getStyle())) {
            holder.setVisible(R.id.fl_video, true);
            holder.setVisible(R.id.nineGridLayout, false);
            // The orientation is read from the query only when splitting at "?" gives exactly two
            // parts. With no query, or more than one "?", the else branch below shows the
            // landscape view.
            String[] thumb = data.getThumb().split("\\?");
            if (thumb.length == 2) {
                // The first two &-separated query parameters are used, dropping 6 leading
                // characters from the first and 7 from the second. The query needs at least two
                // parameters, and what remains of each must parse as an integer.
                String thumbStr1 = thumb[1].split("&")[0].substring(6);
                String thumbStr2 = thumb[1].split("&")[1].substring(7);
                // Example: parsed values 640 and 480 give 640 > 480, so the landscape view is
                // used. The values 480 and 640, or two equal values, fall to the portrait view.
                if (Integer.parseInt(thumbStr1) > Integer.parseInt(thumbStr2)) {
                    holder.setVisible(R.id.iv_landscape, true);
                    holder.setVisible(R.id.iv_portrait, false);
                    // Only one of the two image views is shown and loaded. The other is hidden so
                    // a recycled row does not show an older thumbnail beside the new one.
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.getView(R.id.iv_landscape), data.getThumb(), R.drawable.img_loading, mContext);
                } else {    // 竖版
                    holder.setVisible(R.id.iv_landscape, false);
                    holder.setVisible(R.id.iv_portrait, true);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.getView(R.id.iv_portrait), data.getThumb(), R.drawable.img_loading, mContext);
                }
            } else {
                holder.setVisible(R.id.iv_landscape, true);
                holder.setVisible(R.id.iv_portrait, false);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.getView(R.id.iv_landscape), data.getThumb(), R.drawable.img_loading, mContext);
            }
            holder.setOnClickListener(R.id.fl_video, ThumbClickListener.create(this, data));
        }
        LinearLayout root = holder.getView(R.id.ll_breast_root);
        ImageLoaderProxy.getInstance().displayCircle((ImageView) holder.getView(R.id.item_user_iv), data.getAvatar(), R.drawable.user_default_icon, mContext);
        holder.setText(R.id.item_user_name_tv, data.getUsername());
        holder.setText(R.id.item_user_date_tv, data.getDateline());
        holder.setText(R.id.item_comment_tv, data.getReplies());
        holder.setText(R.id.item_like_tv, data.getRecommends());
        if (CommonUtils.isNotEmpty(data.getLocation())) {
            holder.setVisible(R.id.item_user_city_tv, true);
            holder.setText(R.id.item_user_city_tv, data.getLocation());
        } else {
            holder.setVisible(R.id.item_user_city_tv, false);
        }
        ImageView iv_like = holder.getView(R.id.item_like_iv);
        TextView tv_like = (TextView) holder.getView(R.id.item_like_tv);
        // Any is_support other than "1", null included, shows the plain icon, enables both like
        // views and attaches fresh listeners that call onLike with this holder and model.
        if (data.getIs_support() != null && data.getIs_support().equals("1")) {  //已经点赞了
            iv_like.setImageResource(R.drawable.dianzanon);
            iv_like.setEnabled(false);
            tv_like.setEnabled(false);
        } else {
            iv_like.setImageResource(R.drawable.dianzan);
            iv_like.setEnabled(true);
            tv_like.setEnabled(true);
            tv_like.setOnClickListener(LikeTextClickListener.create(this, holder, data));
            iv_like.setOnClickListener(LikeIconClickListener.create(this, holder, data));
        }
        TextView tv_review = holder.getView(R.id.tv_review_status);
        // Statuses "1" and "2" show the bottom review bar with a label and icon, and disable the
        // root and both like views. Any other status hides the bar and enables the root, and the
        // like views keep whatever the like block set.
        if ("1".equals(data.getStatus())) {
            holder.setVisible(R.id.rl_bottom_review, true);
            tv_review.setText("审核中");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.state_pass);
            // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
            // they are set to a 17dp square first.
            drawable.setBounds(0, 0, CommonUtils.dp2px(AppContext.application, 17), CommonUtils.dp2px(AppContext.application, 17));
            tv_review.setCompoundDrawables(drawable, null, null, null);
            root.setEnabled(false);
            iv_like.setEnabled(false);
            tv_like.setEnabled(false);
        } else if ("2".equals(data.getStatus())) {
            holder.setVisible(R.id.rl_bottom_review, true);
            tv_review.setText("审核失败");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.state_nopass);
            drawable.setBounds(0, 0, CommonUtils.dp2px(AppContext.application, 17), CommonUtils.dp2px(AppContext.application, 17));
            tv_review.setCompoundDrawables(drawable, null, null, null);
            root.setEnabled(false);
            iv_like.setEnabled(false);
            tv_like.setEnabled(false);
        } else {
            holder.setVisible(R.id.rl_bottom_review, false);
            root.setEnabled(true);
        }
    }

    void openVideo(BreastModel data) {
        SmallVideoPreviewActivity.start(mContext, data.getPlayer(), data.getThumb(), 1, 0);
    }

    void openPictures(int index, List<String> urlList) {
        // The list is cast to ArrayList for the conversion, so the grid must pass an ArrayList.
        // The tapped index travels under POSITION beside the parcelable picture list.
        ArrayList<Picture> pictures = CommonUtils.toPictureList((ArrayList<String>) urlList);
        Intent intent = new Intent(mContext, PictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", index);
        mContext.startActivity(intent);
    }

    final void onLike(BaseViewHolder holder, BreastModel data) {

    }
}
