/*
 * List adapter for article categories: each row shows a category name, and tapping that name opens
 * the skill list for that category through SkipHelper.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.NewArticleListBean;
import com.norvetra.util.common.SkipHelper;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<NewArticleListBean.DataBean.CategoryBean, BaseViewHolder> {

    public CategoryAdapter(int layoutResId, List<NewArticleListBean.DataBean.CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewArticleListBean.DataBean.CategoryBean item) {
        fillCategory(helper, item);
    }

    /**
     * Sets a new click listener on every bind, replacing the one left from the row's previous
     * item, so recycled rows open the category they currently show.
     */
    protected void fillCategory(BaseViewHolder helper, NewArticleListBean.DataBean.CategoryBean category) {
        helper.setText(R.id.article_right_tv, category.getCatname());
        helper.getView(R.id.article_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id becomes a String by concatenation; for example, catid 12 becomes
                // "12". The final true is passed as is.
                SkipHelper.openSkillList(mContext, category.getCatname(), category.getCatid() + "", true);
            }
        });
    }
}
