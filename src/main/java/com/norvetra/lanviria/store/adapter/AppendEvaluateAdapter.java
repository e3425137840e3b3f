/*
 * Binds each previously reviewed goods item to a row where the user writes a follow-up review. The
 * row shows the original text, date, score, goods image and original review photos, plus a text
 * field and a strip of newly picked photos. Typed text is written back into the model at the
 * holder's layout position, so the data list itself holds the drafts. The static handlers either
 * report an item position to the registered OnImageRemoveListener or open a full-size viewer,
 * which is started for a result through that same listener. With no listener set, each handler
 * does nothing.
 */
package com.norvetra.lanviria.store.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.learn.StorePictureActivity;
import com.norvetra.lanviria.model.EvaAgainModel;
import com.norvetra.lanviria.store.AppendEvaluateActivity;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class AppendEvaluateAdapter extends BaseQuickAdapter {

    /**
     * Hint shown in every row's follow-up text field.
     */
    private String hint;
    /**
     * Receives item positions from the click handlers. openPictureViewer also casts it to
     * AppendEvaluateActivity to start the viewer, so it must be that activity.
     */
    OnImageRemoveListener removeImageListener;

    public AppendEvaluateAdapter(int layoutId, List<EvaAgainModel.EvaluateGoodsBean> data, String hint) {
        super(layoutId, data);
        this.hint = hint;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindEvaluate(holder, (EvaAgainModel.EvaluateGoodsBean) item);
    }

    protected void bindEvaluate(final BaseViewHolder holder, final EvaAgainModel.EvaluateGoodsBean item) {
        holder.setText(R.id.tv_evaluate, item.getGeval_content());
        holder.setText(R.id.tv_date, item.getGeval_addtime());
        // getGeval_scores() must return a non-null number here, since it is unboxed with
        // floatValue().
        holder.setRating(R.id.rb_score, item.getGeval_scores().floatValue());

        ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) holder.getView(R.id.iv_goods), item.getGeval_goodsimage(), R.drawable.img_loading, AppContext.application);
        LinearLayout llEvaImgs = (LinearLayout) holder.getView(R.id.ll_eva_imgs);
        // Original review photos are rebuilt from scratch on every bind, which replaces the views
        // a recycled row still holds.
        showEvaluateImages(llEvaImgs, item.getGeval_image());

        final EditText etEvaluate = (EditText) holder.getView(R.id.et_evaluate);
        etEvaluate.setHint(hint);
        // The stored draft is restored before this bind adds its watcher, so setting the text does
        // not fire that watcher.
        etEvaluate.setText(item.getGeval_content_again());
        // A value of "1" means a follow-up already exists: the field is locked and the submit area
        // is hidden. Any other value, including null, keeps the field editable.
        if ("1".equals(item.getGeval_is_again())) {
            etEvaluate.setEnabled(false);
            holder.setVisible(R.id.ll_bottom_container, false);//追评按钮
        } else {
            etEvaluate.setEnabled(true);
            holder.setVisible(R.id.ll_bottom_container, true);//追评按钮
        }
        etEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The draft goes into the model at the holder's current layout position, not into the
            // item captured at bind time, so it lands on whichever item the row shows when the
            // text changes.
            @Override
            public void afterTextChanged(Editable editable) {
                ((EvaAgainModel.EvaluateGoodsBean) mData.get(holder.getLayoutPosition())).setGeval_content_again(etEvaluate.getText().toString());
            }
        });
        holder.setOnClickListener(R.id.iv_add, ItemClickListener.create(this, holder));

        holder.setOnClickListener(R.id.tv_submit, new BaseQuickAdapter.OnItemChildClickListener());

        // With no selected paths, the add-images container is cleared by this bind.
        if (item.getSelImagePaths() != null && item.getSelImagePaths().size() != 0) {
            showSelectedImages(holder.getLayoutPosition(), (LinearLayout) holder.getView(R.id.ll_add_imgs), item.getSelImagePaths());
        } else {
            ((LinearLayout) holder.getView(R.id.ll_add_imgs)).removeAllViews();
        }
    }

    // 点击添加按钮时回调当前 item 的位置
    static void onAddClick(AppendEvaluateAdapter adapter, BaseViewHolder holder, View view) {
        // The position is read at click time, so it reflects any moves since the row was bound.
        // Without a listener the click is ignored.
        if (adapter.removeImageListener != null) {
            adapter.removeImageListener.onImageRemove(holder.getLayoutPosition());
        }
    }

    /**
     * 平铺已评价的图片
     */
    private void showEvaluateImages(LinearLayout container, List<EvaAgainModel.EvaluateGoodsBean.GevalImageBean> list) {
        // The for-each loop needs a non-null list; an empty list just leaves the container empty.
        // Each photo is a 35dp square with a 15dp gap after it.
        container.removeAllViews();
        for (EvaAgainModel.EvaluateGoodsBean.GevalImageBean g_image : list) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(imageView, g_image.getSmall(), R.drawable.img_loading, AppContext.application);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils.dpToPx(35), ResourceUtils.dpToPx(35));
            params.rightMargin = ResourceUtils.dpToPx(15);
            imageView.setLayoutParams(params);
            container.addView(imageView);
        }
    }

    /**
     * 平铺选中的图片
     */
    private void showSelectedImages(final int layoutPosition, LinearLayout container, final List<String> list) {
        // Each thumbnail's click handler captures its own index, the row position and the whole
        // path list, so the viewer can open at that photo.
        container.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = createImageView();
            ImageLoaderProxy.getInstance().displayWithPlaceholder(imageView, list.get(i), R.drawable.img_loading, AppContext.application);
            imageView.setOnClickListener(MultiArgClickListener.create(this, i, layoutPosition, list));
            container.addView(imageView);
        }
        // The add tile appears only below four photos. With 3 selected, the row shows 3 thumbnails
        // plus the tile; with 4 it shows only the 4 thumbnails.
        if (list.size() < 4) {
            ImageView imageView = createImageView();
            ImageLoaderProxy.getInstance().displayResWithPlaceholder(imageView, R.drawable.fish_add_image, R.drawable.img_loading, AppContext.application);
            imageView.setOnClickListener(PositionClickListener.create(this, layoutPosition));
            container.addView(imageView);
        }
    }

    // 点击已选图片时打开大图
    static void onSelectedImageClick(AppendEvaluateAdapter adapter, int index, int layoutPosition, List list, View view) {
        // Opens the viewer at the clicked photo of the given row.
        adapter.openPictureViewer(index, layoutPosition, list);
    }

    // 点击添加图片的占位图时回调 item 的位置
    static void onAddImageClick(AppendEvaluateAdapter adapter, int layoutPosition, View view) {
        // Unlike onAddClick, this uses the position captured when the thumbnails were built, not
        // the one read at click time.
        if (adapter.removeImageListener != null) {
            adapter.removeImageListener.onImageRemove(layoutPosition);
        }
    }


    /**
     * Builds a center-cropped 50dp square with a 10dp right margin; callers load the image into
     * it.
     */
    private ImageView createImageView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils.dpToPx(50), ResourceUtils.dpToPx(50));
        params.rightMargin = ResourceUtils.dpToPx(10);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * 打开大图
     *
     * @param layoutPosition item的位置
     */
    private void openPictureViewer(int index, int layoutPosition, List<String> list) {
        // Each path becomes a Picture holding only its url, kept in the same order so that
        // POSITION indexes into this list.
        ArrayList<Picture> pictureList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Picture picture = new Picture();
            picture.url = list.get(i);
            pictureList.add(picture);
        }
        Intent intent = new Intent(mContext, StorePictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictureList);
        intent.putExtra("POSITION", index);
        intent.putExtra("ADAPTER_POSITION", layoutPosition);
        // The viewer is started with request code 205, and the row position travels in
        // ADAPTER_POSITION so the result can be matched to its item. Without a listener nothing is
        // started.
        if (null!=removeImageListener) {
            ((AppendEvaluateActivity) removeImageListener).startActivityForResult(intent, 205);
        }
    }

    public void setRemoveImageListener(OnImageRemoveListener listener) {
        this.removeImageListener = listener;
    }

    /**
     * Callback that receives an item position from the image click handlers.
     */
    public interface OnImageRemoveListener {
        void onImageRemove(int position);
    }
}
