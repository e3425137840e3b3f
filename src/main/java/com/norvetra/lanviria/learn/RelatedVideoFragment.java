/*
 * Builds a plain ListView in code, fills it through ArticleRelateAdapter from the list given to
 * newInstance, fixes its height, and opens NewVideoDetailHtmlActivity for the tapped article.
 */
package com.norvetra.lanviria.learn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvetra.lanviria.db.bean.Article;
import com.norvetra.util.ui.ListUtils;

import java.util.ArrayList;

/**
 * The videos related to the one being watched, by title; a tap opens that video. The list is as
 * tall as its rows, since it sits in a scrolling page. The articles are held by the instance only.
 */
public class RelatedVideoFragment extends Fragment {

    private ArrayList<Article> articles;

    public static RelatedVideoFragment newInstance(ArrayList<Article> articles) {
        RelatedVideoFragment fragment = new RelatedVideoFragment();
        fragment.articles = articles;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        ArticleRelateAdapter adapter = new ArticleRelateAdapter(getActivity());
        listView.setAdapter(adapter);
        // The articles are set before the height is fixed, so the height is worked out from the
        // rows that exist at that point.
        adapter.setArticles(articles);
        ListUtils.setListViewHeight(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NewVideoDetailHtmlActivity.class);
                // The list has no header rows, so the click position indexes articles directly.
                // The article's id is sent under "ARTICLE_ID".
                intent.putExtra("ARTICLE_ID", articles.get(position).id);
                startActivity(intent);
            }
        });
        return listView;
    }
}
