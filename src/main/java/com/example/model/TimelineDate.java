/*
 * Holds the upcoming-date summary for one car in the shape of the sample above, with every field a
 * String and plain accessors. In the sample, absent dates come as empty strings, so callers may
 * see "" as well as null.
 */
package com.example.model;

import java.io.Serializable;

public class TimelineDate implements Serializable{
	
	/*{"car_audit_date":"","car_name":"","driver_audit_date":"20140505","insurance_end_date":"",
	 * "real_kilometre":"0","road_fee_audit_date":""}
	 */

	private static final long serialVersionUID = -9148279188383831340L;
	//车检年检日期
	private String car_audit_date;
	//车名
	private String car_name;
	//司机年检日期
	private String driver_audit_date;
	//保险年检日期
	private String insurance_end_date;
	//行驶里程
	private String real_kilometre;
	//道路年检日期
	private String road_fee_audit_date;
	
	/**
	 * Dates are not parsed here, so no format or ordering between them is checked.
	 */
	public String getCar_audit_date() {
		return car_audit_date;
	}
	public String getCar_name() {
		return car_name;
	}
	public String getDriver_audit_date() {
		return driver_audit_date;
	}
	public String getInsurance_end_date() {
		return insurance_end_date;
	}
	/**
	 * Mileage is text, as in the sample's "0", so arithmetic needs a parse, which fails on empty
	 * text.
	 */
	public String getReal_kilometre() {
		return real_kilometre;
	}
	public String getRoad_fee_audit_date() {
		return road_fee_audit_date;
	}
	public void setCar_audit_date(String car_audit_date) {
		this.car_audit_date = car_audit_date;
	}
	public void setCar_name(String car_name) {
		this.car_name = car_name;
	}
	public void setDriver_audit_date(String driver_audit_date) {
		this.driver_audit_date = driver_audit_date;
	}
	public void setInsurance_end_date(String insurance_end_date) {
		this.insurance_end_date = insurance_end_date;
	}
	public void setReal_kilometre(String real_kilometre) {
		this.real_kilometre = real_kilometre;
	}
	public void setRoad_fee_audit_date(String road_fee_audit_date) {
		this.road_fee_audit_date = road_fee_audit_date;
	}
	
}
