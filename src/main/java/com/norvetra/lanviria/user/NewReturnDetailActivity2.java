/*
 * Handles an after-sales refund or return request for one order item. It is started with an order
 * id and an item id, and it fetches the refund details first. The user then picks a reason. For
 * refund type 2 the user also picks a quantity, a courier and a tracking number, and can add up to
 * three photos from the camera or the gallery. Choosing a quantity fetches the details again, only
 * to refresh the suggested amount. Submitting asks for confirmation, uploads compressed photos if
 * there are any, posts the request with the returned file names, follows the server's skip target
 * and closes the screen. Dialog choices and picture paths are kept in fields shared by the click
 * handlers, the result callbacks and the submit path.
 */
package com.norvetra.lanviria.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.GoodsSkipBean;
import com.norvetra.lanviria.db.bean.OrderRefundBean;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.learn.StorePictureActivity;
import com.norvetra.lanviria.model.GoodsUploadPicModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 商品售后退货申请
 */
public class NewReturnDetailActivity2 extends BaseMvpActivity {

    /**
     * Intent extra keys written by start and read back in initView, so both sides must use these
     * same constants.
     */
    private static final String EXTRA_ORDER_ID = "ORDER_ID";

    private static final String EXTRA_ORDER_GOODS_ID = "ORDER_GOODS_ID";

    /**
     * Ids taken from the launching intent. orderGoodsId may be empty, and then it is left out of
     * the detail request.
     */
    private String orderId;
    private String orderGoodsId;

    @BindView(R.id.reason_tv)
    TextView reason_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.check_express_tv)
    TextView check_express_tv;
    /**
     * Amount field. Only its hint is set, from the refund price in each detail response.
     */
    @BindView(R.id.money_tv)
    EditText money_tv;
    @BindView(R.id.eva_title_tv)
    TextView eva_title_tv;
    @BindView(R.id.express_num_et)
    EditText express_num_et;
    @BindView(R.id.des_et)
    EditText des_et;

    /**
     * Rows whose visibility depends on the refund type. showRefundInfo hides the quantity, courier
     * and tracking rows when the type is not 2.
     */
    @BindView(R.id.reason_rl)
    View reason_rl;
    @BindView(R.id.num_title_rl)
    View num_title_rl;
    @BindView(R.id.check_express_rl)
    View check_express_rl;
    @BindView(R.id.money_rl)
    View money_rl;
    @BindView(R.id.money_divider)
    View money_divider;
    @BindView(R.id.express_num_rl)
    View express_num_rl;

    /**
     * Photo area, hidden together with its title for refund types other than 2.
     */
    @BindView(R.id.ll_eva)
    LinearLayout evaLl;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * The three preview slots, filled in order from picturePaths by showPictures. Tapping them
     * opens the viewer at index 0, 1 and 2.
     */
    @BindView(R.id.iv1)
    ImageView returnIv1;
    @BindView(R.id.iv2)
    ImageView returnIv2;
    @BindView(R.id.iv3)
    ImageView returnIv3;

    /**
     * Detail from the first successful load. Quantity reloads do not replace it, so validation and
     * submission read the type, ids, lists and count from the first load.
     */
    private OrderRefundBean orderRefund;

    /**
     * Dialog selections. They are null until the user picks, and validateForm blocks submission
     * while a required one is still null.
     */
    private OrderRefundBean.ReasonTypeBean selectedReason;
    private OrderRefundBean.ExpressListBean selectedExpress;

    /**
     * refundNum is the largest returnable count from the first load, and goodsNum is the count
     * currently chosen, which starts equal to refundNum. refundType copies the loaded type and is
     * 1 before any data arrives.
     */
    private int refundNum;
    private int refundType = 1;
    private int goodsNum;

    public static final int MAX_IMAGE_COUNT = 3;
    /**
     * Set by pickImage just before the camera or gallery opens, and read by openAlbum as the
     * gallery's selection limit, so pickImage must run first.
     */
    int remainPicCount;

    /**
     * Local file paths of the chosen photos in display order. They are sent to the viewer,
     * compressed for upload, and replaced by the viewer's result.
     */
    ArrayList<String> picturePaths = new ArrayList<>();
    /**
     * Holds this activity for anonymous callbacks that need the activity itself, such as showing
     * the loading dialog and finishing after submit.
     */
    private NewReturnDetailActivity2 hostActivity;

    /**
     * Launch helper. The new-task flag lets callers pass a context that is not an Activity, and
     * the skuId argument is stored as the order goods id.
     */
    public static void start(Context context, String orderId, String skuId) {
        Intent intent = new Intent(context, NewReturnDetailActivity2.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_GOODS_ID, skuId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newreturn_detail2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "商品售后");
        // Extras must be read before loadData, which puts orderId into the request.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        orderGoodsId = getIntent().getStringExtra(EXTRA_ORDER_GOODS_ID);
        initHostActivity();
        loadData();
    }

    private void initHostActivity() {
        hostActivity = this;
    }

    private void loadData() {
        loadRefundDetail(false);
    }

    /**
     * On the first load (isNumChange false) it stores the detail, copies the type and count, and
     * lays out the page. Type 2 shows the quantity, for example "×3" for a count of 3, and uses
     * the server's express text as the tracking hint. Any other type hides the quantity, courier,
     * tracking and photo sections. After a quantity change only the amount hint is updated, so the
     * layout and stored state stay as they were after the first load. A null detail changes
     * nothing.
     */
    private void showRefundInfo(OrderRefundBean refund, boolean isNumChange) {
        if (refund != null) {
            if (!isNumChange) {
                orderRefund = refund;
                refundType = orderRefund.getRefund_type();
                refundNum = orderRefund.getRefund_num();
                goodsNum = refundNum;
                if (refundType == 2) {
                    num_tv.setText("×" + orderRefund.getRefund_num());
                    express_num_et.setHint(orderRefund.getExpress_text());
                } else {
                    num_title_rl.setVisibility(View.GONE);
                    check_express_rl.setVisibility(View.GONE);
                    express_num_rl.setVisibility(View.GONE);
                    eva_title_tv.setVisibility(View.GONE);
                    evaLl.setVisibility(View.GONE);
                    money_divider.setVisibility(View.GONE);
                }
            }
            // Runs on both the first load and the quantity reload, so the amount hint follows the
            // chosen quantity.
            money_tv.setHint(refund.getRefund_price() + "");
        }
    }

    /**
     * Shows the server's reason texts in a dialog. The labels and the list share the same order,
     * so the tapped index selects the matching bean. Nothing is shown when the detail is missing
     * or has no reasons.
     */
    private void showReasonDialog() {
        if (orderRefund != null && !ListUtils.isEmpty(orderRefund.getReason_type())) {
            final List<OrderRefundBean.ReasonTypeBean> reasonTypes = orderRefund.getReason_type();
            final String[] labels = new String[reasonTypes.size()];
            for (int i = 0; i < reasonTypes.size(); i++) {
                labels[i] = reasonTypes.get(i).getReason_info();
            }
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.return_reason)
                    .setItems(labels, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedReason = reasonTypes.get(which);
                            reason_tv.setText(labels[which]);
                        }
                    })
                    .create();
            alertDialog.show();
        }
    }

    /**
     * Same pattern as the reason dialog, but for the courier list. The chosen bean supplies
     * express_id at submit.
     */
    private void showExpressDialog() {
        if (orderRefund != null && !ListUtils.isEmpty(orderRefund.getExpress_list())) {
            final List<OrderRefundBean.ExpressListBean> expressList = orderRefund.getExpress_list();
            final String[] labels = new String[expressList.size()];
            for (int i = 0; i < expressList.size(); i++) {
                labels[i] = expressList.get(i).getName();
            }
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("选择快递")
                    .setItems(labels, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedExpress = expressList.get(which);
                            check_express_tv.setText(labels[which]);
                        }
                    })
                    .create();
            alertDialog.show();
        }
    }

    /**
     * Offers counts from refundNum down to 1. With refundNum 3 the labels are "3", "2", "1", and
     * tapping index 1 sets goodsNum to 2. No dialog appears when only one item can be returned.
     */
    private void showNumDialog() {
        if (orderRefund != null) {
            if (refundNum > 1) {
                final String[] numLabels = new String[refundNum];
                for (int i = 0; i < refundNum; i++) {
                    numLabels[i] = (refundNum - i) + "";
                }
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("选择数量")
                        .setItems(numLabels, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goodsNum = Integer.valueOf(numLabels[which]);
                                num_tv.setText("×" + goodsNum);
                                // Asks the server again with the new goods_num, so the amount hint
                                // reflects the chosen quantity.
                                loadRefundDetail(true);
                            }
                        })
                        .create();
                alertDialog.show();
            }
        }
    }

    /**
     * 图库选择
     */
    private void showPhotoChooser() {
        // Shows a choice sheet built from a shared layout and relabels its two text views as
        // gallery and camera. Both options close the sheet and go through pickImage, so permission
        // and the photo limit are checked before anything opens.
        if (isFinishing()) return;
        View contentView = LayoutInflater.from(this).inflate(R.layout.dynamic_share_right_select_layout, null);
        final AlertDialog dialog =
                new AlertDialog.Builder(this, R.style.Translucent)
                        .create();

        dialog.show();
        dialog.setCancelable(true);
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);

        TextView delView = (TextView) contentView.findViewById(R.id.tv_del);
        delView.setText("从相册中选择");
        TextView copyView = (TextView) contentView.findViewById(R.id.tv_copy);
        copyView.setText("拍照");

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing()) return;
                dialog.dismiss();
                pickImage("photo");
            }
        });

        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing()) return;
                dialog.dismiss();
                pickImage("picture");
            }
        });

    }

    /**
     * Requests storage and camera permission together. When granted, remainPicCount is three minus
     * the photos already held; for example, one photo leaves two. At zero a toast appears instead
     * of the picker. "photo" opens the camera and any other entrance opens the gallery. When
     * permission is denied, a dialog offers to open the app settings screen.
     */
    private void pickImage(final String entrance) {
        statusViewHelper.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            remainPicCount = MAX_IMAGE_COUNT;
                            if (picturePaths == null || picturePaths.size() == 0) {
                                remainPicCount = MAX_IMAGE_COUNT;
                            } else {
                                remainPicCount = MAX_IMAGE_COUNT - picturePaths.size();
                            }
                            if (remainPicCount == 0) {
                                CommonUtils.showToastRes(R.string.img_max_3);
                            } else {
                                if ("photo".equals(entrance)) {
                                    takePhoto();
                                } else {
                                    openAlbum();
                                }
                            }
                        } else {
                            new AlertDialog.Builder(NewReturnDetailActivity2.this)
                                    .setTitle(R.string.tip)
                                    .setMessage(R.string.request_camera_permission)
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CommonUtils.openAppSettings(NewReturnDetailActivity2.this);
                                }
                            }).show();
                        }
                    }
                });
    }

    /**
     * The camera result comes back with request code 1, and onActivityResult reads the captured
     * file from CommonUtils.photoFile.
     */
    final void takePhoto() {
        CommonUtils.openCamera(this);
    }

    /**
     * 显示图片
     */
    public void showPictures(ArrayList<String> pictures) {
        // Shows one slot per picture in order, loading each path with Glide and using the loading
        // image both as placeholder and on error. Three or more pictures fall to the default
        // branch, which shows only the first three. Null or empty hides all slots.
        if (pictures != null && pictures.size() > 0) {
            switch (pictures.size()) {
                case 1:
                    returnIv1.setVisibility(View.VISIBLE);
                    returnIv2.setVisibility(View.GONE);
                    returnIv3.setVisibility(View.GONE);
                    Glide.with(AppContext.application).load(pictures.get(0))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .into(returnIv1);
                    break;
                case 2:
                    returnIv1.setVisibility(View.VISIBLE);
                    returnIv2.setVisibility(View.VISIBLE);
                    returnIv3.setVisibility(View.GONE);
                    Glide.with(AppContext.application).load(pictures.get(0))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .into(returnIv1);
                    Glide.with(AppContext.application).load(pictures.get(1))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .into(returnIv2);
                    break;
                default:
                    returnIv1.setVisibility(View.VISIBLE);
                    returnIv2.setVisibility(View.VISIBLE);
                    returnIv3.setVisibility(View.VISIBLE);
                    Glide.with(AppContext.application).load(pictures.get(0))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .into(returnIv1);
                    Glide.with(AppContext.application).load(pictures.get(1))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .into(returnIv2);
                    Glide.with(AppContext.application).load(pictures.get(2))
                            .placeholder(R.drawable.img_loading)
                            .error(R.drawable.img_loading)
                            .into(returnIv3);
                    break;
            }
        } else {
            returnIv1.setVisibility(View.GONE);
            returnIv2.setVisibility(View.GONE);
            returnIv3.setVisibility(View.GONE);
        }
    }

    /**
     * Routes taps on the rows, previews, camera icon and submit button. Each preview opens the
     * viewer at its own index.
     */
    @OnClick({R.id.reason_rl,
            R.id.num_title_rl,
            R.id.check_express_rl,
            R.id.iv1,
            R.id.iv2,
            R.id.iv3,
            R.id.iv_take_photo,
            R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reason_rl:
                showReasonDialog();
                break;
            case R.id.num_title_rl:
                showNumDialog();
                break;
            case R.id.check_express_rl:
                showExpressDialog();
                break;
            case R.id.iv1://check img
                openPictureViewer(0);
                break;
            case R.id.iv2://check img
                openPictureViewer(1);
                break;
            case R.id.iv3://check img
                openPictureViewer(2);
                break;
            case R.id.iv_take_photo:
                showPhotoChooser();
                break;
            case R.id.tv_submit:
                submitRefund();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // The viewer returns the full remaining list, so the paths are cleared and rebuilt
                // from it. This lets deletions made in the viewer take effect here.
                case 205:// 图片查看
                    if (data != null) {
                        picturePaths.clear();
                        ArrayList<Picture> pictureList = data.getParcelableArrayListExtra("PICTURE_LIST");
                        if (pictureList != null && pictureList.size() > 0) {
                            for (Picture picture : pictureList) {
                                picturePaths.add(picture.url);
                            }
                        }
                        showPictures(picturePaths);
                    }
                    break;
                // Gallery picks are appended to the existing photos. Their count was already
                // capped by maxSelectable in openAlbum.
                case 10001:// 新相册选择图片
                    if (data != null) {
                        List<String> pic1s = Matisse.obtainPathResult(data);
                        if (pic1s != null && !(pic1s.size() == 0)) {
                            picturePaths.addAll(pic1s);
                            showPictures(picturePaths);
                        }
                    }
                    break;
                // Uses the file CommonUtils prepared for the camera, and shows a retry toast if
                // that file is missing. The media scan makes the new photo visible to gallery
                // apps.
                case 1:// 拍照
                    if (CommonUtils.photoFile != null && CommonUtils.photoFile.exists()) {
                        String targetPath = CommonUtils.photoFile.getAbsolutePath();
                        picturePaths.add(targetPath);
                        showPictures(picturePaths);
                        MediaScannerConnection.scanFile(this, new String[]{targetPath}, null, null);
                    } else {
                        CommonUtils.showToast("获取照片失败，请重试");
                    }
                    break;
            }
        }

    }

    private void submitRefund() {
        // Validates first, so the confirm dialog only appears for a complete form. On confirm, a
        // non-cancelable loading dialog stays up until the upload or submit callbacks dismiss it.
        if (validateForm()) {
            DialogHelper.showConfirmDialogText(this, "温馨提示", "是否确定要提交申请？", new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    DialogHelper.showLoadingNotCancelable(hostActivity);
                    if (picturePaths != null && picturePaths.size() > 0) {
                        uploadPictures();
                    } else {
                        submitRefundApply(null);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Compresses each photo, adding a watermark when the config's watermark status is "1". All
     * photos go out in one multipart call, together with a plain-text "key" part.
     */
    public void uploadPictures() {
        Compressor.Builder builder = new Compressor.Builder(AppContext.application);
        if (DataModel.getInstance().getConfig() != null && "1".equals(DataModel.getInstance().getConfig().getWatermark_status())) {
            builder.setWatermark(true);
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("key", RequestBody.create(MediaType.parse("text/plain"), AppConstants.storeKey));
        //压缩file，并转换成RequestBody
        for (int i = 0; i < picturePaths.size(); i++) {
            File file = builder.build().compressToFile(new File(picturePaths.get(i)));
            // The key closes the part name after file_ plus the index and appends a filename
            // attribute holding the compressed file's name, so each part names its file. The index
            // keeps the keys for different photos distinct.
            map.put("file_" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        ApiRequests.uploadGoodsPic(map)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The cast is needed because the shared subscriber delivers Object.
                        handleUploadResult((HttpResult2<GoodsUploadPicModel>) o);
                    }

                    // On success the server's file list goes straight to submitRefundApply while
                    // the loading dialog stays up. On failure the dialog is dismissed and the
                    // server's error text is shown.
                    public void handleUploadResult(@NonNull HttpResult2<GoodsUploadPicModel> result) {
                        if (result.getCode() == 200) {
                            submitRefundApply(result.getDatas().getFiles());
                        } else {
                            DialogHelper.dismissLoading();
                            CommonUtils.showToast(result.getDatas().getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Subscriptions are collected in disposables, which is inherited from the
                        // base activity.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Builds the form request and re-checks the form, since this is also reached from the upload
     * callback. order_goods_id is sent only when nonzero, and goods_num, express_id and invoice_no
     * only for type 2. The description is trimmed and sent only when not empty. Photos become
     * indexed keys refund_pic[0], refund_pic[1] and so on, each holding a server file name.
     */
    public void submitRefundApply(List<GoodsUploadPicModel.FilesBean> picBeanList) {
        if (validateForm()) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", orderRefund.getOrder_id());
            if (orderRefund.getOrder_goods_id() != 0)
                params.put("order_goods_id", orderRefund.getOrder_goods_id());
            params.put("refund_type", orderRefund.getRefund_type());
            params.put("reason_id", selectedReason.getReason_id());
            if (isExpressRefund()) {
                params.put("goods_num", goodsNum);
                params.put("express_id", selectedExpress.getExpress_id());
                params.put("invoice_no", express_num_et.getText().toString().trim());
            }
            String desStr = des_et.getText().toString();
            if (!TextUtils.isEmpty(desStr)) {
                params.put("buyer_message", desStr.trim());
            }

            if (!ListUtils.isEmpty(picBeanList)) {
                for (int i = 0; i < picBeanList.size(); i++) {
                    params.put("refund_pic[" + i + "]", picBeanList.get(i).getFile_name());
                }
            }

            ApiRequests.getGoodsSkip(params)
                    .subscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onNext(@NonNull Object o) {
                            handleSubmitResult((HttpResult<GoodsSkipBean>) o);
                        }

                        // On code 200 it follows the returned skip target and closes this screen.
                        // Otherwise it shows the server message and stays open so the user can try
                        // again.
                        public void handleSubmitResult(@NonNull HttpResult<GoodsSkipBean> result) {
                            DialogHelper.dismissLoading();
                            if (result.getCode() == 200) {
                                SkipHelper.skipBySkipable(result.getData(), hostActivity);
                                hostActivity.finish();
                            } else {
                                CommonUtils.showToast(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            DialogHelper.dismissLoading();
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast. The order is: missing
     * detail or a type 2 request with no returnable items, then no reason, then for type 2 only a
     * missing courier, then an empty tracking number. Any type other than 2 needs only a loaded
     * detail and a reason.
     */
    private boolean validateForm() {
        if (orderRefund == null || (isExpressRefund() && orderRefund.getRefund_num() <= 0)) {
            CommonUtils.showToast("数据错误");
            return false;
        }
        if (selectedReason == null) {
            CommonUtils.showToast("请选择退款原因");
            return false;
        }
        if (isExpressRefund() && selectedExpress == null) {
            CommonUtils.showToast("请选择快递公司");
            return false;
        }
        if (isExpressRefund() && TextUtils.isEmpty(express_num_et.getText().toString())) {
            CommonUtils.showToast("请填写快递单号");
            return false;
        }
        return true;
    }

    /**
     * Reads the type from the loaded detail rather than the refundType field, so it returns false
     * before any data arrives.
     */
    private boolean isExpressRefund() {
        return orderRefund != null && orderRefund.getRefund_type() == 2;
    }

    /**
     * The initial load shows the full-page loading state. Quantity reloads show a blocking dialog
     * instead, keeping the page visible, and add goods_num to the request. Either way, the submit
     * button is shown only after a successful response and hidden on any failure.
     */
    private void loadRefundDetail(final boolean isNumChange) {
        if (isNumChange) {
            DialogHelper.showLoadingNotCancelable(this);
        } else {
            mMultipleStatusView.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);

        if (!TextUtils.isEmpty(orderGoodsId)) {
            params.put("order_goods_id", orderGoodsId);
        }
        if (isNumChange) {
            params.put("goods_num", "" + goodsNum);
        }
        ApiRequests.getOrderRefund(params)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleDetailResult((HttpResult) o);
                    }

                    public void handleDetailResult(HttpResult<OrderRefundBean> result) {
                        // Called for both kinds of load, although the initial load never opened
                        // the dialog.
                        DialogHelper.dismissLoading();
                        if (result.getCode() == 200) {
                            mMultipleStatusView.showContent();
                            tv_submit.setVisibility(View.VISIBLE);
                            showRefundInfo(result.getData(), isNumChange);
                        } else {
                            CommonUtils.showToast(result.getMsg());
                            mMultipleStatusView.showError();
                            tv_submit.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                        mMultipleStatusView.showError();
                        tv_submit.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Wraps each path in a Picture for the viewer and opens it at the tapped index with request
     * code 205. The result of that request replaces picturePaths.
     */
    private void openPictureViewer(int index) {
        ArrayList<Picture> pictures = new ArrayList<>();
        for (int i = 0; i < picturePaths.size(); i++) {
            Picture picture = new Picture();
            picture.url = picturePaths.get(i);
            pictures.add(picture);
        }
        Intent intent = new Intent(this, StorePictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", index);
        startActivityForResult(intent, 205);
    }

    /**
     * Limits the gallery to PNG and JPEG, with numbered selection and at most remainPicCount
     * picks. Request code 10001 matches its branch in onActivityResult.
     */
    final void openAlbum() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(remainPicCount)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(10001);
    }

}
