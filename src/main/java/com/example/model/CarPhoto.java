/*
 * Serializable data holder for one car photo: its id, name and type, plus the brand code and name
 * and the car code and name it belongs to. All values are Strings set and read through plain
 * accessors.
 */
package com.example.model;

import java.io.Serializable;

public class CarPhoto implements Serializable{
	private static final long serialVersionUID = 1886029563745609407L;
	
	private String carPhotoId;
	private String photoName;
	private String photoType;
	private String brandCode;
	private String carCode;
	private String brandName;
	private String carName;
	
	/**
	 * Static accessor for the fixed serialization version; it reads the constant, so it needs no
	 * instance and never changes at runtime.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getBrandCode() {
		return brandCode;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getCarCode() {
		return carCode;
	}
	public String getCarName() {
		return carName;
	}
	public String getCarPhotoId() {
		return carPhotoId;
	}
	public String getPhotoName() {
		return photoName;
	}
	public String getPhotoType() {
		return photoType;
	}
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public void setCarPhotoId(String carPhotoId) {
		this.carPhotoId = carPhotoId;
	}
	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}
	public void setPhotoType(String photoType) {
		this.photoType = photoType;
	}

}
