/*
 * Binds one review row per ordered goods item: its image and name, a star score, a review text
 * box, and up to four attached photo thumbnails. Score and text edits are written back into the
 * beans of the list passed to the constructor, so the host can read the finished reviews from that
 * list. Each edit finds its bean by the holder's current adapter position. Tapping the add-photo
 * view reports the row to the OnPhotoClickListener. Tapping a thumbnail goes through one of four
 * small listener classes into openPictures, which starts a picture viewer through the host
 * activity.
 */
package com.norvetra.lanviria.store.order.cart;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.learn.StorePictureActivity;
import com.norvetra.lanviria.store.order.bean.GoodsEvaluateBean;
import com.norvetra.lanviria.store.order.view.NewGoodsEvaluateActivity;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价适配器
 */
public class EvaluateAdapter extends BaseQuickAdapter<IndentBean.OrderListBean.GoodsBean, BaseViewHolder> {

    /**
     * Same list handed to the superclass; the rating and text callbacks change its beans in place
     * rather than keeping separate state.
     */
    private List<IndentBean.OrderListBean.GoodsBean> goods;
    /**
     * Placeholder text shown in every row's review box.
     */
    private String hint;
    /**
     * Host set through setPhotoListener; openPictures casts it to NewGoodsEvaluateActivity, so
     * only that activity can serve here, and while it is null photo clicks do nothing.
     */
    private OnPhotoClickListener photoListener;

    @Override
    protected void convert(BaseViewHolder holder, IndentBean.OrderListBean.GoodsBean item) {
        bindGoods(holder, item);
    }

    public EvaluateAdapter(List<IndentBean.OrderListBean.GoodsBean> data, String hint) {
        super(R.layout.item_new_evaluate, data);
        this.goods = data;
        this.hint = hint;
    }

    /**
     * Fills a row from the bean and attaches all of its callbacks; this runs on every bind,
     * including when a recycled holder is reused for another item.
     */
    protected void bindGoods(final BaseViewHolder holder, IndentBean.OrderListBean.GoodsBean bean) {
        //图片
        ImageView eva_icon_iv = holder.getView(R.id.eva_icon_iv);
        ImageLoaderProxy.getInstance().displayWithPlaceholder(eva_icon_iv, bean.getGoods_image(), R.drawable.img_loading, AppContext.application);
        //商品名称
        holder.setText(R.id.eva_name_iv, bean.getGoods_name());
        //商品评价
        RatingBar rb = holder.getView(R.id.eva_score_rb);
        rb.setRating(bean.getEvaluated_scores());
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Looks the bean up by adapter position rather than using the bean captured at
                // bind time, so the score lands on whichever item the holder shows when the stars
                // are dragged.
                goods.get(holder.getAdapterPosition()).setEvaluated_scores(rating);
            }
        });
        //评价
        final EditText editText = holder.getView(R.id.eva_leave_et);
        editText.setHint(hint);
        editText.setText(bean.getEvaluated_content());
        // Restores earlier typed text and moves the cursor to its end; a saved 12-character review
        // leaves the caret at offset 12.
        Editable text = editText.getText();
        Selection.setSelection(text, text.length());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the whole text into the bean after every change, again found by the
                // current adapter position.
                goods.get(holder.getAdapterPosition()).setEvaluated_content(editText.getText().toString());
            }
        });
        //图片
        ImageView iv = holder.getView(R.id.eva_photo_tvp);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row index so the host knows which goods item should receive the new
                // photo.
                if (photoListener != null)
                    photoListener.onPhotoClick(holder.getAdapterPosition());
            }
        });

        final ImageView iv1 = holder.getView(R.id.eva_iv1);
        final ImageView iv2 = holder.getView(R.id.eva_iv2);
        final ImageView iv3 = holder.getView(R.id.eva_iv3);
        final ImageView iv4 = holder.getView(R.id.eva_iv4);

        // May be null or empty; in both cases the else branch hides all four thumbnails.
        List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> evaluated_imgs = bean.getEvaluated_imgs();
        if (evaluated_imgs != null && evaluated_imgs.size() > 0) {
            // Shows one thumbnail per image, up to four. Size 2 shows iv1 and iv2 and hides iv3
            // and iv4. Size 6 falls to the default branch, which shows the first four and ignores
            // the rest.
            switch (evaluated_imgs.size()) {
                case 1:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv1, evaluated_imgs.get(0).getImagePath(), R.drawable.img_loading, AppContext.application);
                    break;
                case 2:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv1, evaluated_imgs.get(0).getImagePath(), R.drawable.img_loading, AppContext.application);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv2, evaluated_imgs.get(1).getImagePath(), R.drawable.img_loading, AppContext.application);
                    break;
                case 3:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    iv4.setVisibility(View.GONE);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv1, evaluated_imgs.get(0).getImagePath(), R.drawable.img_loading, AppContext.application);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv2, evaluated_imgs.get(1).getImagePath(), R.drawable.img_loading, AppContext.application);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv3, evaluated_imgs.get(2).getImagePath(), R.drawable.img_loading, AppContext.application);
                    break;
                default:
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    iv4.setVisibility(View.VISIBLE);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv1, evaluated_imgs.get(0).getImagePath(), R.drawable.img_loading, AppContext.application);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv2, evaluated_imgs.get(1).getImagePath(), R.drawable.img_loading, AppContext.application);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv3, evaluated_imgs.get(2).getImagePath(), R.drawable.img_loading, AppContext.application);
                    ImageLoaderProxy.getInstance().displayWithPlaceholder(iv4, evaluated_imgs.get(3).getImagePath(), R.drawable.img_loading, AppContext.application);
                    break;
            }
        } else {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        }

        // Listeners are attached even to hidden views, but a thumbnail is visible, and so
        // clickable, only when the list has an image at its index, so a click always comes with a
        // list that holds that image.
        iv1.setOnClickListener(FirstPhotoClickListener.create(this, evaluated_imgs,holder));
        iv2.setOnClickListener(SecondPhotoClickListener.create(this, evaluated_imgs,holder));
        iv3.setOnClickListener(ThirdPhotoClickListener.create(this, evaluated_imgs,holder));
        iv4.setOnClickListener(FourthPhotoClickListener.create(this, evaluated_imgs,holder));
        holder.setOnClickListener(R.id.tvCommit, new OnItemChildClickListener());
    }

    /**
     * Converts the row's images to Picture objects and asks the host activity to open
     * StorePictureActivity on them. num is the tapped thumbnail (0 to 3) and i the row; both go
     * back as extras so the result can be matched to the right photo. The result reaches the host
     * under request code 205.
     */
    final void openPictures(int num, List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> evaluated_imgs, int i) {
        ArrayList<Picture> pictures = toPictures(evaluated_imgs);
        Intent intent = new Intent(mContext, StorePictureActivity.class);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", num);
        intent.putExtra("ADAPTER_POSITION", i);
        //监听器即宿主 NewGoodsEvaluateActivity
        if (photoListener != null)
            ((NewGoodsEvaluateActivity) photoListener).startActivityForResult(intent, 205);
    }

    /**
     * Builds a new list holding only each image's path as its url, in the same order, so a
     * thumbnail index stays valid in the viewer; an empty input gives an empty list.
     */
    public ArrayList<Picture> toPictures(List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> evaluated_imgs) {
        ArrayList<Picture> list = new ArrayList<>();
        for (int i = 0; i < evaluated_imgs.size(); i++) {
            Picture picture = new Picture();
            picture.url = evaluated_imgs.get(i).getImagePath();
            list.add(picture);
        }
        return list;
    }

    public void setPhotoListener(OnPhotoClickListener onPhotoClickListener) {
        photoListener = onPhotoClickListener;
    }

    /**
     * Implemented by the screen hosting the list; position is the adapter position of the row
     * whose add-photo view was tapped.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

}
