/*
 * Bean for one RMB rate row; rate alone is a float, and every other figure, the amounts included,
 * stays a string.
 */
package com.fx678.finace.model;

/**
 * 人民币汇率 (ApiClient.fetchCurrencyRates)，rate 为每100外币折合的人民币
 */
public class CurrencyRate {
	private String code;
	private String money;
	private String name;
	private String rmb;
	/**
	 * The rate is per 100 units of foreign currency: a rate of 650 means 100 units buy 650 RMB, so
	 * one unit gives 6.5.
	 */
	private float rate;
	/**
	 * Neither amount is derived from rate here, so whoever sets them must keep the two in step.
	 */
	private String foreignAmount;
	private String rmbAmount;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRmb() {
		return rmb;
	}

	public void setRmb(String rmb) {
		this.rmb = rmb;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public String getForeignAmount() {
		return foreignAmount;
	}

	public void setForeignAmount(String foreignAmount) {
		this.foreignAmount = foreignAmount;
	}

	public String getRmbAmount() {
		return rmbAmount;
	}

	public void setRmbAmount(String rmbAmount) {
		this.rmbAmount = rmbAmount;
	}
}
