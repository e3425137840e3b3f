/*
 * Shows a screen of selectable labels fetched through UserLabelPresenter. The user may check at
 * most three, and the title bar's right button submits the checked ids. initView attaches the
 * presenter and shows a non-cancelable loading dialog before calling loadLabels. showLabels fills
 * labelList and builds one CheckedTextView per entry, and onLabelsSaved closes the screen with
 * RESULT_OK. Each bean's checked string in labelList is the shared state that sets the initial box
 * state and is read by canSelectMore and getSelectedIds.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.UserLabelBean;
import com.norvetra.lanviria.user.contract.UserLabelContract;
import com.norvetra.lanviria.user.presenter.UserLabelPresenter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.DateUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class UserLabelActivity extends BaseMvpActivity implements UserLabelContract.View2 {

    private UserLabelPresenter presenter;

    private List<String> selectedLabels = new ArrayList<>();
    /**
     * Beans from the last showLabels call. Click handlers write "1" or "0" into each bean's
     * checked field, so this list, not the views, is what gets submitted.
     */
    private List<UserLabelBean.LabelBean> labelList = new ArrayList<>();

    private UserLabelAdapter helper;
    private static final int MAX_LABEL_COUNT = 3;

    @BindView(R.id.flexboxlayout)
    FlexboxLayout flexboxlayout;
    @BindView(R.id.content_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_checked)
    TextView tvChecked;

    /**
     * Starts as the current four-digit year and is replaced by the server's fish_time once labels
     * arrive.
     */
    private String fishTime;

    private String extraText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_label_layout;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "擅长领域");
        setRightText("提交", ResourceUtils.getColor(R.color.ff43bd1f));

        presenter = new UserLabelPresenter();
        presenter.attachView(this);

        initFishTime();

        // Dismissed only in showLabels, so the dialog stays up until that callback arrives.
        DialogHelper.showLoadingNotCancelable(this);
        presenter.loadLabels();
    }

    private void initFishTime() {
        fishTime = DateUtil.formatNow("yyyy");

        tvChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onRightClick() {
        // An empty string means no label is selected, and no request is sent. Only a non-empty
        // comma list goes to saveLabel.
        String s = getSelectedIds();
        if (!TextUtils.isEmpty(s)) {
            DialogHelper.showLoadingNotCancelable(this);
            presenter.saveLabel(s, null);
        } else {
            CommonUtils.showToast("请先选择兴趣、特长");
        }
    }

    /**
     * Adds views without removing existing ones, so each call appends a full new set to the
     * flexbox.
     */
    private void buildLabelViews() {
        flexboxlayout.setDividerDrawableVertical(getResources().getDrawable(R.drawable.item_divider_transparent12));
        flexboxlayout.setDividerDrawableHorizontal(getResources().getDrawable(R.drawable.item_divider_transparent12));

        for (int i = 0; i < labelList.size(); i++) {
            final UserLabelBean.LabelBean labelBean = labelList.get(i);
            FrameLayout checkbox = (FrameLayout) LayoutInflater.from(UserLabelActivity.this).inflate(R.layout.item_user_label, null);
            final CheckedTextView checkedView = ((CheckedTextView) checkbox.findViewById(R.id.tv_label));
            checkedView.setText(labelBean.getName());
            // Any checked value other than "0", including null, starts the box as checked.
            checkedView.setChecked(!"0".equals(labelBean.getChecked()));
            checkedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unchecking is always allowed, while checking is allowed only when fewer than
                    // three beans hold "1". For example, with three already checked, a tap on a
                    // fourth shows the limit toast and changes nothing.
                    if (canSelectMore() || checkedView.isChecked()) {
                        checkedView.toggle();

                        if (checkedView.isChecked()) {
                            labelBean.setChecked("1");
                        } else {
                            labelBean.setChecked("0");
                        }
                    } else {
                        CommonUtils.showToast("最多只能选择" + MAX_LABEL_COUNT + "个标签 ");
                    }
                }
            });
            flexboxlayout.addView(checkbox);
        }
    }

    /**
     * Counts beans whose checked value is exactly "1". A null or empty list gives 0, so selection
     * is allowed.
     */
    private boolean canSelectMore() {
        int count = 0;
        if (!ListUtils.isEmpty(labelList)) {
            for (UserLabelBean.LabelBean labelBean : labelList) {
                if ("1".equals(labelBean.getChecked())) {
                    count++;
                }
            }
        }
        return count < MAX_LABEL_COUNT;
    }

    /**
     * Joins the ids of every bean whose checked value is not "0" with commas, then drops the
     * trailing comma. Ids 3 and 7 checked give "3,7," and then "3,7", and none checked gives "".
     */
    public String getSelectedIds() {
        String selected = "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < labelList.size(); i++) {
            if(!"0".equals(labelList.get(i).getChecked())) {
                stringBuffer.append(labelList.get(i).getId());
                stringBuffer.append(",");
                LogUtil.e(labelList.get(i).getName());
            }
        }
        if (stringBuffer.length() > 0) {
            selected = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
        }

        LogUtil.e(selected);
        return selected;
    }

    @Override
    public void showLabels(UserLabelBean labelBean) {
        // A null bean or an empty list leaves the previous labels and views untouched and only
        // closes the loading dialog.
        if (labelBean != null && !ListUtils.isEmpty(labelBean.getList())) {
            fishTime = labelBean.getFish_time();
            labelList.clear();
            labelList.addAll(labelBean.getList());

            buildLabelViews();
            DialogHelper.dismissLoading();
        } else {
            DialogHelper.dismissLoading();
        }
    }

    @Override
    public void onLabelsSaved() {
        DialogHelper.dismissLoading();
        // Returns RESULT_OK to the caller and closes the screen after a successful save.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onDestroy() {
        // presenter is null only if initView never ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
