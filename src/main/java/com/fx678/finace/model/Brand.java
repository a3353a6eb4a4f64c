/*
 * Write-only bean: id and name can be set, but there are no getters.
 */
package com.fx678.finace.model;

/**
 * 品牌 (ApiClient.fetchBrands)
 */
public class Brand {
	private String id;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
