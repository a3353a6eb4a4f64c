/*
 * Write-only bean for one product price: every field has a setter and none has a getter, so
 * nothing in this class returns the stored values.
 */
package com.fx678.finace.model;

/**
 * 商品报价 (ApiClient.fetchProducts)
 */
public class ProductQuote {
	private String id;
	private String brandId;
	private String product;
	private String price;
	/**
	 * Degree and change are strings, and no arithmetic is done on them here.
	 */
	private String degree;
	private String updateTime;
	private String createTime;
	private String change;

	public void setId(String id) {
		this.id = id;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setChange(String change) {
		this.change = change;
	}
}
