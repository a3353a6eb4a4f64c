/*
 * Holds the launch-ad settings as plain strings: a version, a show flag and URL pair for phones,
 * another pair for tablets, and two date strings.
 */
package com.fx678.finace.model;

/**
 * 启动广告配置 (ApiClient.fetchVersionInfo)
 */
public class AdConfig {
	private String version;
	/**
	 * The show flags are kept as strings, so callers compare their text rather than a boolean.
	 */
	private String androidShow;
	private String androidUrl;
	private String androidPadShow;
	private String androidPadUrl;
	/**
	 * Both dates stay unparsed strings, and this class has no logic that compares or checks them.
	 */
	private String describeModifyDate;
	private String describeExpireDate;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAndroidShow() {
		return androidShow;
	}

	public void setAndroidShow(String androidShow) {
		this.androidShow = androidShow;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public String getAndroidPadShow() {
		return androidPadShow;
	}

	public void setAndroidPadShow(String androidPadShow) {
		this.androidPadShow = androidPadShow;
	}

	public String getAndroidPadUrl() {
		return androidPadUrl;
	}

	public void setAndroidPadUrl(String androidPadUrl) {
		this.androidPadUrl = androidPadUrl;
	}

	public String getDescribeModifyDate() {
		return describeModifyDate;
	}

	public void setDescribeModifyDate(String describeModifyDate) {
		this.describeModifyDate = describeModifyDate;
	}

	public String getDescribeExpireDate() {
		return describeExpireDate;
	}

	public void setDescribeExpireDate(String describeExpireDate) {
		this.describeExpireDate = describeExpireDate;
	}
}
