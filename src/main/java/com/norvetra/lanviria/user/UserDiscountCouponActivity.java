/*
 * Hosts three UserDiscountCouPonFragment tabs in a ViewPager driven by a NewViewPagerIndicator,
 * and opens a help page from the title bar action. The fragments write their coupon counts into
 * the indicator's tab titles through the public newmallSvpi field. A RedPacketPresenter is
 * attached in initView and detached in onDestroy, and the View2 callback onTextSubmitted refreshes
 * the first tab. showInputDialog offers a text-entry dialog that reports to an
 * InputDialogListener.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.user.contract.TextInputContract;
import com.norvetra.lanviria.user.presenter.RedPacketPresenter;
import com.norvetra.ui.customview.NewViewPagerIndicator;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;

/**
 * 优惠券页面：未使用、已使用、已过期三个标签页
 */
public class UserDiscountCouponActivity extends BaseMvpActivity implements TextInputContract.View2 {

    /**
     * Public because the fragments set their coupon counts on these tab titles directly.
     */
    @BindView(R.id.newmall_svpi)
    public NewViewPagerIndicator newmallSvpi;
    @BindView(R.id.newmall_vp)
    ViewPager newmallVp;
    /**
     * Placeholder titles with zero counts, used until a fragment's first load returns totals. The
     * array length also fixes the page count and the size of fragments.
     */
    private String[] tabTitles = {"未使用(0)", "已使用(0)", "已过期(0)"};
    /**
     * Fragments are created once and returned by getItem, and instantiateItem stores the fragment
     * the pager actually uses, so a position maps to the attached instance, which onTextSubmitted relies on.
     */
    private UserDiscountCouPonFragment[] fragments = new UserDiscountCouPonFragment[tabTitles.length];
    private FragmentPagerAdapter pagerAdapter;
    private RedPacketPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_usermall;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showTitleBar(true, R.string.use_coupon);
        presenter = new RedPacketPresenter(this);
        presenter.attachView(this);
        titleBarActionText.setVisibility(View.VISIBLE);
        titleBarActionText.setText("使用说明");
        ContextUnwrapper.unwrapContext(this);
        //使用说明
        titleBarActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipHelper.openH5Page((Context) UserDiscountCouponActivity.this, AppConstants.appH5Url + "page/user?p=coupon");
            }
        });
        setupViewPager();
        initPageListener();
    }

    private void setupViewPager() {
        newmallSvpi.bindViewPager(tabTitles, newmallVp);
        for (int i = 0; i < tabTitles.length; i++) {
            // Index i is passed as the type, and each fragment adds 1 to it on its first load.
            fragments[i] = UserDiscountCouPonFragment.newInstance(i);
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super may return a fragment the FragmentManager already holds, for example after
                // recreation, rather than the one getItem built.
                Object item = super.instantiateItem(container, position);
                fragments[position] = (UserDiscountCouPonFragment) item;
                return item;
            }
        };
        newmallVp.setAdapter(pagerAdapter);
    }

    private void initPageListener() {
        newmallVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the indicator's text colour and scroll position in step with the swipe,
                // using the fractional offset between pages.
                newmallSvpi.setSelTextColor(position);
                newmallSvpi.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onTextSubmitted() {
        // Index 0 is the first tab. onRefresh resets it to page 1 and reloads, and it uses that
        // fragment's status view, so the fragment's views must already be bound.
        fragments[0].onRefresh();
    }

    /**
     * 显示输入的弹框
     */
    public void showInputDialog(Context context, final InputDialogListener inputDialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Translucent);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        View inflate = View.inflate(AppContext.application, R.layout.layout_dialog_convert, null);
        dialog.setView(inflate);
        dialog.show();
        Window window = dialog.getWindow();
        // The window content is replaced with the same layout after show. The lookups below go
        // through the window, so they find the views from this setContentView rather than the
        // inflated copy.
        window.setContentView(R.layout.layout_dialog_convert);
        dialog.show();
        final TextView tvEnsure = window.findViewById(R.id.dialog_ensure_tv);
        final EditText etInput = window.findViewById(R.id.dialog_et);
        final TextView tvCancle = window.findViewById(R.id.dialog_cancle_tv);
        tvCancle.setText("取消");
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before the listener runs, so the listener sees it
                // already closed.
                dialog.cancel();
                inputDialogListener.onCancel();
            }
        });
        tvEnsure.setText("确定");
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are disabled first so a quick second tap cannot report twice. The
                // text is passed exactly as typed and may be empty.
                tvCancle.setEnabled(false);
                tvEnsure.setEnabled(false);
                dialog.cancel();
                inputDialogListener.onConfirm(etInput.getText().toString());
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Any focus change, gained or lost, asks for the soft keyboard to stay visible.
                // The requestFocus call below triggers this when the dialog opens.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        etInput.requestFocus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if initView never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Each button press reports exactly one of these callbacks, and onConfirm receives the
     * EditText's raw text.
     */
    public interface InputDialogListener {
        void onCancel();

        void onConfirm(String inputText);
    }
}
