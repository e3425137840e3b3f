/*
 * Shows saved learning items, each with its save time, optional thumbnail and title, and gives
 * each row a click listener bound to its item. The click reaches onLearnItemClick, where
 * actionMode and layoutMode choose the path. In mode 0 an Intent is built for a detail screen
 * picked by layoutMode and the item's skin. Otherwise a result code and tip are picked the same
 * way, and setResultAndFinish asks for confirmation before returning the item to the caller and
 * finishing the activity.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.CollectionLearnBean;
import com.norvetra.lanviria.home.NewShortVideoActivity;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;

import java.util.List;

public class UserLearnCollectionAdapter extends BaseQuickAdapter<CollectionLearnBean.DataBean.LearnBean, BaseViewHolder> {
    Activity activity;
    int actionMode;
    private ItemClickListener itemListener;
    /**
     * A value of 3 sends every item to the thread screen and the "0002" code, whatever its skin.
     */
    int layoutMode;

    public interface ItemClickListener {
        void onItemClick(View view, int i);
    }

    public UserLearnCollectionAdapter(int layoutId, List<CollectionLearnBean.DataBean.LearnBean> data, int layoutMode, int actionMode, Activity activity) {
        super(layoutId, data);
        this.itemListener = null;
        // Overwritten just below by the constructor argument, so this default never outlives
        // construction.
        this.layoutMode = 3;
        this.activity = activity;
        this.layoutMode = layoutMode;
        this.actionMode = actionMode;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, CollectionLearnBean.DataBean.LearnBean item) {
        bindLearn(helper, item);
    }

    protected void bindLearn(BaseViewHolder helper, CollectionLearnBean.DataBean.LearnBean item) {
        helper.setText(R.id.action_time, "收藏于：" + item.getAddtime());
        if (item != null) {
            helper.setVisible(R.id.item_image, true);
            // Only a null thumb hides the image; an empty string counts as present and is handed
            // to Glide.
            if (item.getThumb() == null) {
                helper.setVisible(R.id.item_image1_iv, false);
            } else {
                helper.setVisible(R.id.item_image1_iv, true);
                Glide.with(AppContext.application).load(item.getThumb()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).into((ImageView) helper.getView(R.id.item_image1_iv));
            }
        }
        helper.setText(R.id.item_message, item.getTitle());
        helper.setVisible(R.id.item_content, false);
        // A new listener holding this row's item is attached on every bind, so a recycled view
        // acts on the item it currently shows.
        helper.setOnClickListener(R.id.ll_root_collection, UserLearnItemClickListener.create(this, item));
    }

    // Action mode 0 opens the item; any other mode asks to send it back to the caller.
    static void onLearnItemClick(UserLearnCollectionAdapter adapter, CollectionLearnBean.DataBean.LearnBean item, View view) {
        Log.e("UserLearnColAdapter", "skin:" + item.getSkin());
        if (adapter.actionMode == 0) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Example: layoutMode 2 with skin "1" skips this branch and opens
            // NewVideoDetailHtmlActivity, while layoutMode 3 with skin "1" opens
            // ThreadHtmlActivity. The skin branches replace the Intent, so only this branch keeps
            // the NEW_TASK flag added above.
            if (adapter.layoutMode == 3 || !CommonUtils.isNotEmpty(item.getSkin())) {
                intent.setClass(adapter.activity, ThreadHtmlActivity.class);
            } else if (CommonUtils.isNotEmpty(item.getSkin())) {
                if (item.getSkin().equals("1")) {
                    intent = new Intent(adapter.activity, NewVideoDetailHtmlActivity.class);
                    intent.putExtra("origin", item.getOrigin());
                    Log.e(TAG, "convert: origin" + item.getOrigin());
                    intent.putExtra("thumb", item.getThumb());
                } else if (item.getSkin().equals("2")) {
                    intent = new Intent(adapter.activity, NewShortVideoActivity.class);
                    intent.putExtra("aid", item.getId());
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(adapter.activity, ArticleDetailHtmlActivity.class);
                }
            }
            // Added to whichever Intent was chosen, so every destination receives the id and skin.
            intent.putExtra("ARTICLE_ID", item.getId());
            intent.putExtra("SKIN", item.getSkin());
            adapter.activity.startActivity(intent);
        } else {
            // Starts as the thread tip and "0002". Only a layoutMode other than 3 with a non-empty
            // skin changes them: skin "2" gives "0005" with the video tip, and skin "7" gives
            // "0001" with the article tip.
            String remindTip = ResourceUtils.getString(R.string.tip_send_thread);
            String resultCode = "0002";
            if (adapter.layoutMode != 3 && CommonUtils.isNotEmpty(item.getSkin())) {
                if (item.getSkin().equals("1")) {
                    resultCode = "0003";
                    remindTip = ResourceUtils.getString(R.string.tip_send_video);
                } else if (item.getSkin().equals("2")) {
                    resultCode = "0005";
                    remindTip = ResourceUtils.getString(R.string.tip_send_video);
                } else {
                    resultCode = "0001";
                    remindTip = ResourceUtils.getString(R.string.tip_send_article);
                }
            }
            adapter.setResultAndFinish(resultCode, remindTip, item.getTitle(), item.getThumb(), item.getId(), item.getOrigin());
        }
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Cancelling leaves the activity open with no result set. On confirm a new Intent carries only
     * these five values, each under its numeric-string key.
     */
    final void setResultAndFinish(String resultCode, String message, String title, String cover, String aid, String origin) {
        DialogHelper.showYesNoDialog(this.activity, message, new DialogHelper.DialogCallback() {
            @Override // com.norvetra.util.ui.DialogHelper.DialogCallback
            public void onConfirm() {
                Intent intent = new Intent();
                intent.putExtra("22", aid);
                intent.putExtra("23", origin);
                intent.putExtra("21", cover);
                intent.putExtra("20", resultCode);
                intent.putExtra("27", title);
                // Set before finish() so the caller receives it.
                UserLearnCollectionAdapter.this.activity.setResult(Activity.RESULT_OK, intent);
                UserLearnCollectionAdapter.this.activity.finish();
            }

            @Override // com.norvetra.util.ui.DialogHelper.DialogCallback
            public void onCancel() {
            }
        });
    }
}
