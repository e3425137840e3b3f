/*
 * Grid adapter that shows a list of FishingPhotoModel items as image tiles and reuses each tile's
 * views through a holder stored in the view's tag. A photo whose pic_addr is "default" becomes the
 * add-image tile. Every other photo loads its picture and shows a delete button that reports its
 * position to the registered OnPhotoDeleteListener. A play badge appears when the photo has a
 * vod_addr.
 */
package com.norvetra.lanviria.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.FishingPhotoModel;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

/**
 * 图片加载
 */

public class PhotoGridAdapter extends BaseAdapter {

    private List<FishingPhotoModel> photos;
    private Context context;
    /**
     * Stays null until setListener is called; delete taps are ignored while it is null.
     */
    private com.norvetra.lanviria.mall.PhotoGridAdapter.OnPhotoDeleteListener listener = null;

    public PhotoGridAdapter( Context context,List<FishingPhotoModel> photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no tiles.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos == null ? null : photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        com.norvetra.lanviria.mall.PhotoGridAdapter.PhotoViewHolder holder;
        if (convertView == null) {
            holder = new com.norvetra.lanviria.mall.PhotoGridAdapter.PhotoViewHolder();
            // Inflated without a parent, which the lint suppression above covers; the holder goes
            // into the tag so recycled tiles skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_pic, null);
            holder.photoImage = (ImageView) convertView.findViewById(R.id.img);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
            holder.playButton = (ImageView) convertView.findViewById(R.id.video_play_button);
            convertView.setTag(holder);
        } else {
            holder = (com.norvetra.lanviria.mall.PhotoGridAdapter.PhotoViewHolder) convertView.getTag();
        }
        FishingPhotoModel photo = photos.get(position);
        if (photo != null) {
            if ("default".equals(photo.getPic_addr())) {
                ImageLoaderHelper.displayRes(context, R.drawable.fish_add_image, holder.photoImage);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(photo.getId())) {
                    ImageLoaderHelper.display(context, photo.getPic_addr(), holder.photoImage);
                } else {
                    ImageLoaderHelper.display(context, "file://" + photo.getPic_addr(), holder.photoImage);
                }
                holder.deleteButton.setVisibility(View.VISIBLE);
                // A new listener is set on every bind, so a recycled tile reports the position it
                // was last bound to.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeleteClick(v, position);
                        }
                    }
                });
            }
        }
        // The play badge is set on every bind, because a recycled tile may still show it from an
        // earlier photo.
        if (TextUtils.isEmpty(photo.getVod_addr())) {
            holder.playButton.setVisibility(View.GONE);
        } else {
            holder.playButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setListener(OnPhotoDeleteListener listener) {
        this.listener = listener;
    }

    class PhotoViewHolder {
        ImageView photoImage;
        ImageView deleteButton;
        ImageView playButton;
    }

    public interface OnPhotoDeleteListener {
        void onDeleteClick(View v, int position);
    }
}
