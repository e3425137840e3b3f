/*
 * Backs a list of picked photos: getView recycles rows through a PhotoViewHolder kept in each
 * row's tag, shows either the add tile or the photo loaded from its local path, and reports delete
 * taps with the row position to the listener set by setOnDeleteClickListener.
 */
package com.norvetra.lanviria.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvetra.lanviria.R;
import com.norvetra.util.image.ImageLoaderHelper;
import com.photoselector.model.PhotoModel;

import java.util.List;

/**
 * Lists photos, each with a delete button; an entry whose getOriginalPath() equals "default" shows the add-image
 * tile and no delete button.
 */
public class ShopPhotoAdapter extends BaseAdapter {
    private List<PhotoModel> photos;
    private Context context;
    /**
     * Stays null until setOnDeleteClickListener is called; delete taps before that are ignored.
     */
    private OnDeleteClickListener listener = null;

    public ShopPhotoAdapter(Context context, List<PhotoModel> photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos == null ? null : photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PhotoViewHolder holder;
        // Only a fresh row inflates and looks up its views; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            holder = new PhotoViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_mall_pic, null);
            holder.image = (ImageView) view.findViewById(R.id.img);
            holder.deleteButton = (ImageView) view.findViewById(R.id.delete);
            view.setTag(holder);
        } else {
            holder = (PhotoViewHolder) view.getTag();
        }

        PhotoModel item = photos.get(position);
        // A null entry leaves the recycled row showing whatever it displayed before.
        if (item != null) {
            // getOriginalPath() must not return null, or equals throws.
            if (item.getOriginalPath().equals("default")) {
                ImageLoaderHelper.displayRes(context, R.drawable.fish_add_image, holder.image);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                ImageLoaderHelper.display(context, "file://" + item.getOriginalPath(), holder.image);
                holder.deleteButton.setVisibility(View.VISIBLE);
                // Set again on each bind so the captured position is the row now shown, not the
                // one the recycled view held before; on the add tile an old listener may remain,
                // but the button is hidden.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDeleteClick(view, position);
                        }
                    }
                });
            }
        }
        return view;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    class PhotoViewHolder {
        ImageView image;
        ImageView deleteButton;
    }
}
