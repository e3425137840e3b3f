/*
 * Hosts a MallFragment under a title bar. The isShopFlag intent extra picks both the title and the
 * category id and name handed to the fragment. The search icon at the top right opens
 * MallSearchActivity.
 */
package com.norvetra.lanviria.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Cate;

public class MallActivity extends BaseMvpActivity{
    private boolean isShopFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Read first, because both the title bar setup and the fragment arguments depend on it.
        isShopFlag = getIntent().getBooleanExtra("isShopFlag",false);
        initTitleBar();
        // On recreation, the fragment manager restores the fragment that was already added, so
        // adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            addMallFragment();
        }
    }
    private void initTitleBar() {
        if (isShopFlag){
            showTitleBar(true,R.string.fish_shop);
        }else {
            showTitleBar(true,R.string.mall);
        }
        setRefreshIcon(R.drawable.search);
    }

    private void addMallFragment(){
        Cate mCate =  new Cate();
        // The flag chooses a fixed category id and display-name pair, and the fragment reads them
        // as CATE_ID and CATE_TYPE.
        if (isShopFlag){
            mCate.cate_id="5";
            mCate.name="渔具店";
        }else {
            mCate.cate_id="4";
            mCate.name="钓场";
        }


        // 创建 MallFragment
        Bundle bundle = new Bundle();
        bundle.putString("CATE_ID", mCate.cate_id);
        bundle.putString("CATE_TYPE", mCate.name);
        // A fixed KEYWORD value is passed in place of a typed search term.
        bundle.putString("KEYWORD", "NOSEARCH");
        MallFragment fragment = new MallFragment();
        fragment.setArguments(bundle);

        // 显示Fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mall_fragment, fragment);
        ft.commit();
    }
    /**右上角搜索点击事件*/
    @Override
    public void onRightClick() {
        Intent intent = new Intent(this, MallSearchActivity.class);
        // HotWord is sent as false on this path into the search screen.
        intent.putExtra("HotWord",false);
        startActivity(intent);
    }
}
