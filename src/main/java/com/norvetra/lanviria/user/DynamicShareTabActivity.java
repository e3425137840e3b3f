/*
 * Hosts the two share feeds in a ViewPager with a title indicator, creating one
 * DynamicShareFragment per title with its index as the feed type. The indicator follows swipes
 * through the page listener and is public because those fragments set their tab titles on it. The
 * title bar's right button opens the publish screen. The picture and video paths each ask for
 * permissions first, then launch a picker or recorder for a result, and both meet again in
 * onActivityResult, which forwards picked image paths to the publish screen. A static mContext
 * field set in initView is used as the context by these later steps, and cast back to this class.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.home.RecordVideoActivity;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.NewViewPagerIndicator;
import com.norvetra.util.common.CommonUtils;

import java.io.Serializable;

public class DynamicShareTabActivity extends BaseMvpActivity{

    /**
     * An EXTRA_TYPE value equal to this opens the activity on the second tab; any other value, or
     * none (-1), keeps the first.
     */
    public static final int TYPE_MY_SHARE = 32; //我的分享
    public static final String EXTRA_TYPE = "TYPE";
    private int tabType;

    @BindView(R.id.share_vp_indic)
    public NewViewPagerIndicator shareVpIndic;
    @BindView(R.id.share_vp)
    ViewPager shareVp;

    private FragmentPagerAdapter pagerAdapter;
    private String[] titles = {"好友动态", "我的动态"};
    /**
     * Instances are made up front and handed out by getItem, so each tab position always maps to
     * the same fragment object.
     */
    private DynamicShareFragment[] fragments = new DynamicShareFragment[titles.length];

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_share_tab;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Set before any listener can fire, since menus, permission callbacks and dialogs read the
        // context back from this static field.
        com.unionpay.sdk.ab.mContext = this;
        tabType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        showTitleBar(true, "动态");
        setRefreshIcon(R.drawable.share_publish);
        initPager();
        initPageListener();
        if (TYPE_MY_SHARE == tabType) {
            shareVp.setCurrentItem(1);
            android.util.Log.e("share", "initEventAndData: setCurrentItem(1)");
        }
    }

    private void initPager() {
        shareVpIndic.bindViewPager(titles, shareVp);
        for (int i = 0; i < titles.length; i++) {
            // Index i becomes feedType, so the order of titles must match the fragment's feed
            // types: 0 first, 1 second.
            fragments[i] = DynamicShareFragment.newInstance(i);
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        };
        shareVp.setAdapter(pagerAdapter);
    }

    private void initPageListener() {
        shareVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only scrolling is forwarded; the indicator moves with the swipe offset and gets
                // no separate selection callback.
                shareVpIndic.scroll(position, positionOffset);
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
    public void onRightClick() {
        if (isFinishing()) {
            return;
        }
        PublishBreastActivity.start(com.unionpay.sdk.ab.mContext, false, null, "", null, 17);
    }

    /**
     * Shows a menu dialog whose tv_del row starts image picking for a logged-in user (and just
     * closes otherwise) and whose tv_copy row starts video recording.
     */
    private void showShareMenu() {
        if (isFinishing()) {
            return;
        }
        View mMessageRightView = LayoutInflater.from(com.unionpay.sdk.ab.mContext).inflate(R.layout.dynamic_share_right_select_layout, null);
        AlertDialog mAlertDialog = new AlertDialog.Builder(com.unionpay.sdk.ab.mContext, R.style.Translucent).create();
        // The custom layout is set on the window after show, so it replaces the content
        // AlertDialog installs when shown.
        if (!isFinishing()) mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        mAlertDialog.getWindow().setContentView(mMessageRightView);
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style); //添加动画
        TextView mTvCancel = (TextView) mMessageRightView.findViewById(R.id.tv_del);
        TextView mTvConfirm = (TextView) mMessageRightView.findViewById(R.id.tv_copy);
        mTvCancel.setOnClickListener(v -> {
            if (!isFinishing()) {
                if (DataModel.getInstance().getUser() == null) {
                    mAlertDialog.dismiss();
                } else {
                    mAlertDialog.dismiss();
                    pickImages();
                }
            }
        });
        mTvConfirm.setOnClickListener(v -> {
            if (!isFinishing()) {
                mAlertDialog.dismiss();
                recordVideo();
            }
        });
    }

    /**
     * Requests storage, microphone and camera permissions together; when the result is granted the
     * recorder starts for request code 100, otherwise the settings dialog is offered.
     */
    public void recordVideo() {
        statusViewHelper.request(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA})
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(com.unionpay.sdk.ab.mContext, RecordVideoActivity.class);
                        intent.putExtra("type", 16);
                        ((DynamicShareTabActivity) com.unionpay.sdk.ab.mContext).startActivityForResult(intent, 100);
                    } else {
                        showPermissionDialog();
                    }
                });
    }


    /**
     * Once read access is granted, lets the user choose up to 9 PNG or JPEG images with a counted
     * selection, returned under request code 10001.
     */
    public void pickImages() {
        statusViewHelper.request(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE})
                .subscribe(granted -> {
                    if (granted) {
                        com.zhihu.matisse.Matisse.from((DynamicShareTabActivity) com.unionpay.sdk.ab.mContext)
                                .choose(com.zhihu.matisse.MimeType.of(com.zhihu.matisse.MimeType.PNG, com.zhihu.matisse.MimeType.JPEG)).countable(true)
                                .theme(R.style.Matisse_Dracula).maxSelectable(9).restrictOrientation(-1).thumbnailScale(0.85F)
                                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine()).forResult(10001);
                    } else {
                        showPermissionDialog();
                    }
                });
    }

    /**
     * Cancel only closes the dialog; confirm opens the app's system settings so the permission can
     * be granted there.
     */
    final void showPermissionDialog() {
        new AlertDialog.Builder(com.unionpay.sdk.ab.mContext).setTitle("提示")
                .setMessage("未获取到相关权限,是否跳转至系统设置界面开启?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CommonUtils.openAppSettings(com.unionpay.sdk.ab.mContext);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes must match the ones used in recordVideo and pickImages.
        switch (requestCode) {
            case 100:
                // For code 100 only result code 103 with a non-null Intent is acted on, showing a
                // camera-permission toast; other results are ignored.
                if (null != data && resultCode == 103) {
                    Toast.makeText(this, "请检查相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10001:
                // Only the presence of data is checked, not resultCode; the selected paths go to
                // the publish screen as a Serializable list with code 109.
                if (null != data) {
                    Intent intent = new Intent(this, PublishBreastActivity.class);
                    intent.putExtra("path", (Serializable) com.zhihu.matisse.Matisse.obtainPathResult(data));
                    intent.putExtra("code", 109);
                    startActivity(intent);
                }
                break;
        }
    }
}
