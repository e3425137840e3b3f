/*
 * RecyclerView adapter that combines a portal article list with an optional recommend block. When
 * recommendList has at least three entries, position 1 becomes that block and shows the first
 * three recommendations, and every portal index after it shifts by one. Otherwise each position
 * maps straight to a portal article. getItemCount, getItemViewType and bindItem each repeat the
 * same three-entry test, so changing one means changing all three. Every tap logs an analytics
 * event and goes through openDetail, which chooses the video or article detail screen by skin.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PortalAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<PortalModel> portalList;
    private List<PortalModel> recommendList;
    private Context context;
    /**
     * Decides whether the search row is set up with its icon and click handler or collapsed to
     * zero height.
     */
    private boolean showSearch;

    public PortalAdapter(Context context, List<PortalModel> portalList, List<PortalModel> recommendList, boolean showSearch) {
        inflater = LayoutInflater.from(context);
        this.portalList = portalList;
        this.recommendList = recommendList;
        this.context = context;
        this.showSearch = showSearch;
    }

    /**
     * View type 0 inflates the search layout, 1 the recommend layout, and any other value the
     * article layout. The same type goes to the holder so it looks up the child views that layout
     * contains.
     */
    public PortalViewHolder createPortalViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == 0) {
            itemView = inflater.inflate(R.layout.item_learn_search, parent, false);
        } else if (viewType == 1) {
            itemView = inflater.inflate(R.layout.item_learn_recommend, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.item_learn_article, parent, false);
        }
        return new PortalViewHolder(itemView, viewType);
    }

    private void bindSearch(PortalViewHolder holder) {
        if (showSearch) {
            // The icon is 15 dp converted to pixels. setBounds is required because
            // setCompoundDrawables draws a drawable using its current bounds.
            int padSize = CommonUtils.dp2px(context, 15.0F);
            Drawable drawable = context.getResources().getDrawable(R.drawable.learn_search);
            drawable.setBounds(0, 0, padSize, padSize);
            holder.searchText.setCompoundDrawables(drawable, null, null, null);
            holder.searchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MobclickAgent.onEvent(context, "school013");
                    Intent intent = new Intent(context, LearnSearchActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            });
        } else {
            // The row is hidden by setting its existing layout params to a height of 0, so it
            // keeps its adapter slot but takes up no space.
            ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
            params.height = 0;
            holder.rootView.setLayoutParams(params);
        }
    }


    public void bindItem(PortalViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            bindSearch(holder);
        } else {
            // offset is 1 only when the recommend block is present; it is the amount portal
            // indices shift after position 1.
            int offset = 0;
            if (recommendList != null && recommendList.size() >= 3) {
                offset = 1;
            }
            // the recommend block only exists when there are at least three recommendations
            if (offset == 1 && position == 1) {
                // Glide loads through the application context with a placeholder and a 500 ms
                // cross-fade.
                Glide.with(AppContext.application)
                        .load(recommendList.get(0).getThumb())
                        .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                        .crossFade(500)
                        .into(holder.thumbView);

                holder.thumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "school030");
                        openDetail(recommendList.get(0).getSkin(), recommendList.get(0).getId(), recommendList.get(0).getOrigin(), recommendList.get(0).getThumb());
                    }
                });

                holder.name1Text.setText(recommendList.get(0).getTitle());
                // Backgrounds and listeners are set again on every bind because holders are
                // recycled between bindings.
                CommonUtils.setBackground(context, holder.name1Layout, R.drawable.bg_material_button_grey);
                holder.name1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "school030");
                        openDetail(recommendList.get(0).getSkin(), recommendList.get(0).getId(), recommendList.get(0).getOrigin(), recommendList.get(0).getThumb());
                    }
                });

                holder.name2Text.setText(recommendList.get(1).getTitle());
                CommonUtils.setBackground(context, holder.name2Layout, R.drawable.bg_material_button_grey);
                holder.name2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "school030");

                        openDetail(recommendList.get(1).getSkin(), recommendList.get(1).getId(), recommendList.get(1).getOrigin(), recommendList.get(1).getThumb());
                    }
                });

                holder.name3Text.setText(recommendList.get(2).getTitle());
                CommonUtils.setBackground(context, holder.name3Layout, R.drawable.bg_material_button_grey);
                holder.name3Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "school030");

                        openDetail(recommendList.get(2).getSkin(), recommendList.get(2).getId(), recommendList.get(2).getOrigin(), recommendList.get(2).getThumb());
                    }
                });
            } else {
                // The index mapping works like this. With offset 1, position 0 gives portal 0,
                // position 2 gives portal 1 and position 5 gives portal 4. With offset 0, position
                // 1 gives portal 1 and position 2 gives portal 2.
                final PortalModel model = portalList.get(position > 1 ? position - offset : position);
                Glide.with(AppContext.application)
                        .load(model.getThumb())
                        .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                        .crossFade(500)
                        .into(holder.thumbView);
                // A null skin counts as not video. The icon is set visible or gone explicitly on
                // each bind so a recycled holder does not keep the previous state.
                if (model.getSkin() != null && model.getSkin().equals("1")) {
                    holder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoIcon.setVisibility(View.GONE);
                }
                holder.titleText.setText(model.getTitle());
                holder.dateText.setText(model.getAddtime());
                holder.numberText.setText(model.getClick());
                // model is final, so each listener captures the entry bound to this row.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "school027");
                        openDetail(model.getSkin(), model.getId(), model.getOrigin(), model.getThumb());
                    }
                });
            }
        }
    }

    /**
     * A skin of "1" logs "search017" and opens the video screen with origin and thumb extras. Any
     * other skin, null included, logs "search016" and opens the article screen. Both receive
     * ARTICLE_ID and SKIN, and NEW_TASK lets startActivity work from a context that is not an
     * Activity.
     */
    private void openDetail(String skin, String id, String origin, String thumb) {
        Intent intent = null;
        if ("1".equals(skin)) {
            MobclickAgent.onEvent(context, "search017");
            intent = new Intent(context, NewVideoDetailHtmlActivity.class);
            intent.putExtra("origin", origin);
            intent.putExtra("thumb", thumb);
        } else {
            MobclickAgent.onEvent(context, "search016");
            intent = new Intent(context, ArticleDetailHtmlActivity.class);
        }
        intent.putExtra("ARTICLE_ID", id);
        intent.putExtra("SKIN", skin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // 10 portal items with 3 recommendations give 11 rows, and with 2 recommendations give 10.
        // A null portalList gives 0 rows even when recommendations exist.
        int count = 0;
        if (portalList != null) {
            if (recommendList != null && recommendList.size() >= 3) {
                count = 1;
            }
            count += portalList.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1 can be type 1, and only when recommendList is non-null with at least
        // three entries; every other position is type 2. The test must stay in step with the
        // offset rule in bindItem and getItemCount.
        if (position == 1) {
            if (recommendList == null) {
                return 2;
            } else {
                if (recommendList.size() < 3) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }
        return 2;
    }

    class PortalViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        LinearLayout name1Layout;
        TextView name1Text;
        LinearLayout name2Layout;
        TextView name2Text;
        LinearLayout name3Layout;
        TextView name3Text;
        RelativeLayout itemLayout;
        ImageView thumbView;
        ImageView videoIcon;
        TextView titleText;
        TextView dateText;
        TextView numberText;
        TextView searchText;

        public PortalViewHolder(View itemView, int type) {
            super(itemView);
            // A holder fills only the fields for its own type and leaves the rest null, so
            // bindItem must touch only the fields that match the holder's view type.
            if (type == 0) {
                rootView = itemView;
                searchText = (TextView) itemView.findViewById(R.id.leanrn_search_tv);
            }
            if (type == 1) {
                thumbView = (ImageView) itemView.findViewById(R.id.item_iv);

                name1Layout = (LinearLayout) itemView.findViewById(R.id.item_name1_layout);
                name1Text = (TextView) itemView.findViewById(R.id.item_name1_tv);

                name2Layout = (LinearLayout) itemView.findViewById(R.id.item_name2_layout);
                name2Text = (TextView) itemView.findViewById(R.id.item_name2_tv);

                name3Layout = (LinearLayout) itemView.findViewById(R.id.item_name3_layout);
                name3Text = (TextView) itemView.findViewById(R.id.item_name3_tv);

            } else {
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
                thumbView = (ImageView) itemView.findViewById(R.id.item_iv);
                videoIcon = (ImageView) itemView.findViewById(R.id.item_video);
                titleText = (TextView) itemView.findViewById(R.id.item_name);
                dateText = (TextView) itemView.findViewById(R.id.item_date);
                numberText = (TextView) itemView.findViewById(R.id.item_number);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PortalViewHolder instances.
        bindItem((PortalViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPortalViewHolder(parent, viewType);
    }
}
