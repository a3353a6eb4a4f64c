/*
 * Bean for one point of the ETF holding trend, with the current value, the previous value and the
 * amplitude all kept as strings.
 */
package com.fx678.finace.model;

/**
 * ETF持仓走势 (ApiClient.fetchIndexTrends)
 */
public class IndexTrend {
	private String time;
	private String value;
	private String previousValue;
	/**
	 * Not computed from value and previousValue here; it is stored as given.
	 */
	private String amplitude;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPreviousValue() {
		return previousValue;
	}

	public void setPreviousValue(String previousValue) {
		this.previousValue = previousValue;
	}

	public String getAmplitude() {
		return amplitude;
	}

	public void setAmplitude(String amplitude) {
		this.amplitude = amplitude;
	}
}
