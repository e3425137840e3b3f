/*
 * Tabbed screen whose intent "TYPE" picks the title and tab labels. Only TYPE 2 fills the pager,
 * with three UserCollectionFragment pages of types 3, 5 and 6. Setup runs in a fixed order:
 * initFragments, then initTabs, then initViewPager. The radio group and the pager drive each
 * other, and an indicator bar sized to one page width follows the scroll.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;

import java.util.ArrayList;
import java.util.List;

public class UserCommentActivity extends BaseMvpActivity {

    /**
     * Holds the three tab radio buttons. It is allocated in initFragments and filled in initTabs.
     */
    private RadioButton[] tabs;

    @BindView(R.id.tab_host)
    RadioGroup rg_tab_host;
    @BindView(R.id.fragment_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_bar)
    View view_tab_bar;

    private List<Fragment> fragments;
    private int skipType;

    //默认值为1 我的点评
    private int type = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_comment_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // This order matters: initFragments reads type and allocates tabs, which initTabs needs,
        // and initViewPager sizes itself from fragments.
        initFragments();
        initTabs();
        initViewPager();
    }

    private void initFragments() {
        // Defaults are TYPE 1 and SKIP_TYPE 0 when the extras are absent.
        type = getIntent().getIntExtra("TYPE",1);
        skipType = getIntent().getIntExtra("SKIP_TYPE", 0);
        fragments = new ArrayList<>();
        // True only for type 2. The page order here matches tabs[0] to tabs[2].
        if (type != 1 && type == 2) {
            fragments.add(UserCollectionFragment.newInstance(3,skipType));
            fragments.add(UserCollectionFragment.newInstance(5,skipType));
            fragments.add(UserCollectionFragment.newInstance(6,skipType));
        }
        tabs = new RadioButton[3];
    }

    private void initTabs() {
        tabs[0] = (RadioButton) findViewById(R.id.tab_bar1);
        tabs[1] = (RadioButton) findViewById(R.id.tab_bar2);
        tabs[2] = (RadioButton) findViewById(R.id.tab_bar3);

        // Type 1 sets only two labels. The third tab keeps its layout text.
        if (type == 1) {
            showTitleBar(true, R.string.my_commented);
            tabs[0].setText("钓场点评");
            tabs[1].setText("渔具店点评");
        } else if (type == 2) {
            showTitleBar(true, R.string.my_collectioned);
            tabs[0].setText("帖子");
            tabs[1].setText("文章");
            tabs[2].setText("视频");
        }

    }

    private void initViewPager() {
        rg_tab_host.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching pages without animation. The pager's onPageSelected then checks the
                // same button again, which changes nothing, so the two listeners do not loop.
                switch (checkedId) {
                    case R.id.tab_bar1:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab_bar2:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.tab_bar3:
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_tab_bar.getLayoutParams();
        // The indicator is one page wide. Example: 1080 px with 3 pages gives 360 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / fragments.size();
        view_tab_bar.setLayoutParams(layoutParams);

        // Keeps every page alive, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_tab_bar.getLayoutParams();
                // The bar slides with the drag. Example: position 1, offset 0.5, width 360 gives
                // leftMargin 540.
                layoutParams.leftMargin = (int) ((position + positionOffset) * layoutParams.width);
                view_tab_bar.requestLayout();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        // Checks the first tab on start, which also moves the pager to page 0.
        selectTab(0);
    }

    private void selectTab(int position) {
        tabs[position].setChecked(true);
    }

    @Override
    protected void onReturnClick() {
        // The back button reports RESULT_OK with no data before closing.
        setResult(RESULT_OK, null);
        finish();
    }
}
