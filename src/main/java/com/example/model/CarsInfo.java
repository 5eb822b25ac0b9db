/*
 * Serializable data holder for one car record: ids, name, licence and chassis numbers, insurer,
 * buy date and three audit dates. Every field, dates and ids included, is a String with a plain
 * getter and setter, so no format is checked or parsed here and unset values read as null.
 */
package com.example.model;

import java.io.Serializable;

public class CarsInfo implements Serializable{
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2819002640705525503L;
	
	/**
	 * Dates are kept as raw Strings; comparing them as text matches date order only for
	 * fixed-width formats such as yyyy-MM-dd, so other formats need parsing first.
	 */
	private String car_audit_date;
	/**
	 * car_brand_id is a String here, unlike the int brand id in CarInformation, so moving values
	 * between the two needs conversion.
	 */
	private String car_brand_id;
	private String car_buy_date;
	private String car_chassis_no;
	private String car_id;
	private String car_insurance_company;
	private String car_license_no;
	private String car_name;
	private String car_spec_id;
	private String driver_audit_date;
	private String road_fee_audit_date;
	public String getCar_audit_date() {
		return car_audit_date;
	}
	public String getCar_brand_id() {
		return car_brand_id;
	}
	public String getCar_buy_date() {
		return car_buy_date;
	}
	public String getCar_chassis_no() {
		return car_chassis_no;
	}
	public String getCar_id() {
		return car_id;
	}
	public String getCar_insurance_company() {
		return car_insurance_company;
	}
	public String getCar_license_no() {
		return car_license_no;
	}
	public String getCar_name() {
		return car_name;
	}
	public String getCar_spec_id() {
		return car_spec_id;
	}
	public String getDriver_audit_date() {
		return driver_audit_date;
	}
	public String getRoad_fee_audit_date() {
		return road_fee_audit_date;
	}
	public void setCar_audit_date(String car_audit_date) {
		this.car_audit_date = car_audit_date;
	}
	public void setCar_brand_id(String car_brand_id) {
		this.car_brand_id = car_brand_id;
	}
	public void setCar_buy_date(String car_buy_date) {
		this.car_buy_date = car_buy_date;
	}
	public void setCar_chassis_no(String car_chassis_no) {
		this.car_chassis_no = car_chassis_no;
	}
	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}
	public void setCar_insurance_company(String car_insurance_company) {
		this.car_insurance_company = car_insurance_company;
	}
	public void setCar_license_no(String car_license_no) {
		this.car_license_no = car_license_no;
	}
	public void setCar_name(String car_name) {
		this.car_name = car_name;
	}
	public void setCar_spec_id(String car_spec_id) {
		this.car_spec_id = car_spec_id;
	}
	public void setDriver_audit_date(String driver_audit_date) {
		this.driver_audit_date = driver_audit_date;
	}
	public void setRoad_fee_audit_date(String road_fee_audit_date) {
		this.road_fee_audit_date = road_fee_audit_date;
	}
}
