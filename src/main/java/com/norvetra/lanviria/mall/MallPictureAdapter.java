/*
 * Binds shop pictures to a RecyclerView with an add tile in front: slot 0 shows a fixed add image
 * and slot n loads URL n-1 through Glide. Each bound cell gets a MallPictureClickListener, which
 * calls back into openUploadPage for slot 0 or openPicturePreview for the others, and these start
 * MallUpActivity or PictureActivity from the stored context.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.util.common.SkipHelper;

import java.util.ArrayList;

public class MallPictureAdapter extends RecyclerView.Adapter {
    private Context context;

    private ArrayList<String> pictureUrls;
    /**
     * Package-private so MallPictureClickListener can pass it to the preview; the tapped index is
     * shared with pictureUrls, so both lists must hold the same pictures in the same order.
     */
    ArrayList<Picture> pictures;

    private LayoutInflater inflater;

    private Shop shop;
    /**
     * Chooses the TYPE extra sent to MallUpActivity: 4 when true, 2 when false.
     */
    private boolean fromCharge;

    public MallPictureAdapter(Context context, ArrayList<String> pictureUrls, ArrayList<Picture> pictures, boolean fromCharge, Shop shop) {
        this.context = context;
        this.pictureUrls = pictureUrls;
        this.pictures = pictures;
        this.fromCharge = fromCharge;
        this.shop = shop;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile, so three URLs give four items; a null list gives none,
        // not even the add tile.
        return pictureUrls == null ? 0 : pictureUrls.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoView = inflater.inflate(R.layout.item_mall_picture, null);
        return new PictureViewHolder(photoView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;

        if (position == 0) {
            pictureViewHolder.photo.setImageResource(R.drawable.fish_add_image);
        } else {
            // Shifts past the add tile: position 1 loads URL 0.
            String normalUrl = pictureUrls.get(position - 1);
            Glide.with(context).load(normalUrl).placeholder(R.drawable.img_loading).dontAnimate().into(pictureViewHolder.photo);
        }

        // A new listener is set on every bind and reads the holder's position only at click time,
        // so a recycled holder acts on its current slot.
        pictureViewHolder.photo.setOnClickListener(MallPictureClickListener.create(this, pictureViewHolder));
    }

    final void openUploadPage() {
        // Without a signed-in user the login screen opens and no upload screen starts.
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(context);
        } else {
            Intent intent = new Intent(context, MallUpActivity.class);
            if (fromCharge) {
                intent.putExtra("TYPE", 4);
            } else {
                intent.putExtra("TYPE", 2);
            }
            intent.putExtra("SHOP", shop);
            context.startActivity(intent);
        }
    }

    final void openPicturePreview(ArrayList<Picture> pictures, int position) {
        Intent intent = new Intent(context, PictureActivity.class);
        // Lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        public PictureViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo);
        }
    }
}
