/*
 * Lets the user pick a location or fishing spot and hands the pick back to the caller as a
 * ReturnInfo under RETURN_KEY. requestLocationAndLaunch asks for coarse location and starts this
 * screen for result only once it is granted. initTabs builds one or two tab pages from the
 * incoming ReturnInfo. MapSearchFragment writes its picks into the shared selectedInfo through
 * getSelectedInfo. The confirm text, or a map pick that comes back with request code 104, ends the
 * screen through finishWithResult, which refuses a selection still named with the map-location
 * label.
 */
package com.norvetra.lanviria.add;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ReturnInfo;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ResourceUtils;

public class MapSearchActivity extends BaseMvpActivity implements  View.OnClickListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_title_bar_return)
    ImageView ivTitleBarReturn;
    /**
     * Titles and pages are parallel arrays of equal length, both sized in initTabs, and the
     * adapter reads both by position.
     */
    private String[] tabTitles;
    private Fragment pages[];
    @BindView(R.id.tv_checked)
    TextView tvChecked;


    public static final String RETURN_KEY = "RETURN";
    public static final String REPORT_TYPE_KEY ="REPORT_TYPE";
    /**
     * The ReturnInfo the caller passed in, possibly null; it decides the tab count and the
     * starting tab.
     */
    private ReturnInfo returnInfo;
    /**
     * The selection being built: pages change this object in place, and it is what the confirm
     * text returns. Pages fetch it through getSelectedInfo on each write, so after setSelectedInfo
     * they write into the new object.
     */
    private ReturnInfo selectedInfo = new ReturnInfo();
    private RxPermissions permissions;

    /**
     * Logging is turned on, then the result of the coarse location request decides whether the
     * screen opens; the launch happens in the subscriber once the permission result arrives.
     */
    public static void requestLocationAndLaunch(Activity context, RxPermissions request, ReturnInfo returnInfo) {
        request.setLogging(true);
        request.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> onLocationPermissionResult(context, returnInfo, granted));
    }

    /**
     * On grant, starts this activity for result from the caller, so the caller gets the RETURN_KEY
     * result in its own onActivityResult. On denial, shows a two-button dialog whose positive
     * button opens the app settings through CommonUtils.
     */
    private static void onLocationPermissionResult(Activity context, ReturnInfo returnInfo, Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(context, MapSearchActivity.class);
            intent.putExtra(RETURN_KEY, returnInfo);
            context.startActivityForResult(intent, 10086);
        } else {
            // without the location permission, offer to open the system settings
            new AlertDialog.Builder(context).setTitle("提示")
                    .setMessage("未获取到定位权限,是否跳转至系统设置界面开启?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommonUtils.openAppSettings(context);
                        }
                    }).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_search_layout;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        this.showTitleBar(false, "");
        initTabs();

    }

    /**
     * A caller whose fromType equals REPORT_TYPE_KEY gets only the location tab, with the tab
     * indicator hidden. Any other caller, including a null returnInfo, gets both the location tab
     * and the fishing-spot tab. Both pages receive the same returnInfo.
     */
    private void initTabs() {
        returnInfo = getIntent().getParcelableExtra(RETURN_KEY);

        ivTitleBarReturn.setOnClickListener(this);
        tvChecked.setOnClickListener(this);
        if(returnInfo != null && REPORT_TYPE_KEY.equals(returnInfo.getFromType())) {
            tabTitles = new String[]{"选择位置"};
            tabLayout.setSelectedTabIndicatorHeight(0);
        }else{
            tabTitles = new String[]{"选择位置","选择钓场"};
        }
        pages = new Fragment[tabTitles.length];
        pages[0] = MapSearchFragment.newInstance(returnInfo);
        if(pages.length > 1)
        pages[1] = FishingSpotSearchFragment.newInstance(returnInfo);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }


            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        };


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Restores the tab the caller was last on; index 0 is already current, so only non-zero
        // positions are applied. For example, a fragment position of 1 opens on the fishing-spot
        // tab.
        if (returnInfo != null && returnInfo.getFragmentPostion() != 0) {
            viewPager.setCurrentItem(returnInfo.getFragmentPostion());
        }

    }

    /**
     * Receives the result of the map picker that MapSearchFragment starts on this activity with
     * request code 104. Any result code other than RESULT_CANCELED is processed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != RESULT_CANCELED) {

            switch (requestCode) {
                case 104:
                    if (data != null) {
                        PoiInfo poiInfo = data.getParcelableExtra("poiinfo");
                        if (poiInfo != null) {
                            // The picked place fills the shared selection: id cleared, position 1
                            // (the map-location row, MapSearchFragment.DEFAULT_POSITION) and the
                            // first tab. Coordinates are stored as decimal strings and the
                            // map-select flag is set, then the screen closes with the selection.
                            selectedInfo.setName(poiInfo.name);

                            selectedInfo.setId("");
                            selectedInfo.setPostiion(1);
                            selectedInfo.setFragmentPostion(0);
                            selectedInfo.setLatitude("" + poiInfo.location.latitude);
                            selectedInfo.setLongitude("" + poiInfo.location.longitude);
                            selectedInfo.setMapSelect(true);
                            selectedInfo.setCityName(poiInfo.city);
                            finishWithResult(selectedInfo);
                            Log.e("location", poiInfo.address + "--" + poiInfo.name + "--" + poiInfo.city);
                        }
                    }
            }
        }

    }

    @Override
    public void onClick(View v) {
        LogUtil.e("onClick" + v.getId());
        // The confirm text returns the current selection. The return arrow closes without setting
        // a result, so the caller sees RESULT_CANCELED.
        switch (v.getId()) {


            case R.id.tv_checked:
                finishWithResult(selectedInfo);
                break;


            case R.id.iv_title_bar_return:
                finish();
                break;
        }
    }

    /**
     * A selection whose name still equals the choice_map_location label means the map row was
     * tapped without a finished pick, so a prompt is shown and the screen stays open. Otherwise,
     * including a null selection, the selection is returned with RESULT_OK under RETURN_KEY.
     */
    public void finishWithResult(ReturnInfo selectedInfo) {
        if (selectedInfo != null && ResourceUtils.getString(R.string.choice_map_location).equals(selectedInfo.getName())) {
            CommonUtils.showMessage("请选择位置");
        } else {
            Intent intent = new Intent();
            intent.putExtra(RETURN_KEY, selectedInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Replaces the shared selection object; MapSearchFragment fetches it through getSelectedInfo
     * on every write.
     */
    public void setSelectedInfo(ReturnInfo selectedInfo) {
        this.selectedInfo = selectedInfo;
    }

    public ReturnInfo getSelectedInfo() {
        return selectedInfo;
    }

    private int getCurrentPosition() {
        if(returnInfo == null)
            return 0;

        return returnInfo.getPostiion();
    }
}
