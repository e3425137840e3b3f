/*
 * Binds a list of PortalModel shops into item_shop rows, filling in the logo, name, halved rating,
 * address, optional distance and money, and an audit badge. When built with showUserAction, each
 * holder also exposes a time row whose label and button depend on followMode. Row taps are
 * throttled and handed to ShopItemConsumer, which reads the package-private context, models,
 * isShop, isMallError and extraValue fields. The action button reports through ItemClickListener
 * instead.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Shared with ShopItemConsumer, which casts it to Activity in error mode.
     */
    Context context;
    /**
     * Holds the caller's list by reference, so callers that change it must notify the adapter
     * themselves.
     */
    List<PortalModel> models;

    private ItemClickListener itemClickListener = null;
    boolean isShop = false;
    private boolean showUserAction = false;
    private boolean followMode = false;
    /**
     * Never changed, so every position reports type 1 and one holder layout is used.
     */
    private int viewType = 1;
    /**
     * Sent to MallErrorActivity as a string when a row is tapped in error mode.
     */
    long extraValue;

    boolean isMallError = false;


    /**
     * 构造器
     */
    public ShopListAdapter(Context context, List<PortalModel> list, boolean showUserAction) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.models = list;
        this.showUserAction = showUserAction;
    }

    public void setShop(boolean isShop) {
        this.isShop = isShop;
        notifyDataSetChanged();
    }

    /**
     * followMode sets the label and button visibility during binding, so all rows are rebound.
     */
    public void setFollowMode(boolean followMode) {
        this.followMode = followMode;
        notifyDataSetChanged();
    }

    /**
     * No rebind is needed here, because both values are only read when a row is tapped.
     */
    public void setErrorInfo(boolean isMallError, long tacktime) {
        this.isMallError = isMallError;
        this.extraValue = tacktime;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shop, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShop((ShopViewHolder) holder, position);
    }

    private void bindShop(final ShopViewHolder holder, final int position) {
        PortalModel model = models.get(position);
        ImageLoaderHelper.displayWithBuilder(context, model.getThum(), holder.logo, ImageLoaderHelper
                .getPlaceholderResId(5));

        holder.name.setText(model.getName());
        // The score is parsed as a float and halved, so "7" shows 3.5 stars; an empty score shows
        // zero.
        if (!TextUtils.isEmpty(model.getScore()))
            holder.rating.setRating(Float.parseFloat(model.getScore()) / 2);
        else
            holder.rating.setRating(0);
        holder.address.setText(model.getLocation());

        // Empty distance and money views use GONE so the row collapses; recycled rows need the
        // explicit VISIBLE.
        if (CommonUtils.isNotEmpty(model.getDistance())) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(model.getDistance());
        } else {
            holder.distance.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(model.getCharge_money())) {
            holder.money.setVisibility(View.VISIBLE);
            holder.money.setText(model.getCharge_money());
        } else {
            holder.money.setVisibility(View.GONE);
        }

        // Status "0" shows the white pending badge, "2" shows the red rejected badge, and any
        // other value hides the badge.
        if (model.getStatus().equals("0")) { //审核中
            holder.auditStatus.setVisibility(View.VISIBLE);
            holder.auditStatus.setBackgroundResource(R.drawable.auditing);
            holder.auditStatus.setText("审核中");
            holder.auditStatus.setTextColor(Color.WHITE);
        } else if (model.getStatus().equals("2")) { //审核未通过
            holder.auditStatus.setVisibility(View.VISIBLE);
            holder.auditStatus.setBackgroundResource(R.drawable.not_pass);
            holder.auditStatus.setText("未通过");
            holder.auditStatus.setTextColor(Color.RED);
        } else {
            holder.auditStatus.setVisibility(View.GONE);
        }

        // The action views exist only when the holder was built with showUserAction, so this check
        // keeps null views from being touched.
        if (showUserAction) {
            holder.actionTime.setText(model.getTime());
            if (followMode) {
                holder.actionName.setText("添加时间：");
                holder.actionButton.setVisibility(View.GONE);
            } else {
                holder.actionName.setText("关注时间：");
                holder.actionButton.setVisibility(View.VISIBLE);
                // The listener captures the position from bind time and reports that index.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(v, position);
                    }
                });
                CommonUtils.setViewBackground(context, holder.actionButton, R.drawable.bg_material_button_shape);
            }
        }

        // Installs the row's click listener on every bind. throttleFirst lets the first tap
        // through and drops further taps for 2 seconds, so a double tap opens only one screen.
        com.jakewharton.rxbinding2.view.RxView.clicks(holder.itemView)
                // 2s内不响应第二次点击事件
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(ShopItemConsumer.create(this, holder));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return models != null ? models.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * An inner class, so its constructor can read the adapter's showUserAction.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        TextView distance;
        RatingBar rating;
        TextView address;
        TextView money;
        TextView auditStatus;
        View userLayout;
        TextView actionName, actionTime, actionButton;

        public ShopViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.shop_logo);
            name = (TextView) itemView.findViewById(R.id.shop_name);
            distance = (TextView) itemView.findViewById(R.id.shop_distance);
            rating = (RatingBar) itemView.findViewById(R.id.shop_rating_score);
            address = (TextView) itemView.findViewById(R.id.shop_address);
            money = (TextView) itemView.findViewById(R.id.shop_money);
            auditStatus = (TextView) itemView.findViewById(R.id.shop_audit_status);

            // Reveals layout_user_mall only in this mode; otherwise actionName, actionTime and
            // actionButton stay null.
            if (showUserAction) {
                userLayout = itemView.findViewById(R.id.layout_user_mall);
                userLayout.setVisibility(View.VISIBLE);
                actionName = (TextView) itemView.findViewById(R.id.action_name);
                actionTime = (TextView) itemView.findViewById(R.id.action_time);
                actionButton = (TextView) itemView.findViewById(R.id.action_button);
            }
        }
    }

    /**
     * 点击事件回调
     *
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Can be replaced or cleared at any time, because the button checks for null when tapped.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
