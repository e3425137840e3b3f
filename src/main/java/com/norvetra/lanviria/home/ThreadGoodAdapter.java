/*
 * Shows one round avatar per Like in a RecyclerView and opens that user's page when an avatar is
 * tapped. setLikes swaps in the list and redraws everything. onCreateViewHolder and
 * onBindViewHolder just forward to createItemHolder and bindItemHolder.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Like;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.util.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ThreadGoodAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held by reference exactly as passed to setLikes; it is null until then, which getItemCount
     * treats as an empty list.
     */
    private ArrayList<Like> likes;
    private final LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createItemHolder only ever makes GoodHolder instances.
        bindItemHolder((GoodHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ThreadGoodAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setLikes(ArrayList<Like> likes) {
        this.likes = likes;
        notifyDataSetChanged();
    }

    public GoodHolder createItemHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_good, parent, false);
        return new GoodHolder(view);
    }

    class GoodHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;

        public GoodHolder(View view) {
            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.item_iv);
        }
    }

    public void bindItemHolder(final GoodHolder holder, int pos) {
        final Like like = likes.get(pos);
        ImageLoaderHelper.displayCircle(context,like.avatar, ImageLoaderHelper.getPlaceholderResId(3), holder.avatarView);
        // A fresh listener is set on each bind, replacing the one from the holder's previous
        // position, so the captured like always matches the row on screen.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserFriendActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the adapter was given a
                // non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Uid",like.user_id);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public int getItemCount() {
        return likes != null ? likes.size() : 0;
    }
}
