/*
 * Fetches quote lists and price history with HTTP GET and turns each JSON array body into Quote or
 * KlineBar objects. fetchQuotes formats every price with the decimal count its row gives, then
 * derives the change, the percent change and up, down or flat trend codes against the previous
 * close. fetchHistory copies bar fields as text and adds a date formatted from epoch seconds. Both
 * join the body line by line into one string before parsing, and missing fields fall back to "" or
 * 0 through the private lookup and parse helpers instead of failing the row.
 */
package com.fx678.finace.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fx678.finace.model.KlineBar;
import com.fx678.finace.model.PriceFormats;
import com.fx678.finace.model.Quote;

/**
 * 从服务器获取报价和历史数据
 */
public class QuoteFetcher {
	/**
	 * One client is created per instance and shared by both fetch methods; response holds
	 * whichever request ran last.
	 */
	private HttpClient client = new DefaultHttpClient();
	private HttpResponse response;
	
	/**
	 * Reads a key as text and returns "" when it is missing, so an absent field aborts neither the
	 * row nor the list; prices then parse to 0 below.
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
	 * 从服务器获取报价
	 */
	public List fetchQuotes(String url) {
		// Rows are added in array order. A request that throws, a status other than 200, or a body
		// that is not a JSON array leaves the list empty; exceptions are only printed.
		List quotes = new ArrayList();
		
		HttpGet request= new HttpGet(url);
		try {
			response = client.execute(request);
						
			// 判断是否请求成功  
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {  
            	// 获得响应的字符串    
				String strResult = "";
                StringBuilder builder = new StringBuilder();  
                BufferedReader bufferedReader = new BufferedReader(  
                        new InputStreamReader(response.getEntity().getContent()));  
                // Lines are concatenated without newlines, which JSON parsing does not need.
                for (String s = bufferedReader.readLine(); s != null; s = bufferedReader  
                        .readLine()) {  
                    builder.append(s);  
                }  
                strResult = builder.toString();  
                
                JSONArray array = new JSONArray(strResult);
                int length = array.length();
                for(int i=0; i<length; i++){
                	Quote quote = new Quote();
                	JSONObject o = (JSONObject)array.get(i);

                	//基础数据
                	quote.setQuoteTime(getJsonString(o, "QuoteTime"));
                	quote.setDecimal(getJsonString(o, "Decimal"));
                	// FOUR_DECIMALS is the fallback: a Decimal of "0" through "4" selects the
                	// matching format, while any other text, including "" for a missing key, keeps
                	// four decimals.
                	DecimalFormat df = PriceFormats.FOUR_DECIMALS;
                	if(quote.getDecimal()!=null){
                		if("0".equals(quote.getDecimal())){
                    		df = PriceFormats.NO_DECIMALS;
                    	}else if("1".equals(quote.getDecimal())){
                    		df = PriceFormats.ONE_DECIMAL;
                    	}else if("2".equals(quote.getDecimal())){
                    		df = PriceFormats.TWO_DECIMALS;
                    	}else if("3".equals(quote.getDecimal())){
                    		df = PriceFormats.THREE_DECIMALS;
                    	}else if("4".equals(quote.getDecimal())){
                    		df = PriceFormats.FOUR_DECIMALS;
                    	}
                	}
                	quote.setName(getJsonString(o, "Name"));
                	quote.setCode(getJsonString(o, "Code"));
                	quote.setAmplitude(getJsonString(o, "Amplitude"));
                	// Each price goes through parseDouble, so a missing or malformed value becomes
                	// 0, and is then stored as text in the chosen format; the trend math below
                	// parses these stored strings back, not the raw JSON values.
                	quote.setOpen(df.format(parseDouble(getJsonString(o, "Open"))));
                	quote.setHigh(df.format(parseDouble(getJsonString(o, "High"))));
                	quote.setLast(df.format(parseDouble(getJsonString(o, "Last"))));
                	quote.setLow(df.format(parseDouble(getJsonString(o, "Low"))));
                	quote.setLastClose(df.format(parseDouble(getJsonString(o, "LastClose"))));
                	quote.setBuy(df.format(parseDouble(getJsonString(o, "Buy"))));
                	quote.setSell(df.format(parseDouble(getJsonString(o, "Sell"))));
                	quote.setStart(getJsonString(o, "Start"));
                	quote.setMiddle(getJsonString(o, "Middle"));
                	quote.setEnd(getJsonString(o, "End"));
                	quote.setDraw(getJsonString(o, "Draw"));
                	
                	/* 手动计算生成 */
                	float change = 0;
                	float percent = 0;
                	// Change is Last minus LastClose. For example, LastClose 200 and Last 197 give
                	// a change of -3 and a percent of (-3 / 200) * 100 = -1.5, so the trend below
                	// is 1.
                	float lastClose = parseFloat(quote.getLastClose());
                	float current = parseFloat(quote.getLast());
            		change = current-lastClose;
            		// A previous close of zero or below, including a missing one read as 0, keeps
            		// percent at 0 instead of dividing by it.
            		if(lastClose>0){
            			percent = (change/lastClose)*100;
            		}
                	// Change uses the quote's own decimal format, while the percentage is always
                	// written with two decimals.
                	quote.setChange(df.format(change));
                	quote.setChangePercent(PriceFormats.TWO_DECIMALS.format(percent));
                	
            		/* 0 上涨, 1 下跌, 2 持平 */
                	int trend=1;
            		if(change>0){
            			trend = 0;
            		}else if(change<0){
            			trend = 1;
            		}else{
            			trend = 2;
            		}
                	// This one trend, taken from the sign of change, is shared by the change,
                	// percent, Start, Middle, End and Draw fields.
                	quote.setChangeTrend(trend);
                	quote.setChangePercentTrend(trend);
                	quote.setStartTrend(trend);
                	quote.setMiddleTrend(trend);
                	quote.setEndTrend(trend);
                	quote.setDrawTrend(trend);
                	
                	//以下各项只和昨收比较
                	float open = parseFloat(quote.getOpen());
                	if(open>lastClose){
            			trend = 0;
            		}else if(open<lastClose){
            			trend = 1;
            		}else{
            			trend = 2;
            		}
                	quote.setOpenTrend(trend);
                	// Low uses the same rule inline: above LastClose gives 0, below gives 1, and
                	// equal gives 2.
                	quote.setLowTrend(parseFloat(quote.getLow())>lastClose?0:(parseFloat(quote.getLow())<lastClose?1:2));
                	
                	float high = parseFloat(quote.getHigh());
                	if(high>lastClose){
            			trend = 0;
            		}else if(high<lastClose){
            			trend = 1;
            		}else{
            			trend = 2;
            		}
                	quote.setHighTrend(trend);
                	quote.setCurrentTrend(trend);
                	
                	float last = parseFloat(quote.getLast());
                	if(last>lastClose){
            			trend = 0;
            		}else if(last<lastClose){
            			trend = 1;
            		}else{
            			trend = 2;
            		}
                	quote.setLastTrend(trend);
                	quote.setLastCloseTrend(trend);
                	
                	quotes.add(quote);
                }
                
            }
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return quotes;
	}
	
	/**
	 * 从服务器获取历史报价
	 */
	public List fetchHistory(String url) {
		// Uses the same GET, status check and line joining as fetchQuotes, with the same empty
		// list on failure; prices are kept as the server's text, unformatted.
		List histories = new ArrayList();
		
		HttpGet request= new HttpGet(url);
		try {
			response = client.execute(request);
						
			// 判断是否请求成功  
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {  
            	// 获得响应的字符串    
				String strResult = "";
                StringBuilder builder = new StringBuilder();  
                BufferedReader bufferedReader = new BufferedReader(  
                        new InputStreamReader(response.getEntity().getContent()));  
                for (String s = bufferedReader.readLine(); s != null; s = bufferedReader  
                        .readLine()) {  
                    builder.append(s);  
                }  
                strResult = builder.toString();  
                
                JSONArray array = new JSONArray(strResult);
                int length = array.length();
                for(int i=0; i<length; i++){
                	KlineBar bar = new KlineBar();
                	JSONObject o = (JSONObject)array.get(i);

                	//基础数据
                	bar.setUpdateTime(getJsonString(o, "UpdateTime"));
                	// UpdateTime holds epoch seconds as text; formatTimestamp turns it into an
                	// MM/dd/yyyy HH:mm:ss date, or "" when it is missing or not a number.
                	bar.setDateTime(formatTimestamp(bar.getUpdateTime()));
                	bar.setClose(getJsonString(o, "Close"));
                	bar.setOpen(getJsonString(o, "Open"));
                	bar.setHigh(getJsonString(o, "High"));
                	bar.setLow(getJsonString(o, "Low"));
                	bar.setVolume(getJsonString(o, "Volume"));
                	
                	histories.add(bar);
                }
                
            }
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return histories;
	}
	
	/**
	 * Like parseFloat, with a double's precision: a price that is missing or empty reads as 0.
	 */
	private double parseDouble(String value){
		try{
			return Double.parseDouble(value);
		}catch(Exception e){
			return 0;
		}
	}

	/**
	 * Any value Float.valueOf rejects, including null and "", yields 0, so a missing price
	 * compares as 0 in the trend checks.
	 */
	public float parseFloat(String value){
		float f = 0;
		try{
			f = Float.valueOf(value);
		}catch(Exception e){
		}
		return f;
	}
	
	/**
	 * 对服务器返回的时间进行格式化处理
	 * @param timestamp 单位：秒的字符串
	 * @return 格式化后的时间，失败时为空字符串
	 */
	public String formatTimestamp(String timestamp){
		String dateTime = "";
		try{
			// A new formatter is built on each call, so separate calls never share formatter
			// state.
			SimpleDateFormat format =   new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss");
			// Seconds times 1000 are milliseconds, so "1700000000" becomes 1700000000000; an empty
			// value throws. The result is formatted in the device's default time zone.
			long time = Long.valueOf(timestamp) * 1000;
			Date d1 = new Date(time);
			dateTime = format.format(d1);
		}catch(Exception e){
		}
		
		return dateTime;
	}
}
