/*
 * Holds one shop branch listing: location, contact, images and type code, each with a plain getter
 * and setter. Coordinates are kept as Strings and only allow_advance is an int. Nothing here
 * converts, validates or computes distances.
 */
package com.example.model;

import java.io.Serializable;

public class StoresInfo implements Serializable{
	
	private static final long serialVersionUID = -2009653409762629138L;
	// 商家门店信息
	
	//经度，可在不需要用到现在定位的时候使用
	private String addr_jd;
	
	//纬度，可在不需要用到现在定位的时候使用
	private String addr_wd;
	
	//地址
	private String address;
	
	//是否支持预付款,0为不支持，1为支持
	private int allow_advance;
	
	//门店信息
	private String branch_desc;
	
	//门店编号
	private String branch_id;
	
	//公司简介
	private String corp_story;
	
	//门店照片
	private String face_image;
	
	//商家logo
	private String logo;
	
	//联系电话
	private String sched_tel;
	
	//门店类型，01A直营店，01B正规店，02A维修店，03A快洗车
	private String sub_type;
	
	//门店类型描述
	private String sub_type_desc;

	/**
	 * Returns the longitude text unchanged; callers must parse it, and null or empty text then
	 * fails to convert.
	 */
	public String getAddr_jd() {
		return addr_jd;
	}

	public String getAddr_wd() {
		return addr_wd;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Reads 0 when never set, which the field comment defines as not supported, so an unset store
	 * looks like one without advance payment.
	 */
	public int getAllow_advance() {
		return allow_advance;
	}

	public String getBranch_desc() {
		return branch_desc;
	}

	public String getBranch_id() {
		return branch_id;
	}

	public String getCorp_story() {
		return corp_story;
	}

	public String getFace_image() {
		return face_image;
	}

	public String getLogo() {
		return logo;
	}

	public String getSched_tel() {
		return sched_tel;
	}

	/**
	 * Compare it as text: codes such as 01A and 02A start with digits but are not numbers.
	 */
	public String getSub_type() {
		return sub_type;
	}

	/**
	 * Set separately from sub_type, so nothing keeps the two in step.
	 */
	public String getSub_type_desc() {
		return sub_type_desc;
	}

	public void setAddr_jd(String addr_jd) {
		this.addr_jd = addr_jd;
	}

	public void setAddr_wd(String addr_wd) {
		this.addr_wd = addr_wd;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllow_advance(int allow_advance) {
		this.allow_advance = allow_advance;
	}

	public void setBranch_desc(String branch_desc) {
		this.branch_desc = branch_desc;
	}

	public void setBranch_id(String branch_id) {
		this.branch_id = branch_id;
	}

	public void setCorp_story(String corp_story) {
		this.corp_story = corp_story;
	}

	public void setFace_image(String face_image) {
		this.face_image = face_image;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setSched_tel(String sched_tel) {
		this.sched_tel = sched_tel;
	}

	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}

	public void setSub_type_desc(String sub_type_desc) {
		this.sub_type_desc = sub_type_desc;
	}
	
}
