/*
 * Binds a list of article beans to two row kinds: ad rows rendered by NativeAdHelper, and video
 * rows that hold a CustomStandardGSYVideoPlayer. For a video row, convert reads the video's type
 * string. It either hands the url straight to setupPlayer or first resolves a playable address
 * through an ApiRequests call, whose subscriber calls setupPlayer once the answer arrives. Because
 * those answers come late, each player is tagged with its row position at bind time, and
 * setupPlayer skips an answer whose position no longer matches. Row clicks pass through one-second
 * throttled RxView streams to small consumer classes, which call back into openVideoDetail, praise
 * or positionListener.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import codec.Base64Coder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.RealVideo;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.home.fragment.ShortVideoActivityFragment;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.MangGuoPlayModel;
import com.norvetra.lanviria.model.MangGuoVideoModel;
import com.norvetra.lanviria.model.TencentVideoModel;
import com.norvetra.lanviria.model.XiGuaVideoModel;
import com.norvetra.lanviria.model.YoukuVideoModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.video.CustomStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.annotations.NonNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ShortVideoAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<ArticleListModel.ArticleListBean, BaseViewHolder> {

    /**
     * Given to every player as its play tag in setupPlayer.
     */
    public static final String TAG = "ShortVideoViewHolder";
    private AppCompatActivity activity;
    /**
     * Rows index this list by layout position to read ad flags and to store each resolved playable
     * address with setRealUrl.
     */
    private final List<ArticleListModel.ArticleListBean> articles;
    private final ShortVideoActivityFragment fragment;
    /**
     * Inserted into the request address that playYoukuVideo builds. It is read when that request
     * is built, so a value set with setUtid only affects rows bound afterwards.
     */
    private String utid = "";
    private int selectedPosition = -1;
    /**
     * Urls already re-requested after an error in playTencentVideo or playMangguoVideo. Because
     * add returns false for a url already present, each url is retried at most once while this
     * adapter lives, counted across both paths.
     */
    private final Set<String> retriedUrls = new HashSet<>();
    /**
     * View-type keys registered in the constructor: this one maps to the caller's row layout and
     * the next to item_express_ad.
     */
    private static final int VIEW_TYPE_VIDEO = 19; // 视频类型
    private static final int VIEW_TYPE_AD = 20; // 广告类型
    private PlayListener playListener;
    /**
     * Package-private so NameClickConsumer can read it when a category name is clicked; it stays
     * null until setPositionListener is called.
     */
    PositionListener positionListener;

    /**
     * Ad beans get the ad layout and everything else gets the video layout. A null or empty list
     * also yields the video type.
     */
    @Override
    protected int getDefItemViewType(int position) {
        if (articles != null && articles.size() > 0) {
            return articles.get(position).isAd() ? VIEW_TYPE_AD : VIEW_TYPE_VIDEO;
        }
        return VIEW_TYPE_VIDEO;
    }

    public void setUtid(String utid) {
        this.utid = utid;
    }
    /** 是否开启自动播放 */
    private boolean autoPlay = true;
    /** 第一次播放 */
    private boolean firstPlay = true;

    /**
     * Registers both row layouts and keeps data as articles. The given context replaces the base
     * adapter's mContext, which is later used to load thumbnails, start activities and check
     * Wi-Fi.
     */
    public ShortVideoAdapter(AppCompatActivity activity, Context context, ShortVideoActivityFragment fragment, int layoutResId, List<ArticleListModel.ArticleListBean> data) {
        super(data);
        this.activity = activity;
        this.mContext = context;
        this.fragment = fragment;
        this.articles = data;

        addItemType(VIEW_TYPE_VIDEO, layoutResId);
        addItemType(VIEW_TYPE_AD, R.layout.item_express_ad);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Binds one row inside a try whose catch only prints the stack trace, so an exception leaves
     * the row partly bound. Video rows are bound only when bean, title and video are all non-null.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final ArticleListModel.ArticleListBean bean) {

        try {
            if (holder.getItemViewType() == VIEW_TYPE_AD) {
                NativeAdHelper.renderAdView(
                        bean.getAdView(),
                        holder.getView(R.id.express_ad_container)
                );
            } else if (bean != null && bean.getTitle() != null && bean.getVideo() != null) {
                final String title = bean.getTitle();
                final String thumb = bean.getThumb();
                final CustomStandardGSYVideoPlayer player = holder.getView(R.id.standardGSYVideoPlayer);
                // setupPlayer compares this tag with the position captured by the request that
                // resolved the address.
                player.setTag(R.id.standardGSYVideoPlayer, holder.getLayoutPosition());
                player.setNeedShowWifiTip(false);
                player.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        LogUtil.log("videoTest", "onClickStartIcon: ");
                        ShortVideoAdapter.this.fragment.smoothMoveToCenter(player, holder.getLayoutPosition());
                    }

                    @Override
                    public void onPrepared(String s, Object... objects) {
                        super.onPrepared(s, objects);
                    }
                });
                //增加封面
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A fresh cover ImageView is made on each bind, and Glide loads the thumb into it
                // without animation before it becomes the player's cover.
                com.bumptech.glide.Glide.with(mContext).load(thumb).dontAnimate().into(imageView);
                player.setThumbImageView(imageView);
                String url = bean.getVideo().getUrl();
                String videoType = bean.getVideo().getType();
                String videoId = bean.getVideo().getReal();
                String videoFetch = bean.getVideo().getFetch();
                // The type string decides how the playable address is found. Five types go through
                // a network lookup, while "media" and any other type use the url as is, store it
                // on the bean and set up the player at once.
                if ("json".equals(videoType)) {
                    playJsonVideo(player, url, videoType, title, holder.getLayoutPosition());
                } else if ("youku".equals(videoType)) {
                    playYoukuVideo(player, url, videoId, title, holder.getLayoutPosition());
                } else if ("qq".equals(videoType)) {
                    playTencentVideo(player, url, videoId, title, holder.getLayoutPosition());
                } else if ("mangguo".equals(videoType)) {
                    playMangguoVideo(player, url, videoId, title, holder.getLayoutPosition());
                } else if ("xigua".equals(videoType)) {
                    playXiguaVideo(player, url, videoId, title, holder.getLayoutPosition());
                } else if ("media".equals(videoType)) {
                    articles.get(holder.getLayoutPosition()).setRealUrl(url);
                    setupPlayer(player, title, url, holder.getLayoutPosition());
                } else {
                    articles.get(holder.getLayoutPosition()).setRealUrl(url);
                    setupPlayer(player, title, url, holder.getLayoutPosition());
                }

                holder.setText(R.id.shortvideo_title_tv, title);
                holder.setText(R.id.tv_duration, bean.getDur());
                // Row 0 hides the duration label, but the state check below runs afterwards and
                // shows the label again when the player state is 5 or 0. For example, row 0 with
                // state 0 ends with the label visible.
                if (holder.getLayoutPosition() == 0) {
                    holder.setVisible(R.id.tv_duration, false);
                }
                if (player.getCurrentState() == 5 || player.getCurrentState() == 0) {
                    holder.setVisible(R.id.tv_duration, true);
                }
                // A count of "0" shows only the label; any other value is put in front of it, so
                // "12" shows as "12赞".
                if ("0".equals(bean.getClick())) {
                    holder.setText(R.id.shortvideo_praise_tvp, "赞");
                } else {
                    holder.setText(R.id.shortvideo_praise_tvp, bean.getClick() + "赞");
                }
                // Is_support "1" is also what updatePraiseView sets after a successful praise, and
                // it selects the primary color.
                if ("1".equals(bean.getIs_support())) {
                    holder.setTextColor(R.id.shortvideo_praise_tvp, ResourceUtils.getColor(R.color.primary));
                } else {
                    holder.setTextColor(R.id.shortvideo_praise_tvp, ResourceUtils.getColor(R.color.ff888888));
                }

                // The category name is passed through Html.fromHtml after the "#" prefix, so any
                // HTML markup in it is rendered rather than shown as text.
                holder.setText(R.id.shortvideo_name_tv, Html.fromHtml("#" + bean.getCatname()));

                // On each click stream, throttleFirst lets the first click in a one-second window
                // through and drops the rest, so a quick double tap triggers one action.
                com.jakewharton.rxbinding2.view.RxView.clicks(holder.getView(R.id.shortvideo_commentcount_tvp))
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(CommentCountClickConsumer.create(this, bean, url, videoFetch, title, videoId, videoType));

                com.jakewharton.rxbinding2.view.RxView.clicks(holder.getView(R.id.shortvideo_praise_tvp))
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(PraiseClickConsumer.create(this, holder, bean));
                com.jakewharton.rxbinding2.view.RxView.clicks(holder.itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(ItemClickConsumer.create(this, bean, url, videoFetch, title, videoId, videoType));
                com.jakewharton.rxbinding2.view.RxView.clicks(holder.getView(R.id.shortvideo_name_tv))
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(NameClickConsumer.create(this, holder));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request address, fetches the stream list and plays the stream chosen by the
     * response's controller. With no url, the address is built from the video id, utid and the
     * current time; otherwise only the utid value inside the url is replaced.
     */
    private void playYoukuVideo(CustomStandardGSYVideoPlayer player, String url, String videoId, String title, int position) {
        String apiUrl = "";
        if (TextUtils.isEmpty(url)) {
            apiUrl = "https://ups.youku.com/ups/get.json?vid=" + videoId + "&ccode=0501&client_ts=" + System.currentTimeMillis() + "&client_ip=0.0.0.0&utid=" + utid + "&_=" + System.currentTimeMillis();
        } else {
            // 替换原地址中的 utid 参数
            String[] split = url.split("utid=", 2);
            // With no "utid=" in the url, the parameter is appended after "&" or "?"; for example,
            // "a?x=1" with utid "u" becomes "a?x=1&utid=u".
            if (split.length < 2) {
                apiUrl = url + (url.contains("?") ? "&" : "?") + "utid=" + CommonUtils.urlEncode(utid);
            } else {
                // Only the old value up to the next "&" is replaced. For example, "a?utid=old&x=1"
                // splits into "a?" and "old&x=1", keeps "&x=1" and yields "a?utid=u&x=1". With no
                // later "&", the rest after "utid=" is dropped.
                int i = split[1].indexOf("&");
                String substring = i >= 0 ? split[1].substring(i) : "";
                apiUrl = split[0] + "utid=" + CommonUtils.urlEncode(utid) + substring;
            }
        }
        ApiRequests.getYoukuVideo(apiUrl).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object model) {
                handleYoukuModel((YoukuVideoModel) model);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; there is no retry on this path.
                LogUtil.log(" Youku " + e.getMessage());
            }

            void handleYoukuModel(YoukuVideoModel youkuVideoModel) {
                if (youkuVideoModel != null && youkuVideoModel.getData() != null && youkuVideoModel.getData().getStream() != null && youkuVideoModel.getData().getStream().size() != 0) {
                    // The controller's stream_model is used as an index into the stream list, and
                    // that stream's m3u8_url becomes the playable address.
                    String realVideoUrl = youkuVideoModel.getData().getStream().get(youkuVideoModel.getData().getController().getStream_model()).getM3u8_url();
                    LogUtil.log("Youku---realVideoUrl:" + realVideoUrl);
                    articles.get(position).setRealUrl(realVideoUrl);
                    setupPlayer(player, title, realVideoUrl, position);
                } else if (youkuVideoModel != null) {
                    LogUtil.log("Service---realVideoUrl:" + youkuVideoModel.getData().getError().getNote());
                }
            }
        });
    }

    /**
     * Fetches a video description and builds a playable address from it. On error it may call
     * itself once more with the same url, depending on the message and retriedUrls checks in
     * onError.
     */
    private void playTencentVideo(CustomStandardGSYVideoPlayer player, String url, String videoId, String title, int position) {
        ApiRequests.getTencentVideo(url).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object model) {
                handleTencentModel((TencentVideoModel) model);
            }

            @Override
            public void onError(Throwable ex) {
                try {
                    LogUtil.log(" requestTencentUrl " + ex.getMessage());
                    // When the activity is missing or finishing, error handling ends after the log
                    // line, so no new request starts for a screen that is closing.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // Only errors whose message mentions 403 or 404 repeat the same request, once per
                    // url; other errors end with the log line.
                    if (ex.getMessage() != null && (ex.getMessage().contains("403") || ex.getMessage().contains("404")) && retriedUrls.add(url)) {
                        // The retry re-enters this method with the same arguments. If it fails
                        // again, the url is already in retriedUrls and handling stops.
                        playTencentVideo(player, url, videoId, title, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            void handleTencentModel(TencentVideoModel tencentVideoModel) {
                if (tencentVideoModel != null && tencentVideoModel.getVl() != null && tencentVideoModel.getVl().getVi() != null && tencentVideoModel.getVl().getVi().size() != 0) {
                    // The address is formed as base + fn + "?vkey=" + fvkey + "&br=" + br plus
                    // fixed parameters. Base comes from the last entry of the first vi's ul.ui
                    // list, and br comes from the last fl.fi entry.
                    List<TencentVideoModel.VlBean.ViBean.UlBean.UiBean> ids = tencentVideoModel.getVl().getVi().get(0).getUl().getUi();
                    String realVideoUrl = null;
                    // If building the address throws, realVideoUrl stays null and the bean is not
                    // updated, but setupPlayer below still runs.
                    try {
                        realVideoUrl = ids.get(ids.size() - 1).getUrl() + tencentVideoModel.getVl().getVi().get(0).getFn() + "?vkey=" + tencentVideoModel.getVl().getVi().get(0).getFvkey() + "&br=" + tencentVideoModel.getFl().getFi().get(tencentVideoModel.getFl().getFi().size() - 1).getBr() + "&platform=11001&fmt=mp4&level=0&type=mp4";
                        LogUtil.log("Tencent---realVideoUrl:" + realVideoUrl);
                        articles.get(position).setRealUrl(realVideoUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setupPlayer(player, title, realVideoUrl, position);
                } else {
                    LogUtil.log("Tencent---realVideoUrl:" + tencentVideoModel.getMsg());
                }
            }
        });
    }

    private void playMangguoVideo(CustomStandardGSYVideoPlayer player, String url, String videoId, String title, int position) {
        // A two-step lookup: the first response's first domain and first source url are joined to
        // form the address of a second request, whose result supplies the playable address. When
        // data is null or either list is empty, an empty observable completes the chain, so onNext
        // never runs.
        ApiRequests.getMangGuoVideo(url)
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return toPlayModel((MangGuoVideoModel) o);
                    }

                    public io.reactivex.ObservableSource<MangGuoPlayModel> toPlayModel(final MangGuoVideoModel mangGuoVideoModel) throws Exception {
                        if (mangGuoVideoModel != null && mangGuoVideoModel.getData() != null && mangGuoVideoModel.getData().getVideoDomains().size() != 0 && mangGuoVideoModel.getData().getVideoSources().size() != 0) {
                            return ApiRequests.getMangGuoPlay(mangGuoVideoModel.getData().getVideoDomains().get(0) + mangGuoVideoModel.getData().getVideoSources().get(0).getUrl());
                        }
                        return io.reactivex.Observable.empty();
                    }
                })
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object model) {
                        handleMangGuoModel((MangGuoPlayModel) model);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        LogUtil.log(" requestMangGuoUrl " + ex.getMessage());
                        // Any error, with no check of the message or the activity, re-runs the
                        // whole two-step chain once per url.
                        if (retriedUrls.add(url)) {
                            playMangguoVideo(player, url, videoId, title, position);
                        }
                    }

                    void handleMangGuoModel(MangGuoPlayModel model) {
                        if (model != null) {
                            // The play model's info field is used as the playable address.
                            articles.get(position).setRealUrl(model.getInfo());
                            setupPlayer(player, title, model.getInfo(), position);
                        } else {
                            CommonUtils.showToast("播放失败");
                        }
                    }
                });
    }

    private void playXiguaVideo(CustomStandardGSYVideoPlayer player, String url, String videoId, String title, int position) {
        ApiRequests.getXiGuaVideo(url).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object model) {
                handleXiGuaModel((XiGuaVideoModel) model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
            }

            void handleXiGuaModel(XiGuaVideoModel xiGuaVideoModel) {
                if (xiGuaVideoModel != null && xiGuaVideoModel.getData() != null && xiGuaVideoModel.getData().getVideo_list() != null && xiGuaVideoModel.getData().getVideo_list().getVideo_1() != null) {
                    XiGuaVideoModel.Data.VideoListBean dataXiguaVideoListBean = xiGuaVideoModel.getData().getVideo_list();
                    XiGuaVideoModel.Data.VideoListBean.Video1Bean videoListBean = dataXiguaVideoListBean.getVideo_1();
                    // Variants are preferred in the order video_3, video_2, video_1, yet the check
                    // above requires video_1 to be present even when a later variant is used.
                    if (dataXiguaVideoListBean.getVideo_3() != null) {
                        videoListBean = dataXiguaVideoListBean.getVideo_3();
                    } else if (dataXiguaVideoListBean.getVideo_2() != null) {
                        videoListBean = dataXiguaVideoListBean.getVideo_2();
                    }
                    String realUrl = null;
                    try {
                        // main_url holds Base64 text, and its decoded bytes read as UTF-8 give the
                        // address. A decoding failure leaves realUrl null, and setupPlayer still
                        // runs.
                        byte[] decoded = new Base64Coder().decode(videoListBean.getMain_url());
                        realUrl = new String(decoded, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setupPlayer(player, title, realUrl, position);
                } else {
                    CommonUtils.showToast(xiGuaVideoModel.getMessage());
                }
            }
        });
    }

    private void playJsonVideo(CustomStandardGSYVideoPlayer player, String url, String videoType, String title, int position) {
        // Everything after the first "=" is read as "vid,vrid"; with no "=", indexOf gives -1 and
        // the whole url is used. Example: "p?v=abc,def" gives vid "abc" and vrid "def". Any count
        // of parts other than two leaves both as initialised, and the request is passed vrid
        // first.
        String video = url.substring(url.indexOf("=") + 1);
        String vid = "";
        String vrid = "";
        if (CommonUtils.isNotEmpty(video)) {
            String[] split = video.split(",");
            if (split.length == 2) {
                vid = split[0];
                vrid = split[1];
            }
        }
        ApiRequests.getRealVideo(vrid, vid).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object realVideoHttpResult) {
                handleResult((HttpResult) realVideoHttpResult);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            void handleResult(HttpResult<RealVideo> realVideoHttpResult) {
                if (200 == realVideoHttpResult.getCode()) {
                    // auto_player from the response is used as an index into its list, and that
                    // entry's main_url is the playable address. For instance, auto_player 1 picks
                    // the second entry.
                    int autoPlayer = realVideoHttpResult.getData().getAuto_player();
                    String realVideoUrl = realVideoHttpResult.getData().getList().get(autoPlayer).getMain_url();
                    LogUtil.log("Service---realVideoUrl:" + realVideoUrl);
                    articles.get(position).setRealUrl(realVideoUrl);
                    setupPlayer(player, title, realVideoUrl, position);
                } else {
                    LogUtil.log("Service---realVideoUrl:" + realVideoHttpResult.getMsg());
                }
            }
        });
    }

    /**
     * Configures a player for a resolved address. Each lookup path in convert ends here on
     * success, possibly long after the bind that started it.
     */
    private void setupPlayer(CustomStandardGSYVideoPlayer player, String title, String url, int position) {
        // An address that arrives after the player was rebound to another row is not set up.
        if (!Integer.valueOf(position).equals(player.getTag(R.id.standardGSYVideoPlayer))) {
            return;
        }
        // The address is set with an empty title, and the player's own title and back button are
        // hidden; the row shows its title in shortvideo_title_tv instead.
        player.setUp(url, false, null, "");
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFullscreen(player);
            }
        });
        player.setRotateViewAuto(true);
        //设置旋转
        player.setLockLand(true);
        player.setPlayTag(TAG);
        player.setShowFullAnimation(true);
        player.setNeedLockFull(true);
        player.setPlayPosition(position);

        // 自动播放
        if (position == 0 && player.getCurrentState() == 0 && firstPlay) {
            firstPlay = false;
            // On Wi-Fi, or once the fragment reports the warning was shown,
            // fragment.autoPlayCenteredVideo is called. Otherwise, unless the activity is
            // finishing, the fragment's flag is set and the player shows its prompt.
            if (CommonUtil.isWifiConnected(mContext) || fragment.isWifiWarningShown()) {
                fragment.autoPlayCenteredVideo();
            } else {
                if (!activity.isFinishing()) {
                    fragment.setWifiWarningShown(true);
                    player.showWifiPrompt();
                }
            }
        }
    }

    private void startFullscreen(CustomStandardGSYVideoPlayer player) {
        player.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Sends the praise request for one article. Code 200 updates the row through updatePraiseView;
     * any other code shows the server's message, and a failed request shows a fixed toast, leaving
     * the row unchanged in both cases.
     */
    void praise(final BaseViewHolder helper, String id, final String click, final ArticleListModel.ArticleListBean bean) {
        ApiRequests.getAidResult(id).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object data) {
                handleResult((HttpResult) data);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.showToast("点赞失败");
            }

            void handleResult(HttpResult data) {
                if (data.getCode() == 200) {
                    //点赞成功
                    updatePraiseView(helper, click, bean);
                } else {
                    CommonUtils.showToast(data.getMsg());
                }
            }
        });
    }

    /**
     * click must be a decimal integer string, or parseInt throws. The label shows the count plus
     * one, so "12" becomes "13赞". The view is made unclickable, and the bean is marked supported
     * so a later bind uses the same color.
     */
    private void updatePraiseView(BaseViewHolder helper, String click, ArticleListModel.ArticleListBean bean) {
        String mNum = String.valueOf(Integer.parseInt(click) + 1);
        TextViewPlus textViewPlus = helper.getView(R.id.shortvideo_praise_tvp);
        textViewPlus.setClickable(false);
        textViewPlus.setText(mNum + "赞");
        textViewPlus.setTextColor(ResourceUtils.getColor(R.color.primary));
        bean.setIs_support("1");
    }

    /**
     * Both row clicks and comment-count clicks arrive here. The intent carries the thumb, TYPE 16
     * and the article id, and is started from mContext.
     */
    final void openVideoDetail(String articleId, String thumb, String url, String videoFetch, String title, String videoId, String videoType) {
        Intent intent = new Intent(mContext, NewVideoDetailHtmlActivity.class);
        intent.putExtra("thumb", thumb);
        intent.putExtra("TYPE", 16);
        intent.putExtra("ARTICLE_ID", articleId);
        mContext.startActivity(intent);
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public interface PlayListener {
        /** 播放点击事件 */
        void onPlayClick(StandardGSYVideoPlayer standardGSYVideoPlayer, int pos);
    }


    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public interface PositionListener {
        void onPositionSelected(int pos);
    }
}
