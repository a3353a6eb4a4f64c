/*
 * Fetches financial data over HTTP and turns it into model objects and strings. There are two
 * transport paths. JSON endpoints go through the shared httpClient: the body is read line by line
 * into one string, and each response is stored in lastResponse. XML endpoints open a
 * URLConnection, parse with a DocumentBuilder from createDocumentBuilderFactory, and walk elements
 * by tag name. The helpers getJsonString, getElementText and parseFloatSafe turn missing or bad
 * fields into "" or 0, so results are often partly filled rather than failed. parseQuote,
 * fetchCalendar, fetchCurrencyRates and fetchHomeEntries are synchronized on the instance.
 */
package com.fx678.finace.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.fx678.finace.model.AdConfig;
import com.fx678.finace.model.AdItem;
import com.fx678.finace.model.Brand;
import com.fx678.finace.model.CalendarEvent;
import com.fx678.finace.model.CurrencyRate;
import com.fx678.finace.model.IndexTrend;
import com.fx678.finace.model.NewsEntry;
import com.fx678.finace.model.ProductQuote;
import com.fx678.finace.model.Quote;

/**
 * 页面Api调用服务
 */
public class ApiClient {
	private HttpResponse lastResponse;// 最后一次服务器返回

	private DecimalFormat decimal4 = new DecimalFormat("0.0000");
	// A point, whatever the device's locale, because the text is parsed back as a number.
	private DecimalFormat decimal2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
	private DecimalFormat plainFormat = new DecimalFormat("");

	/**
	 * One client serves every HttpGet and HttpPost in this class, and each call overwrites
	 * lastResponse with its own response.
	 */
	private HttpClient httpClient = new DefaultHttpClient();


	/**
	 * Gives "" when the key is absent or its value cannot be read as a string, so a missing field
	 * and an empty field look the same to callers.
	 */
	private String getJsonString(JSONObject j, String name) {

		String v = "";
		try {
			v = j.getString(name);
		} catch (JSONException e1) {

		}
		return v;
	}

	// 禁止解析外部实体
	private DocumentBuilderFactory createDocumentBuilderFactory() {
		// If the parser rejects a feature, the exception is swallowed and the factory is returned
		// as is. If the first setFeature throws, the second is never attempted.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
		}
		return dbf;
	}

	/**
	 * 解析报价JSON，ExCode为空或解析失败时返回null
	 */
	public synchronized Quote parseQuote(String json, Quote quote) {
		quote = new Quote();
		try {
			json = json.trim();
			JSONObject j = new JSONObject(json);
			
			String exCode=this.getJsonString(j, "ExCode");
			
			if(exCode!=null&&!"".equals(exCode)){
				quote.setExCode(exCode);
			}else{
				quote=null;
				return quote;
			}
			quote.setCode(this.getJsonString(j, "Code"));
			quote.setQuoteTime(this.getJsonString(j, "QuoteTime"));
			quote.setLast(this.getJsonString(j, "Last"));
			quote.setTurnOver(this.getJsonString(j, "TurnOver"));
			quote.setOpen(this.getJsonString(j, "Open"));
			quote.setHigh(this.getJsonString(j, "High"));
			quote.setLow(this.getJsonString(j, "Low"));
			quote.setVolume(this.getJsonString(j, "Volume"));
			quote.setTotal(this.getJsonString(j, "Total"));
			quote.setLastClose(this.getJsonString(j, "LastClose"));
			quote.setLastSettle(this.getJsonString(j, "LastSettle"));
			quote.setName(this.getJsonString(j, "Name"));
			quote.setAverage(this.getJsonString(j, "Average"));
		
			quote.setBuy(this.getJsonString(j, "Buy"));
			quote.setSell(this.getJsonString(j, "Sell"));
			
			// 涨跌额与涨跌幅在这里计算
			float lastClose = parseFloatSafe(quote.getLastClose());
			// Change is Last minus LastClose, and the percent is change divided by LastClose times
			// 100. For example, Last 105 and LastClose 100 give change 5.0 and percent 5.0. Fields
			// that cannot be parsed count as 0, and the percent stays 0 unless LastClose is above 0.
			float change = parseFloatSafe(quote.getLast())
					- parseFloatSafe(quote.getLastClose());
			
			// Both values are stored as unrounded float strings, for example "5.0" or "3.3333333",
			// not passed through formatFloat.
			quote.setChange(""+change);
			quote.setChangePercent(""+(lastClose > 0 ? change / lastClose * 100 : 0f));
			

		} catch (JSONException e) {
			quote = null;
			e.printStackTrace();
		}
		return quote;
	}

	/**
	 * Rounds to two decimals through an int. For example, 3.14159 becomes 314.159, which rounds to
	 * 314 and gives "3.14". Trailing zeros are dropped, so 2.5 gives "2.5". Because
	 * Math.round(float) clamps to Integer.MAX_VALUE, inputs above about 21474836.47 all give the
	 * same result.
	 */
	public String formatFloat(float target) {
		return String.valueOf(Math.round(target * 100) / 100f);
	}

	/**
	 * The target is seconds since the epoch, and appending "000" turns it into milliseconds, so
	 * "1" becomes 1000 ms. The time is formatted in the device's default time zone. A null or
	 * non-numeric target gives "", because "null000" fails to parse as a number.
	 */
	public String formatTimeOfDay(String target) {
		String result = "";

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			long lc = Long.valueOf(target + "000").longValue();
			Date date = new Date(lc);
			result = sdf.format(date);
		} catch (Exception ex) {

		}

		return result;
	}

	/**
	 * getElementsByTagName searches all descendants, not only direct children. Only the first
	 * matching element's first child node is read, and "" is returned when there is no such
	 * element or it is empty.
	 */
	public String getElementText(Element xml, String name) {
		return xml.getElementsByTagName(name) != null
				&& xml.getElementsByTagName(name).item(0) != null
				&& xml.getElementsByTagName(name).item(0).getFirstChild() != null ? xml
				.getElementsByTagName(name).item(0).getFirstChild()
				.getNodeValue() : "";
	}

	/**
	 * 在name标签中查找name属性等于attributeValue的最后一个元素，返回其childName子元素的文本
	 */
	public String getAttributeMatchedText(Element xml, String name,
			String attributeValue, String childName) {
		// The loop does not stop at a match, so a later match overwrites an earlier one. The
		// result is "" when no element matches. A null attributeValue throws NullPointerException
		// on the first element.
		String returnStr = "";

		NodeList nl = xml.getElementsByTagName(name);

		for (int i = 0; i < nl.getLength(); i++) {
			Element child = ((Element) nl.item(i));

			returnStr = attributeValue.equals(child.getAttribute("name")) ? returnStr
					= getElementText(child, childName) : returnStr;
		}

		return returnStr;

	}

	/**
	 * Uses the same seconds-to-milliseconds step as formatTimeOfDay, but with a date-and-time
	 * pattern, and also gives "" on any failure.
	 */
	public String formatDateTime(String target) {
		String result = "";

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			long lc = Long.valueOf(target + "000").longValue();
			Date date = new Date(lc);
			result = sdf.format(date);
		} catch (Exception ex) {

		}

		return result;
	}
	

	/**
	 * Gives 0 for null, empty or non-numeric text, so callers cannot tell a real 0 from a failed
	 * parse.
	 */
	public float parseFloatSafe(String target) {
		float result = 0;

		try {
			result = Float.valueOf(target);
		} catch (Exception ex) {

		}

		return result;
	}

	/**
	 * 获取日历事件，网络失败时抛出IOException
	 */
	public synchronized List fetchCalendar(String uri) throws IOException {

		List list = new ArrayList();
		HttpGet getRequest = new HttpGet(uri);

		try {
			lastResponse = httpClient.execute(getRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(lastResponse.getEntity()
								.getContent()));
				// readLine strips line terminators, so lines are joined without separators, which
				// JSON tolerates.
				String line = reader.readLine();

				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}

				JSONArray j = new JSONArray(sb.toString());
				for (int i = 0; i < j.length(); i++) {
					CalendarEvent model = new CalendarEvent();
					JSONObject jo = (JSONObject) j.get(i);

					model.setTime(getJsonString(jo, "Time"));
					model.setCountry(getJsonString(jo, "Country"));
					model.setItem(getJsonString(jo, "Item"));
					model.setImportance(getJsonString(jo, "Importance"));

					model.setLastValue(getJsonString(jo, "LastValue"));
					model.setPrediction(getJsonString(jo, "Prediction"));
					model.setActual(getJsonString(jo, "Actual"));
					list.add(model);
				}
				reader.close();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The client holds one connection: it is released on every answer, or the next request throws.
			getRequest.abort();
		}
		return list;
	}

	/**
	 * 获取新闻列表
	 */
	public List fetchNews(String uri) throws IOException,
			ParserConfigurationException, SAXException {
		List list = new ArrayList();
		URL url = null;
		url = new URL(uri);
		URLConnection urlConnection = url.openConnection();
		urlConnection.setRequestProperty("accept", "text/xml");
		InputStream inStream = urlConnection.getInputStream();
		DocumentBuilderFactory dbf = createDocumentBuilderFactory();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc;
		// The stream is closed even when parse throws. After parsing, the whole document is held
		// in memory.
		try { doc = db.parse(inStream); } finally { inStream.close(); }
		NodeList nl = doc.getElementsByTagName("item");
		for (int i = 0; i < nl.getLength(); i++) {
			NewsEntry newsEntry = new NewsEntry();
			Element child = ((Element) nl.item(i));
			newsEntry.setTitle(getElementText(child, "title"));
			newsEntry.setPubDate((getElementText(child, "pubDate")));
			newsEntry.setId((getElementText(child, "ID")));
			newsEntry.setImg((getElementText(child, "Img")));
			list.add(newsEntry);
		}

		return list;
	}

	/**
	 * 获取品牌
	 */
	public List fetchBrands(String uri) throws IOException,
			ParserConfigurationException, SAXException {
		List list = new ArrayList();
		URL url = null;
		url = new URL(uri);
		URLConnection urlConnection = url.openConnection();
		InputStream inStream = urlConnection.getInputStream();
		DocumentBuilderFactory dbf = createDocumentBuilderFactory();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc;
		try { doc = db.parse(inStream); } finally { inStream.close(); }
		NodeList nl = doc.getElementsByTagName("brand");
		for (int i = 0; i < nl.getLength(); i++) {
			Brand brandEntity = new Brand();
			Element child = ((Element) nl.item(i));
			NodeList tempList = child.getChildNodes();
			for (int j = 0; j < tempList.getLength(); j++) {
				if (("id").equals(tempList.item(j).getNodeName())) {
					brandEntity.setId(tempList.item(j).getFirstChild()
							.getNodeValue());
				} else if (("name").equals(tempList.item(j).getNodeName())) {
					try {
						brandEntity.setName(tempList.item(j).getFirstChild()
								.getNodeValue());
					} catch (Exception e) {
					}
				}
			}
			list.add(brandEntity);
		}
		return list;
	}

	/**
	 * 获取商品
	 */
	public List fetchProducts(String uri) throws IOException,
			ParserConfigurationException, SAXException {
		List list = new ArrayList();
		URL url = null;
		url = new URL(uri);
		URLConnection urlConnection = url.openConnection();
		InputStream inStream = urlConnection.getInputStream();
		DocumentBuilderFactory dbf = createDocumentBuilderFactory();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc;
		try { doc = db.parse(inStream); } finally { inStream.close(); }
		NodeList nl = doc.getElementsByTagName("QUOTE");
		for (int i = 0; i < nl.getLength(); i++) {
			ProductQuote quoteEntity = new ProductQuote();
			Element child = ((Element) nl.item(i));
			NodeList tempList = child.getChildNodes();

			for (int j = 0; j < tempList.getLength(); j++) {
				if (("ID").equals(tempList.item(j).getNodeName())) {
					quoteEntity.setId(tempList.item(j).getFirstChild()
							.getNodeValue());
				} else if (("BRANDID").equals(tempList.item(j).getNodeName())) {
					quoteEntity.setBrandId(tempList.item(j).getFirstChild()
							.getNodeValue());
				} else if (("PRODUCT").equals(tempList.item(j).getNodeName())) {
					quoteEntity.setProduct(tempList.item(j).getFirstChild()
							.getNodeValue());
				} else if (("PRICE").equals(tempList.item(j).getNodeName())) {
					quoteEntity.setPrice(tempList.item(j).getFirstChild()
							.getNodeValue());
				} else if (("DEGREE").equals(tempList.item(j).getNodeName())) {
					quoteEntity.setDegree(tempList.item(j).getFirstChild()
							.getNodeValue());
				} else if (("UPDATETIME").equals(tempList.item(j).getNodeName())) {
					quoteEntity.setUpdateTime(tempList.item(j).getFirstChild()
							.getNodeValue());
				} else if (("CREATETIME").equals(tempList.item(j).getNodeName())) {
					quoteEntity.setCreateTime(tempList.item(j).getFirstChild()
							.getNodeValue());
				} else if (("CHANGE").equals(tempList.item(j).getNodeName())) {
					quoteEntity.setChange(tempList.item(j).getFirstChild()
							.getNodeValue());
				}
			}
			list.add(quoteEntity);
		}
		return list;
	}

	/**
	 * 获取货币汇率
	 */
	public synchronized List fetchCurrencyRates(String uri) {
		List list = new ArrayList();
		HttpGet getRequest = new HttpGet(uri);
		try {

			lastResponse = httpClient.execute(getRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(lastResponse.getEntity()
								.getContent()));
				String line = reader.readLine();

				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}

				// 去掉开头的BOM
				String tmp = sb.toString();
				if (sb != null
						&& sb.toString().startsWith(
								Character.valueOf((char) 0xFEFF).toString())) {
					tmp = sb.toString().substring(1);
				}
				JSONArray j = new JSONArray(tmp.trim());
				CurrencyRate standard = new CurrencyRate();
				standard.setCode("CNY");
				standard.setMoney("100");
				standard.setName("人民币");
				standard.setRmb("100");
				standard.setRate(1f);

				for (int i = 0; i < j.length(); i++) {
					CurrencyRate model = new CurrencyRate();
					JSONObject jo = (JSONObject) j.get(i);
					model.setCode(this.getJsonString(jo, "code"));
					model.setMoney(this.getJsonString(jo, "money"));
					model.setName(this.getJsonString(jo, "name"));
					model.setRmb(this.getJsonString(jo, "rmb"));
					// The rate is 100 × rmb / money, rounded to two decimals through decimal2 and
					// parsed back. For example, rmb "91.35" and money "10" give 913.5, then
					// "913.50", then 913.5. A money of "0" or a non-numeric field throws
					// NumberFormatException, which is not among the caught exceptions.
					float rate = Float.parseFloat(decimal2.format((100f * Float
							.parseFloat(model.getRmb()))
							/ Float.parseFloat(model.getMoney())));
					model.setRate(rate);
					list.add(model);
				}
				// Aborting before closing the reader releases the connection on the success path.
				getRequest.abort();
				reader.close();

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取指数走势
	 */
	public List fetchIndexTrends(String uri) throws IOException,
			ParserConfigurationException, SAXException {
		List list = new ArrayList();
		URL url = null;
		url = new URL(uri);
		URLConnection urlConnection = url.openConnection();
		urlConnection.setRequestProperty("accept", "text/xml");
		InputStream inStream = urlConnection.getInputStream();
		DocumentBuilderFactory dbf = createDocumentBuilderFactory();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc;
		try { doc = db.parse(inStream); } finally { inStream.close(); }
		NodeList nl = doc.getElementsByTagName("item");
		for (int i = 0; i < nl.getLength(); i++) {
			IndexTrend trendEntity = new IndexTrend();
			Element child = ((Element) nl.item(i));
			trendEntity.setTime((getElementText(child, "time")));
			trendEntity.setValue((getElementText(child, "val")));
			trendEntity.setPreviousValue(getElementText(child, "preVal"));
			trendEntity.setAmplitude((getElementText(child, "amplitude")));
			list.add(trendEntity);
		}
		return list;
	}

	/**
	 * 获取版本信息
	 */
	public AdConfig fetchVersionInfo(String uri) {
		List list = new ArrayList();
		HttpGet getRequest = new HttpGet(uri);

		AdConfig model = new AdConfig();
		try {
			lastResponse = httpClient.execute(getRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(lastResponse.getEntity()
								.getContent()));
				String line = reader.readLine();

				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				JSONObject j = (JSONObject) (new JSONTokener(sb.toString())
						.nextValue());

				model.setVersion(this.getJsonString(j, "version"));
				model.setAndroidShow(this.getJsonString(j, "android_show"));
				model.setAndroidUrl(this.getJsonString(j, "android_url"));
				model.setAndroidPadShow(this.getJsonString(j, "androidpad_show"));
				model.setAndroidPadUrl(this.getJsonString(j, "androidpad_url"));
				model.setDescribeModifyDate(this.getJsonString(j, "describe_modify_date"));
				model.setDescribeExpireDate(this.getJsonString(j, "describe_expire_date"));

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 获取广告
	 */
	public synchronized List fetchHomeEntries(String uri) {

		List list = new ArrayList();
		HttpGet getRequest = new HttpGet(uri);

		try {
			lastResponse = httpClient.execute(getRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(lastResponse.getEntity()
								.getContent()));
				String line = reader.readLine();

				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}

				JSONObject root = (JSONObject) (new JSONTokener(sb
						.toString().trim()).nextValue());
				JSONArray marketJar = root.getJSONArray("market");
				for (int i = 0; i < marketJar.length(); i++) {
					AdItem model = new AdItem();

					JSONObject jo = (JSONObject) marketJar.get(i);
					model.setCategory("market");
					model.setKey(this.getJsonString(jo, "key"));
					model.setUrl(this.getJsonString(jo, "url"));
					model.setTitle(this.getJsonString(jo, "title"));
					list.add(model);
				}
				// 获取新闻公告
				JSONArray newsDetailJar = root
						.getJSONArray("news_detail");
				for (int i = 0; i < newsDetailJar.length(); i++) {
					AdItem model = new AdItem();

					JSONObject jo = (JSONObject) newsDetailJar.get(i);
					model.setCategory("news_detail");
					model.setKey(this.getJsonString(jo, "key"));
					model.setUrl(this.getJsonString(jo, "url"));
					model.setTitle(this.getJsonString(jo, "title"));
					model.setImageUrl(this.getJsonString(jo, "image_url"));
					model.setType(this.getJsonString(jo, "type"));
					list.add(model);
				}
				// 获取模块管理
				JSONArray moduleJar = root.getJSONArray("module");
				for (int i = 0; i < moduleJar.length(); i++) {
					AdItem model = new AdItem();

					JSONObject jo = (JSONObject) moduleJar.get(i);
					model.setCategory("module");
					model.setKey(this.getJsonString(jo, "key"));
					model.setUrl(this.getJsonString(jo, "url"));
					model.setTitle(this.getJsonString(jo, "title"));
					model.setImageUrl(this.getJsonString(jo, "image_url"));
					model.setType(this.getJsonString(jo, "type"));
					list.add(model);
				}

				getRequest.abort();
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends a POST with no body. It returns the trimmed body on status 200, "" on any other
	 * status, and "error" on any exception. Every outcome is logged before it is returned.
	 */
	public String postRequest(String uri) {
		String str = "";
		HttpPost postRequest = new HttpPost(uri);

		try {
			Logger.getWatermark().log("111");
			lastResponse = httpClient.execute(postRequest);
			Logger.getWatermark().log("222");
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Logger.getWatermark().log("333");
				StringBuilder sb = new StringBuilder();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(lastResponse.getEntity()
								.getContent()));
				String line = reader.readLine();

				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				str = sb.toString();
				str = str.trim();
				
			}
		} catch (Exception e) {
			str = "error";
		}
		Logger.getWatermark().log(str);
		return str;
	}

	/**
	 * 以GET方式获取文本，失败时返回"0"
	 */
	public String fetchText(String uri) {

		String str = "0";
		HttpGet getRequest = new HttpGet(uri);

		try {
			lastResponse = httpClient.execute(getRequest);
			if (lastResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder sb = new StringBuilder();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(lastResponse.getEntity()
								.getContent()));
				String line = reader.readLine();

				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}

				return sb.toString();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str;
	}

}
