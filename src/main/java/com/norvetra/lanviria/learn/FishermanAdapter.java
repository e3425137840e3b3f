/*
 * RecyclerView adapter that shows up to five users from a PortalModel list, each as an avatar and
 * a name. Binding attaches a FishermanClickListener to each avatar, and that listener calls back
 * into openUserProfile with the row's uid to open the profile screen.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.user.UserFriendActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FishermanAdapter extends RecyclerView.Adapter {
    private Context context;
    final private LayoutInflater inflater;
    private List<PortalModel> models;

    public FishermanAdapter(Context context, List<PortalModel> models) {
        this.context = context;
        this.models = models;
        inflater = LayoutInflater.from(context);
    }

    // shows at most five entries
    @Override
    public int getItemCount() {
        // Worked example: a null list gives 0, three models give 3, and eight models give 5, so
        // indexes past 4 are never bound.
        int count = 0;
        if (models == null) {
            count = 0;
        } else {
            count = models.size() <= 5 ? models.size() : 5;
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item view is not attached here; RecyclerView attaches
        // it later.
        final View itemView = inflater.inflate(R.layout.item_fisherman, null);
        return new FishermanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        FishermanViewHolder holder = (FishermanViewHolder) rawHolder;
        final PortalModel model = models.get(position);
        // Loads through the application context rather than the row's context.
        Glide.with(AppContext.application).load(model.getAvatar()).dontAnimate().into(holder.avatar);
        holder.nameText.setText(model.getUsername());
        // Replaced on each bind, so a recycled row always opens the model it now shows.
        holder.avatar.setOnClickListener(FishermanClickListener.create(this, model));
    }

    void openUserProfile(String uid) {
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra("Uid", uid);
        // The context can be any Context, and starting an activity from a non-Activity context
        // requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static class FishermanViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private CircleImageView avatar;
        private TextView nameText;

        public FishermanViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            avatar = (CircleImageView) itemView.findViewById(R.id.civ);
            nameText = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
