/*
 * Reads the article page's parts out of data: the typed getters go through fromData, each parsing
 * its own member anew on every call, so a missing member yields null rather than an exception.
 */
package com.norvetra.lanviria.net.api;

import com.google.gson.reflect.TypeToken;
import com.norvetra.lanviria.db.bean.Article;
import com.norvetra.lanviria.db.bean.Image;
import com.norvetra.lanviria.db.bean.Video;
import com.norvetra.lanviria.net.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;

/** data.article, its images, its video and the related articles. */
public class ArticleDetailResponse extends ApiResponse {

    public Article getArticle() {
        return fromData("article", Article.class);
    }

    public ArrayList<Image> getImages() {
        // The anonymous TypeToken keeps the element type, so Gson builds Image objects rather than
        // maps.
        return fromData("images", new TypeToken<ArrayList<Image>>() {}.getType());
    }

    public ArrayList<Article> getRelateArticles() {
        return fromData("relate", new TypeToken<ArrayList<Article>>() {}.getType());
    }

    public Video getVideo() {
        return fromData("video", Video.class);
    }

    /** The whole data object, which the video page's script renders. */
    public JSONObject getHtmlJson() {
        return json.optJSONObject("data");
    }
}
