/*
 * Immutable row of four strings, all set once in the constructor; date has no getter, so only
 * area, name and peRatio can be read.
 */
package com.fx678.finace.model;

/**
 * 收益排行的一行
 */
public class RankingItem {
	private String area;
	private String date;
	private String name;
	private String peRatio;

	public RankingItem(String area, String date, String name, String peRatio) {
		this.area = area;
		this.date = date;
		this.name = name;
		this.peRatio = peRatio;
	}

	public String getArea() {
		return area;
	}

	public String getName() {
		return name;
	}

	public String getPeRatio() {
		return peRatio;
	}
}
