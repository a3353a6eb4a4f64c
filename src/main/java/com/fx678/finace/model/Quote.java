/*
 * Holds one instrument's quote: the market fields are strings copied in by the parser, and each
 * trend int records which way a field moved, using the codes in the class comment. Prices stay as
 * text, and decimal tells how many places to show them with, choosing one of the PriceFormats
 * constants. highlighted is a flag that callers set and read; nothing in this class changes it or
 * any other field by itself.
 */
package com.fx678.finace.model;

/**
 * 报价 (ApiClient.parseQuote, QuoteFetcher.fetchQuotes)，quoteTime 为秒；趋势 0 上涨, 1 下跌, 2 持平
 */
public class Quote {
	private String exCode;
	private String code;
	private String name;
	/**
	 * Holds seconds, so multiply by 1000 before using it as milliseconds.
	 */
	private String quoteTime;
	/**
	 * Expected to be "0" to "4", the range PriceFormats covers; KlineView's constructor shows the
	 * mapping, where "2" picks TWO_DECIMALS.
	 */
	private String decimal;
	private String last;
	private String open;
	private String high;
	private String low;
	private String lastClose;
	/**
	 * buy, sell, turnOver, total, lastSettle, average and amplitude have setters only, so values
	 * stored in them are never read back through this class.
	 */
	private String buy;
	private String sell;
	private String turnOver;
	private String volume;
	private String total;
	private String lastSettle;
	private String average;
	private String amount;
	private String amplitude;
	/**
	 * start, middle, end and draw each have their own trend field below, and each of these four
	 * also has a getter.
	 */
	private String start;
	private String middle;
	private String end;
	private String draw;
	/**
	 * change and changePercent stay strings, with any sign kept in the text; the paired trend
	 * fields carry the direction as a code.
	 */
	private String change;
	private String changePercent;
	/**
	 * Defaults to false; only setHighlighted changes it.
	 */
	private boolean highlighted;
	/**
	 * Each trend int defaults to 0, which by the class's codes reads as rising, until a setter
	 * runs, so set every trend a view reads before showing the quote.
	 */
	private int lastTrend;
	/**
	 * The Detail variants sit beside lastTrend, changeTrend, changePercentTrend, openTrend,
	 * highTrend and lowTrend, and all of them are write-only here.
	 */
	private int lastDetailTrend;
	private int changeTrend;
	private int changeDetailTrend;
	private int changePercentTrend;
	private int changePercentDetailTrend;
	private int openTrend;
	private int openDetailTrend;
	private int highTrend;
	private int highDetailTrend;
	private int lowTrend;
	private int lowDetailTrend;
	/**
	 * currentTrend, lastCloseTrend and the four trends after them have setters only.
	 */
	private int currentTrend;
	private int lastCloseTrend;
	private int startTrend;
	private int middleTrend;
	private int endTrend;
	private int drawTrend;

	public String getExCode() {
		return exCode;
	}

	public void setExCode(String exCode) {
		this.exCode = exCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuoteTime() {
		return quoteTime;
	}

	public void setQuoteTime(String quoteTime) {
		this.quoteTime = quoteTime;
	}

	public String getDecimal() {
		return decimal;
	}

	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}

	public String getLast() {
		return last;
	}

	public void setLast(String last) {
		this.last = last;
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

	public String getLastClose() {
		return lastClose;
	}

	public void setLastClose(String lastClose) {
		this.lastClose = lastClose;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public void setSell(String sell) {
		this.sell = sell;
	}

	public void setTurnOver(String turnOver) {
		this.turnOver = turnOver;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setLastSettle(String lastSettle) {
		this.lastSettle = lastSettle;
	}

	public void setAverage(String average) {
		this.average = average;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmplitude(String amplitude) {
		this.amplitude = amplitude;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getMiddle() {
		return middle;
	}

	public void setMiddle(String middle) {
		this.middle = middle;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getDraw() {
		return draw;
	}

	public void setDraw(String draw) {
		this.draw = draw;
	}

	/**
	 * Returned exactly as stored; no formatting or sign handling happens here.
	 */
	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getChangePercent() {
		return changePercent;
	}

	public void setChangePercent(String changePercent) {
		this.changePercent = changePercent;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/**
	 * Returns the code that was set last, or 0 if it was never set.
	 */
	public int getLastTrend() {
		return lastTrend;
	}

	public void setLastTrend(int lastTrend) {
		this.lastTrend = lastTrend;
	}

	public void setLastDetailTrend(int lastDetailTrend) {
		this.lastDetailTrend = lastDetailTrend;
	}

	public int getChangeTrend() {
		return changeTrend;
	}

	public void setChangeTrend(int changeTrend) {
		this.changeTrend = changeTrend;
	}

	public void setChangeDetailTrend(int changeDetailTrend) {
		this.changeDetailTrend = changeDetailTrend;
	}

	public int getChangePercentTrend() {
		return changePercentTrend;
	}

	public void setChangePercentTrend(int changePercentTrend) {
		this.changePercentTrend = changePercentTrend;
	}

	public void setChangePercentDetailTrend(int changePercentDetailTrend) {
		this.changePercentDetailTrend = changePercentDetailTrend;
	}

	public int getOpenTrend() {
		return openTrend;
	}

	public void setOpenTrend(int openTrend) {
		this.openTrend = openTrend;
	}

	public void setOpenDetailTrend(int openDetailTrend) {
		this.openDetailTrend = openDetailTrend;
	}

	public int getHighTrend() {
		return highTrend;
	}

	public void setHighTrend(int highTrend) {
		this.highTrend = highTrend;
	}

	public void setHighDetailTrend(int highDetailTrend) {
		this.highDetailTrend = highDetailTrend;
	}

	public int getLowTrend() {
		return lowTrend;
	}

	public void setLowTrend(int lowTrend) {
		this.lowTrend = lowTrend;
	}

	public void setLowDetailTrend(int lowDetailTrend) {
		this.lowDetailTrend = lowDetailTrend;
	}

	public void setCurrentTrend(int currentTrend) {
		this.currentTrend = currentTrend;
	}

	public void setLastCloseTrend(int lastCloseTrend) {
		this.lastCloseTrend = lastCloseTrend;
	}

	public void setStartTrend(int startTrend) {
		this.startTrend = startTrend;
	}

	public void setMiddleTrend(int middleTrend) {
		this.middleTrend = middleTrend;
	}

	public void setEndTrend(int endTrend) {
		this.endTrend = endTrend;
	}

	public void setDrawTrend(int drawTrend) {
		this.drawTrend = drawTrend;
	}
}
