/*
 * Serializable holder for one wash coupon: a code, a name and a content ID, all plain strings kept
 * exactly as set, with no validation.
 */
package com.example.model;

import java.io.Serializable;

/**
 * 洗车卡信息
 * @ClassName WashCouponInfo
 */
public class WashCouponInfo implements Serializable {
	private static final long serialVersionUID = 8728781701852740171L;
	/**
     * 洗车卡代码
     */
    private String wdcert_code;
    /**
     * 洗车卡名称
     */
    private String content_name;
    /**
     * No format or null check is applied; the getter returns whatever the setter last stored.
     */
    private String content_id;
	public String getContent_id() {
		return content_id;
	}
	public String getContent_name() {
		return content_name;
	}
	public String getWdcert_code() {
		return wdcert_code;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	public void setWdcert_code(String wdcert_code) {
		this.wdcert_code = wdcert_code;
	}
    
}
