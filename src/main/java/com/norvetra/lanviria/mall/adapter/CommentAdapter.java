/*
 * Binds one mall comment row: it loads the commenter's avatar as a circle, fills the text fields
 * and a star rating, and shows an image grid only when the comment has pictures. Tapping the
 * avatar goes through CommentAvatarClickListener to openUserPage, which opens the commenter's
 * profile. Tapping the communication view opens a chat with the same commenter, but only after the
 * login check passes. convert only delegates, so all of the binding lives in bindComment.
 */
package com.norvetra.lanviria.mall.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.mall.GridViewAdapter;
import com.norvetra.lanviria.model.MallCommentModel;
import com.norvetra.lanviria.user.NewChatHtmlActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.ui.customview.PicGridView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<MallCommentModel.ListBean, BaseViewHolder> {


  public CommentAdapter(int layoutResId, List<MallCommentModel.ListBean> data) {
    super(layoutResId, data);
  }


  @Override
  protected void convert(final BaseViewHolder helper, MallCommentModel.ListBean bean) {
    bindComment(helper, bean);
  }

  protected void bindComment(final BaseViewHolder helper, final MallCommentModel.ListBean bean) {
    ImageLoaderHelper.displayCircle(mContext, bean.getAvatar(), ImageLoaderHelper.getPlaceholderResId(3),
        (ImageView) helper.getView(R.id.item_iv));

    // The listener captures this row's bean when it is bound, so each row opens the profile of its
    // own commenter.
    helper.setOnClickListener(R.id.item_iv, CommentAvatarClickListener.create(CommentAdapter.this, bean));
    helper.setOnClickListener(R.id.item_communication, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The chat opens only when requireLogin returns true; otherwise the click does nothing
        // here.
        if (AppUpdater.requireLogin(mContext, true)) {
          Message message = new Message();
          // The commenter's id is used for both the author and the recipient of the Message handed
          // to the chat screen.
          message.authorid = bean.getM_id();
          message.touid = bean.getM_id();
          message.avatar = bean.getAvatar();
          message.username = bean.getUsername();
          Intent intent = new Intent(mContext, NewChatHtmlActivity.class);
          intent.putExtra("Message", message);
          // NEW_TASK lets startActivity work even when mContext is not an Activity.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          mContext.startActivity(intent);
        }
      }
    });
    helper.setText(R.id.item_content, bean.getComment());
    helper.setText(R.id.item_name, bean.getUsername());
    // The level is shown with a prefix, so level 5 reads "LV.5".
    helper.setText(R.id.author_level, "LV." + bean.getUser_level());
    helper.setText(R.id.item_time, bean.getAddtime());
    // A null or empty score resets the rating to 0. Otherwise it must parse as a float and is halved, so
    // "8" shows 4.0.
    if (!TextUtils.isEmpty(bean.getScore())) {
      helper.setRating(R.id.comment_item_rating, Float.parseFloat(bean.getScore()) / 2);
    } else {
      helper.setRating(R.id.comment_item_rating, 0f);
    }

    // Each image entry supplies a small and a big URL.
    final List<MallCommentModel.ListBean.ImgsBean> imgs = bean.getImgs();
    ArrayList<String> imgList = new ArrayList<>();
    ArrayList<String> bigList = new ArrayList<>();

    if (ListUtils.isNotEmpty(imgs)) {
      // Both lists are filled in the same loop, so index i of the thumbnails matches index i of
      // the full-size pictures.
      for (MallCommentModel.ListBean.ImgsBean imgsBean : imgs) {
        imgList.add(imgsBean.getSmall());
        bigList.add(imgsBean.getBig());
      }
    } else {
      imgList.clear();
      bigList.clear();
    }

    PicGridView imagesGv = helper.getView(R.id.mall_comment_pgv);
    if (imgList != null && imgList.size() > 0) {
      imagesGv.setVisibility(View.VISIBLE);
      imagesGv.setFocusable(false);
      ArrayList<Picture> picArrays = CommonUtils.toPictureList(bigList);
      GridViewAdapter adapter = new GridViewAdapter(mContext);
      adapter.setLimitEnabled(true);
      // The small URLs feed the grid cells. The big URLs, turned into Picture objects, go
      // alongside in the same order.
      adapter.setData(imgList, picArrays);
      imagesGv.setAdapter(adapter);
    } else {
      // Hiding with GONE clears any grid left over from a recycled row that had images.
      imagesGv.setVisibility(View.GONE);
    }

  }

  // Opens the commenter's profile page.
  static void openUserPage(CommentAdapter adapter, MallCommentModel.ListBean bean, View view) {
    Intent intent = new Intent(adapter.mContext, UserFriendActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The profile screen receives the commenter's id under the "Uid" key.
    intent.putExtra("Uid", bean.getM_id());
    adapter.mContext.startActivity(intent);
  }
}
