/*
 * Bean for one economic-calendar row; every field is a string exactly as supplied, including the
 * figures and the importance level.
 */
package com.fx678.finace.model;

/**
 * 财经日历事件 (ApiClient.fetchCalendar)
 */
public class CalendarEvent {
	private String time;
	private String country;
	private String item;
	/**
	 * Importance is a string, so any ordering or coloring by it needs parsing in the caller.
	 */
	private String importance;
	/**
	 * The previous, forecast and actual figures stay as text, and no numeric form of them is kept.
	 */
	private String lastValue;
	private String prediction;
	private String actual;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getImportance() {
		return importance;
	}

	public void setImportance(String importance) {
		this.importance = importance;
	}

	public String getLastValue() {
		return lastValue;
	}

	public void setLastValue(String lastValue) {
		this.lastValue = lastValue;
	}

	public String getPrediction() {
		return prediction;
	}

	public void setPrediction(String prediction) {
		this.prediction = prediction;
	}

	public String getActual() {
		return actual;
	}

	public void setActual(String actual) {
		this.actual = actual;
	}
}
