/*
 * Feeds a RecyclerView with two fixed header rows and then one row per article. Position 0 is a
 * summary card of image and scrollable text, position 1 is an expandable grid of classifies, and
 * each later position shows articles.get(position - 2). getItemViewType picks the layout,
 * createItemViewHolder inflates it, and IntroViewHolder finds only that layout's views, so
 * bindViewHolder must branch on position in the same way. Header text, image URL, classifies and
 * the expanded flag live on the adapter and survive rebinds; setHeader and setClassifies change
 * them and redraw every row.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.IntroBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ListViewUtils;
import com.norvetra.util.ui.ResourceUtils;

import java.util.List;

/**
 * 文章合集列表
 */

public class ArticleListAdapter extends RecyclerView.Adapter {
    /**
     * Number of rows ahead of the first article (summary and grid). It is a count, not a view
     * type, and is subtracted from a position to get the article index.
     */
    private static final int VIEW_TYPE_HEADER_COUNT = 2;
    private static final int VIEW_TYPE_GRID = 0;
    private static final int VIEW_TYPE_HORIZONTAL = 1;
    private static final int VIEW_TYPE_ARTICLE = 2;
    private static final int VIEW_TYPE_SUMMARY = 3;

    /**
     * Kept on the adapter rather than on a holder, so a rebind of the grid row keeps the user's
     * expand or collapse choice; only the expand icon's click handler flips it.
     */
    private boolean expanded = false; //展开或者合并子分类

    private LayoutInflater inflater;
    private List<IntroBean.DataBean.ArticleListBean> articles;
    private List<IntroBean.DataBean.ClassifyBean> classifies;
    private Context context;

    /**
     * Both stay null until setHeader receives a non-empty title; while headerTitle is empty, the
     * summary row is bound with zero size.
     */
    private String headerTitle;
    private String headerImageUrl;

    public ArticleListAdapter(Context context, List<IntroBean.DataBean.ArticleListBean> articles, List<IntroBean.DataBean.ClassifyBean> classifies) {
        inflater = LayoutInflater.from(context);
        this.articles = articles;
        this.classifies = classifies;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null article list yields no rows at all, not even the headers, while an empty list
        // still yields the two header rows. Example: 10 articles give 12 rows.
        return articles == null ? 0 : articles.size() + VIEW_TYPE_HEADER_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_SUMMARY;
        } else if (position == 1) {
            return VIEW_TYPE_GRID;
        } else {
            // 每第四篇文章使用横向布局
            int itemPosition = position - VIEW_TYPE_HEADER_COUNT + 1;
            // itemPosition equals position - 1, so positions 5, 9, 13 and so on use the horizontal
            // layout. Those positions hold articles 3, 7 and 11, the fourth, eighth and twelfth.
            // Every other article position falls through to VIEW_TYPE_ARTICLE.
            if (itemPosition % 4 == 0) {
                return VIEW_TYPE_HORIZONTAL;
            }
        }

        return VIEW_TYPE_ARTICLE;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns an IntroViewHolder.
        bindViewHolder((IntroViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Maps each view type to its layout; any type not matched above, including VIEW_TYPE_ARTICLE,
     * gets item_learn_article_new. The holder receives viewType so it can look up the matching
     * child views.
     */
    public IntroViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == VIEW_TYPE_SUMMARY) {
            itemView = inflater.inflate(R.layout.intro_head_summary, parent, false);
        } else if (viewType == VIEW_TYPE_GRID) {
            itemView = inflater.inflate(R.layout.intro_head_gv, parent, false);
        } else if (viewType == VIEW_TYPE_HORIZONTAL) {
            itemView = inflater.inflate(R.layout.item_learn_article_new_horizontal, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.item_learn_article_new, parent, false);
        }

        return new IntroViewHolder(itemView, viewType);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void bindViewHolder(final IntroViewHolder holder, final int position) {
        if (position == 0) {
            if (CommonUtils.isNotEmpty(headerTitle)) {
                holder.headerLayout.setVisibility(View.VISIBLE);
                // The cast expects header_summary_ll to be the row's root, so that its params come
                // from the RecyclerView. The saved size restores whatever a bind in the
                // empty-title branch zeroed on this recycled holder.
                RecyclerView.LayoutParams visibleParams = (RecyclerView.LayoutParams) holder.headerLayout.getLayoutParams();
                visibleParams.width = holder.headerWidth;
                visibleParams.height = holder.headerHeight;
                holder.headerLayout.setLayoutParams(visibleParams);
                holder.headerText.setText(headerTitle);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.headerImage, headerImageUrl, R.drawable.img_loading, context);
                // 按下和移动时阻止父控件拦截触摸事件，抬起时恢复
                holder.headerText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // Returning false leaves the event unconsumed, so the TextView still
                        // handles it and the scrolling movement method set below moves the text.
                        return false;
                    }
                });

                // Makes the text scroll inside its own view. Together with the touch listener,
                // which stops ancestors from intercepting drags, dragging on the text scrolls it
                // instead of the list.
                holder.headerText.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                holder.headerLayout.setVisibility(View.GONE);
                // Zeroing width and height, as well as hiding the layout, leaves the row with no
                // size; the title branch above puts the saved size back.
                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) holder.headerLayout.getLayoutParams();
                linearParams.height = 0;
                linearParams.width = 0;
                holder.headerLayout.setLayoutParams(linearParams);
            }
        } else if (position == 1) {
            // A new ClassifyAdapter is built on every bind of this row from the adapter's current
            // classifies list.
            ClassifyAdapter adapter = new ClassifyAdapter(context, classifies);
            holder.gridView.setAdapter(adapter);

            // With no classifies, the grid is hidden and the row loses its padding, so the row
            // takes no padded space.
            if (classifies == null || classifies.size() == 0) {
                holder.rootView.setPadding(0, 0, 0, 0);
                holder.gridView.setVisibility(View.GONE);
            } else {
                // 10 dp is converted to pixels for the device and applied on all four sides.
                int padding = CommonUtils.dip2px(context, 10);
                holder.rootView.setPadding(padding, padding, padding, padding);
                holder.gridView.setVisibility(View.VISIBLE);
            }
            //设置默认
            if (classifies != null && classifies.size() <= 8) {
                // Up to 8 classifies use height mode 0 and leave the expand icon untouched, while
                // more than 8 use mode 1 and show the icon. A null list sets no height here.
                ListViewUtils.setGridViewHeight(holder.gridView, 0); //wrapcontent
            } else if (classifies != null && classifies.size() > 8) {
                ListViewUtils.setGridViewHeight(holder.gridView, 1);
                holder.expandIcon.setVisibility(View.VISIBLE);
            }
            // For more than 8 classifies, this overrides the default above, so a rebind after the
            // user expanded keeps the grid open. Example: with 12 classifies and expanded true,
            // the block above sets mode 1 and this line sets mode 0.
            if (expanded == true && classifies != null && classifies.size() > 8) {
                ListViewUtils.setGridViewHeight(holder.gridView, 0); //wrapcontent
            } else if (classifies != null && classifies.size() > 8) {
                ListViewUtils.setGridViewHeight(holder.gridView, 1);
            }

            // Each tap switches between the two heights and swaps the icon. Collapsed to expanded
            // shows R.drawable.close with mode 0; expanded to collapsed shows R.drawable.open with
            // mode 1.
            holder.expandIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (expanded) {
                        holder.expandIcon.setImageResource(R.drawable.open);
                        ListViewUtils.setGridViewHeight(holder.gridView, 1);
                    } else {
                        holder.expandIcon.setImageResource(R.drawable.close);
                        ListViewUtils.setGridViewHeight(holder.gridView, 0); //wrapcontent
                    }

                    // Flipped after the height change, so the test above sees the state before
                    // this tap; the next bind reads the new value.
                    expanded = !expanded;
                }
            });

        } else {
            // The article index is the position minus the two header rows; for example, position 2
            // is articles.get(0).
            final IntroBean.DataBean.ArticleListBean article = articles.get(position - VIEW_TYPE_HEADER_COUNT);
            // Glide shows the placeholder until the thumbnail loads, then cross-fades it in over
            // 500 ms.
            Glide.with(context).load(article.getThumb()).placeholder(ImageLoaderHelper.getPlaceholderResId(2)).crossFade(500).into(holder.itemImage);
            // A skin of 1 shows the videoBadge view here and, in openArticle, routes to
            // NewVideoDetailHtmlActivity. Any other value hides the badge, which a recycled holder
            // needs.
            if (article.getSkin() == 1) {
                holder.videoBadge.setVisibility(View.VISIBLE);
            } else {
                holder.videoBadge.setVisibility(View.GONE);
            }

            holder.titleText.setText(article.getTitle());
            holder.dateText.setText(article.getAddtime());
            // The click field is shown as the like count, and updatePraise increments it.
            holder.countText.setText(article.getClick());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.norvetra.util.log.LogUtil.d("position:" + (position - VIEW_TYPE_HEADER_COUNT) + ", origin:" + article.getOrigin());
                    // Reads the article fields at tap time and passes them on; openArticle decides
                    // between a forum thread and a detail activity.
                    openArticle(Integer.parseInt(article.getSkin() + ""), article.getId(), article.getOrigin(), article.getThumb(),article);
                }
            });

            // The liked flag is matched as the string "1"; null or any other value shows the
            // unliked icon and colour. Both branches are set because holders are recycled.
            if ("1".equals(article.getIs_support())) {
                holder.praiseIcon.setImageResource(R.drawable.comment_liked);
                holder.countText.setTextColor(ResourceUtils.getColor(R.color.comment_liked));
            } else {
                holder.praiseIcon.setImageResource(R.drawable.share_like_bottom);
                holder.countText.setTextColor(ResourceUtils.getColor(R.color.comment_like));
            }

            // The icon and the count text send the same request. Each tap passes the article's
            // current click value, which updatePraise raised after an earlier success.
            holder.praiseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePraise(article.getId(), holder.countText, holder.praiseIcon, article.getClick(), article);
                }
            });

            holder.countText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updatePraise(article.getId(), holder.countText, holder.praiseIcon, article.getClick(), article);
                }
            });
        }
    }

    /**
     * Sends the like request for the article id and touches the views only when the response code
     * is 200. count must parse as an integer, or Integer.valueOf throws when the success arrives.
     */
    private void updatePraise(String id, final TextView countView, final ImageView likeView, final String count, final IntroBean.DataBean.ArticleListBean article) {
        ApiRequests.getAidResult(id).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                // Each emitted value is cast to HttpResult before it is handled.
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult result) {
                if (result.getCode() == 200) {
                    likeView.setImageResource(R.drawable.comment_liked);
                    countView.setTextColor(ResourceUtils.getColor(R.color.comment_liked));
                    // Example: count "41" is shown as "42".
                    countView.setText((( Integer.valueOf(count) + 1) + ""));
                    if (article != null) {
                        // Writing click and is_support back to the bean means a later rebind of
                        // this row reads "1" and the new count, so it keeps the liked icon.
                        article.setClick(( Integer.valueOf(count) + 1) + "");
                        article.setIs_support("1");
                    }
                } else {
                    // Any other code leaves the views unchanged and shows the server message as a
                    // toast.
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * The forum case opens the thread by id alone and ignores skin, origin and thumb. Other
     * articles go to NewVideoDetailHtmlActivity when skin is 1 and to ArticleDetailHtmlActivity
     * otherwise, with id, skin as a string, origin and thumb as extras.
     */
    private void openArticle(int skin, String id, String origin, String thumb, IntroBean.DataBean.ArticleListBean article) {
        // The constant is compared first, so a null idtype takes the activity path.
        if ("forum".equals(article.getIdtype())) {
            SkipHelper.openThreadHtml(context,id);
        }else{
            Intent intent;
            if (skin == 1) {
                intent = new Intent(context, NewVideoDetailHtmlActivity.class);
            } else {
                intent = new Intent(context, ArticleDetailHtmlActivity.class);
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such
            // as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ARTICLE_ID", id);
            intent.putExtra("SKIN", skin + "");
            intent.putExtra("origin", origin);
            intent.putExtra("thumb", thumb);
            context.startActivity(intent);
        }

    }

    /**
     * Copies into the list passed to the constructor instead of replacing it, so that list must be
     * non-null and mutable. A null argument is ignored and causes no redraw.
     */
    public void setClassifies(List<IntroBean.DataBean.ClassifyBean> classifies) {
        if (classifies != null) {
            this.classifies.clear();
            this.classifies.addAll(classifies);
            notifyDataSetChanged();
        }
    }

    /**
     * A null or empty title is ignored, so once shown the summary row cannot be hidden again
     * through this method. imageUrl is stored as given.
     */
    public void setHeader(String title, String imageUrl) {
        if (CommonUtils.isNotEmpty(title)) {
            headerTitle = title;
            headerImageUrl = imageUrl;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the child views for one of the four row layouts. Fields for the other layouts stay
     * null, so binding must use the same position split as getItemViewType.
     */
    class IntroViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        RelativeLayout itemLayout;

        GridView gridView;
        ImageView expandIcon;

        ImageView itemImage;
        ImageView videoBadge;
        TextView titleText;
        TextView dateText;
        TextView countText;
        ImageView praiseIcon;

        /**
         * 摘要信息，图 + 文字
         */
        LinearLayout headerLayout;
        ImageView headerImage;
        TextView headerText;
        /**
         * The size declared on header_summary_ll, saved at creation so that a bind can restore it
         * after the empty-title branch zeroes the params.
         */
        int headerWidth;
        int headerHeight;

        public IntroViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == VIEW_TYPE_SUMMARY) {
                headerLayout = (LinearLayout) itemView.findViewById(R.id.header_summary_ll);
                headerImage = (ImageView) itemView.findViewById(R.id.header_summary_iv);
                headerText = (TextView) itemView.findViewById(R.id.header_summary_tv);
                headerWidth = headerLayout.getLayoutParams().width;
                headerHeight = headerLayout.getLayoutParams().height;
            } else if (viewType == VIEW_TYPE_GRID) {
                rootView = itemView;
                gridView = (GridView) itemView.findViewById(R.id.intro_gv);
                expandIcon = (ImageView) itemView.findViewById(R.id.intro_iv);
            } else if (viewType == VIEW_TYPE_HORIZONTAL) {
                // The horizontal and vertical article layouts share the same ids, so both branches
                // fill the same fields and one bind path serves both.
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
                itemImage = (ImageView) itemView.findViewById(R.id.item_iv);
                videoBadge = (ImageView) itemView.findViewById(R.id.item_video);
                titleText = (TextView) itemView.findViewById(R.id.item_name);
                dateText = (TextView) itemView.findViewById(R.id.item_date);
                countText = (TextView) itemView.findViewById(R.id.item_number);
                praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise);
            } else {
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
                itemImage = (ImageView) itemView.findViewById(R.id.item_iv);
                videoBadge = (ImageView) itemView.findViewById(R.id.item_video);
                titleText = (TextView) itemView.findViewById(R.id.item_name);
                dateText = (TextView) itemView.findViewById(R.id.item_date);
                countText = (TextView) itemView.findViewById(R.id.item_number);
                praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise);
            }
        }
    }
}
