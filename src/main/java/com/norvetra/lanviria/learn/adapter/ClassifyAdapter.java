/*
 * Two-level RecyclerView adapter. Each classify row is a vertical LinearLayout with a title over a
 * nested four-column RecyclerView driven by its own ClassifyFourthAdapter, and an optional last
 * row is a GridView fed by IntroAdapter. The row holder receives child taps, stores the row's
 * classify as the shared selection and rebinds every row, then either calls the listener or starts
 * an activity.
 */
package com.norvetra.lanviria.learn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.db.bean.Classify;
import com.norvetra.lanviria.db.bean.Intro;
import com.norvetra.lanviria.learn.ClassifyFourthAdapter;
import com.norvetra.lanviria.learn.ClassifyPopWindow;
import com.norvetra.lanviria.learn.IntroActivity;
import com.norvetra.lanviria.learn.IntroAdapter;

import java.util.ArrayList;

/**
 * The classifies of one learn category, one row each: the title and a grid of its children
 * (ClassifyFourthAdapter). A non-empty intros list adds a last row, a grid of the intros. Tapping
 * a child makes its parent the selection, with the child's index in selected_index; with a
 * listener (ClassifyPopWindow) the selection is handed to onSelect, without one (IntroFragment)
 * the child's articles open in IntroActivity. The lists are kept by reference, so the caller fills
 * them and notifies.
 */
public class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CLASSIFY = 0;
    private static final int TYPE_INTRO = 1;
    /**
     * Used for the column count of both grids and for the height arithmetic of the intro row.
     */
    private static final int COLUMNS = 4;

    private final Context context;
    private final ArrayList<Classify> classifies;
    private final ArrayList<Intro> intros;
    private final ClassifyPopWindow.ClassifyPopWindowListener listener;
    /**
     * The one classify currently marked as selected. Every row's child adapter receives it on
     * bind, together with that row's own classify.
     */
    private Classify selected;

    public ClassifyAdapter(Context context, String cateId, ArrayList<Classify> classifies, Classify selected,
                           ClassifyPopWindow.ClassifyPopWindowListener listener, ArrayList<Intro> intros) {
        this.context = context;
        this.classifies = classifies;
        this.selected = selected;
        this.listener = listener;
        this.intros = intros;
    }

    /**
     * Lets the owner change the selection from outside; all rows are rebound with the new value.
     */
    public void setSelected(Classify selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    private boolean hasIntros() {
        return intros != null && intros.size() > 0;
    }

    @Override
    public int getItemCount() {
        // For example, 3 classifies and 5 intros give 4 rows; with intros null or empty there are
        // 3.
        return classifies.size() + (hasIntros() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position after the classifies is the intro row, and getItemCount makes that position
        // exist only when there are intros.
        return position < classifies.size() ? TYPE_CLASSIFY : TYPE_INTRO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INTRO) {
            // The intro grid is built in code. Its IntroAdapter is created once per holder and
            // refilled on each bind.
            GridView gridView = new GridView(parent.getContext());
            gridView.setNumColumns(COLUMNS);
            gridView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setAdapter(new IntroAdapter(parent.getContext()));
            return new IntroViewHolder(gridView);
        }
        return new ClassifyViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntroViewHolder) {
            GridView gridView = (GridView) holder.itemView;
            ((IntroAdapter) gridView.getAdapter()).setItems(intros);
            // A grid in a scrolling list is as tall as all its rows.
            int rows = (intros.size() + COLUMNS - 1) / COLUMNS;
            // Each grid row is 96dp: at density 3.0 that is 288px, so 5 intros, which need 2 rows,
            // give a 576px grid. The 96 must follow any change in the intro item's height.
            int rowHeight = (int) (96 * context.getResources().getDisplayMetrics().density);
            gridView.getLayoutParams().height = rows * rowHeight;
            return;
        }
        ClassifyViewHolder classifyHolder = (ClassifyViewHolder) holder;
        Classify classify = classifies.get(position);
        // The holder keeps its row's classify for onItemClick and gets it again on every bind,
        // because holders move between positions.
        classifyHolder.parent = classify;
        classifyHolder.titleView.setText(classify.title);
        classifyHolder.childAdapter.setClassifies(classify, selected);
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder implements ClassifyFourthAdapter.OnItemClickListener {
        final TextView titleView;
        final ClassifyFourthAdapter childAdapter;
        Classify parent;

        ClassifyViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 8dp of padding around each row: 16px at density 2.0.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            titleView = new TextView(context);
            layout.addView(titleView);
            RecyclerView grid = new RecyclerView(context);
            grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
            childAdapter = new ClassifyFourthAdapter(context);
            // The holder is the listener, so child taps arrive in onItemClick with their position
            // inside this row's children.
            childAdapter.setItemClickListener(this);
            grid.setAdapter(childAdapter);
            layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onItemClick(View itemView, int pos) {
            // The order matters: the child index is set first, then selected changes, then
            // notifyDataSetChanged rebinds every row with the new selection.
            childAdapter.setSelectedIndex(pos);
            selected = parent;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelect(parent);
            } else {
                Intent intent = new Intent(context, IntroActivity.class);
                // The tapped child's id is sent as CATE_ID, with the fixed URL "freelist".
                intent.putExtra("CATE_ID", parent.classify_list.get(pos).id);
                intent.putExtra("URL", "freelist");
                // NEW_TASK lets startActivity work when the adapter was given a context that is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    static class IntroViewHolder extends RecyclerView.ViewHolder {
        IntroViewHolder(View itemView) {
            super(itemView);
        }
    }
}
