/*
 * Binds FootprintModel.ListBean records to timeline rows in a BaseQuickAdapter list. The library
 * calls convert for each row, which hands the holder and item to fillItem. fillItem sets the text
 * fields and a half-scaled rating, styles the row at layout position zero apart from the rest,
 * then resets and refills up to three thumbnails from the item's image list. Because holders are
 * recycled, the position styling and the image row are set on both branches, so a reused holder
 * does not keep the previous item's look.
 */
package com.norvetra.lanviria.user.footprint;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.FootprintModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

/**
 * 种草记录适配器
 */
public class FootprintAdapter extends BaseQuickAdapter<FootprintModel.ListBean, BaseViewHolder> {


    public FootprintAdapter(int layoutResId, List<FootprintModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootprintModel.ListBean item) {
        FootprintAdapter.this.fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder baseViewHolder, FootprintModel.ListBean threadListBean) {

        baseViewHolder.setText(R.id.tv_date, threadListBean.getDateline());
        // The score string is parsed as a float and halved for the rating bar, e.g. "7" gives 3.5;
        // a non-numeric score throws NumberFormatException and a null one NullPointerException.
        baseViewHolder.setRating(R.id.rb_mall_score,Float.parseFloat(threadListBean.getScore())/2);
        baseViewHolder.setText(R.id.tv_mall_comment, threadListBean.getMessage());
        baseViewHolder.setText(R.id.tv_mall_name,threadListBean.getTitle());
        baseViewHolder.setText(R.id.tvp_mall_address,threadListBean.getLocation());
        // Only the row at layout position 0 hides its upper connector line and uses the green dot
        // with ff111111 text colours; every other row shows the line with the gray dot and
        // ff888888 colours.
        if (baseViewHolder.getLayoutPosition()==0){
            baseViewHolder.getView(R.id.view_line_up).setVisibility(View.INVISIBLE);
            baseViewHolder.setBackgroundRes(R.id.view_oval,R.drawable.shape_log_green);
            baseViewHolder.setTextColor(R.id.tv_date,ContextCompat.getColor(mContext,R.color.ff111111));
            baseViewHolder.setTextColor(R.id.tv_title,ContextCompat.getColor(mContext,R.color.ff111111));
            baseViewHolder.setTextColor(R.id.tv_mall_comment,ContextCompat.getColor(mContext,R.color.ff111111));
        }else {
            baseViewHolder.getView(R.id.view_line_up).setVisibility(View.VISIBLE);
            baseViewHolder.setBackgroundRes(R.id.view_oval,R.drawable.shape_log_gray);
            baseViewHolder.setTextColor(R.id.tv_date,ContextCompat.getColor(mContext,R.color.ff888888));
            baseViewHolder.setTextColor(R.id.tv_title,ContextCompat.getColor(mContext,R.color.ff888888));
            baseViewHolder.setTextColor(R.id.tv_mall_comment,ContextCompat.getColor(mContext,R.color.ff888888));
        }
        ImageView imageView1 = baseViewHolder.getView(R.id.item_image1_iv);
        ImageView imageView2 = baseViewHolder.getView(R.id.item_image2_iv);
        ImageView imageView3 = baseViewHolder.getView(R.id.item_image3_iv);
        // All three thumbnails start invisible so a recycled holder keeps no images from an
        // earlier item; only the count branches below make some visible again.
        imageView1.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);
        imageView3.setVisibility(View.INVISIBLE);
        // The same LayoutParams object is assigned to all three thumbnails, so each later
        // setMargins call changes the margins object every one of those views holds, not only the
        // view passed to setLayoutParams.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        params.setMargins(0,0,0,0);
        imageView1.setLayoutParams(params);
        params.setMargins(0,0,0,0);
        imageView2.setLayoutParams(params);
        params.setMargins(0,0,0,0);
        imageView3.setLayoutParams(params);
        // An empty image list hides the whole ll_img_3 row; otherwise the row is shown and filled
        // according to the image count.
        if(threadListBean.getImages().size()!=0){
            baseViewHolder.setVisible(R.id.ll_img_3,true);
            // With one image only the first thumbnail is shown, loaded from its small URL with
            // getPlaceholderResId(2), and given a 5dp right margin.
            if(threadListBean.getImages().size()==1){
                params.setMargins(0,0, CommonUtils.dp2px(AppContext.application,5.0F),0);
                imageView1.setLayoutParams(params);
                imageView1.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayWithPlaceholder(mContext,threadListBean.getImages().get(0).getSmall(),imageView1, ImageLoaderHelper.getPlaceholderResId(2));
            }
            // Two images fill the first two thumbnails in order; the 5dp right margin set here
            // lands on the params shared by all three views.
            if (threadListBean.getImages().size()==2){
                imageView1.setVisibility(View.VISIBLE);
                params.setMargins(0,0, CommonUtils.dp2px(AppContext.application,5.0F),0);
                imageView1.setLayoutParams(params);
                ImageLoaderHelper.displayWithPlaceholder(mContext,threadListBean.getImages().get(0).getSmall(),imageView1, ImageLoaderHelper.getPlaceholderResId(2));
                imageView2.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayWithPlaceholder(mContext,threadListBean.getImages().get(1).getSmall(),imageView2, ImageLoaderHelper.getPlaceholderResId(2));
            }
            // Three or more images fill all three thumbnails from indices 0 to 2; further images
            // are not shown, e.g. five images still display only the first three.
            if (threadListBean.getImages().size()>=3){
                imageView1.setVisibility(View.VISIBLE);
                params.setMargins(0,0, CommonUtils.dp2px(AppContext.application,5.0F),0);
                imageView1.setLayoutParams(params);
                ImageLoaderHelper.displayWithPlaceholder(mContext,threadListBean.getImages().get(0).getSmall(),imageView1, ImageLoaderHelper.getPlaceholderResId(2));
                imageView2.setVisibility(View.VISIBLE);
                imageView2.setLayoutParams(params);
                ImageLoaderHelper.displayWithPlaceholder(mContext,threadListBean.getImages().get(1).getSmall(),imageView2, ImageLoaderHelper.getPlaceholderResId(2));
                imageView3.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayWithPlaceholder(mContext,threadListBean.getImages().get(2).getSmall(),imageView3, ImageLoaderHelper.getPlaceholderResId(2));
            }
        }else {
            baseViewHolder.setVisible(R.id.ll_img_3,false);
        }
    }

}
