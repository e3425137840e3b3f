/*
 * Collects an after-sale refund request for one order item. It reads order identifiers from the
 * launching Intent, has RefundPresenter load the refund form, and fills the goods list, the reason
 * choices and the maximum amount from the response. The user then picks refund type, goods state,
 * amount, description and up to three pictures, and the presenter reads these back through the
 * RefundFormView getters when submitRefund runs after confirmation. With IS_REFUND set, the full
 * allowed amount is shown fixed and read-only; otherwise the user enters an amount capped by the
 * goods pay price and picks a reason. Pictures from the camera, the Matisse gallery picker or the
 * preview screen all land in pictureUrls, which showPictures renders.
 */
package com.norvetra.lanviria.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.learn.StorePictureActivity;
import com.norvetra.lanviria.misc.RefundFormContract;
import com.norvetra.lanviria.model.RefundFormModel;
import com.norvetra.lanviria.persenter.RefundPresenter;
import com.norvetra.ui.ScrollRecyclerview;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that acts as the presenter's RefundFormView: the presenter fills it through
 * showRefundForm and reads user input back through the getter overrides below.
 */
@SuppressWarnings("ALL")
@Deprecated
public class ShopReturnActivity extends BaseMvpActivity implements RefundFormContract.RefundFormView {

    @BindView(R.id.content_view)
    ScrollView contentView;
    @BindView(R.id.return_multiplestatusview)
    MultipleStatusView returnMultiplestatusview;
    @BindView(R.id.tv_return_sales)
    TextView returnSalesTv;
    @BindView(R.id.cb_return_sales)
    CheckBox returnSalesCb;
    @BindView(R.id.tv_return_refund)
    TextView returnRefundTv;
    @BindView(R.id.cb_return_refund)
    CheckBox returnRefundCb;
    @BindView(R.id.et_return_refund)
    EditText returnRefundEt;
    @BindView(R.id.srv_return)
    ScrollRecyclerview returnRv;
    @BindView(R.id.tv_return_notgoods)
    TextView returnNotgoodsTv;
    @BindView(R.id.cb_return_notgoods)
    CheckBox returnNotgoodsCb;
    @BindView(R.id.tv_return_hasgoods)
    TextView returnHasgoodsTv;
    @BindView(R.id.cb_return_hasgoods)
    CheckBox returnHasgoodsCb;
    @BindView(R.id.tv_return)
    TextView returnTv;
    @BindView(R.id.ll_eva)
    LinearLayout evaLl;
    @BindView(R.id.et_eva_explain)
    EditText evaExplainEt;
    @BindView(R.id.ll_return_explain)
    LinearLayout mLlReturnExplain;
    @BindView(R.id.tv_return_explain)
    TextView returnExplainTv;
    @BindView(R.id.ll_return_state)
    LinearLayout mLlReturnState;
    @BindView(R.id.tv_return_state)
    TextView returnStateTv;
    @BindView(R.id.ll_return_reason)
    LinearLayout mLlReturnReason;
    @BindView(R.id.tv_return_reason)
    TextView mTvReturnReason;
    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;

    @BindView(R.id.iv1)
    ImageView returnIv1;
    @BindView(R.id.iv2)
    ImageView returnIv2;
    @BindView(R.id.iv3)
    ImageView returnIv3;
    @BindView(R.id.tv_submit)
    TextView returnEnsureTv;
    /**
     * Adapter over goodsList; showRefundForm appends goods and gifts to that same list and then
     * notifies this adapter.
     */
    private RefundGoodsAdapter adapter;
    private List<RefundFormModel.GoodsListBean> goodsList = new ArrayList<>();
    private String recId;
    private String orderId;
    private Context context;
    private String refundId;
    /**
     * Index of the reason last picked in showReasonDialog, counted within reasonList; it stays 0
     * until the user picks one.
     */
    private int reasonIndex;
    /**
     * Set from the GOODS_NUM extra, so it can be null if the extra is absent.
     */
    private String goodsNum = "";
    private List<RefundFormModel.ReasonListBean> reasonList = new ArrayList<>();
    private boolean isRefund;
    /**
     * Upper bound for the typed amount, kept as the server's string; it stays null until
     * showRefundForm runs.
     */
    private String maxRefundAmount;
    RefundPresenter presenter;
    /**
     * How many more pictures may be added, recomputed before each pick and used as the Matisse
     * selection limit.
     */
    int remainingPictureSlots;
    /**
     * 最多三张图片
     */
    public static final int MAX_PICTURE_COUNT = 3;

    /**
     * Local paths or URLs of the attached pictures, shared by the camera, gallery and preview
     * results, showPictures and the presenter.
     */
    ArrayList<String> pictureUrls = new ArrayList<>();
    /**
     * Goods-state code: "1" when the has-goods box is checked, "0" when the not-received box is
     * checked.
     */
    String goodsState = "1";
    /**
     * Refund-type code: "1" when the refund-only box is checked, "2" when the return-and-refund
     * box is checked.
     */
    String refundType = "1";//默认退款

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_return;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // setupViews must run before readIntentExtras, because readIntentExtras starts loading and
        // the loaded form writes into the views and adapter that setupViews prepares.
        showTitleBar(true, R.string.after_sale_service);
        setupViews();
        readIntentExtras();
    }

    /**
     * Creates the presenter only after the views exist. The retry listener set earlier reads
     * presenter when it is clicked, not when it is registered.
     */
    private void readIntentExtras() {
        recId = getIntent().getStringExtra("REC_ID");
        orderId = getIntent().getStringExtra("ORDER_ID");
        goodsNum = getIntent().getStringExtra("GOODS_NUM");
        refundId = getIntent().getStringExtra("REFUND_ID");
        isRefund = getIntent().getBooleanExtra("IS_REFUND", false);
        // setupViews has already checked the sales box, which set refundType to "2". This resets
        // it to "1" for the full-refund mode.
        if (isRefund) {
            refundType = "1";
        }
        presenter = new RefundPresenter(this);
        presenter.attachView(this);
        // Starts the load whose result arrives in showRefundForm. The status view already shows
        // loading from setupViews.
        presenter.loadRefundForm();
    }

    private void setupViews() {
        // Keeps the unwrapped context for the confirmation and loading dialogs in submitRefund.
        context = ContextUnwrapper.unwrapContext(this);
        returnMultiplestatusview.showLoading();
        returnMultiplestatusview.setOnRetryClickListener(view -> {
            returnMultiplestatusview.showLoading();
            presenter.loadRefundForm();
        });
        returnRv.setLayoutManager(new LinearLayoutManager(AppContext.application));
        adapter = new RefundGoodsAdapter(R.layout.item_return, goodsList);
        returnRv.setAdapter(adapter);
        // The two refund-type boxes act as one exclusive pair. Checking one unchecks the other,
        // and the listener for that uncheck runs too. Example: checking refund sets "1", the sales
        // uncheck then calls updateRefundState(true), and the goods-state rows end up shown.
        returnRefundCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                refundType = "1";
                returnSalesCb.setChecked(false);
                updateRefundState(true);
                returnRefundTv.setTextColor(Color.parseColor("#ffaa00"));
            } else {
                updateRefundState(false);
                returnRefundTv.setTextColor(Color.parseColor("#333333"));
            }
        });
        // Checking sales sets refundType "2" and hides the goods-state rows. Its uncheck listener
        // shows them again, which is why a single click leaves the rows in the state of the box
        // that was checked.
        returnSalesCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                refundType = "2";
                returnRefundCb.setChecked(false);
                updateRefundState(false);
                returnSalesTv.setTextColor(Color.parseColor("#ffaa00"));
            } else {
                updateRefundState(true);
                returnSalesTv.setTextColor(Color.parseColor("#333333"));
            }
        });
        // Goods-state pair, exclusive the same way. Unchecking only restores the label color, so
        // goodsState keeps the value of the last box that was checked.
        returnNotgoodsCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                goodsState = "0";
                returnHasgoodsCb.setChecked(false);
                returnNotgoodsTv.setTextColor(Color.parseColor("#ffaa00"));
            } else {
                returnNotgoodsTv.setTextColor(Color.parseColor("#333333"));
            }
        });
        returnHasgoodsCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                goodsState = "1";
                returnNotgoodsCb.setChecked(false);
                returnHasgoodsTv.setTextColor(Color.parseColor("#ffaa00"));
            } else {
                returnHasgoodsTv.setTextColor(Color.parseColor("#333333"));
            }
        });
        returnRefundEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Clears the amount and shows the maximum as a hint when the typed number exceeds
            // maxRefundAmount. Example: with a maximum of "50.00", typing 60 empties the field,
            // while 50 is kept. In IS_REFUND mode the field holds a fixed value, so this check is
            // skipped.
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (!isRefund && CommonUtils.isNumber(returnRefundEt.getText().toString())) {
                        if (Double.parseDouble(returnRefundEt.getText().toString()) > Double.parseDouble(maxRefundAmount)) {
                            returnRefundEt.setText("");
                            returnRefundEt.setHint("最多可退￥" + maxRefundAmount);
                        }
                    }
                } catch (NumberFormatException e) {
                    returnRefundEt.setText("");
                    returnRefundEt.setHint("最多可退￥" + maxRefundAmount);
                }

            }
        });

        // Sets the starting choices (return-and-refund, goods received), and the listeners above
        // apply their side effects. This runs before the Intent extras are read.
        returnSalesCb.setChecked(true);
        returnHasgoodsCb.setChecked(true);

    }

    @Override
    public void showRefundForm(RefundFormModel resultBean) {
        // Local list that shadows the goodsList field. Gift items are appended to this response
        // list before it is copied into the field.
        List<RefundFormModel.GoodsListBean> goodsList = resultBean.getGoods_list();

        // Full-refund mode uses the order's allowed refund amount, hides the explanation and
        // goods-state rows, and locks both the reason row and the amount field.
        if (isRefund) {//取消订单 直接全部退款
            maxRefundAmount = resultBean.getOrder().getAllow_refund_amount();
            returnExplainTv.setVisibility(View.GONE);
            mLlReturnExplain.setVisibility(View.GONE);
            returnStateTv.setVisibility(View.GONE);
            mLlReturnState.setVisibility(View.GONE);
            returnRefundEt.setText("￥" + maxRefundAmount);
            // Group-buy state 2 changes only the wording, which names the paid price as the
            // deposit that is not refunded.
            if (resultBean.getOrder().getGroupbuy_state() == 2) {
                mTvReturnReason.setText("团购订单, 定金" + resultBean.getOrder().getPaid_price() + "元不退");
            } else {
                mTvReturnReason.setText("取消订单 全部退款");
            }
            mLlReturnReason.setEnabled(false);
            returnRefundEt.setEnabled(false);
        } else {
            // Partial mode caps the amount by the goods pay price. The hint names the cap and, for
            // group-buy state 2, also the deposit that is not refunded.
            maxRefundAmount = resultBean.getGoods().getGoods_pay_price();

            if (resultBean.getOrder().getGroupbuy_state() == 2) {//拼团订单
                returnRefundEt.setHint("最多可退￥" + maxRefundAmount + "  (定金: ￥" + resultBean.getOrder().getPaid_price() + "不退)");
            } else {
                returnRefundEt.setHint("最多可退￥" + maxRefundAmount);
            }
            reasonList = resultBean.getReason_list();

            // Builds the dialog labels in reasonList order, so the index picked in the dialog also
            // indexes reasonList. With no reason list, the row gets no click listener.
            if (null != reasonList) {
                String[] reasons = new String[reasonList.size()];
                for (int i = 0; i < reasonList.size(); i++) {
                    RefundFormModel.ReasonListBean r = reasonList.get(i);
                    reasons[i] = r.getReason_info();
                }
                mLlReturnReason.setOnClickListener(view -> showReasonDialog(reasons));
            }

        }

        // Gifts are added only when the goods list exists. Each call appends to the existing rows
        // instead of replacing them.
        if (null != goodsList) {
            List<RefundFormModel.GoodsListBean> giftList = resultBean.getGift_list();
            if (null != giftList) {
                goodsList.addAll(giftList);
            }
            this.goodsList.addAll(goodsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return returnMultiplestatusview;
    }

    @Override
    public ArrayList<String> getPictureUrls() {
        return pictureUrls;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }


    /**
     * Returns the REC_ID extra. The presenter reads it through this interface method.
     */
    @Override
    public String getReason() {
        return recId;
    }

    /**
     * Returns the REFUND_ID extra.
     */
    @Override
    public String getPhone() {
        return refundId;
    }

    /**
     * Returns the IS_REFUND flag.
     */
    @Override
    public boolean isAgreed() {
        return isRefund;
    }

    /**
     * Returns refundType, the "1"/"2" choice from the refund-type boxes.
     */
    @Override
    public String getContact() {
        return refundType;
    }

    /**
     * Returns the GOODS_NUM extra.
     */
    @Override
    public String getRemark() {
        return goodsNum;
    }

    /**
     * Returns goodsState, the "0"/"1" choice from the goods-state boxes.
     */
    @Override
    public String getRefundType() {
        return goodsState;
    }

    /**
     * Returns reasonIndex, the position picked in the reason dialog.
     */
    @Override
    public int getMaxCount() {
        return reasonIndex;
    }

    @Override
    public List<RefundFormModel.ReasonListBean> getReasonList() {
        return reasonList;
    }

    @Override
    public EditText getAmountInput() {
        return returnRefundEt;
    }

    @Override
    public EditText getDescInput() {
        return evaExplainEt;
    }

    /**
     * 根据是否只是退款显示/隐藏是否收到货布局
     *
     * @param isShow 是否显示
     */
    private void updateRefundState(boolean isShow) {
        // The label and its row are toggled together, so the goods-state question appears or
        // disappears as one block.
        returnStateTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLlReturnState.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showReasonDialog(final String[] reasons) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.return_reason)
                .setItems(reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the index for getMaxCount and shows the chosen label in the
                        // reason row.
                        ShopReturnActivity.this.reasonIndex = which;
                        ShopReturnActivity.this.mTvReturnReason.setText(reasons[which]);
                    }
                })
                .create();

        dialog.show();
    }

    private void showPhotoChooser() {
        // Skips the dialog if the activity is closing, since showing a window then would fail.
        if (!isFinishing()) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.dynamic_share_right_select_layout, null);
            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Translucent).create();

            dialog.show();
            dialog.setCancelable(true);
            // The content view is set after show(), when the dialog window is ready to take the
            // custom layout.
            dialog.getWindow().setContentView(inflate);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);
            // The layout's ids are reused under new texts: tv_del becomes the gallery entry and
            // tv_copy the camera entry.
            TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_del);
            tvCancel.setText("从相册中选择");
            TextView tvDel = (TextView) inflate.findViewById(R.id.tv_copy);
            tvDel.setText("拍照");
            tvDel.setOnClickListener(view -> {
                if (!isFinishing()) {
                    dialog.dismiss();
                    checkPermissionAndPick("photo");
                }
            });
            tvCancel.setOnClickListener(view -> {
                if (!isFinishing()) {
                    dialog.dismiss();
                    checkPermissionAndPick("picture");
                }
            });
        }

    }

    private void checkPermissionAndPick(final String choice) {
        // Both storage and camera permission are requested for either choice. Only a grant of all
        // of them leads to picking.
        statusViewHelper.request(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
        ).subscribe(granted -> {
            if (granted) {
                // Free slots are three minus the pictures already held. Example: with two
                // attached, the picker allows one more; with three, a toast is shown and nothing
                // opens.
                remainingPictureSlots = MAX_PICTURE_COUNT;
                if (pictureUrls != null && pictureUrls.size() != 0) {
                    remainingPictureSlots = MAX_PICTURE_COUNT - pictureUrls.size();
                }
                if (remainingPictureSlots == 0) {
                    CommonUtils.showToastRes(R.string.img_max_3);
                } else if ("photo".equals(choice)) {
                    openCamera();
                } else {
                    openMatisse();
                }
            } else {
                // On refusal, the dialog offers to open the app's settings page so the user can
                // grant the permission there.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tip)
                        .setMessage(R.string.request_camera_permission)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtils.openAppSettings(ShopReturnActivity.this);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * The gallery is limited to PNG and JPEG and to the free slots. Request code 10001 routes its
     * result to the matching case in onActivityResult.
     */
    final void openMatisse() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(remainingPictureSlots)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(10001);
    }

    final void openCamera() {
        CommonUtils.openCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancel is processed, including custom result codes from the
        // preview screen.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Request code 1 reads the file kept in CommonUtils.photoFile. If the file exists,
                // it is appended and passed to the media scanner so the gallery sees it.
                case 1:
                    if (CommonUtils.photoFile != null && CommonUtils.photoFile.exists()) {
                        String path = CommonUtils.photoFile.getAbsolutePath();
                        pictureUrls.add(path);
                        showPictures(pictureUrls);
                        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
                    } else {
                        CommonUtils.showToastMessage("获取照片失败，请重试");
                    }
                    break;
                case 10001:
                    if (data != null) {
                        List<String> paths = Matisse.obtainPathResult(data);
                        // Gallery picks are appended after the existing pictures.
                        if (paths != null && paths.size() != 0) {
                            pictureUrls.addAll(paths);
                            showPictures(pictureUrls);
                        }
                    }
                    break;
                // The preview's returned list replaces pictureUrls completely. An empty or missing
                // list leaves no pictures, and all three slots are hidden.
                case 205:
                    if (data != null) {
                        pictureUrls.clear();
                        ArrayList<Picture> urls = data.getParcelableArrayListExtra("PICTURE_LIST");
                        if (urls != null && urls.size() > 0) {
                            for (Picture p : urls) {
                                pictureUrls.add(p.url);
                            }
                        }
                        showPictures(pictureUrls);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows one image view per picture, using the first three entries. The default case covers
     * three or more, and a null or empty list hides all three.
     */
    public void showPictures(ArrayList<String> pictureUrls) {
        if (null != pictureUrls && pictureUrls.size() > 0) {
            switch (pictureUrls.size()) {
                case 1:
                    returnIv1.setVisibility(View.VISIBLE);
                    returnIv2.setVisibility(View.GONE);
                    returnIv3.setVisibility(View.GONE);
                    Glide.with(AppContext.application).load(pictureUrls.get(0)).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(returnIv1);
                    break;
                case 2:
                    returnIv1.setVisibility(View.VISIBLE);
                    returnIv2.setVisibility(View.VISIBLE);
                    returnIv3.setVisibility(View.GONE);
                    Glide.with(AppContext.application).load(pictureUrls.get(0)).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(returnIv1);
                    Glide.with(AppContext.application).load(pictureUrls.get(1)).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(returnIv2);
                    break;
                default:
                    returnIv1.setVisibility(View.VISIBLE);
                    returnIv2.setVisibility(View.VISIBLE);
                    returnIv3.setVisibility(View.VISIBLE);
                    Glide.with(AppContext.application).load(pictureUrls.get(0)).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(returnIv1);
                    Glide.with(AppContext.application).load(pictureUrls.get(1)).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(returnIv2);
                    Glide.with(AppContext.application).load(pictureUrls.get(2)).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(returnIv3);
                    break;
            }
        } else {
            returnIv1.setVisibility(View.GONE);
            returnIv2.setVisibility(View.GONE);
            returnIv3.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each path in a Picture and opens the preview at the tapped index. The result comes
     * back under request code 205.
     */
    private void openPicturePreview(int index) {
        ArrayList<Picture> pictures = new ArrayList<>();

        for (int i = 0; i < pictureUrls.size(); i++) {
            Picture p = new Picture();
            p.url = pictureUrls.get(i);
            pictures.add(p);
        }

        Intent intent = new Intent(this, StorePictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", index);
        startActivityForResult(intent, 205);
    }

    /**
     * Tapping a label checks its box, so the box listeners above handle the pairing and the
     * colors.
     */
    @OnClick({R.id.iv_take_photo, R.id.tv_submit, R.id.tv_return_hasgoods
            , R.id.tv_return_notgoods, R.id.iv1, R.id.iv2, R.id.iv3, R.id.tv_return_sales, R.id.tv_return_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                openPicturePreview(0);
                break;
            case R.id.iv2:
                openPicturePreview(1);
                break;
            case R.id.iv3:
                openPicturePreview(2);
                break;
            case R.id.iv_take_photo:
                showPhotoChooser();
                break;
            case R.id.tv_submit:
                // Submission needs a numeric amount, except in IS_REFUND mode where the amount is
                // fixed. Otherwise a toast asks for one and nothing is sent.
                if (isRefund || CommonUtils.isNumber(returnRefundEt.getText().toString())) {
                    submitRefund();
                } else {
                    CommonUtils.showToastRes(R.string.input_return_monkey);
                }
                break;
            case R.id.tv_return_sales:
                returnSalesCb.setChecked(true);
                break;
            case R.id.tv_return_refund:
                returnRefundCb.setChecked(true);
                break;
            case R.id.tv_return_notgoods:
                returnNotgoodsCb.setChecked(true);
                break;
            case R.id.tv_return_hasgoods:
                returnHasgoodsCb.setChecked(true);
                break;
        }


    }

    /**
     * Asks for confirmation, then shows a loading dialog the user cannot cancel before calling the
     * presenter.
     */
    private void submitRefund() {
        DialogHelper.showConfirmDialog(context, "温馨提示", "是否确定要提交申请？",
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        DialogHelper.showLoadingNotCancelable(context);
                        // The no-argument overload is used when pictures exist. The cast on null
                        // picks the List overload when there are none.
                        if (null != pictureUrls && pictureUrls.size() > 0) {
                            presenter.submitRefund();
                        } else {
                            presenter.submitRefund((List) null);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into a destroyed screen. The null check
        // covers a destroy that happens before readIntentExtras created it.
        if (null != presenter) {
            presenter.detachView();
        }
    }
}
