/*
 * Adapter for an AdapterView that shows one text cell per classify entry. Tapping a cell opens
 * IntroActivity with the entry's tid as CATE_ID and "freelist" as URL. updateClassifyList swaps in
 * a new list and triggers a refresh. getView reuses cells through a holder stored in each view's
 * tag.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.IntroBean;

import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
    private List<IntroBean.DataBean.ClassifyBean> classifyList;
    private Context context;

    public ClassifyAdapter(Context context, List<IntroBean.DataBean.ClassifyBean> classifyList) {
        this.context = context;
        this.classifyList = classifyList;
    }

    /**
     * 更新Classify数据
     *
     * @param classifyBeanList
     */
    public void updateClassifyList(List<IntroBean.DataBean.ClassifyBean> classifyBeanList) {
        // A null argument is ignored and the current list is kept. Otherwise the old list object
        // is emptied first, which also clears the list the constructor received, and then the
        // field takes the new reference without copying it.
        if (classifyBeanList != null) {
            classifyList.clear();
            classifyList = classifyBeanList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; the size is logged at error level on every call.
        if (classifyList != null) {
            Log.e("classifyBeanList", "getCount: " + classifyList.size());
            return classifyList.size();
        }
        return 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassifyViewHolder classifyViewHolder;
        if (convertView == null) {
            // The inflated layout's root is itself the TextView, so it is cast directly. The
            // holder goes into the tag so recycled cells skip inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_intro_classfity, null);
            classifyViewHolder = new ClassifyViewHolder();
            classifyViewHolder.titleView = (TextView) convertView;
            convertView.setTag(classifyViewHolder);
        } else {
            classifyViewHolder = (ClassifyViewHolder) convertView.getTag();
        }
        // Positions outside the list leave the cell's text and listener as they were.
        if (position < classifyList.size()) {
            final IntroBean.DataBean.ClassifyBean classify = classifyList.get(position);
            classifyViewHolder.titleView.setText(classify.getTitle());
            classifyViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, IntroActivity.class);
                    // Appending an empty string turns tid into a String extra whatever its
                    // declared type.
                    intent.putExtra("CATE_ID", classify.getTid() + "");
                    intent.putExtra("URL", "freelist");
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    static class ClassifyViewHolder {
        TextView titleView;
    }
}
