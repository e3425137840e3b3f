/*
 * Lists saved drafts of several kinds, told apart by getDraftsType. "MALL" drafts carry a Shop,
 * while "BREAST", "VIDEO" and any other type carry a NewThreadBean. Binding picks a per-kind
 * method that shows a local thumbnail when one exists and otherwise the title, and tapping a row
 * reopens the matching editor with the draft. A long press turns on edit mode, which shows a
 * checkbox on every row. Check state lives on each DraftsBean, so it survives recycling, and
 * setEditMode clears it.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.AddFishingActivity;
import com.norvetra.lanviria.add.AddMallActivity;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.db.bean.DraftsBean;
import com.norvetra.lanviria.db.bean.NewAddThread;
import com.norvetra.lanviria.db.bean.NewThreadBean;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.home.video.PublishVideoActivity;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class DraftsAdapter extends RecyclerView.Adapter<DraftsAdapter.DraftViewHolder> {

    private LayoutInflater inflater;
    Context context;
    /**
     * The list is used in place: check state is written to its beans, and the click handlers look
     * items up by current position.
     */
    List<DraftsBean> drafts;


    /**
     * 编辑模式
     */
    boolean editMode;

    public DraftsAdapter(Context context, List<DraftsBean> drafts) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.drafts = drafts;
    }

    @Override
    public DraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_drafts, parent, false);
        return new DraftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, int position) {
        // draftsType must be non-null. Any value other than the three names is bound as a thread
        // draft.
        DraftsBean bean = drafts.get(position);
        if (bean.getDraftsType().equals("MALL")) {
            bindMall(holder, bean.getMshop());
        } else if (bean.getDraftsType().equals("BREAST")) {
            bindBreast(holder, bean.getNewThreadBean());
        } else if (bean.getDraftsType().equals("VIDEO")) {
            bindVideo(holder, bean.getNewThreadBean());
        } else {
            bindThread(holder, bean.getNewThreadBean());
        }

        // The checkbox shows only in edit mode, but its checked state is always restored from the
        // bean, so a recycled row does not keep another draft's tick.
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(bean.isChecked());
        // Writes the tick back to the bean at the holder's current position, which keeps the beans
        // as the record of what is selected.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                drafts.get(holder.getLayoutPosition()).setChecked(isChecked));
        // The position is re-read at tap time, and the draft type is dispatched on the same way
        // binding does.
        holder.itemView.setOnClickListener(v -> {
            if (drafts.get(holder.getLayoutPosition()).getDraftsType().equals("MALL")) {
                openMallDraft(holder.getLayoutPosition());
            } else if (drafts.get(holder.getLayoutPosition()).getDraftsType().equals("BREAST")) {
                // 有地点的草稿与无地点的草稿用不同的发布类型
                int publishType = drafts.get(holder.getLayoutPosition()).getNewThreadBean().getThreadTitleBean() != null
                        && !TextUtils.isEmpty(drafts.get(holder.getLayoutPosition()).getNewThreadBean().getThreadTitleBean()
                        .getLocale_id()) ? 16 : 17;
                // A draft whose title bean has a non-empty locale_id gets publish type 16. A draft
                // with no title bean, or with an empty locale_id, gets 17.
                PublishBreastActivity.start(context, true, drafts.get(holder.getLayoutPosition()).getNewThreadBean(),
                        null, null, publishType);
            } else if (drafts.get(holder.getLayoutPosition()).getDraftsType().equals("VIDEO")) {
                // Video drafts reopen from their first NewAddThread entry (path, size and uri).
                // This path needs at least one entry, even though bindVideo accepts an empty list.
                String videoPath = drafts.get(holder.getLayoutPosition()).getNewThreadBean()
                        .getNewAddThreadArrayList().get(0).videoPath;
                long size = drafts.get(holder.getLayoutPosition()).getNewThreadBean()
                        .getNewAddThreadArrayList().get(0).size;
                String uri = drafts.get(holder.getLayoutPosition()).getNewThreadBean()
                        .getNewAddThreadArrayList().get(0).uri;
                PublishVideoActivity.start(context, videoPath, size, uri, true,
                        drafts.get(holder.getLayoutPosition()).getNewThreadBean());
            } else {
                openThreadDraft(holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // A long press turns edit mode on and checks the pressed draft, then redraws every row
            // so all checkboxes appear.
            editMode = true;
            drafts.get(holder.getLayoutPosition()).setChecked(true);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(holder.getLayoutPosition());
            }
            // Returning true consumes the press, so the click listener does not run when the
            // finger lifts.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Every bean is unchecked whether edit mode is being turned on or off, so a new selection
     * starts empty. The full refresh then shows or hides every checkbox.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        for (DraftsBean item : drafts) {
            item.setChecked(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the shop's local picture when its uri is non-empty. Otherwise it shows the name, or
     * 无标题 when the name is empty, and the time is set in both cases.
     */
    private void bindMall(DraftViewHolder holder, Shop shop) {
        if (!TextUtils.isEmpty(shop.addThread.uri)) {
            holder.thumbImage.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            ImageLoaderHelper.displayWithPlaceholder(context, "file://" + shop.addThread.uri, holder.thumbImage,
                    ImageLoaderHelper.getPlaceholderResId(2));
        } else {
            holder.thumbImage.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(shop.name)) {
                holder.titleText.setText(shop.name);
            } else {
                holder.titleText.setText("无标题");
            }
        }
        holder.timeText.setText(shop.time);
    }

    /**
     * Only entries with item type 2 count as pictures. For entries of types 1, 2, 2, the thumbnail
     * comes from the second entry. With no type-2 entry the title is shown, which needs a non-null
     * title bean.
     */
    private void bindThread(DraftViewHolder holder, NewThreadBean item) {
        ArrayList<String> picUrls = new ArrayList<>();
        for (NewAddThread i : item.getNewAddThreadArrayList()) {
            if (i.getItemType() == 2) {
                picUrls.add(i.uri);
            }
        }
        if (picUrls.size() != 0) {
            holder.thumbImage.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            ImageLoaderHelper.displayWithPlaceholder(context, "file://" + picUrls.get(0), holder.thumbImage,
                    ImageLoaderHelper.getPlaceholderResId(2));
        } else {
            holder.thumbImage.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getThreadTitleBean().getTitle())) {
                holder.titleText.setText(item.getThreadTitleBean().getTitle());
            } else {
                holder.titleText.setText("无标题");
            }
        }
        holder.timeText.setText(item.getTime());
    }

    /**
     * Unlike bindThread, every entry counts as a picture whatever its type, and the first entry's
     * uri becomes the thumbnail.
     */
    private void bindBreast(final DraftViewHolder holder, NewThreadBean item) {
        ArrayList<String> picUrls = new ArrayList<>();
        for (NewAddThread i : item.getNewAddThreadArrayList()) {
            picUrls.add(i.uri);
        }
        if (picUrls.size() != 0) {
            holder.thumbImage.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            ImageLoaderHelper.displayWithPlaceholder(context, "file://" + picUrls.get(0), holder.thumbImage,
                    ImageLoaderHelper.getPlaceholderResId(2));
        } else {
            holder.thumbImage.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getThreadTitleBean().getTitle())) {
                holder.titleText.setText(item.getThreadTitleBean().getTitle());
            } else {
                holder.titleText.setText("无标题");
            }
        }
        holder.timeText.setText(item.getTime());
    }

    /**
     * The first entry's uri is the thumbnail. An empty list falls back to the title, which then
     * needs a non-null title bean.
     */
    private void bindVideo(final DraftViewHolder holder, NewThreadBean item) {
        List<NewAddThread> newAddList = item.getNewAddThreadArrayList();
        if (newAddList.size() != 0) {
            holder.thumbImage.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            ImageLoaderHelper.displayWithPlaceholder(context, "file://" + newAddList.get(0).uri, holder.thumbImage,
                    ImageLoaderHelper.getPlaceholderResId(2));
        } else {
            holder.thumbImage.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getThreadTitleBean().getTitle())) {
                holder.titleText.setText(item.getThreadTitleBean().getTitle());
            } else {
                holder.titleText.setText("无标题");
            }
        }

        holder.timeText.setText(item.getTime());
    }

    public class DraftViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbImage;
        private TextView timeText, titleText;
        private CheckBox checkBox;
        private View itemView;

        public DraftViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            thumbImage = itemView.findViewById(R.id.iv);
            titleText = itemView.findViewById(R.id.tv_content);
            timeText = itemView.findViewById(R.id.tv_date);
            checkBox = itemView.findViewById(R.id.cb);
        }
    }

    /**
     * Null until setListener is called, and the long-press handler checks for null before using
     * it.
     */
    DraftSelectListener listener;

    public interface DraftSelectListener {
        void onItemSelected(int position);
    }

    public void setListener(DraftSelectListener listener) {
        this.listener = listener;
    }

    /**
     * mallID must parse as an int. A value of 1 opens AddFishingActivity and any other value opens
     * AddMallActivity. Both receive the Shop under draft_bean, isDrafts set true, and the parsed
     * id under TYPE.
     */
    private void openMallDraft(int position) {
        Intent mIntent; //1-钓鱼
        if (Integer.parseInt(drafts.get(position).getMshop().mallID) == 1) {
            mIntent = new Intent(context, AddFishingActivity.class);
        } else {
            mIntent = new Intent(context, AddMallActivity.class);
        }
        mIntent.putExtra("isDrafts", true);
        mIntent.putExtra("draft_bean", drafts.get(position).getMshop());
        mIntent.putExtra("TYPE", Integer.parseInt(drafts.get(position).getMshop().mallID));
        context.startActivity(mIntent);
    }

    /**
     * Drafts that are not mall, breast or video reopen in NewAddThreadActivity, with the
     * NewThreadBean under draft_bean and isDrafts set true.
     */
    final void openThreadDraft(int position) {
        Intent mIntent = new Intent(context, NewAddThreadActivity.class);
        mIntent.putExtra("isDrafts", true);
        mIntent.putExtra("draft_bean", drafts.get(position).getNewThreadBean());
        context.startActivity(mIntent);
    }
}
