/*
 * Bean that mirrors one newskeep row; FavoritesStore writes each field to its own column and reads
 * it back the same way.
 */
package com.fx678.finace.model;

/**
 * 收藏的新闻 (表 newskeep)
 */
public class FavoriteNews {
	/**
	 * Key of the row: FavoritesStore's delete, contains and fetch all match on this value.
	 */
	private String newsId;
	private String title;
	private String content;
	private String author;
	private String time;
	private String type;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
