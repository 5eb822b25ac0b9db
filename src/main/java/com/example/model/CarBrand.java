/*
 * Serializable data holder for a car brand and, optionally, one car model under it: brand code,
 * country, first name and name, plus manufacturer, year, type, level, gearbox, displacement and
 * two model codes. The two-argument constructor fills only brandFirstName and brandName and leaves
 * the rest null for the setters. getName and getSortLetters both read brandFirstName, so any code
 * that lists or groups these objects by name or letter sees that field, not brandName.
 */
package com.example.model;

import java.io.Serializable;

public class CarBrand implements Serializable{
	/**
	 * Fixed serialization version; changing it breaks deserialization of previously stored
	 * instances.
	 */
	private static final long serialVersionUID = -2729193092909252160L;
	
	private String brandCode;
	private String brandCountry;
	private String brandFirstName;
	private String brandName;
	/**制造商*/
	private String carManufacturer;
	/**名称*/
	private String carName;
	/**年款*/
	private String carYear;
	/**车类型*/
	private String carType;
	/**生产技术*/
	private String carTechnique;
	/**车级别*/
	private String carLevel;
	/**变速箱*/
	private String gearbox;
	/**车型编码*/
	private String carCode;
	/**排量*/
	private String displacement;
	/**车型编码*/
	private String carSpecId;
	/**
	 * No-argument constructor leaves every field null; it is needed alongside the two-argument one
	 * because declaring that one removes Java's default constructor.
	 */
	public CarBrand() {
	}
	public CarBrand(String brandFirstName, String brandName) {
		this.brandFirstName = brandFirstName;
		this.brandName = brandName;
	}
	public String getBrandCode() {
		return this.brandCode;
	}
	public String getBrandCountry() {
		return brandCountry;
	}
	public String getBrandFirstName() {
		return brandFirstName;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getCarCode() {
		return carCode;
	}
	public String getCarLevel() {
		return carLevel;
	}
	public String getCarManufacturer() {
		return carManufacturer;
	}
	public String getCarName() {
		return carName;
	}
	public String getCarSpecId() {
		return carSpecId;
	}
	public String getCarTechnique() {
		return carTechnique;
	}
	public String getCarType() {
		return carType;
	}
	public String getCarYear() {
		return carYear;
	}
	public String getDisplacement() {
		return displacement;
	}
	public String getGearbox() {
		return gearbox;
	}
	
	/**
	 * Returns brandFirstName, not brandName, the same value that getSortLetters gives.
	 */
	public String getName() {
		return this.brandFirstName;
	}
	
	/**
	 * Also returns brandFirstName, so sort letters and name always agree, and setBrandFirstName
	 * changes both.
	 */
	public String getSortLetters() {
		return this.brandFirstName;
	}
	
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	public void setBrandCountry(String brandCountry) {
		this.brandCountry = brandCountry;
	}
	
	public void setBrandFirstName(String brandFirstName) {
		this.brandFirstName = brandFirstName;
	}
	
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}
	public void setCarLevel(String carLevel) {
		this.carLevel = carLevel;
	}
	public void setCarManufacturer(String carManufacturer) {
		this.carManufacturer = carManufacturer;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public void setCarSpecId(String carSpecId) {
		this.carSpecId = carSpecId;
	}
	public void setCarTechnique(String carTechnique) {
		this.carTechnique = carTechnique;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public void setCarYear(String carYear) {
		this.carYear = carYear;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public void setGearbox(String gearbox) {
		this.gearbox = gearbox;
	}
}
