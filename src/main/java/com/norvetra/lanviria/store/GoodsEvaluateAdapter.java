/*
 * Binds one product review per list row: reviewer name, spec, date, round avatar, star rating, an
 * optional colored shop reply, the review text, and two optional thumbnail strips, one for the
 * first review and one for the follow-up. convert hands each row to bindEvaluation, which fills
 * the fixed views. It passes each non-empty image list to bindImages together with a parallel list
 * of ImageModel entries. Each thumbnail gets a GoodsEvaluateImageClickListener that calls back
 * into openPicturePreview to start PictureActivity at that thumbnail's index.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.model.GoodsEvaluateModel;
import com.norvetra.lanviria.model.ImageModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateAdapter extends BaseQuickAdapter<GoodsEvaluateModel, BaseViewHolder> {

    /**
     * Used to create the thumbnail ImageViews and to start the preview activity; the image loading
     * itself uses the application context instead.
     */
    private Context context;

    public GoodsEvaluateAdapter(Context context, int layoutResId, List<GoodsEvaluateModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEvaluateModel item) {
        bindEvaluation(helper, item);
    }

    protected void bindEvaluation(BaseViewHolder helper, GoodsEvaluateModel item) {
        helper.setText(R.id.tv_username, item.getGeval_frommembername());
        helper.setText(R.id.tv_spec, item.getGeval_goodsname());
        helper.setText(R.id.tv_date, item.getGeval_addtime_date());
        ImageLoaderHelper.displayCircle(AppContext.application, item.getMember_avatar(), ImageLoaderHelper.getPlaceholderResId(4), (ImageView) helper.getView(R.id.civ_avatar));
        ((RatingBar) helper.getView(R.id.rb_score)).setRating(Float.parseFloat(item.getGeval_scores()));
        TextView tv = (TextView) helper.getView(R.id.com_reply_tv);
        // The reply view is shown only for a non-empty explanation; the else branch hides it again
        // because a recycled row may still show the previous review's reply.
        if (CommonUtils.isNotEmpty(item.getGeval_explain())) {
            tv.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("商家回复：" + item.getGeval_explain());
            // Indices 0 to 5 cover exactly the five-character prefix, so only the prefix is
            // colored and the explanation text keeps the default color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff41ba13")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        } else {
            tv.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_content, item.getGeval_content());
        // Built in the same order as the image beans, so the index bindImages gives each thumbnail
        // points at the matching entry here, with the small URL for the list and the big URL for
        // the preview.
        final ArrayList<ImageModel> img_url = new ArrayList<>();
        if (item.getGeval_image() != null && item.getGeval_image().size() != 0) {
            List<GoodsEvaluateModel.GevalImageBean> geval_image = item.getGeval_image();
            for (int i = 0; i < item.getGeval_image().size(); i++) {
                ImageModel imageModel = new ImageModel();
                imageModel.setBig_image_url(geval_image.get(i).getBig());
                imageModel.setUrl(geval_image.get(i).getSmall());
                img_url.add(imageModel);
            }
            helper.setVisible(R.id.ll_eva_imgs, true);
            bindImages((LinearLayout) helper.getView(R.id.ll_eva_imgs), item.getGeval_image(), img_url);
        } else {
            helper.setVisible(R.id.ll_eva_imgs, false);
        }

        //数据填充 追加评论 内容和图片
        if (!TextUtils.isEmpty(item.getGeval_content_again())) {
            helper.setVisible(R.id.tv_append_content, true);
            helper.setText(R.id.tv_append_content, "[追加评论]" + item.getGeval_content_again());

            //追加评论的图片
            if (item.getGeval_image_again() == null || item.getGeval_image_again().size() == 0) {
                helper.setVisible(R.id.ll_append_imgs, false);
            } else {
                helper.setVisible(R.id.ll_append_imgs, true);
                final ArrayList<ImageModel> append_img_url = new ArrayList<>();
                for (GoodsEvaluateModel.GevalImageBean bean : item.getGeval_image_again()) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setBig_image_url(bean.getBig());
                    imageModel.setUrl(bean.getSmall());
                    append_img_url.add(imageModel);
                }
                bindImages((LinearLayout) helper.getView(R.id.ll_append_imgs), item.getGeval_image_again(), append_img_url);
            }

        } else {
            helper.setVisible(R.id.tv_append_content, false);
            helper.setVisible(R.id.ll_append_imgs, false);
        }

    }

    private void bindImages(LinearLayout container, List<GoodsEvaluateModel.GevalImageBean> geval_image, ArrayList<ImageModel> img_url) {
        //图片给平均分配出来
        int mCardWidth = (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(20)) / 4 - ResourceUtils.dpToPx(5);
        // Clears the thumbnails of a recycled row before adding new ones; without this they would
        // pile up across binds.
        container.removeAllViews();
        for (int i = 0; i < geval_image.size(); i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(iv, geval_image.get(i).getSmall(), R.drawable.img_loading, AppContext.application);
            //给ImageView添加布局参数(包含图片大小)
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(mCardWidth, ResourceUtils.dpToPx(82));
            //设置右边间距
            ll.rightMargin = ResourceUtils.dpToPx(5);
            iv.setLayoutParams(ll);
            // Each listener holds the whole list and this thumbnail's index, so the preview
            // receives every image of the strip plus the tapped position.
            iv.setOnClickListener(GoodsEvaluateImageClickListener.create(this,img_url,i));
            container.addView(iv);
        }
    }

    /**
     * Package-private so GoodsEvaluateImageClickListener can call it; the target activity must
     * read the list under PICTURE_LIST and the start index under POSITION.
     */
    void openPicturePreview(ArrayList<ImageModel> imageUrls,int position) {
        ArrayList<Picture> images = CommonUtils.toPictures(imageUrls);

        Intent intent = new Intent(context, PictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", images);
        intent.putExtra("POSITION", position);

        context.startActivity(intent);
    }
}
