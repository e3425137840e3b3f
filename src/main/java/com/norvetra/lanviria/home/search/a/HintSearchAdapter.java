/*
 * Lists keyword suggestions and colors the parts of each one that match the current keyword.
 * setKeyword must be called before rows are bound.
 */
package com.norvetra.lanviria.home.search.a;

import android.text.Html;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.search.bean.SimilarBean;

import java.util.List;

public class HintSearchAdapter extends BaseQuickAdapter<SimilarBean.Similar, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SimilarBean.Similar item) {
        bindHint(helper, item);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private String keyword;

    public HintSearchAdapter(List<SimilarBean.Similar> data) {
        super(R.layout.item_new_search_hint, data);
    }


    protected void bindHint(BaseViewHolder helper, final SimilarBean.Similar item) {
        // 先过滤关键字中的正则特殊字符，再高亮提示词中匹配的部分
        String str = "\\\\|\\{|\\}|\\[|\\]|\\:|\\(|\\)|\\<|\\>|\\?|\\*|\\+|\\$|\\.|\\|";
        // Strips regex metacharacters such as . ( ) * + ? so the keyword can serve as a pattern
        // below. For example, "a.b" becomes "ab".
        String key = getKeyword().replaceAll(str, "");
        Log.e("HintSearchAdapter", "key:" + getKeyword() + "----------filterKey:" + key);
        // Wraps each match of the filtered key in a font tag, and Html.fromHtml renders it as
        // colored text. For key "ab" and suggestion "abcab", both occurrences are wrapped.
        String text = item.getKeyword().replaceAll(key, "<font color=\"#5B5B5B\">" + key + "</font>");
        helper.setText(R.id.item_search_record, Html.fromHtml(text));
    }
}
