/*
 * Edits one text field of the logged-in user's profile, chosen by the integer "type" extra: type
 * 49 shows an on/off switch with a 200-character text saved under "agree", and any other type
 * shows a 150-character text saved under "bio" along with city and year rows. The member record
 * comes from the launching intent or, when absent, from a user-space request. In either case
 * bindMember fills the views and sets fieldKey, which the title-bar submit later sends. Switch
 * changes, city picks and year picks are each saved at once by their own request, and every
 * subscription is added to the shared disposables.
 */
package com.norvetra.lanviria.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.home.city.CityActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.UserSpaceModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.DateUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.WheelView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoActivity extends BaseMvpActivity {

    @BindView(R.id.et_gathering_info)
    EditText mEtGatheringInfo;
    @BindView(R.id.switch_btn)
    SwitchCompat mSwitch;
    @BindView(R.id.divider_sw)
    View mDividerSw;
    @BindView(R.id.rl_sw)
    View mRlSw;
    @BindView(R.id.rl_city)
    View mRlCity;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.rl_years)
    View mRlYears;
    @BindView(R.id.tv_years)
    TextView mTvYears;
    /**
     * Copied from the "type" extra, -1 when it is absent; only isAppointmentMode reads it, and
     * only the value 49 changes the mode.
     */
    private int userInfoType;
    /**
     * Profile key that submitIntro sends. It stays empty until bindMember sets it to "agree" or
     * "bio", so a submit before the member loads sends an empty key.
     */
    private String fieldKey = "";
    private UserSpaceModel.MemberBean member;
    /**
     * Year string from formatNow("yyyy"), refreshed on each bindMember. showYearPicker tests only
     * this field for null and otherwise uses its own local of the same name.
     */
    private String currentYear;
    /**
     * bindMember sets it to the current year minus the stored fishage value. After a saved year
     * pick, updateField sets it to the picked year itself.
     */
    private int fishAge;
    /**
     * Raised only while revertSwitch flips the switch back, so the change listener ignores that
     * flip and sends no second request.
     */
    private boolean revertingSwitch;
    /**
     * Filled once, by the first year picker, and reused by every later one.
     */
    private List<String> yearOptions = new ArrayList();


    /**
     * Opens the editor only when a user is logged in; otherwise it just shows a toast. NEW_TASK
     * lets callers without an activity context start it. The member travels as a Serializable
     * extra and may be null, in which case initView fetches it.
     */
    public static void start(Context context, int type, UserSpaceModel.MemberBean story) {
        if (DataModel.getInstance().getUser() == null) {
            CommonUtils.showToast("请先登录!");
        } else {
            Intent intent = new Intent(context, EditUserInfoActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("data", story);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_userinfo_layout;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Read before binding, because bindMember picks its mode from this value.
        userInfoType = getIntent().getIntExtra("type", -1);
        member = (UserSpaceModel.MemberBean) (getIntent().getSerializableExtra("data"));
        setRightText("提交", ResourceUtils.getColor(R.color.ff43bd1f));

        // Without a member in the intent, the fields stay unfilled until loadUserSpace returns.
        if (member != null) {
            bindMember(member);
        } else {
            loadUserSpace();

        }

    }


    /**
     * Fetches the logged-in user's space behind a non-cancelable loading dialog, which is
     * dismissed on both success and error. A reply with no data or no member leaves the views
     * unbound and fieldKey empty. Precondition: a user is logged in, as start() checks, because
     * getUser() is dereferenced here without a null check.
     */
    private void loadUserSpace() {

        DialogHelper.showLoadingNotCancelable(this);
        ApiRequests.getUserSpaceModel(0, DataModel.getInstance().getUser().userId)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        handleResult((HttpResult<UserSpaceModel>) result);
                    }

                    public void handleResult(HttpResult<UserSpaceModel> result) {
                        if (result.getData() != null) {
                            UserSpaceModel ud = result.getData();
                            member = ud.getMember();
                            if (member != null) {
                                bindMember(member);
                            }
                        }
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });

    }


    /**
     * Sends the trimmed text under whatever fieldKey bindMember chose; the null check covers a
     * click after the views are cleared.
     */
    @Override
    public void onRightClick() {
        if (mEtGatheringInfo != null) {
            submitIntro(mEtGatheringInfo.getText().toString().trim());
        }

    }

    private void bindMember(UserSpaceModel.MemberBean member) {
        // The fishage arithmetic below and the picker's null check both read this year.
        currentYear = DateUtil.formatNow("yyyy");
        if (member != null) {
            // Switch mode hides the city and years rows and caps the text at 200 characters.
            if (isAppointmentMode()) {
                mRlCity.setVisibility(View.GONE);
                mRlYears.setVisibility(View.GONE);
                showTitleBar(true, "我的约钓");
                fieldKey = "agree";
                mEtGatheringInfo.setHint(ResourceUtils.getString(R.string.hint_gathering));
                mEtGatheringInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                // The saved text is shown whatever the status. Status 1 checks the switch and
                // shows the text field, and any other status unchecks it. With no agree record,
                // the switch keeps its layout state.
                if (member.getAgree() != null) {
                    mEtGatheringInfo.setText(member.getAgree().getInfo());
                    if (1 == member.getAgree().getStatus()) {
                        mSwitch.setChecked(true);
                        mEtGatheringInfo.setVisibility(View.VISIBLE);
                    } else {
                        mSwitch.setChecked(false);
                    }
                }
                // The listener is attached only after the initial setChecked calls, so showing the
                // saved status sends no request.
                mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (revertingSwitch) {
                        return;
                    }
                    if (isChecked) {
                        setAgreeStatus(true);
                    } else {
                        setAgreeStatus(false);
                    }
                });
            } else {
                // Bio mode hides the switch row and its divider and caps the text at 150
                // characters.
                mRlSw.setVisibility(View.GONE);
                mDividerSw.setVisibility(View.GONE);
                showTitleBar(true, "关于我");
                fieldKey = "bio";
                mEtGatheringInfo.setHint(ResourceUtils.getString(R.string.hint_des));
                mEtGatheringInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
                if (!TextUtils.isEmpty(member.getBio())) {
                    mEtGatheringInfo.setText(member.getBio());
                }
                mTvCity.setText(member.getResidecity());
                // fishage is parsed as a year. A null or non-numeric value throws, which leaves
                // fishAge at its previous value (0 on the first bind) and the years row unchanged.
                // Otherwise the row shows the stored year, while fishAge holds current year minus
                // that year.
                try {
                    fishAge = Integer.valueOf(currentYear) - Integer.valueOf(member.getFishage());
                    mTvYears.setText(member.getFishage() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Here fishAgeText holds the computed difference; the picker's Complete button
                // later overwrites it with a picked year string.
                this.fishAgeText = fishAge + "";
                mRlCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EditUserInfoActivity.this, CityActivity.class);
                        intent.putExtra("type", 0x10);
                        // Request code 10086 must match the case in onActivityResult that saves
                        // the returned city.
                        EditUserInfoActivity.this.startActivityForResult(intent, 10086);
                    }
                });

                mRlYears.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showYearPicker();
                    }
                });

            }
        }

    }

    /**
     * Saves the switch state at once, as 1 or 0 under "agree". A non-200 reply or a request error
     * flips the switch back. The reply message is toasted whether or not the code is 200.
     */
    private void setAgreeStatus(final boolean isChecked) {
        ApiRequests.updateSettingStatus("agree", isChecked ? 1 : 0)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        handleResult((HttpResult) result);
                    }

                    public void handleResult(HttpResult result) {

                        if (result.getCode() != 200) {
                            revertSwitch(isChecked);
                        }
                        CommonUtils.showToast(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        revertSwitch(isChecked);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Sets the switch to the opposite of the requested state while the guard flag is raised.
     * setChecked notifies the listener synchronously, so the flag can safely drop right after. The
     * null check covers a reply that arrives after the views are cleared.
     */
    private void revertSwitch(boolean isChecked) {
        if (mSwitch != null) {
            revertingSwitch = true;
            mSwitch.setChecked(!isChecked);
            revertingSwitch = false;
        }
    }


    /**
     * A 200 reply closes the screen and any other code keeps it open; the message is toasted
     * either way. Errors reach only the base subscriber's onError, because this subscriber does
     * not override it.
     */
    private void submitIntro(String suggested) {
        ApiRequests.updateProfileMessage(fieldKey, suggested.trim())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        handleResult((HttpResult) result);
                    }

                    public void handleResult(HttpResult result) {

                        if (result.getCode() == 200) {
                            finish();
                        }
                        CommonUtils.showToast(result.getMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Saves one profile field and updates its row only after a 200 reply. For "fishage" the years
     * row shows the current year minus the sent year: picking the year five before the current one
     * shows 5, and fishAge becomes the sent year. For "residecity" the city row shows the name. A
     * parse failure is only printed, and the toast still appears.
     */
    private void updateField(final String field, final String value) {
        ApiRequests.updateProfileMessage(field, value.trim())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        handleResult((HttpResult) result);
                    }

                    public void handleResult(HttpResult result) {
                        if (result.getCode() == 200) {
                            try {
                                if ("fishage".equals(field)) {
                                    int y = Integer.valueOf(currentYear) - Integer.valueOf(value);
                                    mTvYears.setText(y + "");
                                    fishAge = Integer.valueOf(value);
                                } else if ("residecity".equals(field)) {
                                    mTvCity.setText(value);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CommonUtils.showToast(result.getMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Type 49 selects switch mode; every other value, including the -1 default, selects bio mode.
     */
    private boolean isAppointmentMode() {
        return userInfoType == 49;
    }

    /**
     * Builds a new bottom-sheet dialog with a year wheel on each open. Cancel only closes it.
     * Complete closes it and saves the wheel's last selected year, or the string of fishAge if the
     * wheel never reported a selection.
     */
    private void showYearPicker() {
        final String currentYear = DateUtil.formatNow("yyyy");
        // i runs from 0 to 99, so the list holds the current year and the 99 years before it,
        // newest first. It is skipped when the formatted year is empty.
        if (!TextUtils.isEmpty(currentYear) && yearOptions.size() < 1) {
            int maxYear = Integer.valueOf(currentYear);
            for (int i = 0; i < 100; i++) {
                yearOptions.add(String.valueOf(maxYear - i));
            }
        }
        LogUtil.e(fishAgeText + "years.size:" + yearOptions.size());
        View contentView = getLayoutInflater().inflate(R.layout.year_select_layout, null);
        final Dialog dialog = new Dialog(this, R.style.Translucent);
        dialog.setCancelable(true);
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setWindowAnimations(R.style.popwindow_anim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Zero decor padding together with a MATCH_PARENT width lets the sheet span the whole
        // screen width at the bottom.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView mTvComplete = (TextView) contentView.findViewById(R.id.tv_complete);
        WheelView mWvYear = (WheelView) contentView.findViewById(R.id.rc_year);
        mWvYear.setOffset(2);
        mWvYear.setItems(yearOptions);
        // The condition tests the field, but the index uses the local year minus fishAge.
        if (this.currentYear != null) {
            mWvYear.setSeletion(Integer.valueOf(currentYear) - fishAge);
        }
        // Seeded with fishAge so that Complete has a value even if onSelected never fires.
        pendingYear = String.valueOf(fishAge);
        mWvYear.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtil.e("onSelected" + item);
                pendingYear = item;
            }
        });
        // Outside touches are ignored, while back still closes the sheet because it is cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Nothing is dismissed or sent once the activity is finishing.
        mTvCancel.setOnClickListener(v -> {
            if (dialog != null && !isFinishing()) {
                dialog.dismiss();
            }
        });
        mTvComplete.setOnClickListener(v -> {
            if (dialog != null && !isFinishing()) {
                dialog.dismiss();
                fishAgeText = pendingYear;
                updateField("fishage", fishAgeText);
            }
        });
    }

    /**
     * Wheel selection waiting for Complete; it reaches fishAgeText only when Complete is pressed.
     */
    String pendingYear;
    /**
     * Holds the computed difference after bind and the sent year after Complete; besides that
     * send, it is only logged.
     */
    String fishAgeText;

    /**
     * Handles only request 10086 from the city row. resultCode is not checked, so any returned
     * intent with a City that has a non-empty shortName is saved as residecity. The row itself
     * changes only after the save succeeds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10086:
                if (data != null) {
                    City city = (City) data.getSerializableExtra("CITY");
                    if (city != null && !TextUtils.isEmpty(city.shortName)) {
                        updateField("residecity", city.shortName);
                    }
                }
                break;
        }
    }
}
