/*
 * Binds each PortalModel into one shared row layout by showing one block and hiding the others,
 * using the item's style and idtype strings to pick an article card, an image-and-text card, a
 * video cover, a three-panel flow or a grid of up to three images. Because rows are recycled,
 * every bind first resets the ad marker, duration, play icon and bottom bar. Except for ad items
 * in the grid path, each bind then fills in the author, counts, place and like state, and wires
 * the like controls to supportPost, which sends the like and updates the row on success.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ImageModel;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PortalPostAdapter extends BaseQuickAdapter<PortalModel, BaseViewHolder> {

  private List<PortalModel> portals;
  /**
   * Used for the Glide loads, the avatar load and opening the login screen.
   */
  private Context context;
  /**
   * Compared against PortalModel.getStyle to pick a block; other styles such as "img_text" and
   * "img_flow" are compared as literals below.
   */
  private final static String VOTE_STYLE = "vote";
  private final static String IMG_STYLE = "img";
  private final static String VIDEO_STYLE = "video";
  private final static String SMALL_STYLE = "small";
  /**
   * Width of the flow block's left image as first read from its layout params. It is kept so that
   * a row widened to MATCH_PARENT for a short image list can be restored when a later item has
   * three images. It stays null until the first img_flow bind.
   */
  private Integer flowLeftWidth;

  public PortalPostAdapter(int layoutResId, List<PortalModel> data, Context context) {
    super(layoutResId, data);
    this.portals = data;
    this.context = context;
  }

  /**
   * BaseQuickAdapter calls this for each row it binds, and all the work happens in bindItem.
   */
  @Override protected void convert(BaseViewHolder helper, PortalModel data) {
    bindItem(helper, data);
  }

  /**
   * Looks up every view of every block up front, resets the shared markers, then takes exactly one
   * branch. The first two branches read getImages().get(0) without a size check, so those items
   * need at least one image.
   */
  protected void bindItem(BaseViewHolder holder, PortalModel data) {
    LinearLayout layoutRoot = holder.getView(R.id.root_item_post);
    LinearLayout layoutArticle = holder.getView(R.id.ll_article);
    TextView tvArticleTitle = holder.getView(R.id.tv_article_title);
    TextView tvArticleContent = holder.getView(R.id.tv_article_content);
    ImageView ivArticle = holder.getView(R.id.iv_article_img);

    LinearLayout layoutImg = holder.getView(R.id.ll_img_video);
    TextView tvTitle = holder.getView(R.id.item_title);
    ImageView ivSingle = holder.getView(R.id.item_image1_iv);
    ImageView ivIng2 = holder.getView(R.id.item_image2_iv);
    ImageView ivImg3 = holder.getView(R.id.item_image3_iv);
    ImageView ivVideo = holder.getView(R.id.item_video);
    TextView tvContent = holder.getView(R.id.item_content);
    FrameLayout fl3img = holder.getView(R.id.fl_img_3);
    LinearLayout layoutImg3 = holder.getView(R.id.ll_img_3);

    TextView tvAd = holder.getView(R.id.tv_ad);
    View viewTypeAd = holder.getView(R.id.view_type_ad);
    ImageView ivSmallVideo = holder.getView(R.id.iv_small_video);
    TextView tvDuringTime = holder.getView(R.id.tv_duration);

    RelativeLayout layoutMixImg = holder.getView(R.id.rl_post_mix);
    ImageView ivMixImg = holder.getView(R.id.iv_mix);
    TextView tvMixTitle = holder.getView(R.id.tv_title_mix);
    TextView tvMixContent = holder.getView(R.id.tv_content_mix);

    RelativeLayout layoutFlowImg = holder.getView(R.id.rl_flow_img);
    ImageView ivFlowLeft = holder.getView(R.id.iv_flow_left);
    ImageView ivFlowRightTop = holder.getView(R.id.iv_flow_right_top);
    ImageView ivFlowRightBottom = holder.getView(R.id.iv_flow_right_bottom);

    RelativeLayout rlBottom = holder.getView(R.id.rl_bottom_comment);
    TextView tvLocation = holder.getView(R.id.tv_article_location);
    TextView tvUserName = holder.getView(R.id.tv_article_username);

    ImageView ivArticleComment = holder.getView(R.id.iv_article_comment);
    TextView tvArticleComment = holder.getView(R.id.tv_article_comment);
    ImageView ivArticleLike = holder.getView(R.id.iv_article_like);
    TextView tvArticleLike = holder.getView(R.id.tv_article_like);
    CircleImageView civAvatar = holder.getView(R.id.civ_avatar);

    // These reset any state a recycled row carries over from an earlier item, above all an ad row
    // that hid the bottom bar and returned early.
    holder.getView(R.id.tv_ad).setVisibility(View.GONE);
    holder.getView(R.id.view_type_ad).setVisibility(View.GONE);
    tvDuringTime.setVisibility(View.GONE);
    ivVideo.setVisibility(View.GONE);
    rlBottom.setVisibility(View.VISIBLE);

    // This is the article card, chosen for style "img" together with idtype "article".
    if (IMG_STYLE.equals(data.getStyle()) && "article".equals(data.getIdtype())) {
      layoutArticle.setVisibility(View.VISIBLE);
      layoutImg.setVisibility(View.GONE);
      layoutMixImg.setVisibility(View.GONE);
      // With a topic keyword, the title starts with a green "#keyword " tag followed by the
      // subject. For example, keyword "food" and subject "Lunch" give "#food Lunch", with "#food "
      // in green.
      if (data.getTopic_forum() != null && !TextUtils.isEmpty(data.getTopic_forum().getKeyword())) {
        tvArticleTitle
            .setText(Html.fromHtml("<font color='#43BD13'>#" + data.getTopic_forum().getKeyword() + " </font>" + data.getSubject()));
      } else {
        tvArticleTitle.setText(data.getSubject());
      }
      tvArticleContent.setText(data.getMessage());
      com.bumptech.glide.Glide.with(context).load(data.getImages().get(0).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into(ivArticle);
    } else if ("forum".equals(data.getIdtype()) && "img_text".equals(data.getStyle())){
        // The image-and-text card is for forum items with style "img_text" and is filled the same
        // way as the article card.
        layoutMixImg.setVisibility(View.VISIBLE);
        layoutArticle.setVisibility(View.GONE);
        layoutImg.setVisibility(View.GONE);

        if (data.getTopic_forum() != null && !TextUtils.isEmpty(data.getTopic_forum().getKeyword())) {
            tvMixTitle
                    .setText(Html.fromHtml("<font color='#43BD13'>#" + data.getTopic_forum().getKeyword() + " </font>" + data.getSubject()));
        } else {
            tvMixTitle.setText(data.getSubject());
        }
        tvMixContent.setText(data.getMessage());
        com.bumptech.glide.Glide.with(context).load(data.getImages().get(0).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into(ivMixImg);
        
    } else {
      // Every other item uses the image/video block. The message text is hidden here and shown
      // again only when the video or grid path has no images.
      layoutImg.setVisibility(View.VISIBLE);
      layoutArticle.setVisibility(View.GONE);
      layoutMixImg.setVisibility(View.GONE);

      tvContent.setVisibility(View.GONE);

      // The title is cleared when the subject is empty.
      if (!TextUtils.isEmpty(data.getSubject())) {
        if (data.getTopic_forum() != null && !TextUtils.isEmpty(data.getTopic_forum().getKeyword())) {
          tvTitle.setText(
              Html.fromHtml("<font color='#43BD13'>#" + data.getTopic_forum().getKeyword() + " </font>" + data.getSubject()));
        } else {
          tvTitle.setText(data.getSubject());
        }
      } else {
        tvTitle.setText("");
      }
      //视频贴
      if (SMALL_STYLE.equals(data.getStyle()) || VIDEO_STYLE.equals(data.getStyle())) {
        // Small and video styles show one cover taken from the big image, with a one-tenth-size
        // thumbnail loaded first. With no images, the HTML-rendered message is shown instead and
        // the play icon stays hidden.
        ivSmallVideo.setVisibility(View.VISIBLE);
        fl3img.setVisibility(View.GONE);
        layoutFlowImg.setVisibility(View.GONE);
        if (data.getImages().size() == 0) {
          tvContent.setVisibility(View.VISIBLE);
          tvContent.setText(Html.fromHtml(data.getMessage()));
        }else {
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(0).getBig())
                    .placeholder(R.drawable.img_loading)
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .into(ivSmallVideo);
            ivVideo.setVisibility(View.VISIBLE);
        }
        // The duration label appears only when getDuring is non-empty; otherwise it stays hidden
        // from the reset above.
        if (!TextUtils.isEmpty(data.getDuring())) {
          tvDuringTime.setVisibility(View.VISIBLE);
          tvDuringTime.setText(data.getDuring());
        }
      } else if ("img_flow".equals(data.getStyle())) {
        //左侧一张图片，右侧上下各一张；不足三张时只显示左侧一张
        layoutFlowImg.setVisibility(View.VISIBLE);
        ivSmallVideo.setVisibility(View.GONE);
        fl3img.setVisibility(View.GONE);
        // The width is captured once, before any bind in this branch changes it, so later binds
        // can restore it.
        if (flowLeftWidth == null) {
          flowLeftWidth = ivFlowLeft.getLayoutParams().width;
        }

        if (data.getImages().size() != 0) {
          if (data.getImages().size() >= 3) {
            ivFlowRightTop.setVisibility(View.VISIBLE);
            ivFlowRightBottom.setVisibility(View.VISIBLE);
            // The cached width is restored because a recycled row may have been widened to
            // MATCH_PARENT by an earlier item with one or two images.
            RelativeLayout.LayoutParams flowParams = (RelativeLayout.LayoutParams) ivFlowLeft.getLayoutParams();
            flowParams.width = flowLeftWidth;
            ivFlowLeft.setLayoutParams(flowParams);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(0).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into(ivFlowLeft);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(1).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into(ivFlowRightTop);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(2).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into(ivFlowRightBottom);
          } else if (data.getImages().size() != 0) {
            // With one or two images, the left image spans the whole width and any second image is
            // not shown.
            ivFlowRightTop.setVisibility(View.GONE);
            ivFlowRightBottom.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFlowLeft.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ivFlowLeft.setLayoutParams(layoutParams);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(0).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into(ivFlowLeft);
          }
        }
      } else {
        // In the grid path, all three images are hidden and resized before only as many as the
        // item has are shown again.
        ivSmallVideo.setVisibility(View.GONE);
        layoutFlowImg.setVisibility(View.GONE);
        ivSingle.setVisibility(View.GONE);
        ivIng2.setVisibility(View.GONE);
        ivImg3.setVisibility(View.GONE);

        // The same params object is handed to all three image views, so the height and margin
        // changes made on it below are shared by them. It starts at 120dp high with no margins.
        LinearLayout.LayoutParams layoutParamsTemp = (LinearLayout.LayoutParams) ivSingle.getLayoutParams();
        layoutParamsTemp.height = CommonUtils.dp2px(context, 120.0F);
        layoutParamsTemp.setMargins(0, 0, 0, 0);
        ivSingle.setLayoutParams(layoutParamsTemp);

        layoutParamsTemp.setMargins(0, 0, 0, 0);
        ivIng2.setLayoutParams(layoutParamsTemp);

        layoutParamsTemp.setMargins(0, 0, 0, 0);
        ivImg3.setLayoutParams(layoutParamsTemp);

        if (data.getImages().size() != 0) {
          fl3img.setVisibility(View.VISIBLE);
          if (data.getImages().size() == 1) {
            // A single image gets a taller 170dp slot and a 5dp right margin.
            layoutParamsTemp.height = CommonUtils.dp2px(context, 170.0F);
            layoutParamsTemp.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5.0F), 0);
            ivSingle.setLayoutParams(layoutParamsTemp);
            ivSingle.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(0).getSmall()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(ivSingle);
          }

          // With two images, the first and second slots are shown at 120dp and the third stays
          // hidden.
          if (data.getImages().size() == 2) {
            ivSingle.setVisibility(View.VISIBLE);
            layoutParamsTemp.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5.0F), 0);
            ivSingle.setLayoutParams(layoutParamsTemp);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(0).getSmall()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(ivSingle);

            ivIng2.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(1).getSmall()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(ivIng2);
          }
          // With three or more images, only the first three are loaded and any extras are ignored.
          if (data.getImages().size() >= 3) {
            ivSingle.setVisibility(View.VISIBLE);
            layoutParamsTemp.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5.0F), 0);
            ivSingle.setLayoutParams(layoutParamsTemp);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(0).getSmall()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(ivSingle);

            ivIng2.setVisibility(View.VISIBLE);
            ivIng2.setLayoutParams(layoutParamsTemp);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(1).getSmall()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(ivIng2);

            ivImg3.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(data.getImages().get(2).getSmall()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(ivImg3);
          }
        } else {
          // With no images, the grid is hidden and the message is shown as HTML; its text is set
          // only when the message is non-empty.
          fl3img.setVisibility(View.GONE);
          tvContent.setVisibility(View.VISIBLE);
          if (!TextUtils.isEmpty(data.getMessage())) {
            tvContent.setText(Html.fromHtml(data.getMessage()));
          }
        }

        if (VIDEO_STYLE.equals(data.getStyle())) {
          ivVideo.setVisibility(View.VISIBLE);
        } else {
          ivVideo.setVisibility(View.GONE);
        }

        // An ad item shows the ad marker, hides the bottom bar and returns before the footer and
        // like wiring are bound. The ad label appears only when getOutside is non-empty.
        if("adv".equals(data.getIdtype())){
          viewTypeAd.setVisibility(View.VISIBLE);
          rlBottom.setVisibility(View.GONE);
          if (!TextUtils.isEmpty(data.getOutside())) {
            tvAd.setVisibility(View.VISIBLE);
          }
          return;
        }
      }
    }

    // The footer shows the avatar, author, reply and like counts, date and place.
    ImageLoaderHelper.displayCircle(context, data.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), civAvatar);
    tvUserName.setText(data.getAuthor());
    // A count of exactly "0" shows as blank, and any other string, including an empty one, is
    // shown as it is.
    if ("0".equals(data.getReplies())) {
      tvArticleComment.setText("");
    } else {
      tvArticleComment.setText(data.getReplies());
    }
    if ("0".equals(data.getRecommends())) {
      tvArticleLike.setText("");
    }else {
      tvArticleLike.setText(data.getRecommends());
    }
    // The date and place are joined by two spaces; without a place, only the dateline shows.
    if (CommonUtils.isNotEmpty(data.getLocation())) {
      tvLocation.setText(data.getDateline() + "  " + data.getLocation());
    } else {
      tvLocation.setText(data.getDateline());
    }

    // An is_support value of "1" means the post is already liked, so both controls are disabled
    // and no second request can start.
    if (data.getIs_support() != null && data.getIs_support().equals("1")) {
      ivArticleLike.setImageResource(R.drawable.comment_liked);
      ivArticleLike.setEnabled(false);
      tvArticleLike.setEnabled(false);
    } else {
      ivArticleLike.setImageResource(R.drawable.black_like);
      ivArticleLike.setEnabled(true);
      tvArticleLike.setEnabled(true);
      // Clicks on the icon and on the count each call supportPost, throttled to the first click in
      // any 2-second window. The position is read when the click happens, not at bind time, so it
      // follows later moves of the row.
      com.jakewharton.rxbinding2.view.RxView.clicks(ivArticleLike)
          .throttleFirst(2, TimeUnit.SECONDS)
          .subscribe(
              response ->
                  supportPost(data, holder.getLayoutPosition(), ivArticleLike, tvArticleLike));
      com.jakewharton.rxbinding2.view.RxView.clicks(tvArticleLike)
          .throttleFirst(2, TimeUnit.SECONDS)
          .subscribe(
              response ->
                  supportPost(data, holder.getLayoutPosition(), ivArticleLike, tvArticleLike));
    }
  }

  /**
   * Likes a post for the current user, or opens the default login when there is no user. Both
   * controls stay disabled after a success and are re-enabled only on a non-200 code or an error.
   */
  final void supportPost(PortalModel post, int pos, ImageView imgageview, TextView textview) {
    if (DataModel.getInstance().getUser() == null) {
      SkipHelper.openDefaultLogin(context);
    } else {
      // Both controls are disabled before the request so repeated taps send nothing. The request
      // then goes to getAidResult for articles and small-style posts and to recommendThread for
      // all others, both keyed by getTid.
      imgageview.setEnabled(false);
      textview.setEnabled(false);

      ((post.getIdtype().equals("article") ||  post.getStyle().equals("small")) ? ApiRequests.getAidResult(post.getTid()) : ApiRequests.recommendThread(post.getTid()))
          .subscribe(new ErrorHandlingSubscriber() {
        // Each emitted result is cast to HttpResult before it is handled.
        @Override public void onNext(@NonNull Object data) {
          handleResult((HttpResult) data);
        }

        public void handleResult(@NonNull HttpResult data) {
          // A 200 code marks the row liked in mData if pos still lies inside the list, so a rebind
          // shows it as liked. It then shows the old count plus one, so recommends "4" becomes
          // "5"; getRecommends must hold a decimal integer for parseLong.
          if (data.getCode() == 200) {
            if (pos < PortalPostAdapter.this.mData.size()) {
              PortalPostAdapter.this.mData.get(pos).setIs_support("1");
            }
           textview.setText("" + (Long.parseLong(post.getRecommends()) + 1));
            imgageview.setImageResource(R.drawable.comment_liked);
          }else {
            imgageview.setEnabled(true);
            textview.setEnabled(true);
          }
          // The server message is shown as a toast on success and failure alike.
          CommonUtils.showToast(data.getMsg());
        }

        // After the base class handles the error, both controls are re-enabled so the user can try
        // again.
        @Override public void onError(Throwable t) {
          super.onError(t);
          imgageview.setEnabled(true);
          textview.setEnabled(true);
        }
      });
    }
  }
}
