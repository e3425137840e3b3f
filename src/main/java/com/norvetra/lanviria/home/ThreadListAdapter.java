/*
 * Binds thread summaries in a BaseQuickAdapter list: title, optional subtitle, up to three
 * thumbnails or else the message text, avatar, author, reply and recommend counts, date and
 * location. Each bind first resets image visibility and margins, because one holder is reused for
 * different threads. Tapping the row opens the thread page through ThreadOpenListener, which calls
 * back into openThread. When the thread is not yet recommended, tapping the like icon or text runs
 * likeThread, which needs a signed-in user, fetches a formhash, sends the recommend request and,
 * on success, marks the item and updates the row in place.
 */
package com.norvetra.lanviria.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ThreadModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.lanviria.common.DataModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class ThreadListAdapter extends BaseQuickAdapter<ThreadModel, BaseViewHolder> {

    /**
     * layoutResId must provide every view id that bindItem looks up.
     */
    public ThreadListAdapter(int layoutResId, List<ThreadModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreadModel item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, ThreadModel item) {

        helper.setText(R.id.tv_title, item.getSubject());

        // Visibility is set in both branches so a recycled row never keeps a previous thread's
        // subtitle.
        if (!TextUtils.isEmpty(item.getBait())){
            helper.setVisible(R.id.tv_subtitle,true);
            helper.setText(R.id.tv_subtitle, item.getBait());
        }else {
            helper.setVisible(R.id.tv_subtitle,false);
        }

        ImageView item_image1_iv = helper.getView(R.id.item_image1_iv);
        ImageView item_image2_iv = helper.getView(R.id.item_image2_iv);
        ImageView item_image3_iv = helper.getView(R.id.item_image3_iv);
        // All three images start hidden with zero margins; the branches below show only as many as
        // the thread has.
        item_image1_iv.setVisibility(View.GONE);
        item_image2_iv.setVisibility(View.GONE);
        item_image3_iv.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_image1_iv.getLayoutParams();
        layoutParams.setMargins(0,0,0,0);
        item_image1_iv.setLayoutParams(layoutParams);

        layoutParams.setMargins(0,0,0,0);
        item_image2_iv.setLayoutParams(layoutParams);

        layoutParams.setMargins(0,0,0,0);
        item_image3_iv.setLayoutParams(layoutParams);

        // With images, the image strip replaces the message text; with none, the message text is
        // shown instead.
        if (item.getImages().size() != 0){
            helper.setVisible(R.id.ll_img_3,true);
            helper.setVisible(R.id.tv_content,false);
            // One image: only the first view shows, with a 5 dp right margin.
            if (item.getImages().size() == 1){
                layoutParams.setMargins(0,0,CommonUtils.dp2px(AppContext.application,5),0);
                item_image1_iv.setLayoutParams(layoutParams);
                item_image1_iv.setVisibility(View.VISIBLE);
                // Glide loads the small version and shows the placeholder until it arrives.
                Glide.with(mContext).load(item.getImages().get(0).getSmall())
                        .placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item_image1_iv);
            }
            if (item.getImages().size() == 2){

                item_image1_iv.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0,0,CommonUtils.dp2px(AppContext.application,5),0);
                item_image1_iv.setLayoutParams(layoutParams);
                Glide.with(mContext).load(item.getImages().get(0).getSmall())
                        .placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item_image1_iv);

                item_image2_iv.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getImages().get(1).getSmall())
                        .placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item_image2_iv);

            }
            // Three or more: only indexes 0 to 2 are loaded, so with 5 images the last two are not
            // shown.
            if (item.getImages().size() >= 3){
                item_image1_iv.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0,0,CommonUtils.dp2px(AppContext.application,5),0);
                item_image1_iv.setLayoutParams(layoutParams);
                Glide.with(mContext).load(item.getImages().get(0).getSmall())
                        .placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item_image1_iv);

                item_image2_iv.setVisibility(View.VISIBLE);
                item_image2_iv.setLayoutParams(layoutParams);
                Glide.with(mContext).load(item.getImages().get(1).getSmall())
                        .placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item_image2_iv);

                item_image3_iv.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getImages().get(2).getSmall())
                        .placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into(item_image3_iv);
            }
        }else {
            helper.setVisible(R.id.ll_img_3,false);
            helper.setVisible(R.id.tv_content,true);
            helper.setText(R.id.tv_content, item.getMessage());
        }

        // The avatar is drawn as a circle with the same placeholder used for thumbnails.
        ImageLoaderHelper.displayCircle(mContext,item.getAvatar(),ImageLoaderHelper.getPlaceholderResId(2),helper.getView(R.id.civ_avatar));
        helper.setText(R.id.tv_username, item.getAuthor());

        final ImageView likeIcon = helper.getView(R.id.iv_like);
        final TextView likeText = helper.getView(R.id.tv_like);

        // A count of "0" shows as blank text; any other string, such as "12", is shown unchanged.
        if (item.getReplies().equals("0")) {
            helper.setText(R.id.tv_comment, "");
        }else {
            helper.setText(R.id.tv_comment, item.getReplies());
        }

        if (item.getRecommends().equals("0")) {
            helper.setText(R.id.tv_like, "");
        }else {
            helper.setText(R.id.tv_like, item.getRecommends());
        }

        // A non-empty location follows the date after two spaces; otherwise only the date is
        // shown.
        if (CommonUtils.isNotEmpty(item.getLocation())) {
            helper.setText(R.id.tv_location, item.getDateline() + "  " + item.getLocation());
        }else {
            helper.setText(R.id.tv_location, item.getDateline());
        }

        // "1" means already recommended: the liked icon shows and both views are disabled, so taps
        // on them no longer run likeThread.
        if (item.getIs_support() != null && item.getIs_support().equals("1")) {
            likeIcon.setImageResource(R.drawable.comment_liked);
            likeIcon.setEnabled(false);
            likeText.setEnabled(false);
        }else {
            likeIcon.setImageResource(R.drawable.black_like);
            likeIcon.setEnabled(true);
            likeText.setEnabled(true);

            // Listeners are recreated each bind for this item and read the layout position at
            // click time, so the index is current when the request is made.
            likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both views log the same Umeng analytics event before liking.
                    MobclickAgent.onEvent(mContext, "home025");
                    likeThread(helper.getLayoutPosition(),item, likeIcon, likeText);
                }
            });

            likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "home025");
                    likeThread(helper.getLayoutPosition(),item, likeIcon, likeText);
                }
            });
        }
        // A new listener per bind ties the row click to this item, replacing the one from any
        // earlier bind.
        helper.setOnClickListener(R.id.ll_root, ThreadOpenListener.create(this, item));
    }

    // Opens the detail page of the given thread
    static void openThread(ThreadListAdapter adapter, ThreadModel thread, View view) {
        // The thread id travels under the "ARTICLE_ID" extra, and the adapter's context starts
        // ThreadHtmlActivity.
        Intent intent = new Intent(adapter.mContext, ThreadHtmlActivity.class);
        intent.putExtra("ARTICLE_ID", thread.getTid());
        adapter.mContext.startActivity(intent);
    }

    /**
     * Recommends the thread; without a signed-in user the login page is opened instead.
     */
    private void likeThread(final int postion,final ThreadModel thread, final ImageView likeIcon, final TextView likeText) {
        // Without a user in DataModel the login page opens and no request is sent.
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(mContext);
        }else {
            // The recommend call runs only after getFormhash emits; requestLike receives the
            // formhash but calls recommendThread with just the thread id.
            ApiRequests.getFormhash().flatMap(new Function() {
                @Override
                public Object apply(@io.reactivex.annotations.NonNull Object formhashModel) throws Exception {
                   return  requestLike((FormhashModel) formhashModel);
                }

                public ObservableSource<HttpResult> requestLike(@io.reactivex.annotations.NonNull FormhashModel formhashModel) throws Exception {
                        return ApiRequests.recommendThread(thread.getTid());
                }

            }).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object o) {
                    handleResult((HttpResult)o);
                }

                public void handleResult(@io.reactivex.annotations.NonNull HttpResult result) {
                    // Only code 200 counts as success; any other code shows the server message as
                    // a toast and leaves the row unchanged.
                    if (result.getCode() == 200) {
                        // Marking the item at the click-time position makes a later rebind show
                        // the liked state.
                        mData.get(postion).setIs_support("1");
                        // The shown count is the old recommends plus one, e.g. "4" becomes "5".
                        likeText.setText((Long.parseLong(thread.getRecommends()) + 1) + "");
                        likeIcon.setImageResource(R.drawable.comment_liked);
                        likeIcon.setEnabled(false);
                        likeText.setEnabled(false);

                    } else {
                        CommonUtils.showToast(result.getMsg());
                    }
                }
            });
        }
    }
}
