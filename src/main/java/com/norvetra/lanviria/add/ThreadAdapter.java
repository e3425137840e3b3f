/*
 * Shows the thread being written as rows whose adapter positions are offset by one from the shared
 * threads list. Row 0 is the title, rows 1..n are threads 0..n-1, and row n+1 holds the actions.
 * The title and chosen PoiInfo live in this adapter. Typing in a row writes back into its
 * AddThread through a watcher that each holder creates once. Dragging starts from a handle touch
 * through DragStartListener. ItemTouchHelper then calls onItemMove and onItemDismiss with adapter
 * positions, and the delete button reuses onItemDismiss.
 */
package com.norvetra.lanviria.add;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.norvetra.event.listener.DragStartListener;
import com.norvetra.helper.ItemTouchHelperAdapter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.AddThread;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.Collections;
import java.util.List;

/**
 * The thread being written in AddThreadActivity: a title row, then one row per AddThread (type
 * false text, true picture) in posting order, then a row of actions (add text, add picture from
 * the album or the camera, pick the location). Rows are dragged by their handle and removed with
 * their delete button. The list is kept by reference, so the activity's list is the one edited.
 */
public class ThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Callbacks from the action row. onPicClick is called for dialog choice 0 and onPhotoClick for
     * any other choice. openLocationPicker receives the current PoiInfo, which is null until one
     * has been set.
     */
    public interface OnActionListener {
        void onTextClick(View view);

        void onPicClick(View view);

        void onPhotoClick(View view);

        void openLocationPicker(PoiInfo info);
    }

    /**
     * Row kinds. TITLE and LAST are tied to the first and last positions; EDIT and PIC come from
     * each AddThread's type.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_EDIT = 1;
    private static final int TYPE_PIC = 2;
    private static final int TYPE_LAST = 3;

    private final Context context;
    /**
     * Used without a null check by every action-row click, so it must be non-null whenever that
     * row is shown.
     */
    private final OnActionListener actionListener;
    private final List<AddThread> threads;
    /**
     * Optional. While it is null, touching a row's handle starts no drag.
     */
    private DragStartListener dragListener;
    /**
     * Kept up to date by the title row's watcher as the user types, so getTitle needs no view.
     */
    private String title = "";
    private PoiInfo poiInfo;

    public ThreadAdapter(Context context, OnActionListener actionListener, List<AddThread> threads) {
        this.context = context;
        this.actionListener = actionListener;
        this.threads = threads;
    }

    public void setDragListener(DragStartListener dragListener) {
        this.dragListener = dragListener;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Rebinding row 0 puts the new title into its EditText. onBindViewHolder mutes the watcher
     * while it does this.
     */
    public void setTitle(String title) {
        this.title = title;
        notifyItemChanged(0);
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
        // getItemCount() - 1 is threads.size() + 1, which is always the action row, where the
        // location label is drawn.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Adapter position of the last item of the list (the title row comes first).
     */
    public int getLastPosition() {
        // Equals threads.size() because of the title offset. With three items it returns 3, the
        // adapter position of the third item. With an empty list it returns 0, which is the title
        // row.
        return threads.size();
    }

    /**
     * By list index; null when there is no such item.
     */
    public AddThread getItem(int index) {
        // Takes a list index, not an adapter position. A negative or too-large index returns null
        // instead of throwing.
        return index >= 0 && index < threads.size() ? threads.get(index) : null;
    }

    public void setItem(int index, AddThread thread) {
        // The index is a list index. Its row is index + 1, so setItem(0, t) redraws adapter
        // position 1. An index outside the list is rejected by List.set.
        threads.set(index, thread);
        notifyItemChanged(index + 1);
    }

    @Override
    public int getItemCount() {
        // The title and action rows are always present, so an empty list still shows two rows.
        return threads.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TITLE;
        }
        if (position == getItemCount() - 1) {
            return TYPE_LAST;
        }
        // AddThread.type true means a picture; false means text.
        return threads.get(position - 1).type ? TYPE_PIC : TYPE_EDIT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the list's own context: the action row opens a dialog from its views.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.layout_add_title, parent, false));
        } else if (viewType == TYPE_LAST) {
            return new LastViewHolder(inflater.inflate(R.layout.layout_add_button, parent, false));
        }
        // Text and picture rows share ItemViewHolder. It looks up add_et, add_pic, add_ll and
        // add_delete in either layout and uses all of them.
        return new ItemViewHolder(inflater.inflate(viewType == TYPE_PIC ? R.layout.layout_add_mall_pic
                : R.layout.layout_add_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            // The watcher is muted while the stored title is put back. A bind therefore never
            // counts as the user typing.
            titleHolder.watching = false;
            titleHolder.titleEdit.setText(title);
            titleHolder.watching = true;
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(threads.get(position - 1));
        } else if (holder instanceof LastViewHolder) {
            ((LastViewHolder) holder).locationText.setText(poiInfo != null ? poiInfo.name : "所在位置");
        }
    }

    /**
     * Positions are adapter positions; the title row and the action row don't move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The target is kept between 1 and threads.size(), so dropping onto the title or action
        // row lands next to it. With three items, a target of 4 becomes 3 and a target of 0
        // becomes 1.
        if (toPosition < 1) {
            toPosition = 1;
        }
        if (toPosition > threads.size()) {
            toPosition = threads.size();
        }
        // List indices are adapter positions minus one. The swap exchanges just these two entries,
        // which is the same as a move when they are neighbours.
        Collections.swap(threads, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
        // Returning true tells the caller the move was applied.
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // The title row and the action row stay; a swipe on them only puts them back.
        if (position < 1 || position > threads.size()) {
            // Redrawing the row brings back a fixed row that was swiped out of view.
            notifyItemChanged(position);
            return;
        }
        // Later items shift up by one. notifyItemRemoved keeps the row positions in step with that
        // shift.
        threads.remove(position - 1);
        notifyItemRemoved(position);
    }

    /**
     * Its watcher is added once when the holder is created and feeds the adapter's title field.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        final EditText titleEdit;
        /**
         * False only while onBindViewHolder sets the text.
         */
        boolean watching = true;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleEdit = (EditText) itemView.findViewById(R.id.add_et);
            titleEdit.setHint("请输入标题");
            titleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (watching) {
                        title = s.toString();
                    }
                }
            });
        }
    }

    /**
     * Holds one watcher for the holder's whole life. The watcher writes into whichever AddThread
     * is currently in thread, and bind switches that.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        final EditText contentEdit;
        final ImageView picView;
        /**
         * Null while bind runs, so text loaded by setText is not written into any item.
         */
        private AddThread thread;

        ItemViewHolder(View itemView) {
            super(itemView);
            contentEdit = (EditText) itemView.findViewById(R.id.add_et);
            picView = (ImageView) itemView.findViewById(R.id.add_pic);
            contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Picture items keep their "[isImage]"/attach message; only text is edited.
                    if (thread != null && !thread.type) {
                        thread.message = s.toString();
                    }
                }
            });
            // Only ACTION_DOWN on the handle starts the drag. Returning false lets the touch go on
            // to the view as usual.
            itemView.findViewById(R.id.add_ll).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragListener != null) {
                        dragListener.onStartDrag(ItemViewHolder.this);
                    }
                    return false;
                }
            });
            itemView.findViewById(R.id.add_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time because rows move. It is NO_POSITION while the row is
                    // being laid out or removed, and then the click is ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemDismiss(position);
                    }
                }
            });
        }

        void bind(AddThread item) {
            // Cleared first. Otherwise setText below would copy the new item's text into the item
            // this holder showed before.
            thread = null;
            if (item.type) {
                contentEdit.setVisibility(View.GONE);
                picView.setVisibility(View.VISIBLE);
                String uri = item.uri;
                if (!TextUtils.isEmpty(uri) && !uri.startsWith("http")) {
                    uri = "file://" + uri;
                }
                ImageLoaderProxy.getInstance().displayWithPlaceholder(picView, uri, R.drawable.img_loading, context);
            } else {
                picView.setVisibility(View.GONE);
                contentEdit.setVisibility(View.VISIBLE);
                contentEdit.setText(item.message);
                contentEdit.setHint("请输入内容");
            }
            // Set only after the text is loaded, so the user's later edits reach this item.
            thread = item;
        }
    }

    class LastViewHolder extends RecyclerView.ViewHolder {
        final TextView locationText;

        /**
         * The listeners are set once per holder. They read poiInfo and actionListener at click
         * time, so a later setPoiInfo is seen without a new holder.
         */
        LastViewHolder(View itemView) {
            super(itemView);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            itemView.findViewById(R.id.add_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onTextClick(v);
                }
            });
            itemView.findViewById(R.id.add_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Index 0 picks from the album, index 1 takes a photo.
                    new AlertDialog.Builder(v.getContext())
                            .setItems(new String[]{"选择本地图片", "拍照"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        actionListener.onPicClick(v);
                                    } else {
                                        actionListener.onPhotoClick(v);
                                    }
                                }
                            }).show();
                }
            });
            // Passes the PoiInfo chosen so far, or null if none has been chosen.
            locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.openLocationPicker(poiInfo);
                }
            });
        }
    }
}
