/*
 * Hosts a configurable in-app WebView page, opened by intents that carry a URL, a fallback address
 * URL or a raw result string, plus flags that shape the title bar. parseIntent reads those extras
 * and prepares the URL handler chain, and setupViews then configures the title bar, WebView
 * settings and clients and loads the first page; both must run in that order because setupViews
 * reads the fields parseIntent fills. Links the page navigates to arrive in onUrlLoading, which
 * either runs a native action (share, image pick, red packets, close) or passes the link to the
 * handler chain. Results of native work (picked address, uploaded image) are sent back into the
 * page by loading "javascript:" URLs. All RxJava subscriptions that register themselves go into
 * the shared disposables container, so they end with the activity.
 */
package com.norvetra.lanviria.learn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.TideBean;
import com.norvetra.lanviria.home.adapter.PaginationAdapter2;
import com.norvetra.lanviria.model.AddressListModel;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.model.GoodsUploadPicModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ShareModel;
import com.norvetra.lanviria.store.ShopCartActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.event.handler.OrderUrlHandler;
import com.norvetra.event.handler.PaymentUrlHandler;
import com.norvetra.event.handler.UrlHandler;
import com.norvetra.net.BaseObserver;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.ui.customview.ProgressWebView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.AppEnv;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.system.PermissionsChecker;
import com.norvetra.util.system.StatusBarUtils;
import com.norvetra.util.ui.DialogConfig;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.PermissionsActivity;
import com.norvetra.widget.CustomDialog;
import com.norvetra.widget.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity that listens to its own title-bar clicks and to the WebView's link-loading callbacks;
 * the "tide" type switches it into a mode where the page URL is built from a tide API response
 * instead of the intent URL.
 */
public class ArticleDetailVideoSkipActivity extends BaseMvpActivity
        implements View.OnClickListener, ProgressWebView.UrlLoadingListener {

    /**
     * Intent extra holding the page mode; setupViews and isTideMode compare it against "full",
     * "shop" and "tide".
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    /**
     * Intent extra deciding whether the right-hand refresh button is shown; absent means shown.
     */
    public static final String KEY_IS_SHOW_RIGHT = "is_show_right";

    /**
     * Ordered chain consulted by dispatchUrlToHandlers; the first handler that returns true
     * consumes the link, so the order of adds in parseIntent is the priority.
     */
    private List<UrlHandler> eventHandlers = new ArrayList<>();
    /**
     * noBack makes the back key always finish the activity; showRight controls the refresh
     * button's visibility.
     */
    private boolean noBack, showRight;
    /**
     * addressUrl and pendingResult are the second and third choices of page to load when url is
     * empty; type is the mode read in initView.
     */
    private String addressUrl, type, pendingResult;
    @BindView(R.id.video_skip_webview)
    ProgressWebView mWebView;
    /**
     * url is the intent URL after the authkey is appended; tideUrl is the base that tide links are
     * built on; title, once non-empty, overrides page titles.
     */
    String url, tideUrl, title;
    private PermissionsChecker permissionsChecker;
    /**
     * Request code passed to the permissions screen from pickImage; onActivityResult has no case
     * for it.
     */
    public final int REQUEST_CODE_PERMISSION = 1101;
    /**
     * Only read access to external storage is checked before opening the image picker.
     */
    static final String[] PERMISSIONS_STORAGE = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_webview;
    }

    /**
     * type is read first because setupViews branches on it, and parseIntent must run before
     * setupViews since it fills url, addressUrl and pendingResult.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        type = getIntent().getStringExtra(KEY_TYPE);
        parseIntent();
        setupViews();
    }

    /**
     * True unless the intent says otherwise; when false, onReceivedTitle shows a fixed label
     * instead of the page title.
     */
    boolean isHelp;
    /**
     * Index of the tide entry last picked in the bottom sheet; starts at 0, matching the first
     * entry that showTide loads.
     */
    int selectedTideIndex;

    /**
     * Copies intent extras into fields, signs the URL with the current authkey, and rebuilds the
     * URL handler chain.
     */
    private void parseIntent() {
        url = getIntent().getStringExtra("URL");
        tideUrl = getIntent().getStringExtra("URL_TIDE");
        if (url != null && !url.contains("authkey")) {
            url += (url.contains("?") ? "&" : "?") + "authkey=" + DataModel.getInstance().resolveKeyword() + "&" + AppConstants.COMMON_PARAMS;
        }
        isHelp = getIntent().getBooleanExtra("ISHELP", true);
        noBack = getIntent().getBooleanExtra("NOBACK", false);
        addressUrl = getIntent().getStringExtra("URL_ADDRESS");
        title = getIntent().getStringExtra(KEY_TITLE);
        showRight = getIntent().getBooleanExtra(KEY_IS_SHOW_RIGHT, true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int width = bundle.getInt("width");
            int height = bundle.getInt("height");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    30,
                    getResources().getDisplayMetrics());
            params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    20,
                    getResources().getDisplayMetrics());
            params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    20,
                    getResources().getDisplayMetrics());
            // The "result" extra becomes the last-resort URL loaded by setupViews and reloadPage
            // when both url and addressUrl are empty.
            pendingResult = bundle.getString("result");
        }
        // Registers the authkey refresh listener; its subscription shares the activity's
        // disposables container with the handlers created below.
        subscribeEvents();
        // Clearing first keeps the chain from holding duplicate handlers if this method runs
        // again.
        eventHandlers.clear();
        eventHandlers.add(new OrderUrlHandler(this, disposables));
        eventHandlers.add(new PaymentUrlHandler(this, disposables));
    }

    /**
     * Builds the title bar for the current mode and URL, configures the WebView and its clients,
     * then loads the first page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        //邀请页显示邀请规则入口
        if (url != null && url.contains("user/invite")) {
            titleBarActionText.setVisibility(View.VISIBLE);
            titleBarActionText.setText("邀请规则");
            titleBarActionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkipHelper.openH5PageWithRight(ArticleDetailVideoSkipActivity.this, AppConstants.appH5Url + "invite/rule");
                }
            });
        }

        // Passes the IS_SKIPTONEW extra to the WebView; absent means false.
        mWebView.setSkipToNew(getIntent().getBooleanExtra("IS_SKIPTONEW", false));
        mWebView.setActivity(this);
        mWebView.setOnUrlLoadingListener(this);
        // "full" mode hides the title bar and makes the status bar translucent so the page fills
        // the screen.
        if ("full".equals(type)) {
            showTitleBar(false, "");
            StatusBarUtils.setTranslucent(this);
        } else {
            showTitleBar(true, "");
        }
        titleRefresh.setVisibility(showRight ? View.VISIBLE : View.GONE);
        titleRefresh.setOnClickListener(this);
        titleBarReturn.setOnClickListener(this);
        //系统消息页：右上角按钮改为清除消息
        if (url != null && url.contains("message/system")) {
            setRefreshIcon(R.drawable.qingchu);
            titleRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmClearMessages();
                }
            });
        }
        // Shop mode trades the refresh button for a "more" menu and a share button; sharing with a
        // null model shares the current page with a screenshot thumbnail.
        if ("shop".equals(type)) {
            titleRefresh.setVisibility(View.GONE);
            titleBarShare.setVisibility(View.VISIBLE);
            titleBarShare.setImageResource(R.drawable.icon_look_more);
            titleBarShare.setOnClickListener(v -> showMorePopup());
            titleBarShareLeft.setImageResource(R.drawable.icon_shop_share);
            titleBarShareLeft.setVisibility(View.VISIBLE);
            titleBarShareLeft.setOnClickListener(v -> shareLink(null));
        }

        // Enables JavaScript and DOM storage because pages call back into the app through custom
        // URLs and read results through injected javascript: calls.
        WebSettings mWebSettings = mWebView.getSettings();
        //WebView加载web资源
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSavePassword(true);
        mWebSettings.setSaveFormData(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Applies the shared WebView setup with the app's user agent string, using the unwrapped
        // base context rather than this activity.
        AppEnv.setupWebView(ContextUnwrapper.unwrapContext(this), mWebView, AppConstants.WEB_USER_AGENT);
        //start hardware acceleration
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url == null) return;
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        //设置setWebChromeClient对象
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Title precedence: a non-empty title field always wins; otherwise, when url is set,
            // the first page title is shown (or the fixed label if isHelp is false) and cached
            // into title, so later pages keep showing that cached value; when url is empty every
            // page title is shown without caching.
            @Override
            public void onReceivedTitle(WebView view, String titlex) {
                super.onReceivedTitle(view, titlex);
                if (TextUtils.isEmpty(title)) {
                    if (CommonUtils.isNotEmpty(url)) {
                        if (isHelp) {
                            titleBarTitle.setText(titlex);
                        } else {
                            titleBarTitle.setText("直播");
                        }
                        title = titlex;
                    } else {
                        titleBarTitle.setText(titlex);
                    }
                } else {
                    titleBarTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mWebView.getProgressbar().setProgress(newProgress);
                if (newProgress == 100) {
                    // 网页加载完成
                    mWebView.getProgressbar().postDelayed(() -> {
                        if (mWebView != null && mWebView.getProgressbar() != null) {
                            mWebView.getProgressbar().setVisibility(android.view.View.GONE);
                        }
                    }, 200);
                } else {
                    //加载中
                    if (mWebView.getProgressbar().getVisibility() == android.view.View.GONE) {
                        mWebView.getProgressbar().setVisibility(android.view.View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Load priority is url, then addressUrl, then pendingResult; in tide mode url is skipped
        // because loadTide loads a tide link once the API answers.
        if (CommonUtils.isNotEmpty(url) && !isTideMode()) {
            mWebView.loadUrl(url);
        } else if (CommonUtils.isNotEmpty(addressUrl)) {
            com.norvetra.util.log.LogUtil.d("url:" + addressUrl);
            if (addressUrl.contains("goods_detail")) {
                // Goods detail pages hide the base title bar and rely on the page's own header.
                baseTitleBar.setVisibility(View.GONE);
            }
            mWebView.loadUrl(addressUrl);
        }else {
            mWebView.loadUrl(pendingResult);
        }
        // Tide mode triggers the location-based tide request after the initial load above.
        if(isTideMode())loadTide();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_bar_return:
                finish();
                break;
            case R.id.title_Refresh:
                reloadPage();
                break;
        }
    }

    /**
     * Same priority as the initial load, but without the tide check, so in tide mode a non-empty
     * url is loaded instead of the current tide link.
     */
    private void reloadPage() {
        if (CommonUtils.isNotEmpty(url)) mWebView.loadUrl(url);
        else if (CommonUtils.isNotEmpty(addressUrl)) mWebView.loadUrl(addressUrl);
        else mWebView.loadUrl(pendingResult);
    }

    //收到新的authkey后替换当前页面链接中的authkey并重新加载
    private void subscribeEvents() {
        // Listens on the shared bus for string events carrying a new authkey and swaps it into the
        // current page URL. The lazy pattern runs up to the first '&': "p?authkey=OLD&v=1" becomes
        // "p?authkey=NEW&v=1"; if authkey is the last parameter nothing matches and the same URL
        // is reloaded. A null current URL throws inside the try and is only logged.
        disposables.add(RxBus.getInstance().toObservable(ValueHolders.StringHolder.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    try {
                        if (event != null && !TextUtils.isEmpty(event.getValue())) {
                            String currentUrl = mWebView.getUrl();
                            String newUrl = currentUrl.replaceAll("authkey.*?&", "authkey=" + event.getValue() + "&");
                            if (!TextUtils.isEmpty(newUrl)) {
                                mWebView.loadUrl(newUrl);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancellations and failures leave the page
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Address picker result: the selected address is serialized with Gson and passed
                // as a JSON literal to the page's selectedAddress function.
                case 201:
                    if(data != null) {
                        AddressListModel.AddressListBean bean = data.getParcelableExtra("ADDRESS_INFO");
                        if(bean != null) {
                            String json = new Gson().toJson(bean);
                            mWebView.loadUrl("javascript:selectedAddress("+ json +")");
                        }
                    }
                    break;
                // 10001 is the request code pickImage gives the image picker.
                case 10001:
                    if (data != null && !"".equals(data)) {
                        // The picker allows one selection, so only the first path is compressed
                        // and uploaded.
                        List<String> paths = com.zhihu.matisse.Matisse.obtainPathResult(data);
                        if (!ListUtils.isEmpty(paths)) {
                            try {
                                compressAndUpload(paths.get(0));
                                LogUtil.e("javascript:HDY.loadfile (" + paths.get(0) + ")");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //压缩并上传图片
    private void compressAndUpload(final String path) throws IOException {
        //压缩图片
        io.reactivex.Observable.create(emitter -> {
            Compressor.Builder builder = new Compressor.Builder(AppContext.application);
            builder.setQuality(80).setBitmapConfig(Bitmap.Config.ARGB_4444).setCompressFormat(Bitmap.CompressFormat.JPEG);
            //横拍的图片交换宽高上限
            if (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1) == ExifInterface.ORIENTATION_ROTATE_90) {
                builder.setMaxWidth(1344.0F).setMaxHeight(700.0F);
            } else {
                builder.setMaxWidth(700.0F).setMaxHeight(1344.0F);
            }
            emitter.onNext(builder.build().compressToFile(new File(path)));
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        onFileReady((File) value);
                    }

                    //拿到文件
                    public void onFileReady(File file) {
                        uploadImage(file);
                    }
                });
    }

    //上传图片
    private void uploadImage(File file) {
        DialogHelper.showLoadingNotCancelable(this);
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/JPEG"), file);
        okhttp3.MultipartBody.Part imagePart = okhttp3.MultipartBody.Part.createFormData("pic", file.getName(), body);
        ApiRequests.getUploadDiy(imagePart).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult<GoodsUploadPicModel.FilesBean>) o);
            }

            public void handleResult(@NonNull HttpResult<GoodsUploadPicModel.FilesBean> result) {
                // On 200 the returned file data is converted to JSON and handed to the page's
                // HDY.loadfile function; any other code shows the server message as a toast.
                if (result.getCode() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(result.getData()));
                        mWebView.loadUrl("javascript:HDY.loadfile (" + jsonObject + ")");
                        LogUtil.e("uploadImg", "onNext:uploadImg 成功 " + jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }

    //处理http链接事件
    @Override
    public boolean onUrlLoading(String url) {
        boolean flag = false;
        LogUtil.e(url);
        if (url.contains("haodiaoyu://get_redpacks")) {
            showRedPackets();
            flag = true;
        } else if (url.contains("haodiaoyu://share")) {
            ShareModel shareModel = CommonUtils.parseShareModel(url);
            if (!TextUtils.isEmpty(shareModel.getUrl())) {
                shareLink(shareModel);
            }
            flag = true;
        } else if (url.contains("haodiaoyu://pick_image")) {
            pickImage();
            flag = true;
        } else if (url.contains("haodiaoyu://goback")) {
            finish();
            flag = true;
        } else {
            flag = dispatchUrlToHandlers(url);
        }

        return flag;
    }

    private boolean dispatchUrlToHandlers(String url) {
        String id = "";
        if (url != null && url.contains("=")) {
            id = url.substring(url.indexOf("=") + 1);
        }
        for (UrlHandler handler : eventHandlers) {
            if (handler.handleUrl(url, id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * If read storage is denied it opens the permissions screen with 1101; that result falls to
     * the default branch in onActivityResult, so the picker only opens on the page's next request.
     * Otherwise it opens a single-select PNG/JPEG picker whose result arrives as 10001.
     */
    public void pickImage() {
        try {
            permissionsChecker = new PermissionsChecker(AppContext.application);
            if (permissionsChecker.anyDenied(PERMISSIONS_STORAGE)) {
                PermissionsActivity.startForResult(((Activity) ContextUnwrapper.unwrapContext(this)), REQUEST_CODE_PERMISSION, PERMISSIONS_STORAGE);
            } else {
                com.zhihu.matisse.Matisse.from(this)
                        .choose(com.zhihu.matisse.MimeType.of(com.zhihu.matisse.MimeType.PNG, com.zhihu.matisse.MimeType.JPEG))
                        .countable(true)
                        .showSingleMediaType(true)
                        .theme(R.style.Matisse_Dracula)
                        .maxSelectable(1)
                        .restrictOrientation(-1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(10001);
            }


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "pickImage: ");
        }
    }

    //处理back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack() && !noBack) {
            if(isTideMode()) finish();
            else mWebView.goBack();
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && noBack) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        // WebView timers are process-wide, so resuming and pausing them here affects every WebView
        // in the app.
        mWebView.onResume();//恢复WebView
        mWebView.resumeTimers();//恢复JS定时器
        super.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause(); //暂停WebView计算
        mWebView.pauseTimers();//暂停JS定时器
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        eventHandlers.clear();
        mWebView.stopLoading();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) ((ViewGroup) parent).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Starts from fixed fallback coordinates and replaces them with the current city's lat/lng
     * when DataModel has a city, then asks the tide API; the loading dialog is dismissed on
     * success, on a non-200 code and on error.
     */
    public void loadTide() {
        double city_lat = 23.120049102076;
        double city_long = 113.30764967515;
        if (DataModel.getInstance().getCity() != null) {
            int city_id = DataModel.getInstance().getCity().code;
            city_lat = DataModel.getInstance().getCity().lat;
            city_long = DataModel.getInstance().getCity().lng;
        }

        DialogHelper.showLoading(this);
        ApiRequests.getTide(city_lat + "", city_long + "").subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<TideBean>) o);
            }

            public void handleResult(HttpResult<TideBean> result) {
                // The code is compared as a string, so a numeric 200 converts to "200" and
                // matches.
                if ("200".equals(result.getCode() + "")) {
                    showTide(result.getData());
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Tide mode changes the initial load, the back key and the title bar.
     */
    private boolean isTideMode(){
        return "tide".equals(type);
    }

    /**
     * Loads the first tide entry and turns the title into a dropdown; returns early when the list
     * is null or empty, leaving the plain page. The link has the form
     * tideUrl?version=V&city_code=C&latitude=LAT&longitude=LNG, built from that entry.
     */
    private void showTide(final TideBean tideBean) {
        if (tideBean == null || ListUtils.isEmpty(tideBean.getList())) {
            return;
        }

        title =  tideBean.getList().get(0).getName();
        titleBarTitle.setText(tideBean.getList().get(0).getName());
        String url_ = tideUrl + "?version=" + AppConstants.APP_VERSION + "&city_code=" + tideBean.getList().get(0).getCitycode()
                + "&latitude=" + tideBean.getList().get(0).getLatitude()
                + "&longitude=" + tideBean.getList().get(0).getLongitude();

        LogUtil.e("setTide:" + tideUrl);
        LogUtil.e("setTide:" + url_);
        mWebView.loadUrl(url_);

        // The arrow bounds span 14 by 8 dp (from 2 dp to 10 dp vertically), so it sits slightly
        // below the text baseline to the right of the title.
        Drawable img_select = getResources().getDrawable(R.drawable.ic_arrow_black);
        img_select.setBounds(0, CommonUtils.dp2px(this, 2), CommonUtils.dp2px(this, 14)
                , CommonUtils.dp2px(this, 10));
        titleBarTitle.setCompoundDrawables(null, null, img_select, null);
        titleBarTitle.setCompoundDrawablePadding(CommonUtils.dp2px(this, 3));

        titleBarTitle.setOnClickListener(v -> showTideDialog(tideBean));
    }

    /**
     * Lists all tide entries in a bottom sheet, highlighting selectedTideIndex; picking one stores
     * the index and name, loads that entry's link and closes the sheet. The visible title follows
     * through onReceivedTitle, which shows title once it is non-empty.
     */
    private void showTideDialog(final TideBean tideBean) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tide_bottom, null);
        RecyclerView rvTide = (RecyclerView) view.findViewById(R.id.rv_tide);
        rvTide.setLayoutManager(new LinearLayoutManager(this));
        rvTide.setItemAnimator(new DefaultItemAnimator());
        rvTide.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        PaginationAdapter2 adapter2 = new PaginationAdapter2(this, tideBean.getList(), selectedTideIndex);
        rvTide.setAdapter(adapter2);
        dialog.setContentView(view);
        dialog.show();
        adapter2.setListener(position -> {
            Log.e("tide", "onItemClick: ");
            if (tideBean != null && !ListUtils.isEmpty(tideBean.getList())) {
                selectedTideIndex = position;
                TideBean.Info info = tideBean.getList().get(position);
                title = info.getName();
                String tideLink = tideUrl + "?version=" + AppConstants.APP_VERSION + "&city_code="
                        + info.getCitycode() + "&latitude=" + info.getLatitude() + "&longitude=" + info.getLongitude();
                mWebView.loadUrl(tideLink);
                dialog.dismiss();
            }
        });
    }

    /**
     * The shop "more" menu: the first entry opens the main screen on tab index 2, the second opens
     * the cart only after the login check passes, and the third triggers the refresh button's
     * listener.
     */
    final void showMorePopup() {
        View popupView = View.inflate(this, R.layout.item_h5_popupwindow, null);
        CustomDialog popup = new CustomDialog(this, popupView);
        LinearLayout ll_01 = (LinearLayout) popupView.findViewById(R.id.ll_01);
        LinearLayout ll_02 = (LinearLayout) popupView.findViewById(R.id.ll_02);
        LinearLayout ll_03 = (LinearLayout) popupView.findViewById(R.id.ll_03);

        ll_01.setOnClickListener(v -> {
            popup.dismissPopup();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tabIndex", 2);
            startActivity(intent);
        });
        ll_02.setOnClickListener(v -> {
            popup.dismissPopup();
            if (AppUpdater.requireLogin(this, true)) {
                startActivity(new Intent(this, ShopCartActivity.class));
            }
        });
        ll_03.setOnClickListener(v -> {
            popup.dismissPopup();
            // performClick runs the refresh listener even though shop mode hid the button.
            titleRefresh.performClick();
        });
        popup.showAtAnchor(titleBarShare);
    }

    //显示红包
    private void showRedPackets() {
        ApiRequests.getRedPackets().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult result) {
                DialogConfig config = new DialogConfig.Builder().setContext(ArticleDetailVideoSkipActivity.this)
                        .setBackground(R.drawable.dialog_bg_transparent_light)
                        .setAnimStyle(R.style.popwin_anim_style)
                        .setConfirmText("确定")
                        .setMessage(result.getMessage())
                        .build();

                DialogHelper.showCustomDialog(config);
            }
        });
    }

    //分享链接
    private void shareLink(ShareModel shareModel) {
        try {
            SharePopupWindow popupWindow = new SharePopupWindow(this, 1);
            popupWindow.display();
            popupWindow.setShareListener(new SharePopupWindow.OnShareListener() {

                @Override
                public void click(SHARE_MEDIA platForm) {

                    Bitmap bmp_url = null;
                    ConfigModel configModel = DataModel.getInstance().getConfig();
                    if (configModel == null) {
                        CommonUtils.showToast(getString(R.string.tips_share_error));
                    } else {
                        if (configModel.getShare() != null) {
                            if (TextUtils.isEmpty(title)) {
                                title = configModel.getShare().getShare_title();
                            }
                            String title_;
                            String desc;
                            String url;
                            String pic;
                            if (shareModel == null) {
                                title_ = title;
                                desc = configModel.getShare().getShare_text();
                                url = ArticleDetailVideoSkipActivity.this.url;
                                if (url != null) {
                                    // Removes the key and its trailing '&': "p?authkey=K&x=1"
                                    // becomes "p?x=1".
                                    url = url.replaceAll("authkey=[^&]*&?", "");
                                }
                                //分享截图
                                bmp_url = ImageUtils.captureActivity(ArticleDetailVideoSkipActivity.this);
                                pic = "";
                            } else {
                                LogUtil.e(shareModel.toString());
                                title_ = shareModel.getTitle();
                                desc = shareModel.getMessage();
                                url = shareModel.getUrl();
                                pic = shareModel.getImg();
                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }
                            }
                            ShareAction shareAction = new ShareAction(ArticleDetailVideoSkipActivity.this);
                            UMWeb umWeb = new UMWeb(url);
                            // An empty title falls back to the description so the share card is
                            // never titled blank.
                            umWeb.setTitle("".equals(title_) ? desc : title_);
                            umWeb.setDescription(desc);
                            //设置缩略图
                            if (bmp_url == null) {
                                umWeb.setThumb(new UMImage(ArticleDetailVideoSkipActivity.this, R.mipmap.ic_launcher));
                            } else {
                                umWeb.setThumb(new UMImage(ArticleDetailVideoSkipActivity.this, bmp_url));
                            }
                            if (shareModel != null && !TextUtils.isEmpty(pic)) {
                                umWeb.setThumb(new UMImage(ArticleDetailVideoSkipActivity.this, pic));
                            }
                            shareAction.setPlatform(platForm)
                                    .withMedia(umWeb)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            CommonUtils.showToast("分享成功");
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            // Every share failure is reported as the target app
                                            // not being installed.
                                            CommonUtils.showToast("分享失败，您未安装相关应用");
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                        }
                                    }).share();
                        } else {
                            CommonUtils.showToast(getString(R.string.tips_share_error));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yes/no dialog whose confirm opens the group chat and finishes this page; cancel does
     * nothing.
     */
    private void showExitDialog(String content) {
        DialogHelper.showYesNoDialog(ContextUnwrapper.unwrapContext(this), content, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                SkipHelper.openGroupChat(ArticleDetailVideoSkipActivity.this);
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //清除消息
    public void confirmClearMessages() {
        DialogHelper.showTitleMessageDialog(this
                , "提示", "确定要清除所有消息吗"
                , "是"
                , "否",
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        clearMessages();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Deletes messages of the "system" category behind a non-cancelable loading dialog, shown on
     * subscribe and dismissed on both the result and error paths; on 200 the page reloads so the
     * emptied list appears, otherwise the server message is shown.
     */
    private void clearMessages() {
        ApiRequests.deleteMessage("system")
                .doOnSubscribe(disposable -> DialogHelper.showLoadingNotCancelable(this))
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult) o);
                    }

                    public void handleResult(HttpResult result) {
                        DialogHelper.dismissLoading();
                        if (result.getCode() == 200) {
                            reloadPage();
                            LogUtil.e("requestClearMessage", "onNext:200 成功 ");
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                });
    }
}
