/*
 * Displays, in a grid, the pictures and path strings that the caller passes as intent extras. It
 * does not load or change any data itself.
 */
package com.norvetra.lanviria.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.GridView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.util.common.ContextUnwrapper;

import java.util.ArrayList;

/**
 * Grid of shop pictures passed in by the caller. The title is set in initTitleBar and the content
 * in showPictures.
 */
public class PicWallActivity extends BaseMvpActivity {
    @BindView(R.id.pic_wall_gv)
    GridView mPicWalGV;
    private ArrayList<Picture> pictures;
    private ArrayList<String> picPaths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_wall;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar();
        showPictures();
    }

    private void initTitleBar() {
        showTitleBar(true, R.string.album);
    }

    private void showPictures() {
        // Either extra is null when the caller did not supply it, and both are given to the
        // adapter as they are.
        pictures = getIntent().getParcelableArrayListExtra("PICTURE_LIST");
        picPaths = getIntent().getStringArrayListExtra("PIC_SRING_LIST");
        // The adapter receives the unwrapped context instead of the activity directly.
        GridViewAdapter gridViewAdapter = new GridViewAdapter(ContextUnwrapper.unwrapContext(this),picPaths,pictures);
        mPicWalGV.setAdapter(gridViewAdapter);
        gridViewAdapter.notifyDataSetChanged();
    }

}
