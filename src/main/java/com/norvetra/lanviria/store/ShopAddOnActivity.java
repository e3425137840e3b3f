/*
 * Shows add-on products in four tabs and opens on the tab that matches the amount passed under
 * EXTRA_AMOUNT. initView sets up the title bar views bound in this layout, then builds one
 * ShopAddOnFragment per range, gives them to a ViewPager and links the TabLayout to it. The cart
 * badge is refreshed from DataModel on each resume, and tapping the cart opens ShopCartActivity
 * only after requireLogin agrees.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.util.common.AppUpdater;

public class ShopAddOnActivity extends BaseMvpActivity {

	/**
	 * Read as a double; when it is absent the amount is 0, which selects the first tab.
	 */
	public static final String EXTRA_AMOUNT_KEY = "EXTRA_AMOUNT";

	@BindView(R.id.title_bar_return_self) ImageView titleBarReturn;
	@BindView(R.id.title_bar_title_self) TextView titleBarTitle;

	//////////////////////////////////////////////////////////////////////////////
	// 购物车
	@BindView(R.id.fl_cart) FrameLayout mFlCart;
	@BindView(R.id.tv_cart_count) TextView mTvCartCount;

	@BindView(R.id.tabLayout) TabLayout mTabLayout;
	@BindView(R.id.viewPager) ViewPager mViewPager;

	/**
	 * titles, priceRangeIds and fragments are parallel arrays: index i pairs a title with id i+1
	 * and its fragment, so all three must keep the same length and order.
	 */
	private String[] priceRangeTitles = {"10元以下", "10-30元", "30-50元", "50元以上"};

	private ShopAddOnFragment[] fragments = new ShopAddOnFragment[priceRangeTitles.length];
	private String[] priceRangeIds = new String[]{"1", "2", "3", "4"};

	private double amount;

	@Override protected int getLayoutId() {
		return R.layout.activity_shop_add_on;
	}

	@Override protected void initView(@Nullable Bundle savedInstanceState) {
		showTitleBar(false, "");
		initTitleBar();
		initViewPager();
	}

	private void initTitleBar() {
		titleBarTitle.setText("凑单");
		titleBarReturn.setOnClickListener(view -> finish());
		mFlCart.setOnClickListener(view -> onRightClick());
	}

	private void initViewPager() {
		// Read here, before getDefaultPriceRangeIndex uses it below.
		amount = getIntent().getDoubleExtra(EXTRA_AMOUNT_KEY, 0);
		for (int index = 0; index < priceRangeTitles.length; index++) {
			// Fragments are built once up front, and the adapter returns these same instances.
			fragments[index] = ShopAddOnFragment.newInstance(priceRangeIds[index]);
		}
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override public int getCount() {
				return priceRangeTitles.length;
			}

			@Override public CharSequence getPageTitle(int position) {
				return priceRangeTitles[position];
			}
		};
		mViewPager.setAdapter(adapter);
		// Set after the adapter is attached, so the index falls within the four pages.
		mViewPager.setCurrentItem(getDefaultPriceRangeIndex());
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override public void onPageSelected(int position) {
			}

			@Override public void onPageScrollStateChanged(int state) {
			}
		});
		// Runs after the adapter is set, so the tabs take their labels from getPageTitle.
		mTabLayout.setupWithViewPager(mViewPager);
	}

	/**
	 * Maps amount by upper bounds of 10, 30 and 50: 9.99 gives 0, 10 gives 1, 35 gives 2, and 50
	 * or more gives 3; a negative amount also gives 0.
	 */
	private int getDefaultPriceRangeIndex() {
		int index;
		if (amount < 10) {
			index = 0;
		} else if (amount < 30) {
			index = 1;
		} else if (amount < 50) {
			index = 2;
		} else {
			index = 3;
		}
		return index;
	}

	// 点击进入购物车
	@Override public void onRightClick() {
		// When requireLogin returns false, nothing further happens here.
		if (AppUpdater.requireLogin(this, true)) {
			startActivity(new Intent(this, ShopCartActivity.class));
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// Skips the update when DataModel holds no cart count, so the badge keeps its last state.
		if (!TextUtils.isEmpty(DataModel.getInstance().getCartNum())) {
			updateCartCount(DataModel.getInstance().getCartNum());
		}
	}

	public void updateCartCount(String count) {
		try {
			// A count that does not parse as an integer, such as "3.5" or null, throws and is
			// caught below, leaving the badge's text and visibility unchanged; "0" hides the badge
			// and "5" shows it.
			if (Integer.valueOf(count) > 0) {
				mTvCartCount.setVisibility(View.VISIBLE);
			} else {
				mTvCartCount.setVisibility(View.GONE);
			}
			mTvCartCount.setText(count);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
