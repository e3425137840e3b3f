/*
 * Hosts a StoreFragment, created with the argument "paySuccess", inside the fl_root_store
 * container, with the title bar hidden.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.mall.StoreFragment;

public class StoreActivity extends BaseMvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false,null);
        // add does not remove a fragment already in the container, and commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_root_store, StoreFragment.newInstance("paySuccess")).commit();
    }
}
