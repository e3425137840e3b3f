/*
 * Shows a horizontal strip of thumbnails for video edit entries, each at a fixed width given to
 * the constructor. The adapter owns its list, which starts empty; addVideo appends one entry and
 * reports just that insertion, and each bound row has Glide load an image from the entry's path
 * into the thumbnail.
 */
package com.norvetra.lanviria.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoThumbAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount never sees null; only addVideo both changes it and notifies the
     * view.
     */
    private List<VideoEditInfo> videos = new ArrayList<>();
    private int thumbWidth;

    public VideoThumbAdapter(Context context, int thumbWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
    }

    public List<VideoEditInfo> getVideos() {
        // Returns the live list, so changes made through it are not reported to the RecyclerView.
        return videos;
    }

    private final class ThumbHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        ThumbHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.thumb);

            // This cast requires the thumbnail's parent in the layout to be a LinearLayout; only
            // the width is overridden, the height comes from the layout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumb.getLayoutParams();
            layoutParams.width = thumbWidth;
            thumb.setLayoutParams(layoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the item root's layout_ attributes
        // without attaching it yet.
        return new ThumbHolder(inflater.inflate(R.layout.video_thumb_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbHolder thumbHolder = (ThumbHolder) holder;
        VideoEditInfo video = videos.get(position);

        com.bumptech.glide.Glide.with(context).load(video.path).into(thumbHolder.thumb);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void addVideo(VideoEditInfo video) {
        videos.add(video);
        // The new entry is last, so with three entries after the add the inserted position is 2.
        notifyItemInserted(videos.size() - 1);
    }
}
