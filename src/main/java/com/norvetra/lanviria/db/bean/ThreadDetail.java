/*
 * Carries the fields of one thread post as public, mostly String fields, with lists of images,
 * videos, likes, scores and fishing modes. Instances can be serialized and cloned; clone relies on
 * Object.clone, so it copies field references and a clone shares the same list objects as the
 * original.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ThreadDetail implements Serializable, Cloneable {

	public String views;

	//判断发表回复的数量
	public String replies="";

	public String recommend_add;

	public String position;

	public String message;

	public String title;

	public String location;
	
	public String authorid;

	public String style;

	//帖子图片
	public ArrayList<Image> imageArrayList;

	//帖子视频
	public ArrayList<Video> videoArrayList;

	//点赞
	public ArrayList<Like> likes;

	//是否点赞
	public String yes_support;

	//是否收藏
	public String yes_fav;

	//是否关注
	public String yes_follow;

	public String support;

	public String fid;

	//发帖时间
	public String create_time;

	public String user_space;

	//验证管理权限
	public String manage;

	public String total_rate;

	public String tid;

	public String avatar;

	public String share_img;

	public String pid;

	public String share_url;

	public String share_message;
	
	public String author;

	public String level;

	public ArrayList<Score> evaluate_score;

	public ArrayList<FishingMode> fishingModes;
	
	/**
	 * Returns only the author, so the result is null when author has not been set.
	 */
	@Override
	public String toString() {
		return author;
	}

	/**
	 * Shallow copy: adding to or removing from a list on the clone also changes the original's
	 * list.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
