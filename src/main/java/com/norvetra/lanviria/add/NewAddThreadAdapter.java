/*
 * Binds the thread-body items to draggable rows, with one layout per item type. convert loads each
 * row's text and picture and re-points the shared EditText watcher at the item now shown. Typing
 * writes straight back into that item's message or description. The delete button removes the item
 * from mData and can notify PicDeletedListener.
 */
package com.norvetra.lanviria.add;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.NewAddThread;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.List;

/**
 * The body of a thread being written: text blocks (type 1) and pictures with a caption (type 2),
 * in the order they will be posted; rows can be dragged by their handle (add_ll) and deleted. The
 * special picture (extra EXTRA_SPECIAL_IMG) shows its fixed caption; deleting it is reported to the
 * PicDeletedListener. When a post is edited, pictures already on the server keep their caption
 * unchangeable.
 */
public class NewAddThreadAdapter extends BaseItemDraggableAdapter<NewAddThread, BaseViewHolder> {

    public interface PicDeletedListener {
        void onPicDeleted();
    }

    /**
     * Only picks which of the two caption hints a picture row shows.
     */
    private final boolean hasFishPlace;
    /**
     * Together with a non-empty aid, this locks the caption of a picture that is being edited.
     */
    private final boolean isAlter;
    private PicDeletedListener picDeletedListener;

    public NewAddThreadAdapter(Context context, List<NewAddThread> data, boolean hasFishPlace, boolean isAlter) {
        super(data);
        this.mContext = context;
        this.hasFishPlace = hasFishPlace;
        this.isAlter = isAlter;
    }

    /**
     * May stay null. Deleting the special picture then removes it without telling anyone.
     */
    public void setPicDeletedListener(PicDeletedListener picDeletedListener) {
        this.picDeletedListener = picDeletedListener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type is the item's own type. In onCreateDefViewHolder, anything other than TEXT
        // gets the picture layout.
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NewAddThread.TEXT) {
            return createBaseViewHolder(parent, R.layout.layout_add_edit);
        }
        return createBaseViewHolder(parent, R.layout.layout_add_mall_pic);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewAddThread item) {
        final EditText editText = helper.getView(R.id.add_et);
        // The watcher of the row's former item is dropped before the text is replaced.
        Object oldWatcher = editText.getTag(R.id.add_et);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Computed once here and used only for the caption's enabled state. The delete click reads
        // item.extra again at click time.
        boolean special = NewAddThread.EXTRA_SPECIAL_IMG.equals(item.extra);
        if (item.getItemType() == NewAddThread.TEXT) {
            editText.setText(item.message);
            editText.setHint("请输入内容");
        } else {
            ImageView picView = helper.getView(R.id.add_pic);
            String uri = item.uri;
            if (!TextUtils.isEmpty(uri) && !uri.startsWith("http")) {
                uri = "file://" + uri;
            }
            ImageLoaderProxy.getInstance().displayWithPlaceholder(picView, uri, R.drawable.img_loading, mContext);
            editText.setText(item.description);
            editText.setHint(hasFishPlace ? "描述一下这张图片（必填）" : "描述一下这张图片");
            // The caption can be edited unless the picture is the special one, or unless this is
            // an edit (isAlter) and the picture already has an aid.
            editText.setEnabled(!special && !(isAlter && !TextUtils.isEmpty(item.aid)));
        }
        // The watcher is attached only after setText above, so loading the text does not write it
        // back into the item. From then on, every change goes into this row's item.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (item.getItemType() == NewAddThread.TEXT) {
                    item.message = s.toString();
                } else {
                    item.description = s.toString();
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag holds this watcher so the next convert of this recycled row can remove it.
        // Without that, old watchers would copy the new item's text into items bound earlier.
        editText.setTag(R.id.add_et, watcher);
        helper.getView(R.id.add_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again at click time because dragging may have moved it. If
                // it is already gone, for example after a second tap, indexOf returns -1 and
                // nothing happens.
                int position = mData.indexOf(item);
                if (position < 0) {
                    return;
                }
                mData.remove(position);
                // Refreshes every row, not just the removed one.
                notifyDataSetChanged();
                // Runs after the removal, so the listener already sees the list without the
                // picture.
                if (NewAddThread.EXTRA_SPECIAL_IMG.equals(item.extra) && picDeletedListener != null) {
                    picDeletedListener.onPicDeleted();
                }
            }
        });
    }
}
