/*
 * List adapter over a list of Post objects. setPosts replaces the list and notifies observers. A
 * null list counts as empty, getItem then returns null, and item ids are just positions. Each
 * row's ViewHolder stores itself as the row view's tag, and getView reads it back to load a
 * drawable into the holder's layout through CommonUtils.loadImage.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Post;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;

public class PostAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private ArrayList<Post> posts;

    public PostAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPosts(ArrayList<Post> posts) {
        // The list is kept by reference, so later changes by the caller show only after another
        // notifyDataSetChanged.
        this.posts = posts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts != null ? posts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return posts != null ? posts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a post across setPosts calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        CommonUtils.loadImage(context, holder.layout, R.drawable.bg_material_button_white);
        return convertView;
    }

    class ViewHolder {
        private RelativeLayout layout;
        private ImageView image;
        private TextView summary, title;
        private TextView author, time;

        public ViewHolder(View view) {
            // Storing the holder as the view's tag is how getView finds it again on a reused row.
            view.setTag(this);
        }
    }
}
