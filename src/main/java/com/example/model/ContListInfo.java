/*
 * Serializable data holder for one content line: id, name, type, image path, sys_no and unit as
 * Strings, and face_value, txn_amt and txn_cnt as ints. The accessors only store and return
 * values, and no amount is derived from the others here, so txn_amt is not computed from txn_cnt
 * and face_value.
 */
package com.example.model;

import java.io.Serializable;

public class ContListInfo implements Serializable{
	/**
	 * Fixed stream version for Java serialization; changing it breaks stored instances.
	 */
	private static final long serialVersionUID = -2665210173432445794L;
	
	private String content_id;
	private String content_name;
	private String content_type;
	/**
	 * The three int fields default to 0 and accept any value, negatives included.
	 */
	private int face_value;
	private String image_path;
	private String sys_no;
	private int txn_amt;
	private int txn_cnt;
	private String unit;
	public String getContent_id() {
		return content_id;
	}
	public String getContent_name() {
		return content_name;
	}
	public String getContent_type() {
		return content_type;
	}
	public int getFace_value() {
		return face_value;
	}
	public String getImage_path() {
		return image_path;
	}
	public String getSys_no() {
		return sys_no;
	}
	public int getTxn_amt() {
		return txn_amt;
	}
	public int getTxn_cnt() {
		return txn_cnt;
	}
	public String getUnit() {
		return unit;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	public void setFace_value(int face_value) {
		this.face_value = face_value;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public void setSys_no(String sys_no) {
		this.sys_no = sys_no;
	}
	public void setTxn_amt(int txn_amt) {
		this.txn_amt = txn_amt;
	}
	public void setTxn_cnt(int txn_cnt) {
		this.txn_cnt = txn_cnt;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	
}
