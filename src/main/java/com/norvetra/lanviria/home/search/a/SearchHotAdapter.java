/*
 * Shows hot search terms, one string per row, by setting each term as the text of item_search_hot
 * in the item_new_search_hot layout.
 */
package com.norvetra.lanviria.home.search.a;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;

import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHot(helper, item);
    }

    public SearchHotAdapter(List<String> data) {
        super(R.layout.item_new_search_hot, data);
    }

    protected void bindHot(BaseViewHolder helper, String data) {
        helper.setText(R.id.item_search_hot, data);
    }
}
