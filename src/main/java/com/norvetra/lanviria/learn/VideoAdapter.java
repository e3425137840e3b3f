/*
 * RecyclerView adapter that lists videos by name with a fixed suffix. Tapping a row asks the
 * system to open that video's url with ACTION_VIEW. setVideos swaps the list and redraws every
 * row.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Video;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {

    private Context context;
    final private LayoutInflater inflater;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private ArrayList<Video> videos;

    public VideoAdapter(Context context, ArrayList<Video> videos) {
        this.context = context;
        this.videos = videos;
        inflater = LayoutInflater.from(context);
    }

    public void setVideos(ArrayList<Video> videos) {
        // A null argument keeps the current list, but the rows are still redrawn.
        if (videos != null) {
            this.videos = videos;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so its layout params apply, but not attached, since
        // RecyclerView attaches it itself.
        final View itemView = inflater.inflate(R.layout.item_video_trimmed, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) rawHolder;
        holder.titleText.setText(videos.get(position).name + "[>> 点击观看视频]");
        // Set anew on each bind; the tap reads the url at the bind-time position from whatever
        // list videos holds at tap time.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(videos.get(position).url);
                intent.setData(content_url);
                // Lets the intent start from any Context, including one that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (videos != null) {
            count = videos.size();
        }
        return count;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = (TextView) itemView.findViewById(R.id.video_trimmed_tv);
        }
    }
}
