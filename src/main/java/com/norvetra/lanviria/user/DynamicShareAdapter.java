/*
 * Binds a feed of user share posts into a RecyclerView, picking one of five row layouts per item,
 * and handles the actions inside each row: liking, commenting and replying, deleting one's own
 * posts or comments, reporting, and opening pictures, short videos and user profiles. convert
 * first fills the parts shared by every non-ad row (status, avatar, expandable text, liker names,
 * a possibly truncated comment list) and then hands off to a binder for the row's type. Network
 * actions go through ApiRequests. On success most of them edit the bean's likes or comments list,
 * or dataList, in place and then call the host's ShareCallback to refresh, instead of notifying
 * the adapter themselves. Several fields (currentHolder, commentAdapter, commentPopup, faceLayout,
 * selectedShare, reportReason, expressionShown, facePageIndex) hold state from the most recent
 * bind, popup or dialog, and the callbacks that follow read that state. Actions that need an
 * account call requireLogin when DataModel has no user.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.DynamicShareBean;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.ShareCommentBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.FaceAdapter;
import com.norvetra.lanviria.home.NewShortVideoActivity;
import com.norvetra.lanviria.home.ViewPagerAdapter;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.learn.ShareDetailActivity;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ImageModel;
import com.norvetra.lanviria.model.PortalCommentModel;
import com.norvetra.lanviria.model.ShareResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.ExpandableTextView;
import com.norvetra.ui.customview.NineGridLayout.CustomNineGridLayout;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.ui.span.ShareUserSpan;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ReportTypeParser;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.ui.FullyLinearLayoutManager;
import com.norvetra.util.ui.ResourceUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态分享列表 adapter
 */
public class DynamicShareAdapter extends BaseMultiItemQuickAdapter<DynamicShareBean, BaseViewHolder> implements View.OnClickListener {

    public static final String FROM_CITY_TAG_TYPE = "VIEW_TYPE_FROM_CITY_TAG";
    /**
     * listType value for which bindNineGrid hides the linked locale block of an image share.
     */
    public static final String FROM_MALL_TAG_TYPE = "VIEW_TYPE_FROM_MALL_TAG";
    /**
     * Context for inflation, image loading, dialogs and every startActivity call; its window also
     * supplies the focused view for keyboard handling and the root view that the comment input
     * popup is anchored to.
     */
    final Activity activity;
    /**
     * Backing buffer for collectImageUrls. It is cleared and refilled on each call and the same
     * instance is returned, so a list obtained earlier changes contents when the next row is
     * bound.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final InputMethodManager inputMethodManager;
    private final LayoutInflater inflater;
    /**
     * The list passed to the constructor, also handed to super. getDefItemViewType, getItemCount,
     * the row click listener and removeShare index or edit it directly.
     */
    final List<DynamicShareBean> dataList;
    /**
     * Drives per-screen differences: "1" makes convert show review status, "TYPE_MY_DETAIL_SHARE"
     * shows every comment, and FROM_MALL_TAG_TYPE hides the locale block.
     */
    private final String listType;
    /**
     * Optional host hook; notifyCallback does nothing while it is null, so in-place list edits are
     * then not reflected until something else refreshes the list.
     */
    private ShareCallback callback;
    /**
     * Keyed by layout position and handed to each ExpandableTextView through bindText, so a row
     * keeps its expanded or collapsed state when its holder is reused.
     */
    private SparseBooleanArray expandStates;
    /**
     * Comment list of the row currently being bound. It may be a six-element subList view of the
     * bean's own list, and it is reassigned on every bind.
     */
    private List<PortalCommentModel.DataBean.CommentBean> comments;
    /**
     * Reassigned each time a row with a comment list is bound, so outside convert it refers to the
     * adapter of the most recently bound row; sendComment passes this instance on to
     * updateComments.
     */
    CommentAdapter2 commentAdapter;
    /**
     * Set at the very start of every convert call, before the empty-data guard; updateComments
     * uses it to hide the comment block when a list empties.
     */
    private BaseViewHolder currentHolder;
    private static final int MAX_VISIBLE_COMMENTS = 6; // 最多显示6条回复

    // 条目类型
    private static final int TYPE_IMAGE = 16;
    /**
     * Single-thumbnail layout, chosen for share items whose style is "small" or "spotvod"; every
     * other share item uses the nine-grid TYPE_IMAGE layout.
     */
    private static final int TYPE_ONE = 17;
    /**
     * Chosen for every idtype other than "share" or "adv", and also when dataList is empty.
     */
    private static final int TYPE_OTHERS = 18;
    /**
     * Rows with idtype "adv" only get the common binding plus a thumbnail.
     */
    private static final int TYPE_AD = 19;
    /**
     * Beans flagged isAd skip all common binding and only render the bean's ad view into the
     * express ad container.
     */
    private static final int TYPE_EXPRESS_AD = 20;

    /**
     * The like/comment popup created by the last showLikeCommentPopup call. It is exposed through
     * getCommentPopup so the host can dismiss it, and it is replaced on every call.
     */
    PopupWindow commentPopup;

    /**
     * True while the face panel is showing instead of the keyboard. Because it is a field, its
     * value carries over into the next comment input popup.
     */
    private boolean expressionShown;
    /**
     * Face panel of the most recently opened comment input popup; it is reassigned each time
     * showCommentInput runs.
     */
    private LinearLayout faceLayout;
    /**
     * Face codes from AppConstants.FACE_TEXTS, indexed by the same global face index used for
     * DataModel's bitmaps; rebuilt each time the input popup opens.
     */
    private ArrayList<String> faceTexts;
    /**
     * Current face page. It survives across popups and turns a grid cell index into a global face
     * index.
     */
    private int facePageIndex = 0;
    private ViewGroup.LayoutParams windowParams;

    /**
     * Label text of the radio button last selected in the report dialog; it starts empty and is
     * not reset between dialogs.
     */
    private String reportReason = "";
    /**
     * Share being reported; openReport sets it before the dialog opens, and submitReport reads it.
     */
    private DynamicShareBean selectedShare;
    /**
     * Free-text field of the report dialog, made visible only for the fifth reason.
     */
    private EditText reportContent;
    AlertDialog reportDialog;

    /**
     * Registers each row type with its layout, caches the input method service and inflater, and
     * installs a row click handler that navigates through SkipHelper.
     */
    public DynamicShareAdapter(Activity mActivity, List data, String listType) {
        super(data);
        this.activity = mActivity;
        dataList = data;
        this.listType = listType;
        addItemType(TYPE_IMAGE, R.layout.item_dynamic_share_image);
        addItemType(TYPE_OTHERS, R.layout.item_dynamic_share_others);
        addItemType(TYPE_ONE, R.layout.item_dynamic_share_one);
        addItemType(TYPE_AD, R.layout.item_dynamic_share_ad);
        addItemType(TYPE_EXPRESS_AD, R.layout.item_express_ad_dynamic);

        inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inflater = LayoutInflater.from(activity);
        expandStates = new SparseBooleanArray();

        CommonUtils.isNotEmpty(activity);
        // The row tap looks up its bean by adapter position in dataList; the emptiness check keeps
        // an empty list from being indexed.
        setOnRecyclerViewItemClickListener((view, position) -> {
            if (!ListUtils.isEmpty(dataList)) {
                SkipHelper.skipBySkipable(dataList.get(position), activity);
            }
        });
    }

    public PopupWindow getCommentPopup() {
        return commentPopup;
    }

    /**
     * The isAd check comes first, so ad beans never reach the idtype tests. For example, idtype
     * "share" with style "spotvod" gives TYPE_ONE, "share" with any other style (null included)
     * gives TYPE_IMAGE, "adv" gives TYPE_AD, and "article" gives TYPE_OTHERS.
     */
    @Override
    protected int getDefItemViewType(int position) {
        if (!(dataList == null || dataList.size() <= 0)) {
            if (dataList.get(position).isAd())
                return TYPE_EXPRESS_AD;
            if ("share".equals(dataList.get(position).getIdtype())) {
                String style = dataList.get(position).getStyle();
                if ("small".equals(style) || "spotvod".equals(style)) {
                    return TYPE_ONE;
                } else
                    return TYPE_IMAGE;
            } else if ("adv".equals(dataList.get(position).getIdtype())) {
                return TYPE_AD;
            } else
                return TYPE_OTHERS;
        } else {
            return TYPE_OTHERS;
        }
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * Binds one row: it returns early when the list is empty or the bean is null, runs the common
     * section for all but express ads, then dispatches to bindNineGrid, bindOthers, bindOneImage
     * or the ad branches by view type.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final DynamicShareBean bean) {
        this.currentHolder = holder;
        if (dataList == null || dataList.size() == 0 || bean == null) {
            return;
        }

        if (holder.getItemViewType() != TYPE_EXPRESS_AD) {
            // With listType "1", a status of "1" shows the under-review label and hides the share
            // text. Any other status hides the label and shows the share text only when it is
            // non-empty, which matches what other list types do.
            if ("1".equals(listType)) {
                holder.setVisible(R.id.user_share_state, true);
                holder.setVisible(R.id.tv_share_spot, false);
                if ("1".equals(bean.getStatus())) {
                    holder.setText(R.id.user_share_state, "审核中");
                } else {
                    holder.setVisible(R.id.user_share_state, false);
                    if (TextUtils.isEmpty(bean.getShare())) {
                        holder.setVisible(R.id.tv_share_spot, false);
                    } else {
                        holder.setVisible(R.id.tv_share_spot, true);
                        holder.setText(R.id.tv_share_spot, bean.getShare());
                    }
                }
            } else {
                holder.setVisible(R.id.user_share_state, false);
                if (TextUtils.isEmpty(bean.getShare())) {
                    holder.setVisible(R.id.tv_share_spot, false);
                } else {
                    holder.setVisible(R.id.tv_share_spot, true);
                    holder.setText(R.id.tv_share_spot, bean.getShare());
                }
            }

            // The report icon appears only on share rows (TYPE_ONE and TYPE_IMAGE); a tap records
            // the bean and opens the report dialog.
            if (holder.getItemViewType() == TYPE_ONE || holder.getItemViewType() == TYPE_IMAGE) {
                holder.setVisible(R.id.iv_report, true);
                holder.setOnClickListener(R.id.iv_report, (View.OnClickListener) view -> openReport(bean));
            } else {
                holder.setVisible(R.id.iv_report, false);
            }

            ImageLoaderProxy.getInstance().displayCircle((ImageView) holder.getView(R.id.share_civ_avatar), bean.getAvatar(), R.drawable.user_default_icon, activity);
            // The avatar view itself is passed along so openUserProfile can use it as the shared
            // element of the screen transition.
            holder.getView(R.id.share_civ_avatar).setOnClickListener(view -> openUserProfile(bean, holder.getView(R.id.share_civ_avatar)));
            holder.setText(R.id.share_user_name_tv, bean.getUsername());

            ((ExpandableTextView) holder.getView(R.id.item_content)).setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    // Stores the negation of the isExpanded value the view reports, at this row's
                    // layout position; ExpandableTextView reads the map back through bindText on
                    // the next bind.
                    expandStates.put(holder.getLayoutPosition(), !isExpanded);
                }
            });
            // When the post has a topic, "#keyword#" wrapped in a grey font tag is prepended and
            // the whole string, message included, is parsed as HTML. For example, keyword "x" and
            // message "hi" become a grey "#x#" followed by "hi".
            if (bean.getTopic_share() != null) {
                String keyword = "<font color='#6a6a6a'>" + "#" + bean.getTopic_share().getKeyword() + "#" + "</font>";
                ((ExpandableTextView) holder.getView(R.id.item_content)).bindText(Html.fromHtml(keyword + bean.getMessage()), expandStates, holder.getLayoutPosition());
            } else {
                ((ExpandableTextView) holder.getView(R.id.item_content)).bindText(bean.getMessage(), expandStates, holder.getLayoutPosition());
            }
            holder.setText(R.id.item_time, bean.getDateline());
            holder.setText(R.id.item_location, bean.getLocation());


            // others 类型和小视频不显示评论入口
            if (holder.getItemViewType() == TYPE_OTHERS || "small_video".equals(bean.getIdtype()))
                holder.setVisible(R.id.item_comment_fl, false);
            else holder.setVisible(R.id.item_comment_fl, true);


            // 点赞名单长按手势不支持哦
            final TextView likePeople = (TextView) holder.getView(R.id.share_like_people);
            likePeople.setOnLongClickListener(view -> true);

            // 处理点赞名单数据
            if (TextUtils.isEmpty(joinLikeNames(bean.getLikes()))) {
                holder.setVisible(R.id.share_like_people_ll, false);
            } else {
                holder.setVisible(R.id.share_like_people_ll, true);
                setLikeNames(bean.getLikes(), likePeople);
            }

            // 没有回复模块
            if ((bean.getComments() == null || bean.getComments().size() == 0) && (bean.getLikes() == null || bean.getLikes().size() == 0)) {
                // A post with likes but no comments still shows the block, because the liker names
                // live inside it.
                holder.setVisible(R.id.item_dynamic_share_comment, false);
            } else {
                holder.setVisible(R.id.item_dynamic_share_comment, true);
            }

            // 有回复区域
            if (bean.getComments() != null) {
                // The divider separates likers from comments, so it appears only when both lists
                // are non-empty.
                if (bean.getLikes() != null && bean.getLikes().size() > 0 && bean.getComments().size() > 0)
                    holder.setVisible(R.id.share_like_divider, true);
                else
                    holder.setVisible(R.id.share_like_divider, false);
                comments = bean.getComments();
                // The reply count comes from the replies string, not the list size. For example,
                // with replies "9" and nine comments on a feed screen, the list is cut to the
                // first six and "show all" appears. With listType "TYPE_MY_DETAIL_SHARE", or an
                // empty or null listType, all nine are shown and the link is hidden.
                if (CommonUtils.isNotEmpty(bean.getReplies()) && Integer.valueOf(bean.getReplies()) > MAX_VISIBLE_COMMENTS) {
                    if (CommonUtils.isNotEmpty(listType) && !listType.equals("TYPE_MY_DETAIL_SHARE")) {//其他地方的列表只显示6个
                        if (comments.size() > MAX_VISIBLE_COMMENTS) {
                            // subList returns a view over the bean's own list rather than a copy,
                            // so CommentAdapter2 reads through to the first six entries of that
                            // list.
                            comments = comments.subList(0, MAX_VISIBLE_COMMENTS);
                        }
                        holder.setVisible(R.id.share_show_all_comments, true);
                    } else {//个人详情页显示全部
                        holder.setVisible(R.id.share_show_all_comments, false);
                    }
                    // "adv" items open ShareDetailActivity keyed by rid with TYPE_OF_ADV; all
                    // others go through SkipHelper.
                    holder.getView(R.id.share_show_all_comments).setOnClickListener(view -> {
                        if ("adv".equals(bean.getIdtype())) {
                            Intent intent = new Intent(activity, ShareDetailActivity.class);
                            intent.putExtra("TYPE_ID", bean.getRid());
                            intent.putExtra("TYPE", "TYPE_OF_ADV");
                            activity.startActivity(intent);
                        } else {
                            SkipHelper.skipBySkipable(bean, activity);
                        }
                    });
                } else {
                    holder.setVisible(R.id.share_show_all_comments, false);
                }

                // 处理回复数据
                commentAdapter = new CommentAdapter2(
                        activity, R.layout.item_dynamic_share_comment_item, comments);
                ((RecyclerView) holder.getView(R.id.share_comments_rcl)).setAdapter(commentAdapter);
                ((RecyclerView) holder.getView(R.id.share_comments_rcl)).setNestedScrollingEnabled(false);
                ((RecyclerView) holder.getView(R.id.share_comments_rcl)).setLayoutManager(new FullyLinearLayoutManager(activity));
                ((RecyclerView) holder.getView(R.id.share_comments_rcl)).setFocusable(false);
                // The clicked position indexes the bean's full comment list. Truncation always
                // keeps entries from index 0, so positions in the shown sublist line up with it.
                // Tapping one's own comment opens the delete/copy options; tapping anyone else's
                // opens the reply input as type 1.
                commentAdapter.setOnCommentClickListener(position -> {
                    if (DataModel.getInstance().getUser() != null) {
                        if (bean.getComments().get(position) != null) {
                            PortalCommentModel.DataBean.CommentBean clicked = bean.getComments().get(position);
                            if (clicked.getUid().equals(DataModel.getInstance().getUser().userId)) {
                                showCommentOptions(clicked, bean.getComments(), commentAdapter);
                            } else {
                                showCommentInput((ImageView) holder.getView(R.id.item_comment), bean, clicked, 1);
                            }
                        }
                    } else {
                        requireLogin();
                    }
                });
            } else {
                // With no comment list at all, both the divider and the "show all" link are
                // hidden.
                holder.setVisible(R.id.share_like_divider, false);
                holder.setVisible(R.id.share_show_all_comments, false);
            }

            // 处理评论框的弹出
            holder.getView(R.id.item_comment_fl).setOnClickListener(view -> showLikeCommentPopup((ImageView) holder.getView(R.id.item_comment), bean));
        }

        // Type-specific binding runs after the common section, so it can override visibility that
        // section set, such as the message block.
        if (holder.getItemViewType() == TYPE_IMAGE) {
            bindNineGrid(holder, bean);
        } else if (holder.getItemViewType() == TYPE_OTHERS) {
            bindOthers(holder, bean);
        } else if (holder.getItemViewType() == TYPE_ONE) {
            bindOneImage(holder, bean);
        } else if (holder.getItemViewType() == TYPE_AD) {
            //广告
            ImageView iconIv = (ImageView) holder.getView(R.id.item_message_iv);
            ImageLoaderProxy.getInstance().displayAsBitmap(iconIv, bean.getThumb(), R.drawable.img_loading, activity);
        }

        if (holder.getItemViewType() == TYPE_EXPRESS_AD) {
            // Express ad rows only place the ad view carried by the bean into their container;
            // nothing from the common section is bound for them.
            NativeAdHelper.renderAdView(bean.getAdView(), (ViewGroup) holder.getView(R.id.express_ad_container));
        }
    }

    /**
     * Requests native express ads and shows the first one returned. The container is emptied
     * first, and the ad view is detached from any previous parent before being added, because an
     * Android view can have only one parent.
     */
    private void loadExpressAd(final ViewGroup container) {
        NativeAdHelper
                .createNativeAdWithPlacement(activity, new AdListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        LogUtil.e("gdt_ad_mob", "onADLoaded -------dynmaic");
                        super.onADLoaded(list);
                        NativeExpressADView mAd = list.get(0);
                        container.removeAllViews();
                        mAd.render();
                        if (mAd.getParent() != null) {
                            ((ViewGroup) mAd.getParent()).removeView(mAd);
                        }
                        container.addView(mAd);
                    }
                }, "YOUR_AD_PLACEMENT_ID")
                .loadAD(2);
    }

    /**
     * Binds the single-thumbnail row. A tap opens the short-video screen, the thumbnail goes into
     * a landscape or portrait image view depending on its dimensions, and a delete button is
     * offered on the user's own share posts.
     */
    private void bindOneImage(BaseViewHolder holder, final DynamicShareBean bean) {

        // Taps open NewShortVideoActivity only for idtype "share" when a user is logged in; a tap
        // on any other idtype does nothing, and a tap while logged out asks for login.
        holder.getView(R.id.item_message_ll).setOnClickListener(view -> {
            if (DataModel.getInstance().getUser() != null) {
                if ("share".equals(bean.getIdtype())) {
                    Intent intent = new Intent(activity, NewShortVideoActivity.class);
                    intent.putExtra("EXTRA_SV_ID", getShareId(bean));
                    activity.startActivity(intent);
                }
            } else {
                requireLogin();
            }
        });
        ImageView iconIv = (ImageView) holder.getView(R.id.item_message_iv);
        ImageLoaderProxy.getInstance().displayWithPlaceholder(iconIv, bean.getThumb(), R.drawable.img_loading, activity);

        // 根据缩略图地址中的宽高选择横图或竖图控件
        if (bean.getThumb() != null) {
            try {
                String thumb = bean.getThumb();
                LogUtil.e(thumb);
                // Width is the text between "width=" (6 characters) and the first "&", and height
                // is everything after "height=" (7 characters). For example,
                // "a.jpg?width=300&height=500" gives 300 and 500, and since 300 <= 500 the
                // portrait view item_message_iv_h is used. A missing marker or non-numeric text
                // throws, the catch logs it, and visibility is left as it was.
                String width = thumb.substring(thumb.indexOf("width=") + 6, thumb.indexOf("&"));
                String height = thumb.substring(thumb.indexOf("height=") + 7);
                if (thumb.contains("width=") && Integer.parseInt(width) <= Integer.parseInt(height)) {
                    holder.setVisible(R.id.item_message_iv_h, true);
                    holder.setVisible(R.id.item_message_iv, false);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) holder.getView(R.id.item_message_iv_h), bean.getThumb(), R.drawable.img_loading, activity);
                } else {
                    holder.setVisible(R.id.item_message_iv_h, false);
                    holder.setVisible(R.id.item_message_iv, true);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) holder.getView(R.id.item_message_iv), bean.getThumb(), R.drawable.img_loading, activity);
                }

                Log.e(TAG, "convert:" + "thumb " + width + "--" + height);
            } catch (Exception e) {
                Log.e(TAG, "convert  Error:VIEW_TYPE_ONE " + e);
                e.printStackTrace();
            }

        }
        // The delete button appears only when the logged-in user owns the post and its idtype is
        // "share"; confirming the dialog calls deleteShare.
        if (DataModel.getInstance().getUser() != null && bean != null) {
            if (bean.getUid().equals(DataModel.getInstance().getUser().userId) && "share".equals(bean.getIdtype())) {
                holder.setVisible(R.id.item_delete_share, true);
                holder.getView(R.id.item_delete_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.showTitleMessageDialog(activity, "提示", "确定删除吗？", "是", "否", new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                deleteShare(bean);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
            } else {
                holder.setVisible(R.id.item_delete_share, false);
            }
        } else {
            holder.setVisible(R.id.item_delete_share, false);
        }
    }

    /**
     * Binds the nine-grid image row: an optional locale block, the image grid, and a delete button
     * on the user's own posts.
     */
    private void bindNineGrid(BaseViewHolder holder, final DynamicShareBean bean) {

        // The linked locale block (name and thumbnail) shows when the post has locale info, unless
        // the list is the mall tag list.
        if (bean.getLocale_info() != null && !FROM_MALL_TAG_TYPE.equals(listType)) {
            holder.setVisible(R.id.item_message_ll, true);
            holder.setText(R.id.item_message_tv, bean.getLocale_info().getName());
            ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) holder.getView(R.id.item_message_iv), bean.getLocale_info().getThum(), R.drawable.img_loading, activity);
        } else {
            holder.setVisible(R.id.item_message_ll, false);
        }
        CustomNineGridLayout layout = (CustomNineGridLayout) holder.getView(R.id.nine_img_layout);
        layout.setContext(activity);
        layout.setIsShowAll(false);
        // Tapping a grid image opens PictureActivity at the tapped index, using the URL list the
        // grid reports.
        layout.setImageClickLisenter((position, url, urls) -> openPictures(position, urls));
        layout.setUrlList(collectImageUrls(bean));
        // Unlike bindOneImage, this branch offers delete on any post the user owns, whatever its
        // idtype.
        if (DataModel.getInstance().getUser() != null) {
            if (bean.getUid().equals(DataModel.getInstance().getUser().userId)) {
                holder.setVisible(R.id.item_delete_share, true);
                holder.getView(R.id.item_delete_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogHelper.showTitleMessageDialog(activity, "提示", "确定删除吗？", "是", "否", new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                deleteShare(bean);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
            } else {
                holder.setVisible(R.id.item_delete_share, false);
            }
        } else {
            holder.setVisible(R.id.item_delete_share, false);
        }

    }

    /**
     * Binds rows that are neither share nor ad posts: an optional rating, title and icon, an image
     * grid or video frame, and comment/like counters for articles and forum threads.
     */
    private void bindOthers(final BaseViewHolder holder, final DynamicShareBean bean) {
        // Scores are halved for the rating bar. For example, a "dcomment" fish post scored 8 shows
        // 4.0 stars. Non-fish posts hide the rating.
        if ("fish".equals(bean.getIdtype())) {
            if ("dcomment".equals(bean.getStyle()) || "ycomment".equals(bean.getStyle())) {
                holder.setVisible(R.id.ll_mall_score, true);
                holder.setRating(R.id.rb_mall_score, bean.getScore() / 2.0F);
            }
        } else {
            holder.setVisible(R.id.ll_mall_score, false);
        }

        holder.setText(R.id.item_message_tv, bean.getTitle());

        String url;
        // The icon uses the thumbnail and falls back to the author's avatar when the thumbnail is
        // empty.
        if (CommonUtils.isNotEmpty(bean.getThumb())) {
            url = bean.getThumb();
        } else {
            url = bean.getAvatar();
        }

        ImageView iconIv = (ImageView) holder.getView(R.id.item_message_iv);
        ImageLoaderProxy.getInstance().displayWithPlaceholder(iconIv, url, R.drawable.img_loading, activity);

        CustomNineGridLayout layout = (CustomNineGridLayout) holder.getView(R.id.nine_img_layout);
        layout.setContext(activity);
        layout.setIsShowAll(false);
        layout.setImageClickLisenter((position, imageUrl, urls) -> openPictures(position, urls));
        // The video frame is hidden at the start of every bind, then shown only for forum video
        // posts that have a thumbnail; those posts hide the image grid instead of filling it.
        holder.setVisible(R.id.item_video_fl, false);
        if (isVideoForum(bean)) {
            layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.getThumb())) {
                holder.setVisible(R.id.item_video_fl, true);
                ImageView videoIv = (ImageView) holder.getView(R.id.item_video_iv);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(videoIv, bean.getThumb(), R.drawable.img_loading, activity);
            }
        } else {
            layout.setVisibility(View.VISIBLE);
            layout.setUrlList(collectImageUrls(bean));
        }

        // Articles and forum threads show counters: the reply count and recommend count each hide
        // when null or "0".
        if (bean.getIdtype().equals("article") || bean.getIdtype().equals("forum")) {
            holder.setVisible(R.id.comment_like_ll, true);
            if (bean.getReplies() != null && !bean.getReplies().equals("0")) {
                holder.setVisible(R.id.tv_article_comment, true);
                holder.setVisible(R.id.iv_article_comment, true);
                holder.setText(R.id.tv_article_comment, "" + bean.getReplies());
            } else {
                holder.setVisible(R.id.tv_article_comment, false);
                holder.setVisible(R.id.iv_article_comment, false);
            }
            if (bean.getRecommends() != null && !bean.getRecommends().equals("0")) {
                holder.setVisible(R.id.tv_article_like, true);
                holder.setText(R.id.tv_article_like, "" + bean.getRecommends());
            } else {
                holder.setVisible(R.id.tv_article_like, false);
            }

            // An is_support value of "1" means the user already liked the post, so the liked icon
            // shows and both views are disabled. Otherwise both views record an analytics event
            // and call toggleLike.
            if (bean.getIs_support() != null && bean.getIs_support().equals("1")) {
                ((ImageView) holder.getView(R.id.iv_article_like)).setImageResource(R.drawable.comment_liked);
                ((ImageView) holder.getView(R.id.iv_article_like)).setEnabled(false);
                ((TextView) holder.getView(R.id.tv_article_like)).setEnabled(false);
            } else {
                ((ImageView) holder.getView(R.id.iv_article_like)).setImageResource(R.drawable.share_like_bottom);
                ((ImageView) holder.getView(R.id.iv_article_like)).setEnabled(true);
                ((TextView) holder.getView(R.id.tv_article_like)).setEnabled(true);
                ((ImageView) holder.getView(R.id.iv_article_like)).setOnClickListener(view -> {
                    MobclickAgent.onEvent(activity, "home025");
                    toggleLike((TextView) holder.getView(R.id.tv_article_like), (ImageView) holder.getView(R.id.iv_article_like), bean);
                });
                ((TextView) holder.getView(R.id.tv_article_like)).setOnClickListener(view -> {
                    MobclickAgent.onEvent(activity, "home025");
                    toggleLike((TextView) holder.getView(R.id.tv_article_like), (ImageView) holder.getView(R.id.iv_article_like), bean);
                });
            }
        } else {
            holder.setVisible(R.id.comment_like_ll, false);
        }


    }

    /**
     * 打开举报界面
     *
     * @param bean
     */
    private void openReport(final DynamicShareBean bean) {
        // The bean is stored first because the dialog's confirm button reads selectedShare later,
        // through submitReport.
        selectedShare = bean;
        showReportDialog();
    }

    private void showReportDialog() {
        // Builds and shows the report dialog: radio buttons choose the reason, and confirm sends
        // it through submitReport.
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_report, null);
        reportDialog = new AlertDialog.Builder(activity).create();

        reportDialog.setView(dialogView);
        reportDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        reportDialog.show();
        // The window attributes are changed only after show(), then written back to fix the dialog
        // width at 300dp.
        WindowManager.LayoutParams params = reportDialog.getWindow().getAttributes();
        params.width = CommonUtils.dp2px(activity, 300.0F);
        reportDialog.getWindow().setAttributes(params);

        TextView reportCancle = (TextView) dialogView.findViewById(R.id.report_cancle_tv);
        CommonUtils.setBackground(activity, reportCancle, R.drawable.bg_material_button);

        TextView reportEnsure = (TextView) dialogView.findViewById(R.id.report_ensure_tv);
        reportContent = (EditText) dialogView.findViewById(R.id.report_content_tv);
        CommonUtils.setBackground(activity, reportEnsure, R.drawable.bg_material_button);

        final RadioGroup reportRg = (RadioGroup) dialogView.findViewById(R.id.report_rg);

        reportCancle.setOnClickListener(v -> {
            if (reportDialog != null) {
                reportDialog.dismiss();
            }
        });
        reportEnsure.setOnClickListener(v -> submitReport());
        reportRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each reason stores the label text of its button, which submitReport later maps
                // to a report type. Only the fifth reason reveals the free-text field; the other
                // four hide it again.
                switch (id) {
                    case R.id.report_rb_1:
                        reportReason = ((TextView) dialogView.findViewById(R.id.report_rb_1)).getText().toString();
                        reportContent.setVisibility(View.GONE);
                        break;
                    case R.id.report_rb_2:
                        reportReason = ((TextView) dialogView.findViewById(R.id.report_rb_2)).getText().toString();
                        reportContent.setVisibility(View.GONE);
                        break;
                    case R.id.report_rb_3:
                        reportReason = ((TextView) dialogView.findViewById(R.id.report_rb_3)).getText().toString();
                        reportContent.setVisibility(View.GONE);
                        break;
                    case R.id.report_rb_4:
                        reportReason = ((TextView) dialogView.findViewById(R.id.report_rb_4)).getText().toString();
                        reportContent.setVisibility(View.GONE);
                        break;
                    case R.id.report_rb_5:
                        reportReason = ((TextView) dialogView.findViewById(R.id.report_rb_5)).getText().toString();
                        reportContent.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    /**
     * Posts a report on selectedShare and returns at once when none is set. The free-text message
     * is sent only when the stored reason equals "其他", so it depends on the fifth button's label
     * matching that text.
     */
    final void submitReport() {
        if (selectedShare == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("act", "share");
        params.put("type", ReportTypeParser.parseReportType(reportReason));
        params.put("rid", selectedShare.getId());
        if (reportReason.equals("其他")) {
            params.put("message", reportContent.getText().toString());
        }
        ApiRequests.reportUser(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object object) {
                HttpResult<FishingThreadModel> result = (HttpResult<FishingThreadModel>) object;
                Log.e("postThreadReport", "onNext: " + selectedShare);
                // The dialog closes only on code 200, but the server message is shown as a toast
                // in every case; a network error closes the dialog as well.
                if (result.getCode() == 200) {
                    if (reportDialog != null)
                        reportDialog.dismiss();
                }
                CommonUtils.showToast(result.getMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (reportDialog != null)
                    reportDialog.dismiss();

            }
        });
    }

    private boolean isVideoForum(DynamicShareBean bean) {
        return "forum".equals(bean.getIdtype()) && "video".equals(bean.getStyle());
    }

    // 自己的评论：删除或复制
    private void showCommentOptions(final PortalCommentModel.DataBean.CommentBean comment, final List<PortalCommentModel.DataBean.CommentBean> commentBeans, final CommentAdapter2 commentAdapter) {
        final View sharePopuView = LayoutInflater.from(activity).inflate(R.layout.dynamic_share_select_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Translucent).create();
        // The dialog is shown before setContentView replaces its window content with the inflated
        // options layout.
        dialog.show();
        dialog.setCancelable(true);
        dialog.getWindow().setContentView(sharePopuView);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);
        TextView del = (TextView) sharePopuView.findViewById(R.id.tv_del);
        TextView copy = (TextView) sharePopuView.findViewById(R.id.tv_copy);
        del.setOnClickListener(v -> {
            if (DataModel.getInstance().getUser() == null) {
                requireLogin();
                dialog.dismiss();
            } else {
                deleteComment(comment, commentBeans, commentAdapter);
                dialog.dismiss();
            }
        });
        copy.setOnClickListener(v -> {
            if (CommonUtils.isNotEmpty(comment.getMessage())) {
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("share", Uri.decode(comment.getMessage())));
                CommonUtils.showToast("复制成功");
            }
            dialog.dismiss();
        });
    }

    /**
     * Joins liker usernames with commas and no spaces. For example, ["a", "b", "c"] gives "a,b,c",
     * and a null or empty list gives "", which hides the liker row.
     */
    private String joinLikeNames(List<DynamicShareBean.LikesBean> likes) {
        String likesNames;
        StringBuilder likeBuilder = new StringBuilder();
        if (likes == null || likes.size() == 0) {
            likesNames = "";
        } else if (likes.size() == 1) {
            likesNames = likes.get(0).getUsername();
        } else {
            for (int i = 0; i < likes.size(); i++) {
                if (i == likes.size() - 1) {
                    likeBuilder.append(likes.get(i).getUsername());
                } else {
                    likeBuilder.append(likes.get(i).getUsername() + ",");
                }
            }
            likesNames = likeBuilder.toString();
        }
        return likesNames;
    }

    /**
     * 设置点赞名单显示，以及添加进入对应人的主界面点击跳转
     *
     * @param datas
     * @param textView
     */
    private void setLikeNames(List<DynamicShareBean.LikesBean> datas, TextView textView) {
        try {
            if (datas != null && datas.size() != 0) {
                if (datas.size() == 1) {
                    SpannableString ss = new SpannableString(datas.get(0).getUsername());
                    ShareUserSpan likeSpan = new ShareUserSpan(datas.get(0).getUsername(), datas.get(0).getUid(), activity);
                    ss.setSpan(likeSpan, 0, datas.get(0).getUsername().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(ss);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    String name;
                    for (int i = 0; i < datas.size(); i++) {
                        if (i == datas.size() - 1) {
                            name = datas.get(i).getUsername();
                        } else {
                            name = datas.get(i).getUsername() + ",";
                        }
                        SpannableString ss = new SpannableString(name);
                        int length = name.length();
                        ShareUserSpan susSpan = new ShareUserSpan(name, datas.get(i).getUid(), activity);
                        ss.setSpan(susSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (i == 0) {
                            textView.setText(ss);
                        } else {
                            textView.append(ss);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            }
        } catch (Exception e) {
            BugtagsReporter.reportException(e);
            e.printStackTrace();
        }
    }

    private void openPictures(int position, List<String> urls) {
        // The cast requires the caller's list to be an ArrayList; the nine-grid callbacks pass
        // theirs on unchanged.
        ArrayList<Picture> picList = CommonUtils.toPictureList((ArrayList<String>) urls);
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", picList);
        intent.putExtra("POSITION", position);
        activity.startActivity(intent);
    }

    /**
     * Collects each image's "big" URL in order into the shared imageUrls buffer; a null bean or
     * missing images yield the emptied buffer.
     */
    private List<String> collectImageUrls(DynamicShareBean bean) {
        imageUrls.clear();
        if (bean != null && bean.getImages() != null && bean.getImages().size() > 0) {
            int count = bean.getImages().size();
            for (ImageModel model : bean.getImages()) {
                imageUrls.add(model.getBig());
            }
        }
        return imageUrls;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows for a null or empty list, so no bind runs against missing data.
        if (dataList == null || dataList.size() == 0) return 0;
        else return dataList.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }

    /**
     * Records an analytics event and opens the user's profile page by uid. On Lollipop and later,
     * the avatar gets the shared transition name so it animates into the profile screen.
     */
    private void openUserProfile(final DynamicShareBean bean, View view) {
        MobclickAgent.onEvent(activity, "SHARE_01");
        final String uid = bean.getUid();
        final Intent intent = new Intent(activity, UserFriendActivity.class);
        intent.putExtra("Uid", uid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setTransitionName(view, ResourceUtils.getString(R.string.user_avatar_transition_name));
            final Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, view, ResourceUtils.getString(R.string.user_avatar_transition_name)).toBundle();
            activity.startActivity(intent, options);
        } else {
            activity.startActivity(intent);
        }

    }


    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }


    public interface ShareCallback {
        void onChanged();

        void onItemChanged(int position);
    }

    /**
     * 通知列表刷新
     */
    private void notifyCallback() {
        // This is how the list gets refreshed after an in-place edit; with no callback set, the
        // edit stays invisible until the next redraw.
        if (callback != null)
            callback.onChanged();
    }

    /**
     * 从点赞列表中获取自己的点赞信息，用于判断是否已点赞
     *
     * @param shareBean
     * @return
     */
    private DynamicShareBean.LikesBean findSelfLike(DynamicShareBean shareBean) {
        // Returns the first like whose uid equals the logged-in user's id, or null when the share,
        // its likes or the user is missing. unlikeShare uses it to skip the request when the user
        // has no like on record.
        if (shareBean == null || shareBean.getLikes() == null || shareBean.getLikes().size() <= 0 || DataModel.getInstance().getUser() == null)
            return null;

        for (DynamicShareBean.LikesBean like : shareBean.getLikes()) {
            if (like.getUid().equals(DataModel.getInstance().getUser().userId)) {
                return like;
            }
        }
        return null;
    }

    /**
     * 当回复列表发生改变时，更新列表
     *
     * @param comment
     * @param type
     */
    private void updateComments(PortalCommentModel.DataBean.CommentBean comment, int type, List<PortalCommentModel.DataBean.CommentBean> commentBeans, CommentAdapter2 commentAdapter) {
        if (type == -1) {
            if (commentBeans != null && commentBeans.size() > 0) {
                commentBeans.remove(comment);
            }
        } else {
            int index = commentBeans.size() > 5 ? 5 : commentBeans.size();
            LogUtil.e("index:" + index + "comments.size():" + commentBeans.size());
            commentBeans.add(index, comment);
        }
        if (commentAdapter != null)
            notifyCallback();
        if (commentBeans.size() == 0) {
            CommonUtils.showToast("comments.size() == 0");
            currentHolder.setVisible(R.id.item_dynamic_share_comment, false);
        }

    }

    /**
     * 当赞或者取消赞时，更新列表
     *
     * @param like
     * @param type
     */
    private void updateLikes(DynamicShareBean.LikesBean like, int type, List<DynamicShareBean.LikesBean> likes) {
        // Type -1 removes the first like whose uid matches the given like's uid. Any other type
        // inserts the like at the front, so the newest liker is listed first.
        if (type == -1) {
            if (likes != null && likes.size() > 0) {
                DynamicShareBean.LikesBean removeLike = null;
                for (DynamicShareBean.LikesBean bean : likes) {
                    if (bean.getUid() != null && bean.getUid().equals(like.getUid())) {
                        removeLike = bean;
                        break;
                    }
                }
                likes.remove(removeLike);
                Log.e(TAG, "refeshLikes cancel like :  " + removeLike.getUsername());
            }
        } else {
            if (likes != null)
                likes.add(0, like);
        }
        notifyCallback();
    }

    /**
     * 移除分享
     *
     * @param shareBean
     */
    private void removeShare(DynamicShareBean shareBean) {
        // Removes the bean from dataList by equality and leaves the on-screen refresh to the host
        // callback.
        if (dataList == null || dataList.size() <= 0) return;
        dataList.remove(shareBean);
        notifyCallback();
    }

    /**
     * 操作UI时，隐藏键盘
     */
    private void hideKeyboard() {
        // Needs a focused view because the keyboard is hidden through that view's window token.
        if (inputMethodManager == null || activity.getCurrentFocus() == null) return;
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 唤起键盘
     *
     * @param editText
     */
    private void showKeyboard(EditText editText) {
        // Returns without action when nothing in the activity has focus; otherwise it focuses the
        // field, caps it at four lines, and asks for the keyboard.
        if (inputMethodManager == null || activity.getCurrentFocus() == null) return;
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // 限制输入框行数，弹出输入法
        editText.setMaxLines(4);
        inputMethodManager.showSoftInput(editText, 0);
    }

    //--------------------------UI操作------------------------------//

    /**
     * 显示点赞和评论弹框
     *
     * @param view
     * @param bean
     */
    private void showLikeCommentPopup(final ImageView view, final DynamicShareBean bean) {
        if (DataModel.getInstance().getUser() == null) {
            requireLogin();
            if (commentPopup != null)
                commentPopup.dismiss();
            return;
        }
        final String isSupport = bean.getIs_support();
        final View popupView = inflater.inflate(R.layout.share_popup_comment, null);
        popupView.findViewById(R.id.pop_comment_ll).setOnClickListener(v -> {
            if (commentPopup != null) {
                commentPopup.dismiss();
            }
            showCommentInput(view, bean, null, 0);
        });
        popupView.findViewById(R.id.pop_praise_ll).setOnClickListener(v -> {
            if (commentPopup != null) {
                commentPopup.dismiss();
            }
            if (isSupport.equals("0")) {
                likeShare(bean);
            } else {
                unlikeShare(bean);
            }
        });
        TextView likeTv = (TextView) popupView.findViewById(R.id.pop_praise_tv);
        if (isSupport.equals("0")) {
            likeTv.setText("赞");
        } else {
            likeTv.setText("取消");
        }
        commentPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentPopup.setOutsideTouchable(true);
        commentPopup.setFocusable(true);
        commentPopup.setAnimationStyle(R.style.popup_share_comment_anim);
        commentPopup.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Measuring with unspecified specs gives the popup's natural size before it is attached.
        // xoff puts it fully left of the anchor plus an 11dp gap. yoff centers it vertically on
        // the anchor: for a 40px popup and a 30px icon, yoff is -35, so the popup spans
        // anchorTop-5 to anchorTop+35, centered at anchorTop+15 like the icon.
        popupView.measure(0, 0);
        int popupWidth = popupView.getMeasuredWidth();  //  获取测量后的宽度
        int popupHeight = popupView.getMeasuredHeight();  //获取测量后的高度
        int xoff = -popupWidth - CommonUtils.dp2px(activity, 11.0F);
        int yoff = -(popupHeight + view.getHeight()) / 2;
        commentPopup.showAsDropDown(view, xoff, yoff);
    }

    /**
     * 显示评论输入框
     *
     * @param v
     * @param bean
     * @param comment
     * @param type
     */
    private void showCommentInput(ImageView v, final DynamicShareBean bean, final PortalCommentModel.DataBean.CommentBean comment, final int type) {
        final View popuView = LayoutInflater.from(activity).inflate(R.layout.layout_dynamic_share_comment_bottom1, null);
        final PopupWindow popup = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);

        final EditText editText = (EditText) popuView.findViewById(R.id.item_edit);
        final TextView textView = (TextView) popuView.findViewById(R.id.item_send);
        final ImageView expressionView = (ImageView) popuView.findViewById(R.id.item_edit_expression);
        faceLayout = (LinearLayout) popuView.findViewById(R.id.face_ll);
        ScrollView allLayout = (ScrollView) popuView.findViewById(R.id.layout_dynamic_share_comment_bottom);
        textView.setVisibility(View.VISIBLE);

        // For replies the hint names the user being answered, while the comment target itself
        // travels to sendComment as the reply argument.
        if (type == 1) {
            editText.setHint("@回复 " + comment.getUsername() + ":");
        }

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null)
                    popup.dismiss();

            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is rejected with a toast and the popup stays open; otherwise the
                // popup closes before the request is sent.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    CommonUtils.showToast("请输入评论内容");
                    return;
                }

                if (popup != null)
                    popup.dismiss();
                sendComment(bean, editText.getText().toString(), comment, type);


            }
        });
        expressionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataModel.getInstance().getUser() == null) {
                    requireLogin();
                    return;
                }
                // Toggles between face panel and keyboard; the icon changes to show which one a
                // tap would switch to next.
                if (!expressionShown) {
                    expressionView.setImageResource(R.drawable.keyboard);
                    hideKeyboard();
                    faceLayout.setVisibility(View.VISIBLE);
                    expressionShown = true;
                } else {
                    expressionView.setImageResource(R.drawable.expression);
                    showKeyboard(editText);
                    faceLayout.setVisibility(View.GONE);
                    expressionShown = false;
                }
            }
        });
        editText.setFocusable(true);
        editText.requestFocus();
        popup.showAtLocation(CommonUtils.getRootView(activity), Gravity.BOTTOM, 0, 0);
        // Posting delays the keyboard request until the popup view has been attached and laid out,
        // after showAtLocation has queued it.
        popuView.post(() -> {
            if (editText != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        windowParams = activity.getWindow().getAttributes();

        faceTexts = new ArrayList<>();
        Collections.addAll(faceTexts, AppConstants.FACE_TEXTS);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The send button's color reflects whether any text has been entered; an empty
                // field is still rejected by the send handler.
                if (editText.getText().toString().length() > 0) {
                    textView.setTextColor(ResourceUtils.getResources().getColor(R.color.itemSend));
                } else {
                    textView.setTextColor(ResourceUtils.getResources().getColor(R.color.itemSendNull));
                }
            }

        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focusing the field while logged out sends the user to login; otherwise any
                // compound drawables on the field are removed.
                if (hasFocus) {
                    if (DataModel.getInstance().getUser() == null) requireLogin();
                    else
                        editText.setCompoundDrawables(null, null, null, null);

                }
            }
        });

        setupFacePager(editText, popuView);
    }

    /**
     * 显示表情
     *
     * @param commentInput
     * @param popuView
     */
    private void setupFacePager(EditText commentInput, View popuView) {
        // Builds two face grid pages (page indices 0 and 1), restores the last page viewed, and
        // tracks page changes in facePageIndex so cell taps map to the right face.
        List<View> gridViews = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            gridViews.add(createFaceGrid(i, commentInput));
        }
        JazzyViewPager faceViewPager = (JazzyViewPager) popuView.findViewById(R.id.face_pager);

        final ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(gridViews, faceViewPager);
        faceViewPager.setAdapter(mViewPagerAdapter);
        faceViewPager.setCurrentItem(facePageIndex);
        faceViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

        CirclePageIndicator mIndicator = (CirclePageIndicator) popuView.findViewById(R.id.indicator);
        mIndicator.setViewPager(faceViewPager);
        mViewPagerAdapter.notifyDataSetChanged();
        // The panel starts hidden each time; the expression button reveals it.
        faceLayout.setVisibility(View.GONE);

        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                facePageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates one page of faces. The cell at index FACES_PER_PAGE deletes text, and every other
     * cell inserts the face at the cursor.
     */
    private GridView createFaceGrid(int i, final EditText commentInput) {
        GridView gv = (GridView) LayoutInflater.from(activity).inflate(R.layout.layout_face_grid_view, null);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setAdapter(new FaceAdapter(activity, i));
        gv.setOnTouchListener(createTouchBlocker());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // 每页最后一格为删除键
                if (i == AppConstants.FACES_PER_PAGE) {
                    // A trailing "]" directly before the cursor deletes back to the last "[";
                    // otherwise one character is removed. For example, "ab[xy]" with the cursor at
                    // 6 deletes range 2..6 and leaves "ab". Nothing happens with the cursor at 0.
                    int selection = commentInput.getSelectionStart();
                    String text = commentInput.getText().toString();
                    if (selection > 0) {
                        String text2 = text.substring(selection - 1);
                        if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
                            int start = text.lastIndexOf("[");
                            int end = selection;
                            commentInput.getText().delete(start, end);
                        } else {
                            commentInput.getText().delete(selection - 1, selection);
                        }
                    }
                } else {
                    // Global face index: on page 1, cell 3 maps to FACES_PER_PAGE + 3, and the
                    // same index picks both the bitmap and the face text.
                    int count = AppConstants.FACES_PER_PAGE * facePageIndex + i;
                    Bitmap bitmap = null;
                    try {
                        if (DataModel.getInstance().getBitmaps().size() >= count - 1) {
                            bitmap = DataModel.getInstance().getBitmaps().get(count);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    // With a bitmap, the face text is inserted at the cursor, with an ImageSpan of
                    // the scaled bitmap covering it from "[" to "]" inclusive, so the field shows
                    // the image while its text keeps the code.
                    if (bitmap != null) {
                        bitmap = ImageUtils.scaleTo22Dp(activity, bitmap);
                        ImageSpan imageSpan = new ImageSpan(activity, bitmap);
                        String str = faceTexts.get(count);
                        final SpannableString spannableString = new SpannableString(str);
                        int beginIndex = str.indexOf('[');
                        int endIndex = str.indexOf(']');
                        spannableString.setSpan(imageSpan, beginIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int index = commentInput.getSelectionStart(); //获取光标所在位置
                        Editable edit = commentInput.getText();
                        edit.insert(index, spannableString);
                    } else {
                        // Without a bitmap, the face code is inserted as plain text by rebuilding
                        // the field's string, and the cursor is placed right after the inserted
                        // code.
                        String text = commentInput.getText().toString();
                        int selection = commentInput.getSelectionStart();
                        StringBuilder sb = new StringBuilder(text);
                        if (faceTexts != null || faceTexts.size() > count) {
                            try {
                                sb.insert(selection, faceTexts.get(count));
                                commentInput.setText(sb.toString());
                                commentInput.setSelection(selection + faceTexts.get(count).length());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

            }
        });
        return gv;
    }

    private View.OnTouchListener createTouchBlocker() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming only ACTION_MOVE stops the grid from scrolling under the pager swipe,
                // while down and up events still reach it so cells can be clicked.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }


    /**
     * Posts a comment or reply on a share. On code 200 it builds a local comment carrying the
     * server-assigned id, the current user and any reply target, and inserts it through
     * updateComments into the share's own comment list.
     */
    private void sendComment(final DynamicShareBean comment, final String message, final PortalCommentModel.DataBean.CommentBean reply, final int type) {
        //获取地址
        City currentCity = DataModel.getInstance().getCity();
        // Without a current city, the "广州" entry from CityDao is used, and its short name becomes
        // the location sent with the comment.
        if (currentCity == null) {
            currentCity = CityDao.getInstance().getCitySort("广州");
        }
        String location = currentCity.shortName;

        Map<String, Object> params = new HashMap<>();
        params.put("id", getShareId(comment));
        params.put("message", message);
        params.put("location", location);
        // Share posts are addressed by "sid" and all others by "rid"; getShareId supplies the
        // matching id.
        if ("share".equals(comment.getIdtype())) {
            params.put("idtype", "sid");
        } else {
            params.put("idtype", "rid");
        }

        // A reply with no target comment returns before any request; replies send the target's id
        // as "cid".
        if (reply == null && type == 1) {
            return;
        }
        if (type == 1) {
            params.put("cid", reply.getId());
        }

        ApiRequests.getShareCommentsByMap(params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object object) {
                ShareCommentBean result = (ShareCommentBean) object;

                if (200 == result.getCode()) {
                    try {
                        CommonUtils.showToast("评论成功 ");
                        PortalCommentModel.DataBean.CommentBean commentBean = new PortalCommentModel.DataBean.CommentBean();
                        commentBean.setMessage(message);
                        // The id comes from the first comment in the response; the catch turns a
                        // malformed response into a logged exception with no list change.
                        commentBean.setId(result.getData().getComment().get(0).getId());
                        if (type == 1) {
                            PortalCommentModel.DataBean.CommentBean.ReplyBean bean = new PortalCommentModel.DataBean.CommentBean.ReplyBean();
                            bean.setUsername(reply.getUsername());
                            bean.setUid(reply.getUid());
                            commentBean.setReply(bean);
                        }
                        if (DataModel.getInstance().getUser() != null && DataModel.getInstance().getUser().userId != null) {
                            commentBean.setUsername(DataModel.getInstance().getUser().userName);
                            commentBean.setUid(DataModel.getInstance().getUser().userId);
                            updateComments(commentBean, 1, comment.getComments(), commentAdapter);
                        } else requireLogin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Shows a login prompt and starts the login screen for a result with request code 102, which
     * arrives in the host activity's onActivityResult.
     */
    final void requireLogin() {
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(activity, DefaultLoginActivity.class);
        activity.startActivityForResult(intent, 102);
    }

    final void deleteComment(final PortalCommentModel.DataBean.CommentBean comment, final List<PortalCommentModel.DataBean.CommentBean> commentBeans, final CommentAdapter2 commentAdapter) {
        ApiRequests.deleteShareComment("1", comment.getId()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object object) {
                HttpResult result = (HttpResult) object;
                // The code is compared as text, so it matches whether getCode returns a number or
                // a boxed value; on success the comment is removed locally.
                if ("200".equals("" + result.getCode())) {
                    updateComments(comment, -1, commentBeans, commentAdapter);
                } else {
                    Log.e(TAG, "onNext: " + comment.getId());
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Likes a share ("sid" for share posts, "rid" otherwise). On success it marks is_support "1"
     * and prepends a like carrying the current user's name and uid.
     */
    final void likeShare(final DynamicShareBean shareBean) {
        String idType;
        if ("share".equals(shareBean.getIdtype()))
            idType = "sid";
        else idType = "rid";

        ApiRequests.shareResult("1", getShareId(shareBean), idType).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object object) {
                HttpResult<ShareResult> result = (HttpResult<ShareResult>) object;
                if ("200".equals("" + result.getCode())) {
                    Log.e(TAG, "onNext: 点赞成功");
                    DynamicShareBean.LikesBean like = new DynamicShareBean.LikesBean();
                    like.setId(getShareId(shareBean));
                    if (DataModel.getInstance().getUser() != null && DataModel.getInstance().getUser().userId != null) {
                        like.setUsername(DataModel.getInstance().getUser().userName);
                        like.setUid(DataModel.getInstance().getUser().userId);
                        shareBean.setIs_support("1");
                        updateLikes(like, 1, shareBean.getLikes());
                    } else requireLogin();
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Sends the unlike request only when findSelfLike finds the user's own like. On success it
     * marks is_support "0" and removes the like whose uid matches the user's.
     */
    final void unlikeShare(final DynamicShareBean shareBean) {
        //取消点赞
        String idType;
        if ("share".equals(shareBean.getIdtype()))
            idType = "sid";
        else idType = "rid";

        Log.e(TAG, "onNext: 取消点赞成");
        if (findSelfLike(shareBean) != null) {
            Log.e(TAG, "onNext: 取消点赞");
            ApiRequests.deleteShareRecommend(idType, getShareId(shareBean))
                    .subscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Object object) {
                            HttpResult result = (HttpResult) object;
                            if ("200".equals("" + result.getCode())) {
                                Log.e(TAG, "onNext: 取消点赞成功");
                                DynamicShareBean.LikesBean like = new DynamicShareBean.LikesBean();
                                if (DataModel.getInstance().getUser() != null && DataModel.getInstance().getUser().userId != null) {
                                    like.setUsername(DataModel.getInstance().getUser().userName);
                                    like.setUid(DataModel.getInstance().getUser().userId);
                                    shareBean.setIs_support("0");
                                    updateLikes(like, -1, shareBean.getLikes());
                                }
                            } else {
                                CommonUtils.showToast(result.getMsg());
                            }

                        }
                    });
        }
    }

    /**
     * 删除分享
     *
     * @param shareBean
     */
    private void deleteShare(final DynamicShareBean shareBean) {

        ApiRequests.deleteShare(getShareId(shareBean), "1").subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object object) {
                HttpResult result = (HttpResult) object;
                if ("200".equals("" + result.getCode())) {
                    Log.e(TAG, "onNext:" + "删除成功");
                    removeShare(shareBean);
                } else {
                    CommonUtils.showToast(result.getMsg());
                }


            }
        });
    }


    /**
     * Returns "0" for a null bean, the rid for "adv" items, and the id for everything else; all
     * like, comment and delete requests use it.
     */
    final String getShareId(DynamicShareBean shareBean) {
        if (shareBean == null) return "0";
        if ("adv".equals(shareBean.getIdtype())) {
            return shareBean.getRid();
        }
        return shareBean.getId();
    }

    //--------------------------点赞处理------------------------------

    private void toggleLike(final TextView likeCount, final ImageView likeIcon, final DynamicShareBean shareListBean) {
        if (DataModel.getInstance().getUser() == null) {
            requireLogin();
            return;
        }
        likeIcon.setEnabled(false);
        likeCount.setEnabled(false);
        ApiRequests.getFormhash()
                .flatMap(new Function<FormhashModel, io.reactivex.ObservableSource<HttpResult>>() {
                    @Override
                    public io.reactivex.ObservableSource<HttpResult> apply(@io.reactivex.annotations.NonNull FormhashModel formhashModel) throws Exception {
                        io.reactivex.ObservableSource<HttpResult> observable;
                        if (shareListBean.getIdtype().equals("article") || shareListBean.getStyle().equals("small")) {
                            observable = ApiRequests.getAidResult(getShareId(shareListBean));
                        } else {
                            observable = ApiRequests.recommendThread(getShareId(shareListBean));
                        }
                        return observable;
                    }
                })
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object object) {
                        HttpResult result = (HttpResult) object;
                        // On success the views stay disabled and the icon switches to liked. The
                        // count shows recommends + 1, e.g. "12" becomes 13, but only when the
                        // likes list is non-null. A failure code or error re-enables both views.
                        if (result.getCode() == 200) {
                            shareListBean.setIs_support("1");
                            if (shareListBean.getLikes() != null) {
                                int likeNum = Integer.parseInt(shareListBean.getRecommends()) + 1;
                                likeCount.setText("" + likeNum);
                            }
                            likeIcon.setImageResource(R.drawable.comment_liked);
                        } else {
                            CommonUtils.showToast(TextUtils.isEmpty(result.getMessage()) ? result.getMsg() : result.getMessage());
                            likeIcon.setEnabled(true);
                            likeCount.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        likeIcon.setEnabled(true);
                        likeCount.setEnabled(true);
                    }
                });
    }
}
