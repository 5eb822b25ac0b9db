/*
 * Serializable data holder for one car entry: numeric car, brand and model ids with brand and
 * model names, a year, a type, and name_first_letter. Fields are set and read only through plain
 * getters and setters with no validation.
 */
package com.example.model;

import java.io.Serializable;

public class CarInformation implements Serializable{
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 6715875141293047499L;
	
	/**
	 * The id fields are ints, so an unset id reads as 0 rather than null, while car_year stays a
	 * String.
	 */
	private int car_brand_id;
	private String car_brand_name;
	private int car_id;
	private int car_model_id;
	private String car_model_name;
	private String car_year;
	private String name_first_letter;
	private String car_type;
	public int getCar_brand_id() {
		return car_brand_id;
	}
	public String getCar_brand_name() {
		return car_brand_name;
	}
	public int getCar_id() {
		return car_id;
	}
	public int getCar_model_id() {
		return car_model_id;
	}
	public String getCar_model_name() {
		return car_model_name;
	}
	public String getCar_type() {
		return car_type;
	}
	public String getCar_year() {
		return car_year;
	}
	public String getName_first_letter() {
		return name_first_letter;
	}
	public void setCar_brand_id(int car_brand_id) {
		this.car_brand_id = car_brand_id;
	}
	public void setCar_brand_name(String car_brand_name) {
		this.car_brand_name = car_brand_name;
	}
	public void setCar_id(int car_id) {
		this.car_id = car_id;
	}
	public void setCar_model_id(int car_model_id) {
		this.car_model_id = car_model_id;
	}
	public void setCar_model_name(String car_model_name) {
		this.car_model_name = car_model_name;
	}
	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}
	public void setCar_year(String car_year) {
		this.car_year = car_year;
	}
	public void setName_first_letter(String name_first_letter) {
		this.name_first_letter = name_first_letter;
	}
}
