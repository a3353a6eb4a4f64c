/*
 * Bean for one home entry; category, imageUrl and type can be set but have no getter here, so only
 * key, url and title are read back.
 */
package com.fx678.finace.model;

/**
 * 广告/公告/模块条目 (ApiClient.fetchHomeEntries)
 */
public class AdItem {
	/**
	 * A write-only field: it is stored but never returned by this class.
	 */
	private String category;
	private String key;
	private String url;
	private String title;
	private String imageUrl;
	private String type;

	public void setCategory(String category) {
		this.category = category;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setType(String type) {
		this.type = type;
	}
}
