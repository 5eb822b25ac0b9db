/*
 * Serializable holder grouping a kilometre value with two raw lists, maintenanceDetails and
 * coupons, whose element types are not enforced at compile time.
 */
package com.example.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MaintenanceInfo implements Serializable{
	private static final long serialVersionUID = -3757917384556695084L;
	
	private String kilometre;
	private ArrayList maintenanceDetails;
	private ArrayList coupons;
	
	/**
	 * The getters return the stored lists themselves and the setters keep the passed reference, so
	 * later changes by either side are shared.
	 */
	public ArrayList getCoupons() {
		return coupons;
	}
	public String getKilometre() {
		return kilometre;
	}
	public ArrayList getMaintenanceDetails() {
		return maintenanceDetails;
	}
	public void setCoupons(ArrayList coupons) {
		this.coupons = coupons;
	}
	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}
	public void setMaintenanceDetails(ArrayList maintenanceDetails) {
		this.maintenanceDetails = maintenanceDetails;
	}
	
}
