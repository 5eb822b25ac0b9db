package com.example.model;

import java.io.Serializable;

/**
 * An e代驾 coupon of the member, as the coupon list of the e代驾 open API gives it (CouponListRequest2
 * copies the JSON keys onto the fields of the same name).
 */
public class ECoupon implements Serializable {

	private static final long serialVersionUID = 1L;

	// 券名
	private String name;
	// 面额（元）
	private String money;
	// 有效期至
	private String limit_time;

	public String getName() {
		return name;
	}

	public String getMoney() {
		return money;
	}

	public String getLimit_time() {
		return limit_time;
	}
}
