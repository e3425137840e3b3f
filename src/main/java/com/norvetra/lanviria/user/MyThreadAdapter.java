/*
 * Binds a list of threads with their images, like state and moderation state, and handles like and
 * delete actions on them. bindThread resets the recycled views, then lays out up to three
 * thumbnails or the text, the like controls, and a moderation bar chosen by displayorder. Liking
 * needs a logged-in user and runs in two requests: likeThread fetches a formhash, then
 * supportThread records the like and updates the row in place. deleteThread removes the item and
 * notifies the ThreadChangeListener on code "200". The confirmation in onThreadClick leads to
 * deleteArticle, which only toasts the server reply.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.MyThreadBean;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.DialogConfig;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class MyThreadAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * The same list object given to the constructor; supportThread reads from it and deleteThread
     * removes from it.
     */
    private List<MyThreadBean.DataBean.ThreadListBean> threads;
    /**
     * Used for image loading, resources and starting activities. onThreadClick casts it to
     * Activity, so it must be an Activity for the delete dialog.
     */
    Context context;
    /**
     * Optional; deleteThread removes a deleted item from threads only when this is set.
     */
    private MyThreadAdapter.ThreadChangeListener listener;

    public MyThreadAdapter(int layoutResId, List<MyThreadBean.DataBean.ThreadListBean> data, Context context) {
        super(layoutResId, (List) data);
        threads = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // Every item is cast to ThreadListBean; any other type throws ClassCastException.
        bindThread(helper, (MyThreadBean.DataBean.ThreadListBean) o);
    }

    /**
     * 绑定我的帖子数据
     */
    protected void bindThread(final BaseViewHolder helper, final MyThreadBean.DataBean.ThreadListBean bean) {
        // Rows are recycled, so the video badge, the text and all three thumbnails are hidden and
        // margins zeroed before this item's content is chosen.
        helper.setVisible(R.id.item_video, false);
        helper.setVisible(R.id.item_content, false);

        helper.setVisible(R.id.item_image1_iv, false);
        helper.setVisible(R.id.item_image2_iv, false);
        helper.setVisible(R.id.item_image3_iv, false);
        // One LayoutParams object is applied to all three thumbnails, so a later margin change on
        // it reaches each view it is set on afterwards.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.item_image1_iv).getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        helper.getView(R.id.item_image1_iv).setLayoutParams(params);
        params.setMargins(0, 0, 0, 0);
        helper.getView(R.id.item_image2_iv).setLayoutParams(params);
        params.setMargins(0, 0, 0, 0);
        helper.getView(R.id.item_image3_iv).setLayoutParams(params);
        // Text is shown instead of images when the list is null or empty. Otherwise up to three
        // thumbnails show, so a thread with 5 images displays indices 0, 1 and 2 only.
        if (bean.getImages() != null) {
            if (bean.getImages().size() == 0) {
                helper.setVisible(R.id.item_content, true);
                helper.setText(R.id.item_content, bean.getMessage());
            }
            if (bean.getImages().size() == 1) {
                helper.setVisible(R.id.item_image1_iv, true);
                ImageLoaderHelper.displayWithPlaceholder(context, bean.getImages().get(0).getSmall(), (ImageView) helper.getView(R.id.item_image1_iv), ImageLoaderHelper.getPlaceholderResId(2));
            }
            if (bean.getImages().size() == 2) {
                helper.setVisible(R.id.item_image1_iv, true);
                // With two images, the first gets a 1dp right margin as a gap before the second.
                params.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 1.0F), 0);
                helper.getView(R.id.item_image1_iv).setLayoutParams(params);
                ImageLoaderHelper.displayWithPlaceholder(context, bean.getImages().get(0).getSmall(), (ImageView) helper.getView(R.id.item_image1_iv), ImageLoaderHelper.getPlaceholderResId(2));
                helper.setVisible(R.id.item_image2_iv, true);
                ImageLoaderHelper.displayWithPlaceholder(context, bean.getImages().get(1).getSmall(), (ImageView) helper.getView(R.id.item_image2_iv), ImageLoaderHelper.getPlaceholderResId(2));
            }
            if (bean.getImages().size() >= 3) {
                helper.setVisible(R.id.item_image1_iv, true);
                // With three or more images, the margined params are also set on the second
                // thumbnail, which gives gaps between all three.
                params.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 1.0F), 0);
                helper.getView(R.id.item_image1_iv).setLayoutParams(params);
                ImageLoaderHelper.displayWithPlaceholder(context, bean.getImages().get(0).getSmall(), (ImageView) helper.getView(R.id.item_image1_iv), ImageLoaderHelper.getPlaceholderResId(2));
                helper.setVisible(R.id.item_image2_iv, true);
                helper.getView(R.id.item_image2_iv).setLayoutParams(params);
                ImageLoaderHelper.displayWithPlaceholder(context, bean.getImages().get(1).getSmall(), (ImageView) helper.getView(R.id.item_image2_iv), ImageLoaderHelper.getPlaceholderResId(2));
                helper.setVisible(R.id.item_image3_iv, true);
                ImageLoaderHelper.displayWithPlaceholder(context, bean.getImages().get(2).getSmall(), (ImageView) helper.getView(R.id.item_image3_iv), ImageLoaderHelper.getPlaceholderResId(2));
            }
        } else {
            helper.setVisible(R.id.item_content, true);
            helper.setText(R.id.item_content, bean.getMessage());
        }
        // The badge shows only for style "video"; the reset above hides it otherwise.
        if ("video".equals(bean.getStyle())) {
            helper.setVisible(R.id.item_video, true);
        }
        // The subject is parsed as HTML, so markup in it displays as formatted text.
        helper.setText(R.id.item_title, Html.fromHtml(bean.getSubject()));
        ImageLoaderHelper.displayCircle(context, bean.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), (ImageView) helper.getView(R.id.item_user_iv));
        helper.setText(R.id.item_user_name_tv, bean.getAuthor());
        helper.setText(R.id.item_user_date_tv, bean.getDateline());
        helper.setText(R.id.item_comment_tv, bean.getReplies());
        helper.setText(R.id.item_like_tv, bean.getRecommends());
        // The city is hidden when location is empty, so a recycled row drops a previous city.
        if (CommonUtils.isNotEmpty(bean.getLocation())) {
            helper.setVisible(R.id.item_user_city_tv, true);
            helper.setText(R.id.item_user_city_tv, bean.getLocation());
        } else {
            helper.setVisible(R.id.item_user_city_tv, false);
        }
        // A thread already liked ("1") gets the filled icon and has its click listeners removed,
        // since a recycled row may carry listeners from an unliked item. Any other value gets
        // listeners that start likeThread.
        if ("1".equals(bean.getIs_support())) {
            helper.setImageResource(R.id.item_like_iv, R.drawable.dianzanon);
            helper.getView(R.id.item_like_iv).setEnabled(false);
            helper.getView(R.id.item_like_tv).setEnabled(false);
            helper.getView(R.id.item_like_tv).setOnClickListener(null);
            helper.getView(R.id.item_like_iv).setOnClickListener(null);
        } else {
            helper.setImageResource(R.id.item_like_iv, R.drawable.dianzan);
            helper.getView(R.id.item_like_iv).setEnabled(false);
            helper.getView(R.id.item_like_tv).setEnabled(false);
            helper.getView(R.id.item_like_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeThread("like", helper, bean);
                }
            });
            helper.getView(R.id.item_like_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeThread("like", helper, bean);
                }
            });
        }

        // displayorder picks the moderation bar. "-1" shows the bar, the remove button, any
        // reason, and state_nopass; "-2" shows the bar with state_pass and no remove button or
        // reason; other values hide the bar and enable the row. The enabled flags set here are the
        // last ones applied, so they decide whether the like and comment views respond.
        if ("-1".equals(bean.getDisplayorder())) {//回收站
            helper.setVisible(R.id.thread_bottom_rl, true);
            helper.setVisible(R.id.thread_remove_tv, true);
            if (CommonUtils.isNotEmpty(bean.getReason())) {
                helper.setVisible(R.id.thread_reason_tv, true);
                helper.setText(R.id.thread_reason_tv, bean.getReason());
            } else {
                helper.setVisible(R.id.thread_reason_tv, false);
            }
            helper.setText(R.id.thread_state_tvp, "回收站");
            Drawable drawable = context.getResources().getDrawable(R.drawable.state_nopass);
            // setCompoundDrawables uses the drawable's existing bounds, so the 17dp square bounds
            // must be set before the call.
            drawable.setBounds(0, 0, CommonUtils.dp2px(AppContext.application, 17.0F), CommonUtils.dp2px(AppContext.application, 17.0F));
            ((TextViewPlus) helper.getView(R.id.thread_state_tvp)).setCompoundDrawables(drawable, null, null, null);
            helper.getView(R.id.item_homePost_layout).setEnabled(false);
            helper.getView(R.id.item_like_iv).setEnabled(false);
            helper.getView(R.id.item_like_tv).setEnabled(false);
            helper.getView(R.id.item_comment_iv).setEnabled(false);
            helper.getView(R.id.item_comment_tv).setEnabled(false);
        } else if ("-2".equals(bean.getDisplayorder())) {//审核中
            helper.setVisible(R.id.thread_bottom_rl, true);
            helper.setVisible(R.id.thread_remove_tv, false);
            helper.setVisible(R.id.thread_reason_tv, false);
            helper.setText(R.id.thread_state_tvp, "审核中");
            Drawable drawable = context.getResources().getDrawable(R.drawable.state_pass);
            drawable.setBounds(0, 0, CommonUtils.dp2px(AppContext.application, 17.0F), CommonUtils.dp2px(AppContext.application, 17.0F));
            ((TextViewPlus) helper.getView(R.id.thread_state_tvp)).setCompoundDrawables(drawable, null, null, null);
            helper.getView(R.id.item_homePost_layout).setEnabled(false);
            helper.getView(R.id.item_like_iv).setEnabled(false);
            helper.getView(R.id.item_like_tv).setEnabled(false);
            helper.getView(R.id.item_comment_iv).setEnabled(false);
            helper.getView(R.id.item_comment_tv).setEnabled(false);
        } else {
            helper.setVisible(R.id.thread_bottom_rl, false);
            helper.setVisible(R.id.thread_remove_tv, false);
            helper.getView(R.id.item_homePost_layout).setEnabled(true);
            helper.getView(R.id.item_like_iv).setEnabled(true);
            helper.getView(R.id.item_like_tv).setEnabled(true);
            helper.getView(R.id.item_comment_iv).setEnabled(true);
            helper.getView(R.id.item_comment_tv).setEnabled(true);
        }

        helper.getView(R.id.item_home_postLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when tid is empty.
                if (CommonUtils.isNotEmpty(bean.getTid())) {
                    Intent intent = new Intent(context, ThreadHtmlActivity.class);
                    intent.putExtra("ARTICLE_ID", bean.getTid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // Both delete controls get a fresh listener holding this adapter and the current bean, so
        // a recycled row acts on the item bound now.
        helper.getView(R.id.thread_remove_tv).setOnClickListener(ThreadActionListener.create(this, helper, bean));
        helper.getView(R.id.delete_article_iv).setOnClickListener(ThreadClickListener.create(this, bean));
    }

    /**
     * Forwards to deleteThread with the row's holder and bean.
     */
    static void handleThreadAction(MyThreadAdapter adapter, BaseViewHolder helper, MyThreadBean.DataBean.ThreadListBean bean, View view) {
        adapter.deleteThread(helper, bean);
    }

    /**
     * 删帖前弹出确认框
     */
    static void onThreadClick(final MyThreadAdapter adapter, final MyThreadBean.DataBean.ThreadListBean bean, View view) {
        // Shows a yes/no dialog warning that deleting removes earned points. Only the positive
        // button triggers deleteArticle; cancel does nothing.
        DialogHelper.showCustomDialog(new DialogConfig.Builder()
                        .setMessage("删帖会扣除所得相应的积分\n\n是否确认删除")
                        .setPositiveText("是").setNegativeText("否").setActivity((Activity) adapter.context).build(),
                new DialogHelper.DialogCallback[]{new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        adapter.deleteArticle(bean);
                    }

                    @Override
                    public void onCancel() {
                    }
                }});
    }

    private void deleteArticle(MyThreadBean.DataBean.ThreadListBean bean) {
        // Skipped when bean is null or has no tid. The server message is toasted whatever the
        // result, and the list is not changed here.
        if (bean != null && CommonUtils.isNotEmpty(bean.getTid())) {
            ApiRequests.deleteThread(bean.getTid()).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object object) {
                    onResult((HttpResult) object);
                }

                public void onResult(HttpResult result) {
                    CommonUtils.showToast(result.getMsg());
                }
            });
        }
    }

    final void deleteThread(final BaseViewHolder helper, final MyThreadBean.DataBean.ThreadListBean bean) {
        // Needs both tid and idtype to be non-empty; otherwise no request is made.
        if (bean != null && CommonUtils.isNotEmpty(bean.getTid()) && CommonUtils.isNotEmpty(bean.getIdtype())) {
            ApiRequests.deleteThread(bean.getTid()).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object object) {
                    onResult((HttpResult) object);
                }

                public void onResult(@NonNull HttpResult result) {
                    // Appending "" lets a numeric 200 or a string "200" match. On that code the
                    // bean is removed from threads and onChanged is called, but only when a
                    // listener is set; any other code toasts the server message.
                    if ("200".equals(result.getCode() + "")) {
                        if (listener != null) {
                            threads.remove(bean);
                            listener.onChanged();
                        }
                    } else {
                        CommonUtils.showToast(result.getMsg());
                    }
                }
            });
        }
    }


    /**
     * Tells the user to log in and opens SmSLoginActivity in a new task.
     */
    private void promptLogin() {
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(context, SmSLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void likeThread(final String likeStatues, final BaseViewHolder holder, final MyThreadBean.DataBean.ThreadListBean bean) {
        // A null user means not logged in: the login screen opens and no request is sent.
        if (DataModel.getInstance().getUser() == null) {
            promptLogin();
        } else {
            ApiRequests.getFormhash().subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object object) {
                    onResult((FormhashModel) object);
                }

                public void onResult(@NonNull FormhashModel response) {
                    // On "SUCCESS", the formhash is passed to supportThread for the "like" action.
                    // Other statuses toast the message.
                    if (response.getStatus().equals("SUCCESS")) {
                        if ("like".equals(likeStatues)) {
                            supportThread(holder, bean, response.getData().getFormhash());
                        }
                    } else {
                        CommonUtils.showToast(response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Called after deleteThread removes an item, so the owner can refresh the list.
     */
    public interface ThreadChangeListener {
        void onChanged();
    }

    public void setListener(ThreadChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 帖子点赞
     */
    private void supportThread(final BaseViewHolder holder, final MyThreadBean.DataBean.ThreadListBean bean, String formhash) {
        // Sends the thread id with the formhash fetched by likeThread.
        ApiRequests.getRecommendStatus(bean.getTid(), formhash).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object object) {
                onResult((HttpResult) object);
            }

            public void onResult(@NonNull HttpResult result) {
                if (result.getStatus().equals("SUCCESS")) {
                    // The bean at the holder's position is marked liked, so a later rebind shows
                    // the filled icon and no listeners.
                    threads.get(holder.getPosition()).setIs_support("1");
                    // The count is parsed and incremented before string conversion, so recommends
                    // "12" displays "13". A non-numeric value throws NumberFormatException.
                    holder.setText(R.id.item_like_tv, Long.parseLong(bean.getRecommends()) + 1 + "");
                    // The icon and enabled flags are set directly, so the row updates without a
                    // rebind.
                    holder.setImageResource(R.id.item_like_iv, R.drawable.dianzanon);
                    holder.getView(R.id.item_like_iv).setEnabled(false);
                    holder.getView(R.id.item_like_tv).setEnabled(false);
                } else {
                    CommonUtils.showToast(result.getMessage());
                }
            }
        });
    }
}
