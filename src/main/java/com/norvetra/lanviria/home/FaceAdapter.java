/*
 * Supplies one page of a face picker grid, where each page shows FACES_PER_PAGE face bitmaps
 * followed by one delete cell. The constructor loads the bitmaps once, either taking the list
 * cached on the DataModel singleton or decoding every file under the assets "static" folder and
 * storing the result there. Adapters for other pages then reuse that cache. getView offsets the
 * grid position by the page to pick a face and binds it scaled to 30dp, leaving cells past the
 * loaded or total count blank.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.util.image.ImageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceAdapter extends BaseAdapter {


    /**
     * Zero-based page this adapter renders; it is multiplied by FACES_PER_PAGE to find the first
     * face index shown on the page.
     */
    private int pageIndex = 0;
    private List<Bitmap> faces = new ArrayList<>(); // 表情列表
    private int selectedIndex = 0;
    private LayoutInflater inflater;
    private Context context;
    private Resources resources;

    public FaceAdapter(Context context, int pageIndex) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pageIndex = pageIndex;
        resources = this.context.getResources();
        // Must run after context and resources are set, because loadFaces reads the assets through
        // the context.
        loadFaces();
    }


    private void loadFaces() {
        // A non-empty cached list skips asset decoding, so later adapters do not decode the folder
        // again while the cache holds bitmaps.
        if (DataModel.getInstance().getBitmaps().size() > 0) {
            faces = DataModel.getInstance().getBitmaps();
        } else {
            String[] faceStrings = null;
            try {
                faceStrings = context.getAssets().list("static");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Each asset name yields one list entry in listing order; a file whose open throws is
            // skipped, so the faces after it move down one index.
            for (int i = 0; i < faceStrings.length; i++) {
                InputStream in = null;
                try {
                    if (TextUtils.isEmpty(faceStrings[i])) {
                        continue;
                    }
                    // The asset listing returns bare file names, so the folder prefix is added
                    // back before opening.
                    String imgName = "static/" + faceStrings[i];
                    in = context.getAssets().open(imgName);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    faces.add(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the stream whether decoding finished or threw.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            DataModel.getInstance().setBitmaps(faces);
        }
    }

    /**
     * Maps a string resource holding a path to a drawable id by reflection. The text between the
     * last '/' and the last '.' gets a "d" prefix and is read as a static field of R.drawable, so
     * a value "faces/smile.png" looks up field "dsmile". A missing field or a parse failure is
     * printed and 0 is returned.
     */
    private int resolveDrawableId(Map.Entry<String, Integer> faceEntry) {
        String drawuableName = resources.getString(faceEntry.getValue());
        drawuableName = "d" + drawuableName.substring(drawuableName.lastIndexOf("/") + 1, drawuableName.lastIndexOf("."));
        int resId = 0;
        try {
            Class<?> drawableClass = R.drawable.class;
            Field field = drawableClass.getDeclaredField(drawuableName);
            resId = Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    @Override
    public int getCount() {
        // The count is fixed for every page, so a last page with fewer faces is padded with blank
        // cells by getView.
        return AppConstants.FACES_PER_PAGE + 1; // 1 --> 删除按键
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceViewHolder viewHolder;
        // Recycled cells keep their holder in the tag, so the layout is inflated and findViewById
        // runs only for new cell views.
        if (convertView == null) {
            viewHolder = new FaceViewHolder();
            convertView = inflater.inflate(R.layout.zf_chat_face, null, false);
            viewHolder.image = convertView.findViewById(R.id.face_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FaceViewHolder) convertView.getTag();
        }
        // The final cell is the delete key; its background is cleared so a recycled face cell does
        // not carry styling into it.
        if (position == AppConstants.FACES_PER_PAGE) {
            viewHolder.image.setImageResource(R.drawable.emotion_del_selector);
            viewHolder.image.setBackgroundDrawable(null);
        } else {
            // Example: with 20 faces per page, page 2 position 5 maps to face index 45.
            int pos = pageIndex * AppConstants.FACES_PER_PAGE + position;
            // The index is bounded by both the overall total and the loaded list size, so a short
            // last page shows empty cells rather than reading past the list. The image is cleared
            // explicitly because the view may be recycled.
            if (pos < AppConstants.TOTAL_FACES && faces.size() > pos) {
                viewHolder.image.setImageBitmap(ImageUtils.getInstance().scaleTo30Dp(context, faces.get(pos)));
            } else {
                viewHolder.image.setImageDrawable(null);
            }
        }
        return convertView;
    }

    public static class FaceViewHolder {
        ImageView image;
    }
}
