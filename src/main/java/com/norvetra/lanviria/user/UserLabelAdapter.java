/*
 * Shows each label's name in a CheckedTextView and sets its checked state from the bean's checked
 * string.
 */
package com.norvetra.lanviria.user;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.UserLabelBean;

import java.util.List;

public class UserLabelAdapter extends BaseQuickAdapter<UserLabelBean.LabelBean, BaseViewHolder> {
    public UserLabelAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, UserLabelBean.LabelBean item) {
        bindLabel(helper, item);
    }

    protected void bindLabel(BaseViewHolder helper, UserLabelBean.LabelBean item) {
        helper.setText(R.id.tv_label, item.getName());
        CheckedTextView userLabel = (CheckedTextView) helper.getView(R.id.tv_label);
        // Only the exact string "0" clears the check. Any other value is checked: "1" is checked,
        // and so is a null, because "0".equals(null) is false.
        if ("0".equals(item.getChecked())) {
            userLabel.setChecked(false);
        } else {
            userLabel.setChecked(true);
        }
    }
}
