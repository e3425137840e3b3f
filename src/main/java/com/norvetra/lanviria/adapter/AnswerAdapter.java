/*
 * Binds question rows, each with a serial, an editable answer and a check mark. Typed text is
 * written straight back into the row's bean. At most one row is checked: a click stores its
 * position in selectedPosition and redraws the whole list, and each bind checks only the row at
 * that position.
 */
package com.norvetra.lanviria.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.event.listener.TextWatcherAdapter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.AnswerBean;

import java.util.List;

/**
 * 答题列表适配器
 */
public class AnswerAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {

    /**
     * The adapter position of the checked row; -1 means no row is checked, and AnswerClickListener
     * writes it directly.
     */
    int selectedPosition = -1;

    public AnswerAdapter(int layoutResId, List<AnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, AnswerBean bean) {
        // Stops the RecyclerView from putting this holder back in its reuse pool, so its view and
        // text listener stay with one row.
        helper.setIsRecyclable(false);
        helper.setText(R.id.qs_serial_tv, bean.getSerial());
        CheckedTextView checkedTextView = (CheckedTextView) helper.getView(R.id.qs_ensure_tv);
        EditText editText = (EditText) helper.getView(R.id.qs_content_et);

        // The check state comes only from selectedPosition, so after any redraw exactly the stored
        // row shows checked.
        if (selectedPosition == helper.getAdapterPosition()) {
            checkedTextView.setChecked(true);
        } else {
            checkedTextView.setChecked(false);
        }
        checkedTextView.setOnClickListener(AnswerClickListener.create(this, checkedTextView, helper));
        // Shows the bean's text and copies the trimmed input into the bean as the user types.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(bean.getContent());
        final AnswerBean target = bean;
        TextWatcher watcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                target.setContent(s.toString().trim());
            }
        };
        editText.addTextChangedListener(watcher);
        // Saves the new watcher so the next bind of this view can find it and remove it.
        editText.setTag(watcher);
    }

}
