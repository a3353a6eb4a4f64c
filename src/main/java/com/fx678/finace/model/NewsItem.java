/*
 * Bean for one pushed flash item; only id, title, code and pages have getters, and the other
 * strings are write-only here.
 */
package com.fx678.finace.model;

/**
 * 推送的快讯 (NewsParser.parseNews)
 */
public class NewsItem {
	private String id;
	private String title;
	private String content;
	private String type;
	private String country;
	/**
	 * The current, previous and forecast values stay strings as received, and nothing here
	 * compares them.
	 */
	private String currentValue;
	private String previousValue;
	private String forecastValue;
	/**
	 * The importance level is text, not a number, so any ranking by it needs parsing first.
	 */
	private String importantLevel;
	private String publishTime;
	private String analysis;
	private String code;
	/**
	 * The only int field; it stays 0 until setPages runs.
	 */
	private int pages;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public void setPreviousValue(String previousValue) {
		this.previousValue = previousValue;
	}

	public void setForecastValue(String forecastValue) {
		this.forecastValue = forecastValue;
	}

	public void setImportantLevel(String importantLevel) {
		this.importantLevel = importantLevel;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}
}
