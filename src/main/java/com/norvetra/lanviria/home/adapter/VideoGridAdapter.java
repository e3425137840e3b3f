/*
 * Shows media items as a grid of square covers, each with a formatted duration, and reports taps
 * to an optional listener. The list can be swapped with setItems, which refreshes every row. Each
 * bound row gets a VideoGridClickListener holding its bind-time position and item, which calls
 * onItemClick, and that forwards both to OnGridItemClickListener. Cover size is set once per
 * holder from the screen width rather than per bind.
 */
package com.norvetra.lanviria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviria.commonlibrary.media.MediaInfo;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.media.VideoFileLoader;

import java.util.List;

public class VideoGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MediaInfo> items;
    /**
     * Optional; while null, clicks are dropped in onItemClick.
     */
    OnGridItemClickListener listener;

    public VideoGridAdapter(Context context, List<MediaInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<MediaInfo> items) {
        this.items = items;
        // A full refresh, since the new list may differ in size and order from the old one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent, viewType);
    }

    public GridHolder newHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the item's root are not applied.
        return new GridHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_video, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GridHolder) holder, position);
    }

    public void bindHolder(GridHolder holder, final int position) {
        final MediaInfo item = items.get(position);

        ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.cover,
                VideoFileLoader.toUri(item.getPath()), R.drawable.img_loading, AppContext.context);
        // The stored duration is divided by 1000 before formatting, so 65000 becomes 65; integer
        // division drops the remainder, so 65999 also becomes 65.
        holder.duration.setText(VideoFileLoader.formatDuration(item.getDuration() / 1000L));

        // Position and item are captured at bind time, which stays correct because setItems
        // rebinds all rows.
        holder.itemView.setOnClickListener(VideoGridClickListener.create(this, position, item));
    }

    // Forwards a grid item click to the listener, if one is set.
    static void onItemClick(VideoGridAdapter adapter, int position, MediaInfo item, View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position, item);
        }
    }

    public void setListener(OnGridItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnGridItemClickListener {
        void onItemClick(int position, MediaInfo item);
    }

    class GridHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView duration;

        public GridHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv);
            duration = itemView.findViewById(R.id.tv_duration);
            int w = CommonUtils.getScreenWidth(AppContext.context);
            int span = w / 4;
            // This cast requires the cover's parent in the item layout to be a FrameLayout, or it
            // throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cover.getLayoutParams();
            // Square cover a quarter of the screen width: 1080 gives 270 on each side, and 1081
            // also gives 270 after integer division.
            params.width = params.height = span;
            cover.setLayoutParams(params);
        }
    }
}
