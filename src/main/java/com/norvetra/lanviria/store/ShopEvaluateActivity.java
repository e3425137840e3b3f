/*
 * Activity that loads an order's goods for rating, lets the user attach photos to each item,
 * uploads those photos and then posts the evaluation. initView starts loadEvaluateData, whose
 * callback fills goodsList, the same list object the adapter shows. Tapping an item's add-image
 * control goes through onAddImageClick: a permission check, then the photo picker, then
 * onActivityResult, which rewrites that item's image list. The submit button runs
 * uploadImagesThenSubmit, which sends one upload per item that has images. Each successful upload
 * records server file names, and once every upload has succeeded, submitEvaluate posts scores,
 * comments, anonymity flags and image names.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.ShopEvaluateBean;
import com.norvetra.lanviria.db.bean.ShopImageBean;
import com.norvetra.lanviria.net.HttpCallbacks.ResponseCallback;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.PermissionsActivity;
import com.norvetra.util.system.PermissionsChecker;
import com.norvetra.util.common.CommonUtils;

import id.zelory.compressor.Compressor;
import me.iwf.photopicker.PhotoPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价
 */

public class ShopEvaluateActivity extends BaseMvpActivity implements View.OnClickListener, ShopEvaluateAdapter.OnAddImageListener {
    private okhttp3.Call requestSubscription;
    private okhttp3.Call submitSubscription;
    /**
     * Read from the ORDER_ID intent extra in initView and sent as order_id by both the load and
     * the save request.
     */
    private String orderId;
    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.eva_multiplestatusview)
    MultipleStatusView evaMultiplestatusview;
    @BindView(R.id.eva_ensure_tv)
    TextView evaEnsureTv;
    private ShopEvaluateAdapter adapter;
    /**
     * Shared by reference with the adapter: showEvaluateData appends to it and onActivityResult
     * edits its items in place, so each change is followed by an adapter notify call.
     */
    private List<ShopEvaluateBean.DatasBean.OrderGoodsBean> goodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "\u8ba2\u5355\u8bc4\u4ef7");
        // Must be read before loadEvaluateData runs, since that request carries it.
        orderId = getIntent().getStringExtra("ORDER_ID");

        // The load callback later switches this to content on code "200" or to error otherwise;
        // the retry listener re-enters the same path.
        evaMultiplestatusview.showLoading();
        evaMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaMultiplestatusview.showLoading();
                loadEvaluateData();
            }
        });

        //读取数据
        contentView.setLayoutManager(new LinearLayoutManager(MainApp.getInstance()));
        // The adapter receives goodsList itself, which is why showEvaluateData only needs
        // notifyDataSetChanged after addAll.
        adapter = new ShopEvaluateAdapter(ContextUnwrapper.getContext(this), R.layout.item_evaluate, goodsList);
        contentView.setAdapter(adapter);
        // Routes taps on an item's add-image control to onAddImageClick with that item's position.
        adapter.setOnAddImageListener(this);

        //监听提交按钮
        evaEnsureTv.setOnClickListener(this);

        // Issued after the adapter is attached, so the callback's notify reaches a bound
        // RecyclerView.
        loadEvaluateData();
    }

    /**
     * Fetches the order's goods with op=index; on success the data payload is turned back into
     * text via toString and parsed by Gson into ShopEvaluateBean.
     */
    private void loadEvaluateData() {
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(AppConstants.mallApiUrl);
        request.setPath("member_evaluate");
        request.addParam("op", "index", true);
        request.addParam("order_id", orderId, true);
        request.addParam("key", AppConstants.storeKey, true);

        request.setCallback(new ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Any other code, including a null one, shows the error view with its retry
                // button.
                if ("200".equals(response.getCode())) {
                    evaMultiplestatusview.showContent();
                    Gson gson = new Gson();
                    ShopEvaluateBean evaluateBean = gson.fromJson(response.getData().toString(), ShopEvaluateBean.class);
                    showEvaluateData(evaluateBean);

                } else {
                    evaMultiplestatusview.showError();
                }
            }

            @Override
            public void onProgress(long l, long l1) {

            }

            @Override
            public void onFailure(String s) {
                evaMultiplestatusview.showError();
                CommonUtils.show(s);
            }
        });

        requestSubscription = HttpClient.get(request);
    }

    /**
     * Appends to goodsList rather than replacing it; a null or empty order_goods list leaves it
     * unchanged but the adapter is still refreshed.
     */
    private void showEvaluateData(ShopEvaluateBean evaluateBean) {
        List<ShopEvaluateBean.DatasBean.OrderGoodsBean> datasBeanList = evaluateBean.getDatas().getOrder_goods();
        if (datasBeanList != null && datasBeanList.size() > 0) {
            goodsList.addAll(datasBeanList);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    //选择图片
    static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private PermissionsChecker permissionsChecker;
    /**
     * Request code for PermissionsActivity; onActivityResult compares against this field, not
     * against its parameter of the same name.
     */
    public final int requestCode = 1102;
    /**
     * Position of the item whose add-image control was last tapped; the picker result (code 233)
     * is written back to this item.
     */
    private int selectedPosition;

    @Override
    public void onAddImageClick(int position) {
        // Saved before any activity starts, because the result arrives later in onActivityResult,
        // which has no position of its own.
        selectedPosition = position;

        permissionsChecker = new PermissionsChecker(MainApp.getInstance());
        // The picker opens only when neither permission is denied; otherwise the permission screen
        // is launched.
        if (!permissionsChecker.anyDenied(PERMISSIONS)) {
            ArrayList<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean> list = goodsList.get(position).getEvaluateImageBeanList();

            // Existing image paths are passed as preselected, so the picker opens with them ticked
            // and returns the whole selection, which then replaces the item's list.
            if (list != null && list.size() > 0) {
                ArrayList<String> selectedPhotos = new ArrayList<>();
                for (ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean bean : list) {
                    selectedPhotos.add(bean.getImagePath());
                }

                PhotoPicker.builder()
                        .setSelected(selectedPhotos)
                        .setPhotoCount(4)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(ShopEvaluateActivity.this, 233);
            } else {
                PhotoPicker.builder()
                        .setPhotoCount(4)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(ShopEvaluateActivity.this, 233);
            }
        } else {
            // Its result comes back under requestCode; a cancelled result there re-runs
            // onAddImageClick for the same position.
            PermissionsActivity.startForResult((Activity) ContextUnwrapper.getContext(this), requestCode, PERMISSIONS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code other than RESULT_CANCELED, including RESULT_OK, is handled here.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 233://选择图片
                    if (data != null) {
                        ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // An empty selection leaves the item's images untouched.
                        if (list.size() > 0) {
                            List<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean> evaluateImageBeanList = goodsList.get(selectedPosition).getEvaluateImageBeanList();
                            // An existing list is cleared and refilled, so the item ends up with
                            // exactly the new selection instead of growing.
                            if (evaluateImageBeanList == null) {
                                evaluateImageBeanList = new ArrayList<>();
                            } else {
                                evaluateImageBeanList.clear();
                            }

                            for (String s : list) {
                                ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean bean = new ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean();
                                bean.setImagePath(s);
                                evaluateImageBeanList.add(bean);
                            }
                            // The cast holds because the list is either the item's own ArrayList
                            // or the one created just above.
                            goodsList.get(selectedPosition).setEvaluateImageBeanList((ArrayList<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean>) evaluateImageBeanList);

                            // Only the edited row is rebound.
                            adapter.notifyItemChanged(selectedPosition);
                        }
                    }
                    break;

                // This result carries the remaining Picture list and the adapter position it
                // belongs to; ADAPTER_POSITION defaults to 0 when absent.
                case 205://浏览图片

                    if (data != null) {
                        ArrayList<Picture> listBody = data.getParcelableArrayListExtra("PICTURE_LIST");

                        if (listBody != null) {
                            int adapterPosition = data.getIntExtra("ADAPTER_POSITION", 0);

                            List<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean> list = goodsList.get(adapterPosition).getEvaluateImageBeanList();
                            // Only items that already have an image list are updated; their list
                            // is rebuilt from the Picture urls, so images removed in the viewer
                            // disappear.
                            if (list != null) {
                                list.clear();
                                for (Picture picture : listBody) {
                                    ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean bean = new ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean();
                                    bean.setImagePath(picture.url);
                                    list.add(bean);
                                }
                                goodsList.get(adapterPosition).setEvaluateImageBeanList((ArrayList<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean>) list);
                                adapter.notifyItemChanged(adapterPosition);
                            }


                        }
                    }

                    break;
            }
        } else {
            // A cancelled result from the permission screen retries the image flow for the
            // remembered position, which checks permissions again.
            if (requestCode == this.requestCode) {
                onAddImageClick(selectedPosition);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eva_ensure_tv:
                // Submitting always goes through the upload step first; submitEvaluate is called
                // directly only when no item has images.
                uploadImagesThenSubmit();
                break;
        }
    }

    /**
     * Builds the op=save POST with fields keyed by rec_id; for example, rec_id 17 yields
     * goods[17][score], goods[17][comment], goods[17][anony] and
     * goods[17][evaluate_image][0..n-1]. It relies on the uploads having filled in the image
     * names.
     */
    private void submitEvaluate() {
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(AppConstants.mallApiUrl);
        request.setPath("member_evaluate");
        request.addParam("op", "save", true);
        request.addParam("key", AppConstants.storeKey, true);
        request.addParam("order_id", orderId, true);

        for (int i = 0; i < goodsList.size(); i++) {
            request.addParam("goods[" + goodsList.get(i).getRec_id() + "][score]", goodsList.get(i).getRating(), true);
            request.addParam("goods[" + goodsList.get(i).getRec_id() + "][comment]", goodsList.get(i).getEva_content(), true);
            request.addParam("goods[" + goodsList.get(i).getRec_id() + "][anony]", goodsList.get(i).getIsAnonymity(), true);

            List<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean> evaluateImageBeanList = goodsList.get(i).getEvaluateImageBeanList();
            if (evaluateImageBeanList != null && evaluateImageBeanList.size() > 0) {
                for (int j = 0; j < evaluateImageBeanList.size(); j++) {
                    // getImageNames holds the server file name set in the upload callback; index j
                    // follows the image order in the item's list.
                    request.addParam("goods[" + goodsList.get(i).getRec_id() + "][evaluate_image][" + j + "]", evaluateImageBeanList.get(j).getImageNames(), true);
                }
            }
        }

        request.setCallback(new ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                DialogHelper.dismissLoading();

                // A code other than "200" only dismisses the loading dialog; the screen stays open
                // and no message is shown.
                if ("200".equals(response.getCode())) {
                    CommonUtils.show("\u63d0\u4ea4\u6210\u529f");
                    finish();
                }
            }

            @Override
            public void onProgress(long l, long l1) {

            }

            @Override
            public void onFailure(String s) {
                DialogHelper.dismissLoading();
                CommonUtils.show(s);
            }
        });

        submitSubscription = HttpClient.post(request);
    }

    /**
     * The first counter is the number of upload requests sent this round and the second the number
     * that succeeded; submit fires when the second reaches the first.
     */
    private int pendingUploadCount = 0;//上传数量
    private int uploadedCount = 0;//已经上传的数量
    /**
     * Set by any failed upload, so later successes in the same round stop counting and never
     * trigger submit.
     */
    private boolean uploadFailed = false;

    /**
     * For example, items with 2, 0 and 3 images produce two upload requests and a
     * pendingUploadCount of 2.
     */
    public void uploadImagesThenSubmit() {
        DialogHelper.showLoading(ContextUnwrapper.getContext(ShopEvaluateActivity.this));
        // Cleared so that a new round after a failed one can count successes again.
        uploadFailed = false;

        for (int i = 0; i < goodsList.size(); i++) {
            ArrayList<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean> evaluateImageBeanArrayList = goodsList.get(i).getEvaluateImageBeanList();

            if (evaluateImageBeanArrayList != null && evaluateImageBeanArrayList.size() > 0) {
                pendingUploadCount++;
                uploadImages(evaluateImageBeanArrayList, i);
            }
        }

        if (pendingUploadCount == 0) {
            submitEvaluate();
        }
    }

    /**
     * Uploads all images of one goods item in a single op=file_upload POST to sns_album; each file
     * is compressed and sent as file_0, file_1 and so on.
     */
    private void uploadImages(final ArrayList<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean> evaluateImageBeanList, final int goodsIdIndex) {
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(AppConstants.mallApiUrl);
        request.setPath("sns_album");
        request.addParam("op", "file_upload", true);
        request.addParam("key", AppConstants.storeKey, true);

        for (int i = 0; i < evaluateImageBeanList.size(); i++) {
            // Compression is a direct call, so it runs on the calling thread for each image before
            // the request is sent.
            request.addParam("file_" + i, Compressor.getDefault(MainApp.getInstance()).compressToFile(new File(evaluateImageBeanList.get(i).getImagePath())), true);
        }

        request.setCallback(new ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if ("200".equals(response.getCode())) {
                    // After any failure in the round, later successes are ignored, so submit never
                    // runs with a partial set of names.
                    if (uploadFailed) {
                        return;
                    }
                    uploadedCount++;

                    Gson gson = new Gson();
                    ShopImageBean imageBean = gson.fromJson(response.getData().toString(), ShopImageBean.class);
                    List<ShopImageBean.DatasBean.FilesBean> filesBeanList = imageBean.getDatas().getFiles();

                    // Returned files are matched to images by index, so the nth file name goes to
                    // the nth image; the server's list must be in the same order and at least as
                    // long as the images sent.
                    for (int j = 0; j < evaluateImageBeanList.size(); j++) {
                        evaluateImageBeanList.get(j).setImageNames(filesBeanList.get(j).getFile_name());
                    }

                    // For example, with pendingUploadCount 2, the second successful upload calls
                    // submitEvaluate.
                    if (uploadedCount >= pendingUploadCount) {
                        submitEvaluate();
                    }
                } else {
                    // A rejected upload resets both counters, dismisses the dialog and shows the
                    // server message; the user has to press submit again.
                    pendingUploadCount = 0;
                    uploadedCount = 0;
                    uploadFailed = true;
                    DialogHelper.dismissLoading();
                    CommonUtils.show(response.getMessage());
                }
            }

            @Override
            public void onProgress(long l, long l1) {

            }

            @Override
            public void onFailure(String s) {
                pendingUploadCount = 0;
                uploadedCount = 0;
                uploadFailed = true;
                DialogHelper.dismissLoading();
                CommonUtils.show(s);
            }
        });

        HttpClient.post(request);

    }
}
