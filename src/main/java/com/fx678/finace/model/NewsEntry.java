/*
 * Bean for one news list row with four strings and no logic; each field has both a getter and a
 * setter, so every field can be read back.
 */
package com.fx678.finace.model;

/**
 * 新闻列表条目 (ApiClient.fetchNews)
 */
public class NewsEntry {
	private String title;
	private String pubDate;
	private String id;
	private String img;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
