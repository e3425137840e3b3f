/*
 * Shows the child tags of one parent Classify as a RecyclerView list and marks at most one row
 * with a check icon and a primary background. setClassifies supplies the parent and the current
 * selection. setSelectedIndex moves the mark by writing onto the parent, and clicks reach the
 * OnItemClickListener through each holder.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Classify;

import java.util.ArrayList;

public class ClassifyFourthAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    private ArrayList<Classify> classifyList;
    private Classify parentClassify, selectedClassify;//父标签和选中的标签
    private OnItemClickListener itemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds ClassifyFourthViewHolder
        // instances.
        bindViewHolder((ClassifyFourthViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ClassifyFourthAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * parent must be non-null, because its list is read at once. classifyList is the parent's own
     * list object, and a null selection leaves every row unmarked.
     */
    public void setClassifies(Classify parent, Classify selectedClassify) {
        this.parentClassify = parent;
        classifyList = parent.classify_list;
        this.selectedClassify = selectedClassify;
        notifyDataSetChanged();
    }


    /**
     * Needs setClassifies first, or parentClassify is null and this throws. The index is written
     * onto the parent Classify itself, so setSelectedIndex(3) makes the parent the selection and
     * marks only row 3 after the rebind.
     */
    public void setSelectedIndex(int selected_index) {
        selectedClassify = parentClassify;
        selectedClassify.selected_index = selected_index;
        notifyDataSetChanged();
    }

    public ClassifyFourthViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_grid_classify, parent, false);
        // Each holder keeps the listener that was set when it was created, so setItemClickListener
        // must come before rows are created.
        return new ClassifyFourthViewHolder(view, itemClickListener);
    }

    public void bindViewHolder(ClassifyFourthViewHolder holder, final int position) {
        holder.nameView.setText(classifyList.get(position).title);
        updateItemState(holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return classifyList != null ? classifyList.size() : 0;
    }


    /**
     * Resets the row to unchecked and grey first, since holders are reused. Then, for example,
     * with matching ids and selected_index 2, only position 2 is marked; selected_index -1 or a
     * selection from another parent marks none.
     */
    private void updateItemState(final ClassifyFourthViewHolder holder, final int position) {
        holder.checkView.setVisibility(View.GONE);
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shape_corner_grey));
        if (selectedClassify == null || parentClassify == null) return;
        if (selectedClassify.id.equals(parentClassify.id) && selectedClassify.selected_index != -1) {
            if (selectedClassify.selected_index == position) {
                holder.checkView.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shape_corner_primary));
            }
        }
    }


    class ClassifyFourthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener clickListener = null;
        private View itemView;
        private TextView nameView;
        private ImageView checkView;

        public ClassifyFourthViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            this.itemView = itemView;
            this.clickListener = clickListener;
            this.nameView = (TextView) itemView.findViewById(R.id.item_name);
            this.checkView = (ImageView) itemView.findViewById(R.id.item_gou);
            itemView.setOnClickListener(this);
        }

        //  处理点击事件,这里相当于自定义回调
        @Override
        public void onClick(View view) {
            // Without a listener a click does nothing. With one, this row is marked at once, while
            // other rows keep their look until they are next bound.
            if (clickListener != null) {
                clickListener.onItemClick(view, getLayoutPosition());
                checkView.setVisibility(View.VISIBLE);
                itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shape_corner_primary));
            }
        }
    }


    public interface OnItemClickListener {
        //  为Item创建点击事件的自定义回调
        public void onItemClick(View itemView, int pos);
    }

}
