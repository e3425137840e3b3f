/*
 * Feeds a list of related articles to an AdapterView, one row per article showing its title;
 * setArticles replaces the list and refreshes the view.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Article;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;

public class ArticleRelateAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<Article> articles;
    private final LayoutInflater inflater;
    /**
     * Holds the title view of the most recently bound row only.
     */
    private TextView nameView;

    public ArticleRelateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setArticles(ArrayList<Article> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show before setArticles.
        return articles != null ? articles.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return articles != null ? articles.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an article across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; background and title are set on every call,
        // since a reused row still shows an earlier article.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_article_relate, null);
        }
        CommonUtils.setBackground(context, convertView.findViewById(R.id.item_name), R.drawable.bg_material_button_white);
        nameView = (TextView) convertView.findViewById(R.id.item_name);
        nameView.setText(articles.get(position).title);
        return convertView;
    }
}
