/*
 * Binds each goods row and wires its inputs straight into the row's bean. The rating bar, the
 * comment box and the anonymity box each write their value back on change, so the beans always
 * hold what the user entered. Because rows are reused, the old row's listener is detached before
 * the bean's values are put into each view, and a new listener tied to this bean is attached
 * afterwards.
 */
package com.norvetra.lanviria.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.ShopEvaluateBean;
import com.norvetra.lanviria.learn.StorePictureActivity;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of ShopEvaluateActivity: one ordered goods each, with its score, comment, anonymity and up to
 * four picked photos. What the user enters is written back into the goods bean, which the screen
 * submits; adding photos is left to the screen's OnAddImageListener, and a tapped photo opens the
 * picture browser for a result (205) that the screen applies.
 */
public class ShopEvaluateAdapter extends BaseQuickAdapter<ShopEvaluateBean.DatasBean.OrderGoodsBean, BaseViewHolder> {
    /**
     * This must be an Activity, because openPictures casts it to start the browser for a result.
     */
    private final Context context;
    /**
     * It may stay null; the add button then does nothing.
     */
    private OnAddImageListener addImageListener;

    public ShopEvaluateAdapter(Context context, int layoutResId, List<ShopEvaluateBean.DatasBean.OrderGoodsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setOnAddImageListener(OnAddImageListener listener) {
        this.addImageListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ShopEvaluateBean.DatasBean.OrderGoodsBean goods) {
        ImageLoaderProxy.getInstance().displayWithPlaceholder((ImageView) holder.getView(R.id.eva_icon_iv), goods.getGoods_image_url(), R.drawable.img_loading, context);
        holder.setText(R.id.eva_name_iv, goods.getGoods_name());

        // A row nobody has scored yet counts as five stars, which is what the bar shows.
        if (goods.getRating() == null) {
            // The default is written into the bean, so an untouched row is submitted with "5" as
            // well.
            goods.setRating("5");
        }
        RatingBar ratingBar = holder.getView(R.id.eva_score_rb);
        // The listener is cleared first so that setRating on a reused bar does not fire the
        // previous row's listener and overwrite that row's bean.
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating(Float.parseFloat(goods.getRating()));
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // The float is cut to a whole number: 3.5 stars is stored as "3".
                goods.setRating(String.valueOf((int) rating));
            }
        });

        // The watcher of a reused row is replaced, so typing only ever reaches this row's bean.
        EditText contentEt = holder.getView(R.id.eva_leave_et);
        // The view's tag holds the watcher added at the last bind.
        TextWatcher old = (TextWatcher) contentEt.getTag();
        if (old != null) {
            contentEt.removeTextChangedListener(old);
        }
        // The text is set while no watcher is attached, so loading it does not write back into any
        // bean.
        contentEt.setText(goods.getEva_content());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                goods.setEva_content(s.toString());
            }
        };
        contentEt.addTextChangedListener(watcher);
        contentEt.setTag(watcher);

        CheckBox anonymityCb = holder.getView(R.id.eva_anonymity_cb);
        anonymityCb.setOnCheckedChangeListener(null);
        // Only "1" checks the box; null or any other value leaves it unchecked.
        anonymityCb.setChecked("1".equals(goods.getIsAnonymity()));
        anonymityCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goods.setIsAnonymity(isChecked ? "1" : "0");
            }
        });

        holder.getView(R.id.eva_photo_tvp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImageListener != null) {
                    // The position is read at click time, so it stays correct after rows move; it
                    // can be -1 (RecyclerView.NO_POSITION) if the row is no longer in the adapter.
                    addImageListener.onAddImageClick(holder.getAdapterPosition());
                }
            }
        });

        // There are only four slots. With two photos, the first two show and the rest are hidden;
        // photos past the fourth are never shown, though they stay in the bean.
        int[] thumbIds = {R.id.eva_iv1, R.id.eva_iv2, R.id.eva_iv3, R.id.eva_iv4};
        final ArrayList<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean> images = goods.getEvaluateImageBeanList();
        for (int i = 0; i < thumbIds.length; i++) {
            ImageView thumb = holder.getView(thumbIds[i]);
            if (images != null && i < images.size()) {
                thumb.setVisibility(View.VISIBLE);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(thumb, images.get(i).getImagePath(), R.drawable.img_loading, context);
                final int index = i;
                thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's position is again read at click time and sent to the browser
                        // with the whole photo list.
                        openPictures(images, index, holder.getAdapterPosition());
                    }
                });
            } else {
                thumb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The browser returns the photos the user kept, with this row in ADAPTER_POSITION.
     */
    private void openPictures(List<ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean> images, int index, int row) {
        // Each photo's path becomes a Picture's url in the same order, so POSITION indexes the
        // same photo.
        ArrayList<Picture> pictures = new ArrayList<>();
        for (ShopEvaluateBean.DatasBean.OrderGoodsBean.EvaluateImageBean image : images) {
            Picture picture = new Picture();
            picture.url = image.getImagePath();
            pictures.add(picture);
        }
        Intent intent = new Intent(context, StorePictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", index);
        intent.putExtra("ADAPTER_POSITION", row);
        ((Activity) context).startActivityForResult(intent, 205);
    }

    public interface OnAddImageListener {
        void onAddImageClick(int position);
    }
}
