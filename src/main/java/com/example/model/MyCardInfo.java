/*
 * Holds one coupon entry in the list shape shown in the class comment, with fields spelled as its
 * keys. Flags, counts and the price are ints that read 0 until set, while identifiers, codes and
 * dates are Strings that read null until set. Getters and setters only copy values; nothing is
 * parsed or cross-checked, so start_date may be later than expire_date without complaint.
 */
package com.example.model;

import java.io.Serializable;

public class MyCardInfo implements Serializable{

	/*获取我的优惠券信息
	 *[{"balance":0,"binding_flag":0,"content_coment":"","content_id":000000,"content_name":"",
	 * "content_type":"0","expire_date":"20140524","image_path":"resources/upload/sysimg/juz2T0Q8uS5nMXoQ.jpg",
	 * "is_balance":0,"isbinding":1,"limit_count":0,"org_price":0,"parent_content_id":"00",
	 * "parent_content_name":"图文资讯","start_date":"20140501","sys_no":200301,"wdcert_code":"000000"}]
	 */
	
	private static final long serialVersionUID = 1270833634900464869L;
	private String content_coment;
	private String content_id;
	private String content_name;
	/**
	 * binding_flag and isbinding are separate ints; the sample gives them 0 and 1 at the same
	 * time, so neither is derived from the other here.
	 */
	private int binding_flag;
	private int isbinding;
	
    /**
     * balance, is_balance, limit_count and org_price default to 0 when never set, which reads the
     * same as an explicit 0 from the data.
     */
    private int balance;
    private String content_type;
    /**
     * Eight-digit text in the sample; nothing here parses or range-checks it, and the same holds
     * for start_date.
     */
    private String expire_date;
    /**
     * A relative path in the sample; nothing here adds a base to it.
     */
    private String image_path;
    private int is_balance;
    private int limit_count;
    private int org_price;
    private String parent_content_id;
    private String parent_content_name;
    private String start_date;
    /**
     * A String here although the sample writes sys_no as a bare number; the same is true of
     * content_id.
     */
    private String sys_no;
    private String wdcert_code;
	public int getBalance() {
		return balance;
	}
	public int getBinding_flag() {
		return binding_flag;
	}
	public String getContent_coment() {
		return content_coment;
	}
	public String getContent_id() {
		return content_id;
	}
	public String getContent_name() {
		return content_name;
	}
	public String getContent_type() {
		return content_type;
	}
	public String getExpire_date() {
		return expire_date;
	}
	public String getImage_path() {
		return image_path;
	}
	public int getIs_balance() {
		return is_balance;
	}
	public int getIsbinding() {
		return isbinding;
	}
	public int getLimit_count() {
		return limit_count;
	}
	public int getOrg_price() {
		return org_price;
	}
	public String getParent_content_id() {
		return parent_content_id;
	}
	public String getParent_content_name() {
		return parent_content_name;
	}
	public String getStart_date() {
		return start_date;
	}
	public String getSys_no() {
		return sys_no;
	}
	public String getWdcert_code() {
		return wdcert_code;
	}
	public void setBalance(int balance) {
		this.balance = balance;
	}
	public void setBinding_flag(int binding_flag) {
		this.binding_flag = binding_flag;
	}
	public void setContent_coment(String content_coment) {
		this.content_coment = content_coment;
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
	public void setExpire_date(String expire_date) {
		this.expire_date = expire_date;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public void setIs_balance(int is_balance) {
		this.is_balance = is_balance;
	}
	public void setIsbinding(int isbinding) {
		this.isbinding = isbinding;
	}
	public void setLimit_count(int limit_count) {
		this.limit_count = limit_count;
	}
	public void setOrg_price(int org_price) {
		this.org_price = org_price;
	}
	public void setParent_content_id(String parent_content_id) {
		this.parent_content_id = parent_content_id;
	}
	public void setParent_content_name(String parent_content_name) {
		this.parent_content_name = parent_content_name;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public void setSys_no(String sys_no) {
		this.sys_no = sys_no;
	}
	public void setWdcert_code(String wdcert_code) {
		this.wdcert_code = wdcert_code;
	}
    
}
