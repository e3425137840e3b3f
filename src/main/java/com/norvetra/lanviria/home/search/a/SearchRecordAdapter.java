/*
 * Shows past search records, one string per row, by setting each record as the text of
 * item_search_record in the item_new_search_record layout.
 */
package com.norvetra.lanviria.home.search.a;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;

import java.util.List;

/**
 * 搜索记录
 */
public class SearchRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindRecord(helper, item);
    }

    public SearchRecordAdapter(List<String> data) {
        super(R.layout.item_new_search_record, data);
    }

    protected void bindRecord(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_search_record, item);
    }
}
