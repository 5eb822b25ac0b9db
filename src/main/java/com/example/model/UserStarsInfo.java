/*
 * Holds a car owner's summary counts, level, points and car details, each with a plain getter and
 * setter. Counts, level and points are ints that read 0 until set; the rest are Strings that read
 * null.
 */
package com.example.model;

import java.io.Serializable;

public class UserStarsInfo implements Serializable{

	private static final long serialVersionUID = -81734196447063526L;
	
	/*  cert_num 预约卡券数
	    coupon_num 优惠券数
	    star_level 当前车主积分信息
	    car_license_no 车牌号
	    car_brand_image_path 车辆品牌logo
	    brand_name 车品牌
	    car_type 车类别
	    credit 积分
	 */
	
	
	//预约卡券数
	
	private int cert_num;
	
	//优惠券数
	private int coupon_num;
	
	//当前车主等级
	private int star_level;
	
	//车牌号
	private String car_license_no;
	
	//车辆品牌
	private String car_brand_image_path;
	
	//品牌名称
	private String brand_name;
	
	//车类别
	private String car_type;
	
	//积分
	private int credit;

	/**
	 * A missing value and a real count of 0 both return 0 here.
	 */
	public int getCert_num() {
		return cert_num;
	}

	public int getCoupon_num() {
		return coupon_num;
	}

	public int getStar_level() {
		return star_level;
	}

	public String getCar_license_no() {
		return car_license_no;
	}

	/**
	 * Holds an image path as text; nothing here checks or loads it.
	 */
	public String getCar_brand_image_path() {
		return car_brand_image_path;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getCar_type() {
		return car_type;
	}

	/**
	 * credit and star_level are separate fields, and neither is computed from the other.
	 */
	public int getCredit() {
		return credit;
	}

	public void setCert_num(int cert_num) {
		this.cert_num = cert_num;
	}

	public void setCoupon_num(int coupon_num) {
		this.coupon_num = coupon_num;
	}

	public void setStar_level(int star_level) {
		this.star_level = star_level;
	}

	public void setCar_license_no(String car_license_no) {
		this.car_license_no = car_license_no;
	}

	public void setCar_brand_image_path(String car_brand_image_path) {
		this.car_brand_image_path = car_brand_image_path;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}
	
	
	
}
