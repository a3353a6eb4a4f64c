/*
 * Builds one NewsItem from a JSON object string, copying twelve text fields and a page count; text
 * that does not parse as a JSON object makes it return null instead.
 */
package com.fx678.finace.util;

import org.json.JSONException;
import org.json.JSONObject;

import com.fx678.finace.model.NewsItem;

public class NewsParser {
	/**
	 * Gives "" for a missing key instead of throwing, so one absent field leaves that property
	 * empty and never aborts the whole parse.
	 */
	private String getJsonString(JSONObject json, String key) {
		String value = "";
		try {
			value = json.getString(key);
		} catch (JSONException e) {
		}
		return value;
	}
	
	/**
	 * 解析数据对象
	 *
	 * @param json
	 *            字符串
	 * @return 返回组装好的数据对象，解析失败时为 null
	 */
	public NewsItem parseNews(String json) {
		NewsItem newsItem = new NewsItem();
		try {
			JSONObject jsonObject = new JSONObject(json);
			newsItem.setId(getJsonString(jsonObject, "newsid"));
			newsItem.setTitle(getJsonString(jsonObject, "newstitle"));
			newsItem.setContent(getJsonString(jsonObject, "content"));
			newsItem.setType(getJsonString(jsonObject, "newstype"));
			newsItem.setCountry(getJsonString(jsonObject, "country"));
			newsItem.setCurrentValue(getJsonString(jsonObject, "currentvalue"));
			newsItem.setPreviousValue(getJsonString(jsonObject, "previousvalue"));
			newsItem.setForecastValue(getJsonString(jsonObject, "forecasevalue"));
			newsItem.setImportantLevel(getJsonString(jsonObject, "importantlevel"));
			newsItem.setPublishTime(getJsonString(jsonObject, "publishtime"));
			newsItem.setAnalysis(getJsonString(jsonObject, "newsanal"));
			newsItem.setCode(getJsonString(jsonObject, "newscode"));
			// optInt yields 0 when pagecount is missing or not numeric.
			newsItem.setPages(jsonObject.optInt("pagecount"));
		} catch (JSONException e) {
			e.printStackTrace();
			newsItem = null;
		}
		return newsItem;
	}
}
