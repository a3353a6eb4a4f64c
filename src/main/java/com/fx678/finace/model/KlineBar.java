/*
 * Bean for one bar; KlineView parses open, high, low, close and volume with parseFloatSafe and
 * reads dateTime for its labels.
 */
package com.fx678.finace.model;

/**
 * K线/分时的一根柱 (QuoteFetcher.fetchHistory)，updateTime 为秒
 */
public class KlineBar {
	/**
	 * Holds seconds, not milliseconds, so multiply by 1000 before building a java.util.Date from
	 * it.
	 */
	private String updateTime;
	/**
	 * KlineView expects "MM/dd/yyyy HH:mm:ss" and cuts it to "MM/dd HH:mm"; strings shorter than
	 * 16 characters are shown whole.
	 */
	private String dateTime;
	/**
	 * Set only: nothing in this class reads it.
	 */
	private String timeLabel;
	private String open;
	private String high;
	private String low;
	private String close;
	private String volume;
	private String amount;
	private String change;

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setTimeLabel(String timeLabel) {
		this.timeLabel = timeLabel;
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}
}
