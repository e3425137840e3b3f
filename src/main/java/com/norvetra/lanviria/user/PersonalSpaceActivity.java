/*
 * Personal-space screen with a collapsing app bar whose title appears only once the bar is fully
 * collapsed, and a list below it. start() launches the screen with the user id in the "uid" extra.
 * onCreate sets the layout, then initAppBar configures the toolbar, the offset listener and the
 * RecyclerView's layout manager and divider. initList then reads the uid into a field and fills
 * the list with twenty placeholder strings.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.norvetra.lanviria.R;
import com.norvetra.util.system.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 个人空间
 */
public class PersonalSpaceActivity extends AppCompatActivity {
    /**
     * Key written by start() and read back in initList.
     */
    public static final String EXTRA_UID = "uid";
    private String uid;
    private RecyclerView recyclerView;

    /**
     * No new-task flag is added, so context should be an Activity.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, PersonalSpaceActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_space);
        // Must run before initList, because initAppBar assigns recyclerView and initList sets the
        // adapter on it.
        initAppBar();
        initList();
    }

    private void initAppBar() {
        Toolbar toolbar = ((Toolbar) findViewById(R.id.appbar_layout_toolbar));
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, toolbar);
        // The toolbar title starts transparent and turns white only after the first full collapse.
        toolbar.setTitleTextColor(Color.TRANSPARENT);
        AppBarLayout appbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        final CollapsingToolbarLayout collapsingToolbar = ((CollapsingToolbarLayout) findViewById(R.id.collapse_layout));
        collapsingToolbar.setTitle("");
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.white));
        // This later call replaces the white set just above, so the expanded title stays
        // transparent and shows nothing while the bar is open.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e(PersonalSpaceActivity.class.getSimpleName(), "appbarHeight:" + appBarLayout.getHeight() + " getTotalScrollRange:" + appBarLayout.getTotalScrollRange() + " offSet:" + verticalOffset);
                // verticalOffset is 0 when expanded and reaches minus the total scroll range when
                // fully collapsed. With a range of 400, an offset of -400 sets the title, and -399
                // clears it.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // The toolbar title color is never reset, so it stays white after the first
                    // collapse.
                    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                    collapsingToolbar.setTitle("AppbarLayout");
                } else {
                    collapsingToolbar.setTitle("");
                }
            }
        });

        NestedScrollView nestedScrollView = ((NestedScrollView) findViewById(R.id.nsv));
        recyclerView = ((RecyclerView) findViewById(R.id.rv));
        // Vertical list with a divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }


    private void initList() {
        // getStringExtra returns null when the activity was started without the extra.
        uid = getIntent().getStringExtra(EXTRA_UID);
        List<String> mList = new ArrayList<>();
        int i = 0;
        // Produces "item---0" through "item---19", twenty entries.
        while (i < 20) {
            mList.add("item---" + i);
            i++;
        }
        // The adapter receives the placeholder list; the uid is not passed to it.
        recyclerView.setAdapter(new PersonalSpaceAdapter(this, mList));
    }
}
