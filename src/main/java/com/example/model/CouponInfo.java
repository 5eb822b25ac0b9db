/*
 * Serializable data holder for one coupon or content item, with the same text, date and sale
 * fields as AgencyContent plus is_balance and org_price. It implements Comparable so that a list
 * of these can be ordered by content_type alone through compareTo; all other fields are plain
 * accessors and play no part in the order.
 */
package com.example.model;

import java.io.Serializable;

public class CouponInfo implements Serializable, Comparable<CouponInfo>{
	/**
	 * Fixed stream version for Java serialization; changing it breaks stored instances.
	 */
	private static final long serialVersionUID = -8756865677063198587L;
	
	private String content_coment;
	private String content_id;
	private String content_name;
	private String content_type;
	private String expire_date_type;
	private String expire_time;
	private String image_path;
	private int sale_amt;
	private String start_date_type;
	private String start_time;
	private String sub_type;
	private String sub_type_name;
	private int is_balance;
	/**
	 * org_price and sale_amt are separate ints, and nothing here relates one to the other.
	 */
	private int org_price;
	/**
	 * 按类型排序：保养卡在前，其次权益包，折扣包在后；其余类型与权益包同级
	 */
	public int compareTo(CouponInfo another) {  
		// Each side is mapped to a grade of -1, 0 or 1 and the grades are subtracted, so the
		// result lies between -2 and 2; for example, N002 against N001 gives -1 - 1 = -2, which
		// places the N002 item first.
		int myGrade = 0;
		int anotherGrade = 0;
        // equals is called on content_type, so a null type on either object raises
        // NullPointerException during sorting.
        if(this.getContent_type().equals("N002")){//保养卡
        	myGrade = -1;
        }else if(this.getContent_type().equals("N004")){//权益包
        	myGrade = 0; 
        }else if(this.getContent_type().equals("N001")){//折扣包
        	myGrade = 1; 
        }
        
        
        if(another.getContent_type().equals("N002")){//保养卡
        	anotherGrade = -1;
        }else if(another.getContent_type().equals("N004")){//权益包
        	anotherGrade = 0; 
        }else if(another.getContent_type().equals("N001")){//折扣包
        	anotherGrade = 1; 
        }
		// Items of the same grade compare as 0 whatever their other fields hold, so a stable sort
		// keeps their original relative order.
		return myGrade - anotherGrade;  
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
	public String getExpire_date_type() {
		return expire_date_type;
	}
	public String getExpire_time() {
		return expire_time;
	}
	public String getImage_path() {
		return image_path;
	}
	public int getIs_balance() {
		return is_balance;
	}
	public int getOrg_price() {
		return org_price;
	}
	public int getSale_amt() {
		return sale_amt;
	}
	public String getStart_date_type() {
		return start_date_type;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getSub_type() {
		return sub_type;
	}
	public String getSub_type_name() {
		return sub_type_name;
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
	public void setExpire_date_type(String expire_date_type) {
		this.expire_date_type = expire_date_type;
	}
	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public void setIs_balance(int is_balance) {
		this.is_balance = is_balance;
	}
	public void setOrg_price(int org_price) {
		this.org_price = org_price;
	}
	public void setSale_amt(int sale_amt) {
		this.sale_amt = sale_amt;
	}
	public void setStart_date_type(String start_date_type) {
		this.start_date_type = start_date_type;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}
	public void setSub_type_name(String sub_type_name) {
		this.sub_type_name = sub_type_name;
	}
	
}
