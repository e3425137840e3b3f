/*
 * Shows an order's shipments as one pager page per package, each page a LogisticsPackageFragment
 * for that package's id, with tabs labelled by package number. A bottom bar offers
 * customer-service chat and a phone call. initView reads the package count, order id, package id
 * array and start page from the Intent, then builds parallel title and fragment arrays. It
 * installs an adapter that serves those prebuilt fragments, links the tabs to the pager and
 * selects the start page. Clicks on the two bottom-bar views arrive through onClick.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;

/**
 * 描述：用户查看订单物流进度
 */

@Deprecated
public class LogisticsPackageActivity extends BaseMvpActivity implements View.OnClickListener {

  @BindView(R.id.tabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;

  @BindView(R.id.indent_bottom_ll)
  LinearLayout mLlBottom;
  @BindView(R.id.indent_phone_tvp)
  TextViewPlus mTvPhone;
  @BindView(R.id.indent_service_tvp)
  TextViewPlus mTvService;

  private String[] tabTitles;
  /**
   * Same length as tabTitles; index i holds the fragment for pid[i].
   */
  private LogisticsPackageFragment[] fragments;

  private int packageCount;
  /**
   * EXTRA_PID must hold a String array with at least EXTRA_PACKAGE_NUM entries, since initView
   * reads pid[i] for every page index.
   */
  public static final String EXTRA_PACKAGE_NUM = "extra_package_num";
  public static final String EXTRA_ORDER_ID = "extra_order_id";
  public static final String EXTRA_PID = "extra_pid";
  public static final String EXTRA_POSITION = "extra_position";

  @Override protected int getLayoutId() {
    return R.layout.activity_package;
  }

  @Override protected void initView(Bundle savedInstanceState) {
    showTitleBar(true,"查看物流");
    mLlBottom.setVisibility(View.VISIBLE);
    // A missing count defaults to 1, which gives a single page.
    packageCount = getIntent().getIntExtra(EXTRA_PACKAGE_NUM, 1);
    String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
    String[] pid = getIntent().getStringArrayExtra(EXTRA_PID);
    int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

    tabTitles = new String[packageCount];
    fragments = new LogisticsPackageFragment[packageCount];

    for (int i = 0; i < packageCount; i++) {
      TabLayout.Tab tab = mTabLayout.newTab().setText(tabTitles[i]);
      mTabLayout.addTab(tab);
      // Page labels are numbered from one: index 0 gets 包裹1, index 1 gets 包裹2.
      tabTitles[i] = String.format("包裹%d", i + 1);
      fragments[i] = LogisticsPackageFragment.newInstance(i, orderId, pid[i]);
    }

    // Serves the prebuilt fragments by index. getCount returns fragments.length, so the number of
    // pages and tabs both equal packageCount.
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public Fragment getItem(int position) {
        return fragments[position];
      }

      @Override public int getCount() {
        return fragments.length;
      }

      @Override public CharSequence getPageTitle(int position) {
        return tabTitles[position];
      }
    };
    mViewPager.setAdapter(adapter);

    // The tabs take their labels from the adapter's getPageTitle, that is, from tabTitles.
    mTabLayout.setupWithViewPager(mViewPager);

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {

      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    // Runs after the adapter is set. ViewPager clamps an out-of-range start index into 0..count-1.
    mViewPager.setCurrentItem(position);
  }

  @Override public MultipleStatusView getMultipleStatusView() {
    return null;
  }

  @OnClick({R.id.indent_service_tvp, R.id.indent_phone_tvp})
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.indent_service_tvp:
        // Chat opens only when the chat client reports an earlier login; otherwise the tap is only
        // logged.
        if (ChatClient.getInstance().isLoggedInBefore()) {// 进入客服页面
          LogUtil.e("indent_service_tvp ");

          Intent intent1 = new IntentBuilder(ContextUnwrapper.unwrapContext(this)).setTargetClass(ChatActivity.class)
              .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
              .setVisitorInfo(ChatInfoFactory.buildVisitorInfo()).setShowUserNick(true).build();
          startActivity(intent1);
        } else {
          LogUtil.e("indent_service_tvp 未登录");
        }
        break;
      case R.id.indent_phone_tvp:

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4001234567");
        intent.setData(data);
        startActivity(intent);

        break;
    }
  }
}
