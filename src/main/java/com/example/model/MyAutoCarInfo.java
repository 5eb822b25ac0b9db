/*
 * Holds one user's car record: identifiers, descriptive text and several dates, all kept as
 * Strings with plain getters and setters. No value is parsed, so a date or status code reaches
 * callers in whatever format the supplier wrote it, and a field left unset reads as null. Apart
 * from a static accessor for the serialization UID, instances carry no logic and share no state.
 */
package com.example.model;

import java.io.Serializable;

public class MyAutoCarInfo implements Serializable{

	/**
	 * Fixed UID keeps serialized instances readable across rebuilds; changing it breaks
	 * deserializing older ones.
	 */
	private static final long serialVersionUID = -5046548317919600865L;
		//检车日期
	    private String carAuditDate;
	    //购车日期
	    private String carBuyDate;
	    //车架号后六位
	    private String carChassisNoSix;
	    //爱车描述
	    private String carDescription;
	    //爱车编号
	    private String carId;
	    //爱车保险公司
	    private String carInsuranceConpany;
	    //爱车车牌号
	    private String carLicenseNo;
	    //爱车车款名称
	    private String carName;
	    //爱车照片
	    private String carPhoto;
	    //爱车车款编号
	    private String carSpecId;
	    //司机检车日期
	    private String driverAuditDate;
	    //年检日期
	    private String roadFeeAuditDate;
	    //爱车状态
	    private String statusCd;
	    //状态修改日期
	    private String statusDate;
	    //车主编号
	    private String userId;
		/**
		 * Static, so it returns the class constant without needing an instance and ignores any
		 * object state.
		 */
		public static long getSerialversionuid() {
			return serialVersionUID;
		}
		public String getCarAuditDate() {
			return carAuditDate;
		}
		public String getCarBuyDate() {
			return carBuyDate;
		}
		/**
		 * Returns the stored text unchanged; its length is never checked, so a value other than
		 * six characters passes straight through.
		 */
		public String getCarChassisNoSix() {
			return carChassisNoSix;
		}
		public String getCarDescription() {
			return carDescription;
		}
		public String getCarId() {
			return carId;
		}
		public String getCarInsuranceConpany() {
			return carInsuranceConpany;
		}
		public String getCarLicenseNo() {
			return carLicenseNo;
		}
		public String getCarName() {
			return carName;
		}
		public String getCarPhoto() {
			return carPhoto;
		}
		public String getCarSpecId() {
			return carSpecId;
		}
		public String getDriverAuditDate() {
			return driverAuditDate;
		}
		public String getRoadFeeAuditDate() {
			return roadFeeAuditDate;
		}
		public String getStatusCd() {
			return statusCd;
		}
		public String getStatusDate() {
			return statusDate;
		}
		public String getUserId() {
			return userId;
		}
		/**
		 * Each setter stores its argument directly, and the date fields are independent, so
		 * setting carAuditDate leaves driverAuditDate and roadFeeAuditDate as they were.
		 */
		public void setCarAuditDate(String carAuditDate) {
			this.carAuditDate = carAuditDate;
		}
		public void setCarBuyDate(String carBuyDate) {
			this.carBuyDate = carBuyDate;
		}
		public void setCarChassisNoSix(String carChassisNoSix) {
			this.carChassisNoSix = carChassisNoSix;
		}
		public void setCarDescription(String carDescription) {
			this.carDescription = carDescription;
		}
		public void setCarId(String carId) {
			this.carId = carId;
		}
		public void setCarInsuranceConpany(String carInsuranceConpany) {
			this.carInsuranceConpany = carInsuranceConpany;
		}
		public void setCarLicenseNo(String carLicenseNo) {
			this.carLicenseNo = carLicenseNo;
		}
		public void setCarName(String carName) {
			this.carName = carName;
		}
		public void setCarPhoto(String carPhoto) {
			this.carPhoto = carPhoto;
		}
		public void setCarSpecId(String carSpecId) {
			this.carSpecId = carSpecId;
		}
		public void setDriverAuditDate(String driverAuditDate) {
			this.driverAuditDate = driverAuditDate;
		}
		public void setRoadFeeAuditDate(String roadFeeAuditDate) {
			this.roadFeeAuditDate = roadFeeAuditDate;
		}
		public void setStatusCd(String statusCd) {
			this.statusCd = statusCd;
		}
		public void setStatusDate(String statusDate) {
			this.statusDate = statusDate;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}

}
