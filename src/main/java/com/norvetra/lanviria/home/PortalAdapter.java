/*
 * Feeds a RecyclerView with an optional header row followed by one row per post, and every post
 * position is shifted by headerCount when postList is read. The header appears only after setData
 * is called with a non-null menu. It shows the menu's name and two counters and hosts a nested
 * list of headerItems through a PortalTitleAdapter. Each post row picks its layout from the post's
 * style and image count, then shows author, counts, date and location. The like action first
 * fetches a formhash, then sends the like, then marks the post as liked in place. Taps on rows and
 * header items build an Intent whose target screen depends on style and idtype, and the Intent
 * carries the post's tid.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.util.log.LogUtil;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Menu;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.ScrollListView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现文章列表的Adapter
 */
public class PortalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**头部ViewType*/
    public static final int TYPE_HEADER = 0;
    /**内容ViewType*/
    public static final int TYPE_ITEM = 1;
    /**尾部ViewType*/
    public static final int TYPE_FOOTER = 2;

    /**视频标签*/
    private static final String STYLE_VIDEO =  "video";
    /**图片标签*/
    private static final String STYLE_IMG = "img";
    /**投票标签*/
    private static final String STYLE_VOTE = "vote";
    /**小视频标签*/
    private static final String STYLE_SMALL = "small";

    /**上下文*/
    private Context context;

    /**
     * Created once from the constructor's context and used to inflate both header and post rows.
     */
    private LayoutInflater inflater;
    /**头部header*/
    private String pageTitle;
    /**
     * Supplies the header's name and its two counters; while it is null the header row is neither
     * counted nor bound.
     */
    private Menu menu;
    /**子分类的文章列表*/
    private List<PortalModel> headerItems = new ArrayList<>();
    /**文章列表*/
    private List<PortalModel> postList = new ArrayList<>();
    /**热门Listview的Adapter*/
    private PortalTitleAdapter headerAdapter;

    /**头部Item个数*/
    private int headerCount = 0;
    /**尾部Item个数*/
    private int footerCount = 0;

    /**
     * Leaves headerCount at zero and headerAdapter null, so an adapter built only through this
     * constructor has no header until setData runs. The lists are stored as given rather than
     * copied, so appendPosts and the like flow change the caller's list.
     */
    public PortalAdapter(Context context, String pageTitle, Menu menu, List<PortalModel> headerItems, List<PortalModel> articleList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pageTitle = pageTitle;
        this.menu = menu;
        this.headerItems = headerItems;
        this.postList = articleList;
    }

    /**
     * Returns the list the adapter itself reads from, so changes made through it appear after the
     * next notify.
     */
    public List<PortalModel> getPostList() {
        return postList;
    }

    /**
     * headerAdapter is only created here, so until setData runs, bindHeader returns early and the
     * header stays empty. Each call builds a new PortalTitleAdapter over the given headerItems, and
     * shows one header row when a menu is given, none without.
     */
    public void setData(String pageTitle, Menu menu, List<PortalModel> headerItems, List<PortalModel> postList) {
        this.pageTitle = pageTitle;
        this.menu = menu;
        // For example, a non-null menu gives headerCount 1, so getItemCount becomes 1 plus the
        // post count and the first post sits at position 1.
        headerCount = menu == null ? 0 : 1;
        this.headerItems = headerItems;
        this.postList = postList;

        // A fresh nested adapter is built over the same list that is stored in headerItems, so
        // header item clicks index the rows that are actually shown.
        headerAdapter = new PortalTitleAdapter(this.context, headerItems);
        headerAdapter.notifyDataSetChanged();

        // Rebinds every row, so bindHeader attaches the new headerAdapter to the header's list.
        this.notifyDataSetChanged();
    }

    /**
     * A null argument means clear: the posts already held are removed. Otherwise the new posts are
     * appended to the held list, and a full refresh follows in both cases.
     */
    public void appendPosts(List<PortalModel> posts) {
        if (posts == null) {
            if (postList != null) {
                postList.clear();
            }
        } else {
            postList.addAll(posts);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are created only for the header and item types, each from its own layout.
        if(viewType == TYPE_HEADER){
            return new HeaderViewHolder(inflater.inflate(R.layout.layout_thread_sublist_header,parent, false));
        } else if(viewType == TYPE_ITEM){
            return new PostViewHolder(inflater.inflate(R.layout.item_search_all_post,parent,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the position, so each holder type is
        // bound only by its matching method.
        if(holder instanceof HeaderViewHolder){
            bindHeader((HeaderViewHolder) holder, position);
        } else if(holder instanceof PostViewHolder){
            bindPost((PostViewHolder) holder, position);
        }
    }


    private void bindHeader(HeaderViewHolder header, int position){
        // Skips binding when the position lies outside the header, when setData has not yet built
        // headerAdapter, or when there is no menu.
        if (position >= headerCount || headerAdapter == null || this.menu == null) {
            return;
        }

        header.nameView.setText(menu.name);
        // Builds the counter label from the menu's type and target fields, separated by three
        // spaces.
        header.numView.setText("今天 " + menu.type + "   全部 " + menu.target);
        // Reattaches the current nested adapter on each bind, which is how a header bound before
        // setData picks up the list afterwards.
        header.listView.setAdapter(headerAdapter);
    }

    private void bindPost(final PostViewHolder holder, int position){
        // Guards against a header position reaching the post binder.
        if(position < headerCount) return;
        // Post rows are offset by the header; with headerCount 1, position 3 reads postList index
        // 2.
        final PortalModel portalModel = postList.get(position-headerCount);
        // Holders are recycled, so these visibilities are reset first and the branches below
        // switch on only what this post needs.
        holder.imageVideoLayout.setVisibility(View.VISIBLE);
        holder.articleLayout.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
        // The subject is parsed as HTML, so tags in it render instead of showing as text.
        holder.titleView.setText(Html.fromHtml(portalModel.getSubject()));
        //当style等于small或video的时候，显示小视频
        if (portalModel.getStyle().equals(STYLE_SMALL) ||
                portalModel.getStyle().equals(STYLE_VIDEO)) {
            // Small-video and video posts share the single large image and hide the three-image
            // strip.
            holder.smallVideoImage.setVisibility(View.VISIBLE);
            holder.threeImagesLayout.setVisibility(View.GONE);
            // Without images the message text, parsed as HTML, fills the row instead of a picture.
            if(portalModel.getImages() == null || portalModel.getImages().size() == 0){
                //显示普通文本样式，和图片样式
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(Html.fromHtml(portalModel.getMessage()));
            } else {
                // Loads the first image's big URL through Glide with the application context. It
                // shows a loading placeholder and a 10% thumbnail first, then fits the picture
                // without animation.
                com.bumptech.glide.Glide.with(AppContext.application).load(portalModel.getImages().get(0).getBig_image_url()).placeholder(R.drawable.img_loading).thumbnail(0.1f).fitCenter().dontAnimate().into(holder.smallVideoImage);
                holder.videoIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.smallVideoImage.setVisibility(View.GONE);
            holder.threeImagesLayout.setVisibility(View.VISIBLE);
            holder.image1View.setVisibility(View.GONE);
            holder.image2View.setVisibility(View.GONE);
            holder.image3View.setVisibility(View.GONE);
            // All three image views start with zero margins because a recycled holder may keep the
            // right margin set by an earlier bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image1View.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.image1View.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, 0, 0, 0);
            holder.image2View.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, 0, 0, 0);
            holder.image3View.setLayoutParams(layoutParams);
            if (portalModel.getImages() != null) {
                // Zero images shows the message as plain text, unlike the null-image and video
                // branches, which parse it as HTML.
                if (portalModel.getImages().size() == 0){
                    //显示普通文本样式，和图片样式
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.contentView.setText(portalModel.getMessage());
                }
                //显示1个图片样式
                if (portalModel.getImages().size() == 1) {
                    // A single image gets a 5 dp right margin before it is shown with the small
                    // URL.
                    layoutParams.setMargins(0, 0, CommonUtils.dp2px(AppContext.application,5), 0);
                    holder.image1View.setLayoutParams(layoutParams);
                    holder.image1View.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayWithPlaceholder(context, portalModel.getImages().get(0).getSmall(), holder.image1View
                            , ImageLoaderHelper.getPlaceholderResId(2));
                }
                //显示2个图片样式
                if (portalModel.getImages().size() == 2) {
                    holder.image1View.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0, CommonUtils.dp2px(AppContext.application,5), 0);
                    holder.image1View.setLayoutParams(layoutParams);
                    ImageLoaderHelper.displayWithPlaceholder(context, portalModel.getImages().get(0).getSmall(), holder.image1View
                            , ImageLoaderHelper.getPlaceholderResId(2));
                    holder.image2View.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayWithPlaceholder(context, portalModel.getImages().get(1).getSmall(), holder.image2View
                            , ImageLoaderHelper.getPlaceholderResId(2));
                }
                //显示3张图片的样式
                if (portalModel.getImages().size() >= 3) {
                    holder.image1View.setVisibility(View.VISIBLE);
                    layoutParams.setMargins(0, 0,CommonUtils.dp2px(AppContext.application,5), 0);
                    holder.image1View.setLayoutParams(layoutParams);
                    ImageLoaderHelper.displayWithPlaceholder(context, portalModel.getImages().get(0).getSmall(), holder.image1View
                            , ImageLoaderHelper.getPlaceholderResId(2));
                    holder.image2View.setVisibility(View.VISIBLE);
                    holder.image2View.setLayoutParams(layoutParams);
                    ImageLoaderHelper.displayWithPlaceholder(context, portalModel.getImages().get(1).getSmall(), holder.image2View
                            , ImageLoaderHelper.getPlaceholderResId(2));
                    holder.image3View.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayWithPlaceholder(context, portalModel.getImages().get(2).getSmall(), holder.image3View
                            , ImageLoaderHelper.getPlaceholderResId(2));
                }
            } else {
                // A null image list falls back to the message parsed as HTML.
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(Html.fromHtml(portalModel.getMessage()));
            }
            //显示纯视频样式
            if (portalModel.getStyle().equals(STYLE_VIDEO)) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                // Cleared here because a recycled holder may still show the icon from a video
                // post.
                holder.videoIcon.setVisibility(View.GONE);
            }
        }
        //显示用户名和头像
        ImageLoaderHelper.displayCircle(context, portalModel.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), holder.avatarView);
        holder.usernameView.setText(portalModel.getAuthor());
        //显示回复数，点赞数
        if (portalModel.getReplies().equals("0")) {
            holder.commentCountView.setText("");
        } else {
            holder.commentCountView.setText(portalModel.getReplies());
        }

        // Same rule for likes; TextUtils.equals also accepts a null count, which then shows as
        // given.
        if (TextUtils.equals(portalModel.getRecommends(),"0")) {
            holder.likeCountView.setText("");
        } else {
            holder.likeCountView.setText(portalModel.getRecommends());
        }
        //显示地址和时间
        if (CommonUtils.isNotEmpty(portalModel.getLocation())) {
            holder.locationView.setText(portalModel.getDateline() + "  " + portalModel.getLocation());
        } else {
            holder.locationView.setText(portalModel.getDateline());
        }
        //判断文章是否被赞过
        if (portalModel.getIs_support() != null && portalModel.getIs_support().equals("1")) {
            holder.likeIcon.setImageResource(R.drawable.dianzanon);
            holder.likeIcon.setEnabled(false);
            holder.likeCountView.setEnabled(false);//点赞数也不可点击
        } else {
            holder.likeIcon.setImageResource(R.drawable.dianzan);
            holder.likeIcon.setEnabled(true);
            holder.likeCountView.setEnabled(true);
            // Icon and count start the same flow, passing the bind-time position so likePost can
            // find the post in postList.
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "home025");
                    fetchFormhashAndLike(holder, portalModel, position);
                }
            });
            holder.likeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "home025");
                    fetchFormhashAndLike(holder, portalModel, position);
                }
            });
        }
    }


    /**
     * 点赞列表当中的文章
     */
    private void fetchFormhashAndLike(final PostViewHolder holder, final PortalModel portalModel, int position){
        // Without a logged-in user the login screen opens and no request is sent.
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(context);
            return;
        }
        //获取formhash，成功后进行点赞
        ApiRequests.getFormhash().subscribe(new ErrorHandlingSubscriber() {
            public void handleFormhash(@NonNull FormhashModel result) {
                // A non-200 code shows the server message; on 200 the returned formhash is passed
                // on to likePost.
                if (result.getCode() != 200) {
                    CommonUtils.showToast(result.getMessage());
                } else {
                    likePost(holder, portalModel, position, result.getData().getFormhash());
                }
            }

            @Override
            public void onNext(@NonNull Object formhashModel) {
                // Each emitted item is cast to FormhashModel before handling.
                handleFormhash((FormhashModel) formhashModel);
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
            }
        });
    }

    /**
     * 点赞文章
     */
    private void likePost(final PostViewHolder holder, final PortalModel portalModel, final int position, String formhash){
        // Sends the like request for the post's tid.
        ApiRequests.recommendThread(portalModel.getTid()).subscribe(new ErrorHandlingSubscriber() {
            public void handleLikeResult(@NonNull HttpResult result) {
                if (result.getCode() == 200) {
                    // Marks the stored post as liked so a later bind shows the liked icon and
                    // disabled views; the index uses the same header offset as bindPost.
                    postList.get(position-headerCount).setIs_support("1");
                    // Shows the old count plus one, so "7" becomes "8", and an empty or null count
                    // becomes "1".
                    holder.likeCountView.setText("" + ((TextUtils.isEmpty(portalModel.getRecommends()) ? 0 : Long.parseLong(portalModel.getRecommends())) + 1));
                    holder.likeIcon.setImageResource(R.drawable.dianzanon);
                    holder.likeIcon.setEnabled(false);
                    holder.likeCountView.setEnabled(false);
                } else {
                    // On failure the row is left unchanged and only the server message is shown.
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onNext(@NonNull Object httpResult) {
                handleLikeResult((HttpResult) httpResult);
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
            }
        });
    }

    /**
     * Post数量
     */
    private int getPostCount(){
        // A null list counts as zero posts, so getItemCount still works before any list is set.
        return postList == null ?0:postList.size();
    }

    /**
     * 是否是头部
     */
    private boolean isHeaderPosition(int position){
        // With headerCount 0 no position is a header; with 1 only position 0 is.
        return headerCount != 0 && (position < headerCount);
    }

    /**
     * 是否是尾部
     */
    private boolean isFooterPosition(int position){
        // Positions after the header and all posts count as footer, but only when footerCount is
        // non-zero.
        return footerCount != 0 && (position >= (headerCount + getPostCount()));
    }

    @Override
    public int getItemCount() {
        // For example, one header, ten posts and no footer give 11 rows.
        return headerCount + getPostCount() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so position 0 is a header whenever headerCount is 1, even
        // with no posts.
        if(isHeaderPosition(position)){
            return TYPE_HEADER;
        } else if(isFooterPosition(position)){
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holds one post row's views, which are looked up once per holder. Root and comment taps go to
     * onClick here, while like taps are wired in bindPost.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        ImageView image1View, image2View, image3View;
        ImageView videoIcon;
        TextView contentView;

        LinearLayout threeImagesLayout;
        LinearLayout imageVideoLayout;
        ImageView smallVideoImage;
        LinearLayout rootLayout;

        LinearLayout articleLayout;
        TextView articleTitleView;
        TextView articleContentView;
        ImageView articleImageView;

        //头像
        CircleImageView avatarView;
        TextView usernameView;

        //回复
        ImageView commentIcon;
        TextView commentCountView;

        TextView likeCountView;
        ImageView likeIcon;

        TextView locationView;

        public PostViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            rootLayout = view.findViewById(R.id.root_item_post);
            // The root, the comment icon and the comment count all route to onClick, which tells
            // them apart by view id.
            rootLayout.setOnClickListener(this);

            locationView = view.findViewById(R.id.tv_article_location);
            usernameView = view.findViewById(R.id.tv_article_username);

            commentIcon = view.findViewById(R.id.iv_article_comment);
            commentCountView = view.findViewById(R.id.tv_article_comment);

            likeIcon = view.findViewById(R.id.iv_article_like);
            likeCountView = view.findViewById(R.id.tv_article_like);
            avatarView = view.findViewById(R.id.civ_avatar);

            commentCountView.setOnClickListener(this);
            commentIcon.setOnClickListener(this);
            imageVideoLayout = view.findViewById(R.id.ll_img_video);
            titleView = view.findViewById(R.id.item_title);
            image1View = view.findViewById(R.id.item_image1_iv);
            image2View = view.findViewById(R.id.item_image2_iv);
            image3View = view.findViewById(R.id.item_image3_iv);
            videoIcon = view.findViewById(R.id.item_video);
            contentView = view.findViewById(R.id.item_content);

            threeImagesLayout = view.findViewById(R.id.ll_img_3);

            //小视频
            smallVideoImage = view.findViewById(R.id.iv_small_video);

            articleLayout = view.findViewById(R.id.ll_article);
            articleTitleView = view.findViewById(R.id.tv_article_title);
            articleContentView = view.findViewById(R.id.tv_article_content);
            articleImageView = view.findViewById(R.id.iv_article_img);
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            // Each branch maps the holder's layout position back to a post by subtracting
            // headerCount.
            switch (v.getId()){
                case R.id.iv_article_comment:
                case R.id.tv_article_comment:
                    // A comment tap opens the thread screen with EDIT_FLAG set.
                    intent = new Intent(context, ThreadHtmlActivity.class);
                    // Starting an Activity from a context that may not be an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EDIT_FLAG", true);
                    intent.putExtra("ARTICLE_ID", postList.get(getLayoutPosition() - headerCount).getTid());
                    context.startActivity(intent);
                    break;
                case R.id.root_item_post:
                    LogUtil.log("itemClick---style:" + postList.get(getLayoutPosition() - headerCount).getStyle() + ", idtype:" + postList.get(getLayoutPosition() - headerCount).getIdtype());
                    MobclickAgent.onEvent(context, "home022");
                    // Small-video posts open the short video screen with the tid under "aid" and
                    // type 1, skipping the idtype routing below.
                    if (postList.get(getLayoutPosition() - headerCount).getStyle().equals(STYLE_SMALL)) {
                        //小视频页面
                        intent = new Intent(context, NewShortVideoActivity.class);
                        //1.tid   文章传tid
                        intent.putExtra("aid", postList.get(getLayoutPosition() - headerCount).getTid());
                        //2.type  type等于1
                        intent.putExtra("type", 1);
                    } else {
                       // The routing below depends on idtype first and on style second.
                       String idtype = postList.get(getLayoutPosition() - headerCount).getIdtype();
                       boolean isStyleImage = postList.get(getLayoutPosition() - headerCount).getStyle().equals(STYLE_IMG);
                       boolean isStyleVideo = postList.get(getLayoutPosition() - headerCount).getStyle().equals(STYLE_VIDEO);
                       //对跳转页面进行处理
                       if (idtype != null) {
                           // idtype "forum" always opens the thread screen. Any other non-null
                           // idtype opens the article screen for img posts and the video detail
                           // screen for every other style.
                           if (idtype.equals("forum")) {
                               //帖子
                               intent = new Intent(context, ThreadHtmlActivity.class);
                           } else if (isStyleImage) {
                               //文章
                               intent = new Intent(context, ArticleDetailHtmlActivity.class);
                           } else {
                               intent = new Intent(context, NewVideoDetailHtmlActivity.class);
                           }
                       } else if (isStyleImage) {
                           intent = new Intent(context, ArticleDetailHtmlActivity.class);
                       } else if (isStyleVideo){
                           intent = new Intent(context, NewVideoDetailHtmlActivity.class);
                       } else {
                           intent = new Intent(context, ThreadHtmlActivity.class);
                       }
                       //统一需要传值给上面页面，如果不为空的话，直接传对应文章的tid
                       if (postList != null && postList.size() > 0) {
                           intent.putExtra("ARTICLE_ID", postList.get(getLayoutPosition() - headerCount).getTid());
                       }
                    }
                    // The same new-task flag applies to every target chosen above.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
        }

    }

    /**
     * Holds the header row; a tap on the nested list opens that item's thread.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        private TextView nameView;
        private TextView numView;
        private ScrollListView listView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.top_title);
            numView = itemView.findViewById(R.id.top_num);
            listView = itemView.findViewById(R.id.top_lv);
            // Item clicks come from the nested ScrollListView, not from the RecyclerView.
            listView.setOnItemClickListener(this);
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(context, ThreadHtmlActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Reads the current headerItems field, which setData replaces together with
            // headerAdapter, so the tapped index matches the shown item.
            intent.putExtra("ARTICLE_ID", headerItems.get(position).getTid());
            context.startActivity(intent);
        }
    }
}
