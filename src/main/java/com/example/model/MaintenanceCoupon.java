/*
 * Serializable holder tying a content id and name to wdcert_code, all Strings with plain accessors
 * and no checks.
 */
package com.example.model;

import java.io.Serializable;

public class MaintenanceCoupon implements Serializable{
	/**
	 * Fixed serialization version; changing it breaks deserialization of stored instances.
	 */
	private static final long serialVersionUID = -621140252505840699L;
	
	private String content_id;
	private String content_name;
	private String wdcert_code;
	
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
