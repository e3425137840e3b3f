/*
 * Lets the user change their nickname. initView fills the field with the cached user name, builds
 * and attaches the presenter, loads the background and calls presenter.saveName. showChangeResult
 * renders the remaining-change text and turns the submit button on or off. A submit runs local
 * checks, shows a non-cancelable progress dialog and passes the text to presenter.changeName. The
 * dialog is exposed through getProgressDialog, onNameChanged closes the screen with RESULT_OK, and
 * onDestroy detaches the presenter.
 */
package com.norvetra.lanviria.user;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.ChangeNameBean;
import com.norvetra.lanviria.user.contract.ChangeNameContract;
import com.norvetra.lanviria.user.presenter.UserProfilePresenter;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.util.common.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeNameActivity extends BaseMvpActivity implements View.OnClickListener, ChangeNameContract.View2 {

    /**
     * Created and attached in initView, then used by saveName and changeName; submitName relies on
     * initView having run first.
     */
    private UserProfilePresenter presenter;
    private ProgressDialog progressDialog;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.change_name_et)
    EditTextPlus changeNameEt;
    @BindView(R.id.change_tv)
    TextView changeTv;
    @BindView(R.id.change_push_bt)
    Button changePushBt;
    @BindView(R.id.title_bar_login_return)
    ImageView titleBarLoginReturn;
    @BindView(R.id.title_bar_login_title)
    TextView titleBarLoginTitle;
    @BindView(R.id.title_bar_action_login_text)
    TextView titleBarActionLoginText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false, R.string.update_nickname);
        // The presenter gets this activity in its constructor and is also attached as its view;
        // onDestroy undoes the attach.
        presenter = new UserProfilePresenter(this);
        presenter.attachView(this);

        titleBarLoginTitle.setText(R.string.update_nickname);
        // The field is prefilled only when DataModel holds a user; otherwise it keeps whatever the
        // layout inflated.
        if (DataModel.getInstance().getUser() != null) {
            changeNameEt.setText(DataModel.getInstance().getUser().userName);
        }
        // Moves the cursor to the end of the prefilled text so typing appends; with an empty field
        // the selection is 0.
        changeNameEt.setSelection(changeNameEt.getText().length());
        // The background is requested at screen width and height with center crop, and the bitmap
        // is set on the ImageView only when Glide reports it ready, not during initView.
        Glide.with(this).load(R.drawable.login_bg).asBitmap().centerCrop().approximate().into(new SimpleTarget<Bitmap>(CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this)) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                showBitmap(resource, glideAnimation);
            }

            public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mIvBg.setImageBitmap(resource);
            }
        });
        // Called once per initView, after the presenter is attached and the views are filled.
        presenter.saveName();
    }

    @Override
    @OnClick({R.id.change_push_bt, R.id.title_bar_login_return})
    public void onClick(View view) {
        // Only the two ids bound by @OnClick reach here; any other id falls to default and is
        // ignored.
        switch (view.getId()) {
            case R.id.title_bar_login_return:
                finish();
                break;
            case R.id.change_push_bt:
                submitName();
                break;
            default:
                break;
        }
    }

    @Override
    public void showChangeResult(ChangeNameBean.DataBean data) {
        // The HTML is built by plain concatenation, so exif "x" with count 3 gives "x 剩余<font
        // color='blue'>3</font>次", with the number shown in blue.
        changeTv.setText(Html.fromHtml(data.getExif() + " 剩余<font color='blue'>" + data.getCount() + "</font>次"));
        //剩余修改次数为0时禁用按钮
        if ("0".equals(data.getModifycount())) {
            // Disabled is shown as not clickable plus a translucent grey background; the else
            // branch restores both, so a later result can re-enable it.
            changePushBt.setClickable(false);
            changePushBt.setBackgroundColor(Color.parseColor("#55999999"));
        } else {
            changePushBt.setClickable(true);
            changePushBt.setBackgroundColor(Color.parseColor("#ff41ba13"));
        }
    }

    /**
     * 提交昵称
     */
    private void submitName() {
        // The checks run in this order and stop at the first failure, each with its own toast; the
        // field text is read again at every step.
        if (!CommonUtils.isNotBlank(changeNameEt.getText().toString())) {
            CommonUtils.showToast("请输入要修改的昵称");
            return;
        }
        // Runs before the length check, so "a!" reports the special-character toast, not the
        // length one.
        if (containsSpecialChar(changeNameEt.getText().toString())) {
            CommonUtils.showToast("昵称不能包含特殊字符");
            return;
        }
        // Length counts UTF-16 chars: "abc" (3) passes, "ab" (2) fails, and a 21-char name fails.
        if (changeNameEt.getText().toString().length() < 3 || changeNameEt.getText().toString().length() > 20) {
            CommonUtils.showToast("请输入3~20个字符的昵称");
            return;
        }
        // A new dialog is made on every submit. getProgressDialog() hands back the latest one, or null
        // before the first submit.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("修改中，请稍等");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The same untrimmed text that passed the checks is sent.
        presenter.changeName(changeNameEt.getText().toString());
    }

    @Override
    public ProgressDialog getProgressDialog() {
        // Part of the contract, so code outside this class can reach the dialog shown in
        // submitName; this class has no dismiss call of its own.
        return progressDialog;
    }

    @Override
    public void onNameChanged() {
        // RESULT_OK with no data intent is the only signal the caller gets that the change
        // succeeded.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 判断特殊字符
     */
    private boolean containsSpecialChar(String str) {
        // A character class of ASCII and full-width punctuation. find() matches anywhere, so
        // "ab!c" and "ab，c" are rejected, while '_', '-', spaces and digits are not in the class
        // and pass.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null when initView never ran, so the check avoids a NullPointerException
        // on destroy.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
