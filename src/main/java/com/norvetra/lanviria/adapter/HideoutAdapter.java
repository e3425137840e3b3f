/*
 * Lists fishing spots on a tackle detail screen, each with a thumbnail, a message and a distance.
 * onCreateViewHolder and onBindViewHolder just pass work to createHolder and bindHolder. A row
 * click goes through HideoutClickListener, which reads this adapter's context to open the spot's
 * share detail screen.
 */
package com.norvetra.lanviria.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.MallDetailModel;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

/**
 * 渔具详情->用到渔具的钓点
 */
public class HideoutAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so HideoutClickListener can start activities with it.
     */
    Context context;
    private List<MallDetailModel.FishSpotBean> spots;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HideoutViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HideoutAdapter(Context context, List<MallDetailModel.FishSpotBean> spots) {
        this.context = context;
        this.spots = spots;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter is safe to build before the data
        // arrives.
        return spots == null ? 0 : spots.size();
    }

    public HideoutViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mall_hideout, null);
        return new HideoutViewHolder(view);
    }

    public void bindHolder(HideoutViewHolder holder, final int position) {
        final MallDetailModel.FishSpotBean spot = spots.get(position);
        holder.messageText.setText(spot.getMessage());
        holder.distanceText.setText(spot.getDistance());

        // Placeholder type 2 from ImageLoaderHelper shows while the thumbnail loads through the
        // application context.
        ImageLoaderHelper.displayWithPlaceholder(AppContext.application, spot.getThumb(), holder.thumb,
                ImageLoaderHelper.getPlaceholderResId(2));

        // The whole row is clickable, and the listener holds the spot object bound here.
        holder.root.setOnClickListener(HideoutClickListener.create(this, spot));
    }


    /**
     * Keeps direct references to the row's views, so binding does not look them up again.
     */
    public class HideoutViewHolder extends RecyclerView.ViewHolder {

        View root;
        ImageView thumb;
        TextView messageText;
        TextView distanceText;

        public HideoutViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            thumb = (ImageView) itemView.findViewById(R.id.iv);
            messageText = (TextView) itemView.findViewById(R.id.tv);
            distanceText = (TextView) itemView.findViewById(R.id.tv_distance);
        }
    }
}
