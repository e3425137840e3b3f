/*
 * Shows nearby recommended users as RecyclerView rows, each with a name, an avatar and a pair of
 * confirm and unconfirm icons. Each row's item view is tagged with the user's recommend uid, and
 * this adapter is the click listener of every row. A click flips the two icons, records the new
 * state in a map keyed by that uid, and passes the uid to the registered listener. Binding reads
 * the map back, so a recycled view shows the state of the user now in it, or the layout's initial
 * icon visibility for a user never clicked.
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
import com.norvetra.lanviria.db.bean.RecommendListBean;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendNearAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<RecommendListBean.DataBean.NearBean> mItems;

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Keyed by the item view tag, which is the recommend uid; a missing key means that user has
     * not been clicked since this adapter was created.
     */
    private final Map<Object, Boolean> mConfirmed = new HashMap<Object, Boolean>();

    /**
     * The list is stored as given, not copied, so later changes to it show up in getItemCount and
     * binding; its items must be NearBean objects, since binding calls their getters.
     */
    public RecommendNearAdapter(Context context, List list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mItems = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNearViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNearViewHolder((NearViewHolder) holder, position);
    }

    public NearViewHolder createNearViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root element's layout parameters from XML are not
        // applied to the row.
        View view = mInflater.inflate(R.layout.item_adapter_recommand_show, null);
        NearViewHolder holder = new NearViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindNearViewHolder(NearViewHolder holder, int position) {

        holder.nameView.setText(mItems.get(position).getUsername());
        com.bumptech.glide.Glide.with(AppContext.application).load(mItems.get(position).getAvatar())
                .placeholder(ImageLoaderHelper.getPlaceholderResId(3)).into(holder.avatarView);
        // The tag must be set before the lookup below, because the map is keyed by it. Example: a
        // uid stored as true gives confirm VISIBLE and unconfirm GONE, while an absent uid
        // restores the defaults the holder captured.
        holder.itemView.setTag(mItems.get(position).getRecommenduid());
        Boolean confirmed = mConfirmed.get(holder.itemView.getTag());
        holder.confirmView.setVisibility(confirmed == null ? holder.confirmDefault : (confirmed ? View.VISIBLE : View.GONE));
        holder.unconfirmView.setVisibility(confirmed == null ? holder.unconfirmDefault : (confirmed ? View.GONE : View.VISIBLE));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    static class NearViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView avatarView, confirmView, unconfirmView;
        /**
         * Read in the constructor right after inflation, so they hold the layout's initial
         * visibility, used for rows whose user was never clicked.
         */
        int confirmDefault, unconfirmDefault;

        public NearViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.textView);
            avatarView = (ImageView) itemView.findViewById(R.id.imageView);
            confirmView = (ImageView) itemView.findViewById(R.id.recommand_near_iv_confirm);
            unconfirmView = (ImageView) itemView.findViewById(R.id.recommand_near_iv_unconfirm);
            confirmDefault = confirmView.getVisibility();
            unconfirmDefault = unconfirmView.getVisibility();
        }
    }

    @Override
    public void onClick(View v) {
        ImageView confirmView = (ImageView) v.findViewById(R.id.recommand_near_iv_confirm);
        ImageView unconfirmView = (ImageView) v.findViewById(R.id.recommand_near_iv_unconfirm);
        // Without a listener a click changes nothing, neither the icons nor the stored state.
        if (mListener != null) {
            // The confirm and unconfirm icons are flipped so exactly one of them is visible after
            // each click. This state is also kept per recommend uid and restored on bind.
            if (confirmView.getVisibility() == View.GONE) {
                confirmView.setVisibility(View.VISIBLE);
                unconfirmView.setVisibility(View.GONE);
            } else {
                unconfirmView.setVisibility(View.VISIBLE);
                confirmView.setVisibility(View.GONE);
            }
            mConfirmed.put(v.getTag(), confirmView.getVisibility() == View.VISIBLE);
            // The tag is cast to String, so the uid set in bind must be a String or this throws.
            mListener.onItemClick(v, (String) v.getTag());
            com.norvetra.util.log.LogUtil.d("点击view", (String) v.getTag());
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, String id);
    }

    private OnItemClickListener mListener = null;

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.mListener = listener;
    }
}
