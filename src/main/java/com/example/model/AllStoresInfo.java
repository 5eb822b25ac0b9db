/*
 * Serializable data holder for one store or branch record: ids, address text with addr_jd and
 * addr_wd, descriptive text, images, a sub-type with its description, and two int fields,
 * allow_advance and distance. Each field has a plain getter and setter with no validation or
 * conversion, so Strings stay null and the ints stay 0 until set.
 */
package com.example.model;

import java.io.Serializable;

public class AllStoresInfo implements Serializable{
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3818127366562371299L;
	
	/**
	 * addr_jd and addr_wd are kept as Strings, so any numeric use needs parsing by the caller.
	 */
	private String addr_jd;
	private String addr_wd;
	private String address;
	/**
	 * Held as an int rather than a boolean, so any value, not just 0 or 1, can be stored.
	 */
	private int allow_advance;
	private String branch_desc;
	private String branch_id;
	private String corp_story;
	/**
	 * An int with no unit or range enforced here; it holds whatever the setter was given.
	 */
	private int distance;
	private String face_image;
	private String logo;
	private String owner_id;
	private String sched_tel;
	private String small_area_code;
	private String sub_type;
	private String sub_type_desc;
	public String getAddr_jd() {
		return addr_jd;
	}
	public String getAddr_wd() {
		return addr_wd;
	}
	public String getAddress() {
		return address;
	}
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
	public int getDistance() {
		return distance;
	}
	public String getFace_image() {
		return face_image;
	}
	public String getLogo() {
		return logo;
	}
	public String getOwner_id() {
		return owner_id;
	}
	public String getSched_tel() {
		return sched_tel;
	}
	public String getSmall_area_code() {
		return small_area_code;
	}
	public String getSub_type() {
		return sub_type;
	}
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
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setFace_image(String face_image) {
		this.face_image = face_image;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setOwner_id(String owner_id) {
		this.owner_id = owner_id;
	}
	public void setSched_tel(String sched_tel) {
		this.sched_tel = sched_tel;
	}
	public void setSmall_area_code(String small_area_code) {
		this.small_area_code = small_area_code;
	}
	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}
	public void setSub_type_desc(String sub_type_desc) {
		this.sub_type_desc = sub_type_desc;
	}
}
