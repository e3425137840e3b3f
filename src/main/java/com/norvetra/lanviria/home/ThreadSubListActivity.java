/*
 * Shows a forum's posts split into tabs, one list fragment per tab, under a title bar. initView
 * reads the forum id and the optional type and hides the post button for some of them. initTabs
 * then replaces the three built-in tabs with the forum's configured tags when any exist.
 * parseQueryValue reduces each tag's query string to the value handed to that tab's fragment, and
 * a ViewPager with a tab strip shows the fragments. Any exception while building the tabs is only
 * printed.
 */
package com.norvetra.lanviria.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.util.common.ConfigUtils;
import com.norvetra.util.ui.ListUtils;

import java.util.List;

/** 帖子子栏目列表页
 *
 */
public class ThreadSubListActivity extends BaseMvpActivity implements View.OnClickListener{

    /**
     * Built once in initTabs and served by the pager adapter, so its length must match titles.
     */
    private ThreadSubListFragment[] fragments;
    private String forumId;

    @BindView(R.id.thread_bar_return)
    ImageView threadBarReturn;
    @BindView(R.id.thread_Refresh)
    ImageView threadRefresh;
    @BindView(R.id.title_shop)
    TextView titleShop;
    @BindView(R.id.post)
    ImageButton post;
    @BindView(R.id.sublist_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sublist_vp)
    ViewPager mViewPager;
    @BindView(R.id.sub_recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.sr_content_view)
    SwipeRefreshLayout contentView;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.title_place)
    TextView titlePlace;

    private String skipType;
    /**
     * Default tabs used when the forum has no config entry; titles and queryValues are
     * index-aligned.
     */
    private String [] queryValues= new String[]{
            "author","lastpost","digest"
    };
    private String [] titles= new String[]{
            "最新发表","最新回复","精华帖子"
    };



    @Override
    protected int getLayoutId() {
        return R.layout.activity_thread_sublist;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        forumId = getIntent().getStringExtra("ID");
        // Without this extra, skipType stays null and is passed as-is to the title bar and the
        // fragments.
        if (getIntent().hasExtra("skipType")){
            skipType = getIntent().getStringExtra("skipType");
            if (skipType.equals("视频自拍")||"40".equals(forumId)){
                post.setVisibility(View.GONE);
            }
        }

        showTitleBar(true,skipType);


        initTabs();
    }

    private void initTabs() {
        try {

            ConfigModel.ForumBean forumById = ConfigUtils.findForumById(forumId);
            if (forumById != null){
                List<ConfigModel.ForumBean.ForumBeanTag> tag = forumById.getTag();

                // An empty tag list returns here, before the return-button listener and the pager
                // adapter are set.
                if (ListUtils.isEmpty(tag)){
                    return;
                }

                int count = tag.size();
                // Both arrays are resized to the tag count; a null tag leaves its slots null.
                titles = new String[count];
                queryValues = new String[count];
                for (int i = 0; i <count ; i++) {
                    ConfigModel.ForumBean.ForumBeanTag forumBeanTag = tag.get(i);
                    if (forumBeanTag != null){
                        titles[i] = forumBeanTag.getName();
                        queryValues[i] = parseQueryValue(forumBeanTag.getQuery_string());
                        Log.d("initEvent", queryValues[i]);
                    }
                }


            }

            // Reached with the defaults when no forum config is found, giving three tabs.
            fragments = new ThreadSubListFragment[titles.length];
            threadBarReturn.setOnClickListener(this);
            for (int i = 0; i < titles.length; i++) {
                fragments[i] = ThreadSubListFragment.newInstance(queryValues[i],skipType,forumId);
            }
            // FragmentPagerAdapter keeps fragments it has already created, so getItem is only
            // asked for positions not yet instantiated.
            FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles[position];
                }
            };

            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(0);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
            // Tab labels come from getPageTitle, so the adapter must be set on the pager first.
            tabLayout.setupWithViewPager(mViewPager);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the text between the first '=' and the first '&', or everything after '=' when there
     * is no '&'; for example "type=digest&page=1" gives "digest". With no '=' the start is index
     * 0, and an '&' before the first '=' throws and yields an empty string.
     */
    private String parseQueryValue(String query_string) {
        try {
            if (TextUtils.isEmpty(query_string)) {
                return "";
            }
            if (query_string.contains("&")) {
                return query_string.substring(query_string.indexOf("=") + 1, query_string.indexOf("&"));
            }
            return query_string.substring(query_string.indexOf("=") + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //设置标题
    public void setTitle(String title){
        showTitleBar(true,title);
    }


    @Override
    public void onClick(View v) {
        // Only the return button has this activity as its listener; other ids fall through.
        switch (v.getId()) {
            case R.id.thread_bar_return:
                finish();
                break;
        }
    }
}
