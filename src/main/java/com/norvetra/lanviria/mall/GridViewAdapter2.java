/*
 * Backs a three-cell picture thumbnail strip. picPaths supplies one image per cell, and pictures
 * holds the full-size data passed to the viewers. With the limit on and more than three paths, the
 * third cell shows the total picture count and opens PicWallActivity, while the other cells open
 * PictureActivity at their index. getCount recomputes hasMore, which getView and the click
 * handlers then read, so the count must be taken before cells are bound. Images load through
 * AppContext.context rather than the stored context.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * GridViewAdapter2  3图缩略图
 */
public class GridViewAdapter2 extends BaseAdapter {
    /**
     * When true, the strip is capped at three cells.
     */
    private boolean limitEnabled = false;
    /**
     * Set only by getCount. It is true when the limit is on and more than three paths exist.
     */
    private boolean hasMore = false;
    private Context context;
    private List<Picture> pictures;
    private ArrayList<String> picPaths;

    public GridViewAdapter2(Context context) {
        this.context = context;
    }

    /**
     * 创建GridViewAdapter2
     *
     * @param picPaths  图片的局部路径
     * @param pictures  大图数据集
     */
    public GridViewAdapter2(Context context, ArrayList<String> picPaths, List<Picture> pictures) {
        this.context = context;
        this.picPaths = picPaths;
        this.pictures = pictures;
    }

    public void setLimitEnabled(boolean limitEnabled){
        this.limitEnabled = limitEnabled;
    }
    @Override
    public int getCount() {
        // Worked cases: limit on with 7 paths keeps count 3 and sets hasMore; limit on with 2
        // paths gives 2; limit off with 7 paths gives 7; null paths give 0.
        int count = 3;
        hasMore = false;
        if(picPaths != null){
            if(limitEnabled){
                if(picPaths.size() > 3){
                    hasMore = true;
                }else{
                    count = picPaths.size();
                }
            }else{
                count = picPaths.size();
            }
        }else{
            count = 0;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_img, null);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_num);
            holder.countText.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position stays below getCount, which never exceeds picPaths.size().
        String path = picPaths.get(position);
        ImageLoaderHelper.displayWithPlaceholder(AppContext.context, path, holder.photo, ImageLoaderHelper.getPlaceholderResId(5));
        // A recycled cell may have shown the count before, so its visibility is set in both
        // branches.
        if(hasMore && position == 2){
            // The label uses pictures.size(), not the number of paths, and pictures must be
            // non-null here. For example, with 7 pictures the label reads 7 followed by the
            // measure word.
            holder.countText.setText(String.format("%d张", pictures.size()));
            holder.countText.setVisibility(View.VISIBLE);
        }else{
            holder.countText.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so the captured position matches the cell's
        // current position.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is the third and last cell when the limit applies.
                if(hasMore && position == 2){
                    openPicWall();
                }else{
                    openPicture(position);
                }
            }
        });
        return convertView;
    }
    /**打开九图视图*/
    private void openPicWall(){
        Intent i = new Intent(context, PicWallActivity.class);
        i.putStringArrayListExtra("PIC_SRING_LIST", picPaths);
        // The cast needs pictures to be an ArrayList of Parcelable items; any other List type
        // throws ClassCastException.
        i.putParcelableArrayListExtra("PICTURE_LIST", (ArrayList<? extends Parcelable>) pictures);
        // No FLAG_ACTIVITY_NEW_TASK is set, so context must be an Activity for this start to
        // succeed.
        context.startActivity(i);
    }
    /**打开图片浏览*/
    private void openPicture(int position){
        // With no picture data, a toast is shown instead of opening the viewer.
        if(pictures != null && pictures.size() > 0){
            Intent i = new Intent(context, PictureActivity.class);
            i.putParcelableArrayListExtra("PICTURE_LIST", (ArrayList<? extends Parcelable>) pictures);
            // The cell index becomes POSITION, so it matches a picture only when picPaths and
            // pictures share the same order.
            i.putExtra("POSITION", position);
            context.startActivity(i);
        }else{
            CommonUtils.showToast("暂无相册");
        }
    }

    /**
     * 填充数据
     */
    public void setData(ArrayList<String> picPaths, List<Picture> pictures) {
        // Both lists are stored by reference, and the notify call makes the strip call getCount
        // again, which recomputes hasMore.
        this.picPaths = picPaths;
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public ImageView photo;
        public TextView countText;
    }
}
