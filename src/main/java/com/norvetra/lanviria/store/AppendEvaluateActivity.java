/*
 * Lists an order's already reviewed goods so the user can append a follow-up review with text and
 * up to four photos per item. initView reads the order id and asks EvaluatePresenter to load, and
 * the presenter answers through showEvaluateAgain, showSubmitSuccess, showSubmitFailed,
 * showUploadFailed and showErrorView. A tap on a row's child view goes through
 * submitAgainEvaluate, which either submits the text or uploads the selected images first. Photo
 * picking runs onImageRemove, then requestPickPermission, then the camera or album, and
 * onActivityResult adds the returned paths to the row stored in selectedPosition, so that field
 * must not change between picking and the result.
 */
package com.norvetra.lanviria.store;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.misc.EvaluateAgainContract;
import com.norvetra.lanviria.model.EvaAgainModel;
import com.norvetra.lanviria.persenter.EvaluatePresenter;
import com.norvetra.lanviria.store.adapter.AppendEvaluateAdapter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.DividerItemDecoration2;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AppendEvaluateActivity extends BaseMvpActivity implements EvaluateAgainContract.EvaluateAgainView, AppendEvaluateAdapter.OnImageRemoveListener
{
    /**
     * Per-item photo limit; requestPickPermission subtracts the number already chosen from it to
     * get the free slots.
     */
    public static final int MAX_IMAGE_COUNT = 4;
    EvaluatePresenter presenter;
    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter, so positions from adapter callbacks index straight
     * into it; each successful load replaces it.
     */
    List<EvaAgainModel.EvaluateGoodsBean> evaluateGoods = new ArrayList<>();
    /**
     * Free photo slots for the current row, computed in requestPickPermission and handed to the
     * album picker in openAlbum.
     */
    int maxSelectable;
    private AppendEvaluateAdapter evaluateAdapter;
    /**
     * Row whose photo picker is open, set by onImageRemove and read by the album and camera
     * branches of onActivityResult; result 205 carries its own row position instead.
     */
    int selectedPosition;
    private String orderId;
    /**
     * Item whose submit child was tapped. showSubmitSuccess marks this row as evaluated, so it must still
     * point at the submitted row when the result arrives.
     */
    private int itemPosition;

    /**
     * The order id travels as the "order_id" extra, which initView reads back.
     */
    public static void launch(Context context, String order_id) {
        Intent intent = new Intent(context, AppendEvaluateActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_append_evaluate;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.append_evaluate);
        // Null if the activity was started without the extra; the value is passed to the presenter
        // as it is.
        orderId = getIntent().getStringExtra("order_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, 1, false));

        presenter = new EvaluatePresenter(orderId);
        // The presenter is attached before the first load so its callback can reach this view; the
        // retry button repeats the same load.
        presenter.attachView(this);
        mMultipleStatusView.showLoading();
        presenter.loadEvaluateAgain();
        mMultipleStatusView.setOnRetryClickListener(v -> presenter.loadEvaluateAgain());
    }

    @Override
    public void showEvaluateAgain(EvaAgainModel model) {
        mMultipleStatusView.showContent();
        // A missing or empty goods list is shown as the error state, so the retry button stays
        // reachable instead of an empty list.
        if (model.getEvaluate_goods() == null || model.getEvaluate_goods().size() == 0) {
            mMultipleStatusView.showError();
        }
        else {
            evaluateGoods = model.getEvaluate_goods();
            // The adapter and its listeners are built on the first successful load only; later
            // loads, such as after a retry, just swap in the new data and keep the one set of
            // listeners.
            if (evaluateAdapter == null) {
                evaluateAdapter = new AppendEvaluateAdapter(R.layout.item_append_evaluate, evaluateGoods, model.getTips());
                evaluateAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
                mRecyclerView.setAdapter(evaluateAdapter);
                evaluateAdapter.setRemoveImageListener(this);
                evaluateAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Any child click in a row counts as its submit; the position is stored
                        // before submitting so showSubmitSuccess later updates the same row.
                        itemPosition = position;
                        submitAgainEvaluate();
                    }
                });
            }
            else {
                evaluateAdapter.setNewData(evaluateGoods);
            }
        }
    }

    @Override
    public void showErrorView() {
        mMultipleStatusView.showError();
        LogUtil.e("showErrorView");
    }

    /**
     * Chooses how to submit the stored row. With photos selected, the presenter uploads them
     * together with the text. Without photos but with text, the text is submitted at once. Without
     * photos and with empty text, the user must first confirm through confirmSubmit. Each path
     * that reaches the presenter opens a non-cancelable loading dialog, which the result callbacks
     * dismiss.
     */
    private void submitAgainEvaluate() {
        EvaAgainModel.EvaluateGoodsBean bean = evaluateGoods.get(itemPosition);
        String content = bean.getGeval_content_again();
        List<String> selList = bean.getSelImagePaths();
        if (selList == null || selList.size() == 0) {
            if (TextUtils.isEmpty(content)) {
                confirmSubmit(content, bean.getGeval_id());
            }
            else {
                DialogHelper.showLoadingNotCancelable(ContextUnwrapper.unwrapContext(this));
                presenter.submitEvaluate(content, bean.getGeval_id(), null);
            }
        }
        else {
            DialogHelper.showLoadingNotCancelable(ContextUnwrapper.unwrapContext(this));
            presenter.uploadImages(content, bean.getGeval_id(), bean.getSelImagePaths());
        }
    }

    /**
     * Asks whether to go on submitting; only onConfirm opens the loading dialog and submits, while
     * cancel does nothing, so no loading dialog is left open.
     */
    private void confirmSubmit(final String content, final String evalId) {
        Context context = ContextUnwrapper.unwrapContext(this);

        DialogHelper.showSaveDialog(context, "",
                ResourceUtils.getString(R.string.tip_evaluate),
                ResourceUtils.getString(R.string.go_on_submit),
                ResourceUtils.getString(R.string.cancel), new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        DialogHelper.showLoadingNotCancelable(ContextUnwrapper.unwrapContext(AppendEvaluateActivity.this));
                        presenter.submitEvaluate(content, evalId, null);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Opens a chooser for adding photos to the row at index: the tv_del view is relabelled as the
     * album entry and tv_copy as the camera entry. The index is stored first because the
     * permission, picker and onActivityResult steps all read selectedPosition later.
     */
    @Override
    public void onImageRemove(int index) {
        selectedPosition = index;
        // Skipped while the activity is finishing, since its window may already be going away.
        if (!isFinishing()) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.dynamic_share_right_select_layout, null);
            final AlertDialog progressDialog = new AlertDialog.Builder(this, R.style.Translucent).create();
            progressDialog.show();
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setContentView(inflate);
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            progressDialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);
            TextView tvSelect = (TextView) inflate.findViewById(R.id.tv_del);
            tvSelect.setText(R.string.album_select);
            TextView tvCamera = (TextView) inflate.findViewById(R.id.tv_copy);
            tvCamera.setText(R.string.camera);

            tvCamera.setOnClickListener(v -> {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    // Argument 0 picks the camera and 1 the album, as requestPickPermission reads
                    // it.
                    requestPickPermission(0);
                }
            });

            tvSelect.setOnClickListener(v -> {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    requestPickPermission(1);
                }
            });
        }
    }

    @Override
    public void showUploadFailed() {
        DialogHelper.dismissLoading();
        CommonUtils.showToastRes(R.string.upload_img_fail);
    }

    @Override
    public void showSubmitSuccess() {
        DialogHelper.dismissLoading();
        CommonUtils.showToastRes(R.string.submit_success);
        // Marks the row as re-reviewed with "1"; itemPosition still holds the row tapped for the
        // last submit.
        evaluateGoods.get(itemPosition).setGeval_is_again("1");
        evaluateAdapter.notifyItemChanged(itemPosition);
    }

    @Override
    public void showSubmitFailed() {
        DialogHelper.dismissLoading();
        CommonUtils.showToastRes(R.string.commit_data_fail);
    }

    /**
     * Requests storage read and camera permission together, then opens the picker chosen by
     * selectedGoodsId: 0 means camera, any other value the album. On denial, a dialog offers to
     * open the app's settings page.
     */
    final void requestPickPermission(int selectedGoodsId) {
        statusViewHelper.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                // only as many images as are still free up to the limit
                maxSelectable = MAX_IMAGE_COUNT;
                if (evaluateGoods.get(selectedPosition).getSelImagePaths() != null
                        && evaluateGoods.get(selectedPosition).getSelImagePaths().size() != 0) {
                    maxSelectable = MAX_IMAGE_COUNT - evaluateGoods.get(selectedPosition).getSelImagePaths().size();
                }
                // Example: a row with 3 photos leaves 4 - 3 = 1 slot; with 4 photos it leaves 0,
                // and only the limit toast is shown, for the camera as well as the album.
                if (maxSelectable == 0) {
                    CommonUtils.showToastRes(R.string.img_max_4);
                }
                else if (selectedGoodsId == 0) {
                    openCamera();
                }
                else {
                    openAlbum();
                }
            }
            else {
                new AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(R.string.request_camera_permission)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtils.openAppSettings(AppendEvaluateActivity.this);
                            }
                        }).show();
            }
        });
    }

    final void openCamera() {
        CommonUtils.openCamera(this);
    }

    final void openAlbum() {
        // Album picker limited to PNG and JPEG, with numbered selection and at most maxSelectable
        // images; request code 10001 routes the result to onActivityResult.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(maxSelectable)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or camera result is ignored in every case.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 10001:
                    if (data != null) {
                        List<String> paths = Matisse.obtainPathResult(data);
                        if (paths != null && paths.size() != 0) {
                            // New paths are appended after any already chosen; a row without a
                            // list gets a fresh one, and the row is then redrawn.
                            List<String> selImagePaths = evaluateGoods.get(selectedPosition).getSelImagePaths();
                            if (selImagePaths == null) {
                                selImagePaths = new ArrayList<>();
                            }
                            for (String path : paths) {
                                selImagePaths.add(path);
                            }
                            evaluateGoods.get(selectedPosition).setSelImagePaths(selImagePaths);
                            evaluateAdapter.notifyItemChanged(selectedPosition);
                        }
                    }
                    break;
                case 1:
                    // Request code 1 reads the captured photo from CommonUtils.cameraFile and adds
                    // one path per capture; a missing file shows a failure toast instead.
                    if (CommonUtils.cameraFile != null && CommonUtils.cameraFile.exists()) {
                        String path = CommonUtils.cameraFile.getAbsolutePath();
                        List<String> selImagePaths = evaluateGoods.get(selectedPosition).getSelImagePaths();
                        if (selImagePaths == null) {
                            selImagePaths = new ArrayList<>();
                        }
                        selImagePaths.add(path);
                        evaluateGoods.get(selectedPosition).setSelImagePaths(selImagePaths);
                        evaluateAdapter.notifyItemChanged(selectedPosition);
                        // Asks the media scanner to index the new file so it shows in the gallery.
                        MediaScannerConnection.scanFile(this, new String[] {path},
                                null, null);
                    }
                    else {
                        CommonUtils.showToastRes(R.string.get_picture_fail);
                    }
                    break;

                // Result 205 carries an edited picture list and its row in ADAPTER_POSITION,
                // defaulting to 0. The row's paths are rebuilt from the returned urls only when
                // the counts differ: 3 stored paths and 2 returned pictures give a list of those 2
                // urls. An equal count, or a row with no list yet, leaves the row unchanged.
                case 205:
                    if (data != null) {
                        List<Picture> pictures = data.getParcelableArrayListExtra("PICTURE_LIST");
                        int selectedGoodsId = data.getIntExtra("ADAPTER_POSITION", 0);
                        List<String> selImagePaths = evaluateGoods.get(selectedGoodsId).getSelImagePaths();
                        if (pictures != null) {
                            if (selImagePaths != null && pictures.size() != selImagePaths.size()) {
                                selImagePaths.clear();
                                for (Picture p : pictures) {
                                    selImagePaths.add(p.url);
                                }
                                evaluateGoods.get(selectedGoodsId).setSelImagePaths(selImagePaths);
                                evaluateAdapter.notifyItemChanged(selectedGoodsId);
                            }
                        }
                    }
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching keeps the presenter from calling back into this destroyed view.
            presenter.detachView();
        }
    }
}
