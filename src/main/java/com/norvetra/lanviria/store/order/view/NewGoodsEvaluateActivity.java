/*
 * Lets the user rate the goods of the order passed in the intent, attach up to MAX_IMAGES photos
 * per goods row from the camera or the Matisse album picker, and submit through
 * EvaluatePresenterImpl. Picked photos come back in onActivityResult, which appends their paths to
 * the tapped row's evaluated_imgs and refreshes that row. A child click on a row runs
 * onEvaluateClick: the row's images are compressed to files and uploaded by the presenter,
 * onUploadSuccess stores the returned names and ids on them, and then the order is submitted.
 * selectedPosition and goodsPosition carry the tapped row across these asynchronous callbacks, so
 * each must be set before its picker or upload starts.
 */
package com.norvetra.lanviria.store.order.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.store.order.bean.GoodsEvaluateBean;
import com.norvetra.lanviria.store.order.bean.UploadImageBean;
import com.norvetra.lanviria.store.order.cart.EvaluateAdapter;
import com.norvetra.lanviria.store.order.contract.EvaluateContract;
import com.norvetra.lanviria.store.order.presenter.EvaluatePresenterImpl;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NewGoodsEvaluateActivity extends BaseMvpActivity implements EvaluateAdapter.OnPhotoClickListener, EvaluateContract.EvaluateView {

  /**
   * Value of the TYPE intent extra that selects the append-evaluation title; the type is also
   * handed to the presenter.
   */
  public static final int TYPE_APPEND = 16;
  /**
   * Cap on attached images per goods row; pickImage subtracts the row's current count from it.
   */
  public static final int MAX_IMAGES = 4;
  /**
   * Set in onEvaluateClick to the number of images sent for upload, or 0 when the row has none.
   */
  private int imageCount = 0;
  private int pendingImages = 0;

  private String orderId;
  /**
   * Row whose photo button was tapped; the camera and album branches of onActivityResult write
   * into this row.
   */
  private int selectedPosition;
  private EvaluatePresenterImpl presenter;
  private int type;
  /**
   * Images the selected row may still take, computed in pickImage and used as the album's
   * maxSelectable; for example, 3 attached images leave 1.
   */
  int remainingImages;
  private IndentBean.OrderListBean orderBean;

  @BindView(R.id.rcyEvaluate) FamiliarRecyclerView mRcyEvaluate;


  List<IndentBean.OrderListBean.GoodsBean> goodsList = new ArrayList<>();
  private EvaluateAdapter adapter;
  /**
   * Row whose child view was tapped; onUploadSuccess reads it to put upload results on that same
   * row.
   */
  private int goodsPosition;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_new_evaluate;
  }


  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {


    orderBean = (IndentBean.OrderListBean) getIntent().getSerializableExtra("ORDER_BEAN");
    type = getIntent().getIntExtra("TYPE", -1);
    if (type == TYPE_APPEND) {
    	showTitleBar(true, R.string.append_evaluate);
    } else {
    	showTitleBar(true, R.string.order_evaluate);
    }
    // Without an order bean or its info the screen shows only its title: no presenter, adapter or
    // goods list is set up, which is why onDestroy checks presenter for null.
    if (orderBean == null || orderBean.getInfo() == null) {
    	return;
    }
    orderId = orderBean.getInfo().getOrder_id();


    // The view is attached before initialize and before any upload or submit call, since the
    // presenter reports back through this activity's callbacks.
    presenter = new EvaluatePresenterImpl(this, type);
    presenter.attachView(this);

    presenter.initialize();
    showGoods(orderBean);
  }

  /**
   * Builds the adapter and its listeners only on the first call; later calls just swap in the new
   * goods list. Rows index into goodsList by adapter position.
   */
  public void showGoods(IndentBean.OrderListBean orderBean) {
    goodsList = orderBean.getGoods();
    if (adapter == null) {
      adapter = new EvaluateAdapter(goodsList, "\u7528\u5fc3\u8bc4\u4ef7\u4f1a\u6709\u9493\u5e01\u8fd4\u8fd8\u54e6");
      adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);

      //空布局
      View inflate = getLayoutInflater().inflate(R.layout.pager_empty, (ViewGroup)mRcyEvaluate.getParent(), false);
      // Pushes the empty view 200dp down when the order has no goods.
      inflate.setPadding(0, CommonUtils.dp2px(this, 200.0F), 0, 0);
      adapter.setEmptyView(inflate);
      mRcyEvaluate.setAdapter(adapter);
      adapter.setPhotoListener(this);
      // Any child click on a row starts evaluation of that row; goodsPosition is saved first
      // because the upload callbacks read it later.
      adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          goodsPosition = position;
          onEvaluateClick(goodsPosition);
        }
      });
    } else {
      adapter.setNewData(goodsList);
    }
  }

  /**
   * Shows a translucent chooser built from a share layout, with tv_del relabelled as album and
   * tv_copy as camera. Each button dismisses the dialog and hands the row position to pickImage.
   */
  @Override
  public void onPhotoClick(int position) {
	    if (isFinishing()) return;

	    View view = LayoutInflater.from(this)
	      .inflate(R.layout.dynamic_share_right_select_layout, null);
	    final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Translucent).create();
	    dialog.show();
	    dialog.setCancelable(true);
	    // Content, flags and animation are set after show() so they replace the window content the
	    // dialog installs when it is first shown.
	    dialog.getWindow().setContentView(view);
	    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	    dialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);
	    TextView albumDelView = (TextView) view.findViewById(R.id.tv_del);
	    albumDelView.setText(R.string.album_select);
	    TextView cameraCopyView = (TextView) view.findViewById(R.id.tv_copy);
	    cameraCopyView.setText(R.string.camera);
	    cameraCopyView.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View view) {
	        if (isFinishing()) return;


	        dialog.dismiss();

	        pickImage(position, "photo");

	      }
	    });
	    albumDelView.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View view) {
	        if (isFinishing()) return;


	        dialog.dismiss();


	        pickImage(position, "picture");

	      }
	    });

  }

  /**
   * Requests storage and camera permission, then opens the camera for "photo" and the album for
   * any other type. If permission is refused, a dialog offers a path to the app settings page.
   */
  private void pickImage(int position, String type) {
    // Saved before the asynchronous permission request so onActivityResult knows which row
    // receives the picture.
    selectedPosition = position;

    statusViewHelper.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
      .subscribe(new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
          Boolean granted = (Boolean) o;
          if (granted) {
        	  List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> imagesList = goodsList.get(position).getEvaluated_imgs();
              //先计算 这个商品已添加了几张 再用总数减去.
              remainingImages = MAX_IMAGES;
              // With MAX_IMAGES 4 and 4 images already attached, remainingImages becomes 0 and
              // only a toast is shown.
              if (imagesList != null && imagesList.size() != 0) {
                remainingImages = MAX_IMAGES - imagesList.size();
              }
              if (remainingImages == 0) {
                  CommonUtils.showToastRes(R.string.img_max_4);
              } else {
                if ("photo".equals(type)) {
                  openCamera();
                } else {
                  openAlbum();
                }

              }

          } else {
            new AlertDialog.Builder(NewGoodsEvaluateActivity.this)
              .setTitle(R.string.tip)
              .setMessage(R.string.request_camera_permission)
              .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  dialogInterface.dismiss();
                }
              })
              .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  CommonUtils.goToAppSettings(NewGoodsEvaluateActivity.this);
                }
              })
              .show();
          }
        }
      });
  }

  /**
   * onActivityResult handles request code 1 by reading the file at CommonUtils.cameraFile.
   */
  final void openCamera() {
    CommonUtils.takePhoto(this);
  }

  final void openAlbum() {

	 // Limits the picker to PNG and JPEG and to remainingImages choices, so the album cannot push
	 // a row past MAX_IMAGES; results return under request code 10001.
	 Matisse.from(this).choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
	        .countable(true)
	        .theme(R.style.Matisse_Dracula)
	        .maxSelectable(remainingImages)
	        .restrictOrientation(-1)
	        .thumbnailScale(0.85f)
	        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
	        .forResult(10001);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled result is dropped for every request code.
    if (resultCode == RESULT_CANCELED) return;

    switch (requestCode) {
      // Camera result: appends the captured file to the selected row, then asks the media scanner
      // to index the file so it shows up in the gallery.
      case 1:
        if (CommonUtils.cameraFile != null && CommonUtils.cameraFile.exists()) {
          String imgPath = CommonUtils.cameraFile.getAbsolutePath();

          List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> imagesList = goodsList.get(selectedPosition).getEvaluated_imgs();

          // A row without an image list gets a new one, which setEvaluated_imgs stores back on the
          // row.
          if (imagesList == null) {
            imagesList = new ArrayList<>();
          }
          GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean  OrderGoods1 = new GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean() ;
          OrderGoods1.setImagePath(imgPath);
          imagesList.add(OrderGoods1);

          goodsList.get(selectedPosition).setEvaluated_imgs(imagesList);
          adapter.notifyItemChanged(selectedPosition);
          MediaScannerConnection.scanFile(this,
            new String[]{imgPath}, null, null);
        } else {
          CommonUtils.showToastRes(R.string.get_picture_fail);
        }

        break;
      // Edited picture list for the row named by ADAPTER_POSITION (default 0): the row's images
      // are replaced wholesale, so removals made there take effect. A row with no image list is
      // left unchanged.
      case 205:
        if (data == null) return;

        ArrayList<Picture> pictures = data.getParcelableArrayListExtra("PICTURE_LIST");

        if (pictures == null) return;

        int imagePosition = data.getIntExtra("ADAPTER_POSITION", 0);
        List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> imagesList = goodsList.get(imagePosition).getEvaluated_imgs();

        if (imagesList == null) return;
        imagesList.clear();
        for (Picture picture : pictures) {
          GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean  OrderGoods1 = new GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean() ;
          OrderGoods1.setImagePath(picture.url);
          imagesList.add(OrderGoods1);
        }

        goodsList.get(imagePosition).setEvaluated_imgs(imagesList);
        adapter.notifyItemChanged(imagePosition);

        break;
      // Album result: each returned path is appended to the selected row in the order the picker
      // returns them.
      case 10001:
        if (data == null) return;

        List<String> imgList = Matisse.obtainPathResult(data);

        if (imgList == null || imgList.size() == 0) return;
        if (goodsList.size() == 0) return;
        List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> imagesList1 = goodsList.get(selectedPosition).getEvaluated_imgs();
        if (imagesList1 == null) {
          imagesList1 = new ArrayList<>();
        }
        for (Object object : imgList){
        	 GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean  OrderGoods1 = new GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean() ;
        	 String path=(String) object;
             OrderGoods1.setImagePath(path);
    	     imagesList1.add(OrderGoods1);
        }

        goodsList.get(selectedPosition).setEvaluated_imgs(imagesList1);
        adapter.notifyItemChanged(selectedPosition);
        break;
        
      default:
        break;
    }
  }

  /**
   * position is not read; the presenter submits the whole order bean together with its id.
   */
  private void submitEvaluate(int position) {
    presenter.submitEvaluate(orderBean, orderId);
  }


  @Override
  public void onSubmitSuccess() {
    DialogHelper.dismissLoading();
    setResult(RESULT_OK);
    finish();
  }


  /**
   * Without images the order is submitted at once. Otherwise the images are compressed and
   * uploaded, and submission follows in onUploadSuccess. The loading dialog can't be cancelled;
   * onSubmitSuccess or onUploadFailed closes it.
   */
  public void onEvaluateClick(int position) {

    List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> images = goodsList.get(position).getEvaluated_imgs();

    if (images == null || images.size() == 0) {
      imageCount = 0;
      DialogHelper.showLoadingNotCancelable(ContextUnwrapper.unwrapContext(this));
      submitEvaluate(position);
      return;
    }

    imageCount = images.size();
    DialogHelper.showLoadingNotCancelable(ContextUnwrapper.unwrapContext(this));
    compressImages(images);
  }

  /**
   * Compresses each of the row's images to a JPEG file and passes the file list to the presenter
   * for upload. Quality comes from the config's watermark_quality, parsed as an int, when it is
   * present; otherwise it is 80.
   */
  private void compressImages(List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> images) {
    int compressValue = 80;
    if (DataModel.getInstance().getConfig() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getConfig().getWatermark_quality())) {
      compressValue = Integer.parseInt(
        DataModel.getInstance().getConfig().getWatermark_quality());
    }

    List<File> files = new ArrayList<>();
    for (int i = 0; i < images.size(); i++) {
      Compressor.Builder builder = new Compressor.Builder(AppContext.application);
      builder.setQuality(compressValue)
        .setBitmapConfig(Bitmap.Config.ARGB_4444)
        .setCompressFormat(Bitmap.CompressFormat.JPEG);
      try {
        // EXIF orientation 6 means the stored picture must be turned 90 degrees clockwise, so the
        // landscape bounds 1344 by 700 apply. Any other value, including -1 for a missing tag,
        // uses the portrait bounds 700 by 1344.
        ExifInterface exifInterface = new ExifInterface(images.get(i).getImagePath());
        int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        if (exifOrientation == 6) {
          builder.setMaxWidth(1344.0F).setMaxHeight(700.0F);
        } else {
          builder.setMaxWidth(700.0F).setMaxHeight(1344.0F);
        }

        // 按配置添加水印
        if (DataModel.getInstance().getConfig() != null &&
          "1".equals(DataModel.getInstance().getConfig().getWatermark_status())) {
          builder.setWatermark(true);
        }

        // If opening or compressing an image throws IOException, the error is logged and that
        // image is left out of files.
        files.add(builder.build().compressToFile(new File(images.get(i).getImagePath())));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    presenter.uploadImages(files);
  }

  @Override
  public void onUploadSuccess(List<UploadImageBean.FilesBean> uploadImages) {
    if (uploadImages != null && uploadImages.size() > 0) {
      List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> evaluated_imgs = goodsList.get(goodsPosition).getEvaluated_imgs();
      for (int i = 0; i < uploadImages.size(); i++) {

        evaluated_imgs.get(i).setImageName(uploadImages.get(i).getFile_name());
        evaluated_imgs.get(i).setImageId(uploadImages.get(i).getFile_id()+"");
      }

      submitEvaluate(goodsPosition);
    }
  }

  @Override
  public void onUploadFailed() {
    DialogHelper.dismissLoading();
    CommonUtils.showToastRes(R.string.upload_img_fail);
  }

  private void showSubmitConfirm(final int position) {
    DialogHelper.showTitleMessageDialog(
      ContextUnwrapper.unwrapContext(this),
      "",
      ResourceUtils.getString(R.string.tip_evaluate),
      ResourceUtils.getString(R.string.go_on_submit),
      ResourceUtils.getString(R.string.cancel),
      new DialogHelper.DialogCallback() {
        @Override
        public void onConfirm() {
          DialogHelper.showLoadingNotCancelable(ContextUnwrapper.unwrapContext(NewGoodsEvaluateActivity.this));
          submitEvaluate(position);
        }

        @Override
        public void onCancel() {

        }
      });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // presenter is null when initView returned before creating it.
    if (presenter != null) presenter.detachView();
  }
}
