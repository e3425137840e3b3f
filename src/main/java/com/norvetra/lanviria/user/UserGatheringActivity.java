/*
 * Edits the user's gathering settings. A switch sends its state to the server at once, and a text
 * field is sent when the title bar's right button is pressed. setupViews loads the current profile
 * to fill both controls, then attaches a listener that calls onSwitchChanged. That method checks
 * login and calls submitAgree, whose failure paths put the switch back through revertSwitch. Each
 * request's Disposable is added to the inherited disposables. The result intent carries the switch
 * state under "status" and is set as the activity result for the caller that opened this screen
 * through start with REQUEST_CODE.
 */
package com.norvetra.lanviria.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GatheringBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.SlipButton;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;

import io.reactivex.disposables.Disposable;

@SuppressWarnings("unchecked")
public class UserGatheringActivity extends BaseMvpActivity {

    @BindView(R.id.splitbutton)
    SlipButton mSlipButton;
    @BindView(R.id.et_info)
    EditText mEtinfo;

    /**
     * Created once in setupViews and reused, so each success or revert overwrites the same
     * "status" extra.
     */
    private Intent resultIntent;
    /**
     * 256 * 17 = 4352; a caller compares the request code in onActivityResult against this value.
     */
    public static final int REQUEST_CODE = 256 * 17;

    public static void start(Activity ctx, GatheringBean gatheringBean) {
        // A null bean starts nothing; otherwise the bean travels in the intent under "info".
        if (gatheringBean != null) {
            Intent intent = new Intent(ctx, UserGatheringActivity.class);
            intent.putExtra("info", gatheringBean);
            ctx.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_gathering;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "我的约钓");
        setRightText("提交", ResourceUtils.getColor(R.color.ff43bd1f));
        setupViews();
    }

    private void setupViews() {
        // The profile request starts before resultIntent exists; its handler touches only the
        // views, not resultIntent.
        loadGatheringInfo();
        resultIntent = new Intent();
        mSlipButton.setListener(UserGatheringSwitchListener.create(this));
    }

    // Called by the switch listener set in setupViews.
    static void onSwitchChanged(UserGatheringActivity activity, boolean checked) {
        // Without a login, no request is sent and the switch is set back, e.g. a tap that turned
        // it on sets it off again.
        if (AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(activity), false)) {
            if (checked) {
                activity.submitAgree(true);
            } else {
                activity.submitAgree(false);
            }
        } else {
            CommonUtils.showToast("需登录后才能设置");
            activity.mSlipButton.setCheck(!checked);
        }
    }

    private void loadGatheringInfo() {
        DialogHelper.showLoading(this);
        ApiRequests.getProfile().subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(Object o) {
                showResult((HttpResult) o);
            }

            public void showResult(HttpResult<GatheringBean> result) {
                // Only code 200 fills the views: status 1 sets the switch on and any other value
                // sets it off. An empty agree text leaves the field unchanged.
                if (result.getCode() == 200) {
                    GatheringBean data = result.getData();
                    if (data != null) {
                        mSlipButton.setCheck(data.getStatus() == 1);
                        if (!TextUtils.isEmpty(data.getAgree())) {
                            mEtinfo.setText(data.getAgree());
                        }
                    }
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
                // The loading dialog is dismissed in both branches here and also in onError.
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
                // Kept in the inherited disposables along with the screen's other requests.
                disposables.add(d);
            }
        });
    }

    private void submitAgree(final boolean agree) {
        // The switch state is sent as 1 for on and 0 for off.
        ApiRequests.updateSettingStatus("agree", agree ? 1 : 0).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(Object o) {
                showResult((HttpResult) o);
            }

            public void showResult(HttpResult result) {
                if (result.getCode() == 200) {
                    // On success the new state becomes the result, e.g. turning the switch on
                    // reports status true.
                    resultIntent.putExtra("status", agree);
                    setResult(Activity.RESULT_OK, resultIntent);
                } else {
                    // A non-200 code undoes the switch the same way a failed request does in
                    // onError; either way the server message is shown as a toast.
                    revertSwitch(agree);
                }
                CommonUtils.showToast(result.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                revertSwitch(agree);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    /**
     * Sets the switch to the opposite of the attempted value and reports that value as the result,
     * e.g. a failed attempt to turn on reports status false. Does nothing once the switch view is
     * null.
     */
    private void revertSwitch(boolean agree) {
        if (mSlipButton != null) {
            mSlipButton.setCheck(!agree);
            resultIntent.putExtra("status", !agree);
            setResult(Activity.RESULT_OK, resultIntent);
        }
    }

    @Override
    public void onRightClick() {
        submitInfo();
    }

    private void submitInfo() {
        // The text is trimmed before sending. The screen closes only on code 200, and the server
        // message is shown as a toast in both cases.
        ApiRequests.updateProfileMessage("agree", mEtinfo.getText().toString().trim()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                showResult((HttpResult) o);
            }

            public void showResult(HttpResult result) {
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


}
