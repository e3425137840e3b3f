/*
 * Hosts one WebView tab whose page depends on the title passed to newInstance. onInitArgs reads
 * the title from the arguments. onInitView then configures the WebView and loads one of four H5
 * pages, picked by exact title match; any other title loads nothing. In the shop tab, scrolling
 * the enclosing scroll view to its bottom makes the page fetch more goods.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.ui.customview.EventWebView;
import com.norvetra.ui.view.ObservableScrollView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.AppEnv;

public class TabFragment extends BaseFragment {

    @BindView(R.id.sss)
    EventWebView sss;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    ObservableScrollView idStickynavlayoutInnerscrollview;

    public static final String KEY_TITLE = "title";

    /**
     * Used only when the fragment has no arguments; newInstance always sets one, which is null if
     * null was passed.
     */
    private String title = "Defaut Value";

    public static TabFragment newInstance(String title) {
        TabFragment tabFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
        }
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        AppEnv.configWebView(ContextUnwrapper.unwrapContext(getActivity()), sss, AppConstants.WEB_USER_AGENT);
        // This tab needs a user object because the user's id goes into the URL; without one
        // nothing loads.
        if ("钓币任务".equals(title)) {
            if (DataModel.getInstance().getUser() != null) {
                sss.loadUrl(AppConstants.appH5Url
                        + "sign?uid="
                        + DataModel.getInstance().getUser().userId
                        + "&" + AppConstants.COMMON_PARAMS);
            }
        } else if ("积分详情".equals(title)) {
            sss.loadUrl(AppConstants.appH5Url + "sign?action=score&" + AppConstants.COMMON_PARAMS);
        } else if ("等级荣耀".equals(title)) {
            sss.loadUrl(AppConstants.appH5Url + "sign?action=level&" + AppConstants.COMMON_PARAMS);
        } else if ("钓币商城".equals(title)) {
            sss.loadUrl(AppConstants.appH5Url + "gift?" + AppConstants.COMMON_PARAMS);
        }

        // The listener is set for every title but acts only in the shop tab.
        idStickynavlayoutInnerscrollview.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // in the shop tab, load more goods once scrolled to the bottom
                if ("钓币商城".equals(title) && idStickynavlayoutInnerscrollview.getChildAt(0).getMeasuredHeight() <= idStickynavlayoutInnerscrollview.getScrollY() + idStickynavlayoutInnerscrollview.getHeight()) {
                    // The bottom test passes when the child's measured height is at most scrollY
                    // plus the visible height, e.g. 2000 <= 1400 + 600, and it passes again on
                    // each scroll event while at the bottom.
                    sss.loadUrl("javascript: fetchData(addGoods)");
                }
            }
        });
    }
}
