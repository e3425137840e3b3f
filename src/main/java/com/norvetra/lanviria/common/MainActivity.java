package com.norvetra.lanviria.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.Message;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.AdActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.AddMenuPopup;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.Menu;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.HomeFragment;
import com.norvetra.lanviria.home.chat.BaseChatMessageListener;
import com.norvetra.lanviria.home.chat.ChatConstant;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.learn.ActivitiesFragment;
import com.norvetra.lanviria.mall.FellowFragment;
import com.norvetra.lanviria.mall.StoreFragment;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.lanviria.store.ChatActivity;
import com.norvetra.lanviria.user.UserFragment;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ConfigUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.system.PermissionsChecker;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.PermissionsActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MainActivity extends BaseMvpActivity implements TabHost.OnTabChangeListener, BDLocationListener {

    private int[] tabIconResIds = {R.drawable.bottom_bar_home, R.drawable.bottom_bar_mall, R.drawable.bottom_bar_store,
            R.drawable.bottom_bar_learn, R.drawable.bottom_bar_user};
    public static final String SKIP_TYPE_EXTRA = "skip_type";
    private static final String TAG = "MainActivity";
    private FragmentTabHost tabHost = null;
    private CacheManager cacheManager;
    private AlertDialog cityChangeDialog;
    private AddMenuPopup addMenuPopup;
    private static final int DOUBLE_BACK_INTERVAL = 2000;
    private PermissionsChecker mPermissionsChecker;
    private LocationClient locationClient = null;
    private int currentTabIndex;
    private ImageView userMessageIv;
    ImageView fellowMessageIv;
    MainActivity mainActivity;
    protected static final int REQUEST_CODE = 101;
    private RxPermissions rxPermissions;
    private static final String KEY_ORIGINAL_PID = "key_original_pid";
    static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    private static final int REQUEST_CODE_STORAGE = 0;
    private int originalPid;
    private String skipType;
    private boolean isStoreAct;
    private List<Menu> menus;
    private ChatMessageReceiver chatMessageReceiver;
    private LinearLayout bottomAddLayout;
    private ChatManager.MessageListener messageListener;
    private EMConversation conversation;

    /**
     * The tabIndex extra is read in onNewIntent and defaults to 0, the home tab.
     */
    public static void launch(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.e(TAG, "initEventAndData()");
        showTitleBar(false,"");
        mainActivity = this;
        skipType = getIntent().getStringExtra(SKIP_TYPE_EXTRA);
        mPermissionsChecker = new PermissionsChecker(AppContext.application); // 权限检测器
        if (mPermissionsChecker.anyDenied(STORAGE_PERMISSIONS)) {
            PermissionsActivity.requestPermissions(this, REQUEST_CODE_STORAGE, STORAGE_PERMISSIONS);
        } else {
            AppUpdater.checkUpdate(ContextUnwrapper.unwrapContext(this), true);
        }
        // The translucent status flag exists from API 19 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        rxPermissions = new RxPermissions(this);

        rxPermissions.setLogging(true);

        // The saved process id tells a fresh start from a rebuild after the process was killed. On
        // a fresh start the current pid is stored. On a rebuild, a saved pid that differs from the
        // current one means the process was recreated, and the activity finishes instead of
        // rebuilding its tabs on top of lost state.
        if (savedInstanceState == null) {
            originalPid = Process.myPid();
        } else {
            originalPid = savedInstanceState.getInt(KEY_ORIGINAL_PID, originalPid);
            boolean restored = originalPid != Process.myPid();

            Log.e("RxPermissionsSample", "restored :" + restored);

            if (restored) {
                finish();
            }
        }

        isStoreAct = ConfigUtils.isActivityFlagSet();
        LogUtil.info("VerifyTool.isStoreAct()" + isStoreAct);
        if (!ConfigUtils.isHidden()) {
            // The flag is only read from config when not hidden. The listener below is added only
            // when the flag ends up true.
            ChatConstant.IS_NOTIFY_ENABLED = DataModel.getInstance().getConfig().getGroup_chat() == 1;
        }

        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    LogUtil.print("granted");
                    if (!granted) {
                        new AlertDialog.Builder(mainActivity).setTitle("提示").setMessage("未获取到权限,是否跳转至系统设置界面开启?").
                                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.openAppSettings(mainActivity);
                                    }
                                }).show();
                    }
                });
        // initTabs must run before initData, which selects a tab and sets the badge on views
        // created here. rxPermissions is created above because initData requests location through
        // it.
        initTabs();
        initData();
        registerMessageListener();
        // The listener registered here is removed in onDestroy. An NPE from the chat manager is
        // swallowed, leaving chatMessageReceiver set but unregistered.
        if (ChatConstant.IS_NOTIFY_ENABLED) {
            chatMessageReceiver = new ChatMessageReceiver();
            try {
                ChatManager2.getInstance().addMessageListener (chatMessageReceiver);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        // An ad launch follows the configured start redirect, but only when one exists. onResume
        // then closes the ad screen.
        if ("ad".equals(skipType) && !ConfigUtils.isStartRedirectMissing()) {
            SkipHelper.skipBySkipable(DataModel.getInstance().getConfig().getIndex().getStart_redirect(), this);
        }
        //上传用户信息
        BugtagsReporter.uploadUserInfo();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        Log.e(TAG, "onNewIntent()");
        handleIntentPermissions(intent);
        // A missing tabIndex extra switches back to the home tab.
        int tabIndex = intent.getIntExtra("tabIndex", 0);
        tabHost.setCurrentTab(tabIndex);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void handleIntentPermissions(Intent intent) {
        intent.getStringArrayExtra("permissions");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pid from the first launch. A later rebuild compares it with the new pid to
        // detect that the process was killed and recreated.
        outState.putInt(KEY_ORIGINAL_PID, originalPid);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void registerMessageListener() {
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                for (Message message : messages) {
                    // Only messages from this one sender raise the user badge, and only while
                    // ChatActivity is not on top. The view is touched on the UI thread because the
                    // listener may be called off it.
                    if ("kefuchannelimid_578748".equals(message.from()) && !CommonUtils.isActivityTop(ChatActivity.instance, "com.norvetra.lanviria.store.ChatActivity")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getUserMessageView() != null) {
                                    getUserMessageView().setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {

            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        };
        // Registration failures are ignored. Without the listener the badge is only driven by
        // onResume.
        try {
            ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {

        }
    }

    private int selectedColor = Color.parseColor("#6abd40");

    private int normalColor = Color.parseColor("#ff9e9e9e");

    @Override
    public void onTabChanged(String tabId) {
        try {
            if (ConfigUtils.isActivityFlagSet()) {
                if (tabIconResIds == null || tabIconResIds.length == 0) {
                    tabIconResIds = new int[]{R.drawable.bottom_bar_home, R.drawable.bottom_bar_mall, R.drawable.bottom_bar_store, R.drawable.bottom_bar_learn, R.drawable.bottom_bar_user};
                }
                menus = DataModel.getInstance().getConfig().getIndex().getBottom_navigation().getMenu();
                int newTabIndex;
                // Tab ids map to indices in the order the tabs are added in initTabs. An unknown
                // id falls back to 0. Changing the tab order needs the same change here, in
                // tabIconResIds and in the menu config order.
                if (getString(R.string.tab_home).equals(tabId)) {
                    newTabIndex = 0;
                } else if (getString(R.string.tab_fellow).equals(tabId)) {
                    newTabIndex = 1;
                } else if (getString(R.string.tab_store).equals(tabId)) {
                    newTabIndex = 2;
                } else if (getString(R.string.tab_learn).equals(tabId)) {
                    newTabIndex = 3;
                } else if (getString(R.string.tab_user).equals(tabId)) {
                    newTabIndex = 4;
                } else {
                    newTabIndex = 0;
                }
                // Both views are resolved before currentTabIndex is overwritten, because the old
                // index picks the icon to reset. Index 2 is not taken from the tab widget: that
                // icon lives in bottomAddLayout.
                ImageView currentTabIconIv = this.currentTabIndex == 2 ? (ImageView) bottomAddLayout.getChildAt(0) : (ImageView) ((LinearLayout) tabHost.getTabWidget().getChildTabViewAt(this.currentTabIndex)).getChildAt(0);
                ImageView newTabIconIv = newTabIndex == 2 ? (ImageView) bottomAddLayout.getChildAt(0) : (ImageView) ((LinearLayout) tabHost.getTabWidget().getChildTabViewAt(newTabIndex)).getChildAt(0);
                // The tab being left gets its normal pic and the new tab its act_pic. Either load
                // falls back to the bundled icon at the same index. The menu list needs at least
                // five entries; a shorter list throws and is caught below, and then
                // currentTabIndex is not updated.
                Glide.with(this).load(menus.get(currentTabIndex).pic).centerCrop().placeholder(tabIconResIds[currentTabIndex]).into(currentTabIconIv);
                Glide.with(this).load(menus.get(newTabIndex).act_pic).centerCrop().placeholder(tabIconResIds[newTabIndex]).into(newTabIconIv);
                // Updated only after both icons are loaded, so the next change resets the right
                // tab.
                this.currentTabIndex = newTabIndex;
                Log.e(TAG, "onTabChanged: " + tabId + menus.get(newTabIndex).act_pic);
            }
        } catch (Exception e) {
            Log.e(TAG, "onTabChanged: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Restyles every menu tab from config. Index 2 is taken from bottomAddLayout, and the tab at
     * DataModel's count gets the active image.
     */
    public void restyleTabs() {
        if (ConfigUtils.isActivityFlagSet()) {
            ConfigModel.IndexBean.BottomNavigation bottom_navigation = DataModel.getInstance().getConfig().getIndex().getBottom_navigation();
            for (int i = 0; i < bottom_navigation.getMenu().size(); i++) {
                Menu menu = bottom_navigation.getMenu().get(i);
                ImageView tabIcon;
                TextView tabTitle;
                if (i == 2) {
                    tabIcon = (ImageView) bottomAddLayout.getChildAt(0);
                    tabTitle = (TextView) bottomAddLayout.getChildAt(1);
                } else {
                    tabIcon = (ImageView) ((LinearLayout) tabHost.getTabWidget().getChildTabViewAt(i)).getChildAt(0);
                    tabTitle = (TextView) ((LinearLayout) tabHost.getTabWidget().getChildTabViewAt(i)).getChildAt(1);
                }
                // Both colors must be present before either is replaced, so a half-filled config
                // keeps the defaults. parseColor throws on a malformed value.
                if (!TextUtils.isEmpty(bottom_navigation.getColor()) && !TextUtils.isEmpty(bottom_navigation.getAct_color())) {
                    normalColor = Color.parseColor(bottom_navigation.getColor());
                    selectedColor = Color.parseColor(bottom_navigation.getAct_color());
                }
                int[] colors = new int[]{selectedColor, selectedColor,
                        normalColor
                };
                int[][] states = new int[3][];
                // ColorStateList uses the first state set that matches. Selected-but-unchecked and
                // checked-but-unselected both get the selected color, and neither state gets the
                // normal color. Keep colors in the same order as states.
                states[0] = new int[]{-android.R.attr.state_checked, android.R.attr.state_selected};
                states[1] = new int[]{android.R.attr.state_checked, -android.R.attr.state_selected};
                states[2] = new int[]{-android.R.attr.state_checked, -android.R.attr.state_selected};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                tabTitle.setTextColor(colorStateList);
                tabIcon.setBackgroundResource(R.drawable.trans_bg);
                if (i == DataModel.getInstance().getCount()) {
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(tabIcon, menu.act_pic, R.drawable.img_loading, this);
                } else {
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(tabIcon, menu.pic, R.drawable.img_loading, this);
                }
            }
        }
    }


    private void updateMessageBadge() {
        runOnUiThread(() -> {
            Log.e(TAG, "showGroupChatMessageIv: ChatConstant.IS_ALL_MESSAGES_READ" + ChatConstant.IS_ALL_MESSAGES_READ);
            // The no-disturbing preference hides the fellow badge regardless of unread state.
            // Without a group id the badge is left as it was. The work is posted to the UI thread
            // because chat callbacks call this.
            if (PrefsUtil.getBoolean(ContextUnwrapper.unwrapContext(this), "hdy_config_sp", "sp_key_no_disturbing", false)) {
                fellowMessageIv.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(ChatTool.getGroupId())) {
                if (!ChatConstant.IS_ALL_MESSAGES_READ) {
                    fellowMessageIv.setVisibility(View.VISIBLE);
                    Log.e(TAG, "showGroupChatMessageIv:  VISIBLE");
                } else {
                    fellowMessageIv.setVisibility(View.GONE);
                }
            }
        });
    }

    public View getBottomBar() {
        return findViewById(R.id.main_bottom_rl);
    }

    public View getTopBar() {
        return baseTitleBar;
    }

    public FragmentTabHost getTabHost() {
        return tabHost;
    }


    public View getUserMessageView() {
        return findViewById(R.id.user_message_iv);
    }


    public void initTabs() {
        Log.e("Tinker.MainActivity", "initView()");
        DataModel.counter = CommonUtils.getScreenSize(ContextUnwrapper.unwrapContext(this))[0];
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);


        View inds_1 = createIndicatorView(0, R.layout.indicator_tabwidget_new);
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.tab_home))
                        .setIndicator(inds_1),
                HomeFragment.class, null);

        View inds_2 = createIndicatorView(1, R.layout.indicator_tabwidget_new);
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.tab_fellow))
                        .setIndicator(inds_2),
                FellowFragment.class, null);

        View inds_3 = createIndicatorView(2, R.layout.indicator_tabwidget_new);
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.tab_store))
                        .setIndicator(inds_3),
                StoreFragment.class, null);

        View inds_4 = createIndicatorView(3, R.layout.indicator_tabwidget_new);
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.tab_learn))
                        .setIndicator(inds_4),
                ActivitiesFragment.class, null);
        View inds_5 = createIndicatorView(4, R.layout.indicator_tabwidget_new);
        tabHost.addTab(tabHost.newTabSpec(getString(R.string.tab_user))
                        .setIndicator(inds_5),
                UserFragment.class, null);

        bottomAddLayout = findViewById(R.id.bottom_bar_add_iv);
        // A second pass for position 2 styles bottomAddLayout instead of an inflated view.
        // bottomAddLayout must be looked up first, or this call has no view to work on.
        createIndicatorView(2, R.layout.indicator_tabwidget_new, true);

        // Tab clicks go through switchTab directly. Only the add tab marks bottomAddLayout
        // selected, since that layout sits outside the tab widget; every other tab clears it.
        tabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomAddLayout.setSelected(false);
                MobclickAgent.onEvent(mainActivity, "search005");
                switchTab(0);
            }
        });
        tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomAddLayout.setSelected(false);
                MobclickAgent.onEvent(mainActivity, "city000");
                switchTab(1);
            }
        });
        tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mainActivity, "short01");
                bottomAddLayout.setSelected(true);
                switchTab(2);
            }
        });
        tabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomAddLayout.setSelected(false);
                MobclickAgent.onEvent(mainActivity, "school000");
                switchTab(3);
            }
        });
        tabHost.getTabWidget().getChildTabViewAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: UserFragment");
                bottomAddLayout.setSelected(false);
                MobclickAgent.onEvent(mainActivity, "mine000");
                switchTab(4);
            }
        });
        userMessageIv = findViewById(R.id.user_message_iv);
        fellowMessageIv = findViewById(R.id.user_message_iv_fellow);
        // The add button outside the tab widget behaves like a click on tab 2.
        bottomAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mainActivity, "short01");
                bottomAddLayout.setSelected(true);
                switchTab(2);
            }
        });
        // Registered last so that building the tabs above does not trigger icon swaps.
        tabHost.setOnTabChangedListener(this);
    }

    public void initData() {
        cacheManager = CacheManager.getInstance(AppContext.application);
        if (DataModel.getInstance().getOtherCity() == null) {
            // Fallback order is the last located city, then the last chosen city, then a built-in
            // default. This runs only while no located city is held in DataModel.
            City city = null;
            // 尝试从缓存读取
            city = (City) cacheManager.getObject("ACACHE_LOCCITY");
            if (city == null) {
                city = (City) cacheManager.getObject("ACACHE_CURCITY");
                if (city == null) {
                    city = new City();
                    city.lat = City.getDefaultCity().lat;
                    city.lng = City.getDefaultCity().lng;
                    city.code = City.getDefaultCity().code;
                    city.isAddBySystem = City.getDefaultCity().isAddBySystem;
                    city.id = 196;
                    city.citycode = 0;
                    city.name = "广州市";
                    city.shortName = "广州";
                    city.province = 440000;
                    city.weatherCode = 101280101;
                    city.pinyin = "guangzhou";
                    city.py = "gzs";
                    city.cityGroup = "g";
                    city.location = "113.30764967515,23.120049102076";
                }
            }
            DataModel.getInstance().setCity(city);
        }

        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            LogUtil.print("granted");
            if (granted) {
                requestLocation();
            } else {
                new AlertDialog.Builder(mainActivity).setTitle("提示").setMessage("未获取到定位权限,是否跳转至系统设置界面开启?").
                        setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtils.openAppSettings(mainActivity);
                            }
                        }).show();
            }
        });

        // Needs initTabs to have built tabHost. Otherwise selectTab silently does nothing.
        selectTab(DataModel.getInstance().getCount());

        if (DataModel.getInstance().getUser() != null) {
            User user = DataModel.getInstance().getUser();
            // The badge shows when the sum of the four notify counters is above zero.
            int count = user.post_notify_count + user.system_notify_count + user.pm_members_count;
            if (count + user.friend_notify_count > 0) {
                userMessageIv.setVisibility(View.VISIBLE);
            } else {
                userMessageIv.setVisibility(View.GONE);
            }
        }
    }

    private void refreshUserInfo() {
        if (DataModel.getInstance().hasCachedUser()) {
            User user = (User) cacheManager.getObject("ACACHE_USER");
            User user1 = (User) cacheManager.getObject("ACACHE_USER");
            DataModel.getInstance().setUser(user1);
            int count = user.post_notify_count + user.system_notify_count + user.pm_members_count;
            if (count + user.friend_notify_count > 0) {
                userMessageIv.setVisibility(View.VISIBLE);
            } else {
                userMessageIv.setVisibility(View.GONE);
            }
        }
    }


    private View createTabIndicator(int tabIndex, int tabIconId, int tabIconLayoutId) {
        View view = getLayoutInflater().inflate(tabIconLayoutId, null);
        TextViewPlus textView = (TextViewPlus) view;
        Resources res = getResources();
        textView.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(tabIconId), null, null);
        textView.setText(tabIndex);
        textView.setDrawableSize(2, CommonUtils.dp2px(AppContext.application, 21.0F), CommonUtils.dp2px(AppContext.application, 21.0F));
        return view;
    }

    /**
     * The trailing boolean marks the call that styles bottomAddLayout. Only a single true value
     * counts; no value, or more than one, means a normal inflated indicator.
     */
    private View createIndicatorView(int pos, int layoutId, boolean... isAddTabIndicator) {
        View view;
        boolean isAddTab = isAddTabIndicator != null && isAddTabIndicator.length == 1 && isAddTabIndicator[0];
        if (isAddTab) {
            view = bottomAddLayout;
        } else {
            view = getLayoutInflater().inflate(layoutId, null);
        }
        // An inflated indicator for position 2 is returned unstyled, because the visible add
        // button is styled by the isAddTab call.
        if (pos != 2 || isAddTab) {
            TextView tabTextView = view.findViewById(R.id.tab_tv);
            ImageView tabIconView = view.findViewById(R.id.tab_iv);
            if (tabIconResIds == null || tabIconResIds.length == 0) {
                tabIconResIds = new int[]{R.drawable.bottom_bar_home, R.drawable.bottom_bar_mall, R.drawable.bottom_bar_store, R.drawable.bottom_bar_learn, R.drawable.bottom_bar_user};
            }
            // Without the activity flag, text and icon come from bundled resources. With it, both
            // come from the server menu and loading failures are only logged. pos must be within
            // the menu list, or get throws and the indicator stays blank.
            if (!ConfigUtils.isActivityFlagSet()) {
                tabTextView.setText(getResources().getStringArray(R.array.home_tab)[pos]);
                tabIconView.setBackgroundResource(tabIconResIds[pos]);
            } else {
                try {
                    ConfigModel.IndexBean.BottomNavigation bottom_navigation = DataModel.getInstance().getConfig().getIndex().getBottom_navigation();
                    if (ListUtils.isEmpty(bottom_navigation.getMenu())) {
                        Log.e(TAG, "getNewIndicatorView:isEmpty ");
                    } else {
                        Menu menu = bottom_navigation.getMenu().get(pos);
                        if (menu != null) {
                            if (!TextUtils.isEmpty(bottom_navigation.getColor()) && !TextUtils.isEmpty(bottom_navigation.getAct_color())) {
                                normalColor = Color.parseColor(bottom_navigation.getColor());
                                selectedColor = Color.parseColor(bottom_navigation.getAct_color());
                            }
                            int[] colors = new int[]{selectedColor, selectedColor,
                                    normalColor
                            };
                            int[][] states = new int[3][];
                            // The same three-state color mapping as in restyleTabs, so tabs
                            // styled here and there look alike.
                            states[0] = new int[]{-android.R.attr.state_checked, android.R.attr.state_selected};
                            states[1] = new int[]{android.R.attr.state_checked, -android.R.attr.state_selected};
                            states[2] = new int[]{-android.R.attr.state_checked, -android.R.attr.state_selected};
                            ColorStateList colorStateList = new ColorStateList(states, colors);
                            tabTextView.setTextColor(colorStateList);
                            if (pos != 2 || isAddTab) {
                                tabTextView.setText(menu.title);
                            }
                            // The tab at DataModel's count is the one initData selects first, so
                            // it starts with the active image.
                            if (pos == DataModel.getInstance().getCount()) {
                                ImageLoaderProxy.getInstance().displayWithPlaceholder(tabIconView, menu.act_pic, R.drawable.img_loading, this);
                            } else {
                                ImageLoaderProxy.getInstance().displayWithPlaceholder(tabIconView, menu.pic, R.drawable.img_loading, this);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getNewIndicatorView:  " + e);
                    e.printStackTrace();
                }
            }
        }
        return view;
    }

    /**
     * Fullscreen is switched on while the popup shows and switched off again by its dismiss
     * listener, so the two calls always come in pairs.
     */
    private void showAddPopup(View anchorView) {
        setFullscreenMode(true);
        if (addMenuPopup == null) {
            addMenuPopup = new AddMenuPopup(this);
            addMenuPopup.updateSize();
        }
        addMenuPopup.show(anchorView);
        // The listener is set again on each show, which replaces the previous one and keeps a
        // single restore per dismiss.
        addMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setFullscreenMode(false);
            }
        });
    }

    /**
     * Turns fullscreen and no-limits layout on or off together. Fullscreen is changed through the
     * layout params and no-limits through the window flags.
     */
    private void setFullscreenMode(boolean fullscreen) {
        if (fullscreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * A no-op until initTabs has created tabHost.
     */
    public void selectTab(int tabIndex) {
        if (tabHost != null) {
            tabHost.setCurrentTab(tabIndex);
        }
    }


    long lastBackPressedTime = 0;


    @Override
    public void onBackPressed() {
        runOnUiThread(() -> {
            // 两次返回间隔超过DOUBLE_BACK_INTERVAL时只提示，否则退出
            if (System.currentTimeMillis() - lastBackPressedTime > DOUBLE_BACK_INTERVAL) {
                lastBackPressedTime = System.currentTimeMillis();
                CommonUtils.showToast("再按一次退出程序");
            } else {
                CommonUtils.clearAppData();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Badges are refreshed on every return to the activity. The user badge follows
        // AppConstants.hasNewMessage, which overrides whatever the chat listener set.
        if (AppConstants.hasNewMessage) {
            getUserMessageView().setVisibility(View.VISIBLE);
        } else {
            getUserMessageView().setVisibility(View.GONE);
        }
        updateMessageBadge();
        // When the app was opened from an ad, the ad screen is finished once this activity is
        // visible, so Back does not return to it.
        if ("ad".equals(skipType) && AdActivity.instance != null) {
            AdActivity.instance.finish();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location is stopped when leaving the screen so it does not keep scanning in the
        // background.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    /**
     * The first call creates, configures and starts the client. Later calls reuse it and ask for a
     * fresh fix.
     */
    final void requestLocation() {
        if (null != locationClient) {
            Log.e("Location_MALL", "MAIN_requestLocation");
            locationClient.requestLocation();
        } else {
            locationClient = new LocationClient(AppContext.application);
            locationClient.registerLocationListener(this);
            configureLocationOption();
            if (locationClient != null && !locationClient.isStarted()) {
                Log.e("Location_MALL", "MAIN_start");
                locationClient.start();
            }
        }
    }

    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setAddrType("all");
        // Interval between requests in milliseconds. onReceiveLocation stops the client after the
        // first result anyway.
        int span = 3000;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop时杀死定位服务进程
        option.SetIgnoreCacheException(false);//收集CRASH信息
        option.setEnableSimulateGps(false);//过滤gps仿真结果
        locationClient.setLocOption(option);

    }

    /**
     * The callback is moved to the UI thread because it updates the dialog, the fragment and the
     * cache. Any exception while resolving the city is swallowed. The client is still stopped
     * afterwards, so the 3000 ms scan span yields a single fix.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String currentCityName = null;
                    currentCityName = location.getAddress().city;
                    String cityCode = location.getAddress().cityCode;
                    LogUtil.debug("BDLocation", "CityName:" + currentCityName + ", CityCode:" + cityCode);
                    // Only a city found by name replaces the stored one. When the name is unknown,
                    // the current city is applied again, so the home tab still refreshes.
                    City city = CityDao.getInstance().getCity(currentCityName);
                    if (city != null) {
                        city.lat = location.getLatitude();
                        city.lng = location.getLongitude();
                        city.detail = location.getAddrStr();
                        city.address = location.getAddress().address;
                        DataModel.getInstance().setOtherCity(city);
                        cacheManager.putObject("ACACHE_LOCCITY", city);
                        City savedCity = (City) cacheManager.getObject("ACACHE_CURCITY");
                        if (savedCity != null) {
                            // A located city whose code differs from the saved current city is
                            // offered as a switch, not applied silently. When the codes match, the
                            // saved entry is kept.
                            if (savedCity.code != city.code) {
                                showSwitchCityDialog(savedCity, city);
                            } else {
                                setCity(savedCity);
                            }
                        } else {
                            setCity(city);
                        }
                    } else {
                        setCity(DataModel.getInstance().getCity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (locationClient != null && locationClient.isStarted()) {
                    locationClient.stop();
                }
            }
        });
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    private void showSwitchCityDialog(final City savedCity, final City locatedCity) {
        // The dialog is built once per activity. While the field is set, later calls do nothing,
        // so the user is asked at most once. Cancel keeps the old city and confirm applies the
        // located one.
        if (cityChangeDialog == null) {
            cityChangeDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("您当前选择的城市是" + savedCity.shortName + "，\n是否切换至" + locatedCity.shortName + "？").
                    setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setCity(savedCity);
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setCity(locatedCity);
                        }
                    }).show();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Updates DataModel and the ACACHE_CURCITY cache, then refreshes the home tab only if its
     * fragment already exists. The fragment is found by the same tag its tab spec was added with.
     */
    private void setCity(City city) {
        Log.e(TAG, "setCity: " + city.shortName);
        DataModel.getInstance().setCity(city);
        cacheManager.putObject("ACACHE_CURCITY", city);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_home));
        if (fragment != null && city != null) {
            ((HomeFragment) fragment).updateLocation(city);
        }
    }

    /**
     * Exceptions from switching tabs are swallowed, so an out-of-range index leaves the current
     * tab in place.
     */
    public void switchTab(int tabIndex) {
        try {
            tabHost.setCurrentTab(tabIndex);
        } catch (Exception e) {
        }

    }

    /**
     * Exactly one of the two launcher aliases is left enabled: "1" selects SplashActivity2, any
     * other value except "2" selects SplashActivity, and "2" leaves both as they are.
     */
    private void updateLauncherIcon() {
        try {
            String state = DataModel.getInstance().getConfig().getLauncher_icon_state();
            if (!"2".equals(state)) {
                PackageManager p = getPackageManager();
                ComponentName componentName = new ComponentName(AppContext.application, "com.norvetra.lanviria.common.SplashActivity");
                ComponentName componentName2 = new ComponentName(AppContext.application, "com.norvetra.lanviria.common.SplashActivity2");
                if ("1".equals(state)) {
                    CommonUtils.enableComponent(p, componentName2);
                    CommonUtils.disableComponent(p, componentName);
                } else {
                    CommonUtils.enableComponent(p, componentName);
                    CommonUtils.disableComponent(p, componentName2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestory()");
        // Cleanup runs before super.onDestroy, while the chat manager and prefs are still
        // reachable. Each step is inside the try, so a failure here cannot stop the process kill
        // below.
        CommonUtils.clearAppData();
        try {
            CookieManager.getInstance().removeAllCookie();
            if (chatMessageReceiver != null) {
                ChatManager2.getInstance().removeMessageListener(chatMessageReceiver);
            }
            String key = "groupid_period";
            PrefsUtil.setString(ContextUnwrapper.unwrapContext(AppContext.application), "hdy_config_sp", key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // The process is killed only after all cleanup and super.onDestroy have run. Anything
        // placed after this line would never execute.
        Process.killProcess(Process.myPid());
    }

    /**
     * 聊天消息监听
     */
    private class ChatMessageReceiver extends BaseChatMessageListener {
        /**
         * Only a non-empty batch updates the badge.
         */
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            super.onMessageReceived(list);
            if (!ListUtils.isEmpty(list)) {
                Log.e(TAG, "onMessageReceived: 收到消息" + list.size());
                updateMessageBadge();
            }
        }
    }


}
