/*
 * Binds forum section rows: a name, an icon loaded with a placeholder, and a message line whose
 * form depends on the section's count.
 */
package com.norvetra.lanviria.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.ForumSkipModel;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

/**
 * 版块列表适配器
 */
public class ForumSkipAdapter extends BaseQuickAdapter<ForumSkipModel, BaseViewHolder> {

    public ForumSkipAdapter(int layoutResId, List<ForumSkipModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumSkipModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ForumSkipModel forumSkipModel) {
        helper.setText(R.id.tv_forum_type, forumSkipModel.getName());
        // The loading drawable shows until the icon arrives, and the load uses the application
        // context.
        ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) helper.getView(R.id.iv_forum), forumSkipModel.getIcon(), R.drawable.img_loading, new Context[]{AppContext.application});
        // A count of zero shows only the info text. Otherwise the line reads count, slash, info;
        // for a count of 5 and info "x" it shows "5/x", with 5 in green and "/x" in grey.
        if (forumSkipModel.getCount() == 0) {
            helper.setText(R.id.tv_forum_msg, forumSkipModel.getInfo());
        } else {
            Spanned text = Html.fromHtml("<font color=\"#43bd1f\">" + forumSkipModel.getCount() + "</font><font color=\"#888888\">/" + forumSkipModel.getInfo() + "</font>");
            helper.setText(R.id.tv_forum_msg, text);
        }
    }


}
