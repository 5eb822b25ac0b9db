/*
 * Serializable holder for one maintenance entry: kilometre, pro_type and project, all Strings with
 * plain accessors.
 */
package com.example.model;

import java.io.Serializable;

public class MaintenanceDetail implements Serializable{
	private static final long serialVersionUID = 1224157680571132582L;
	
	/**
	 * kilometre is a String, so numeric comparison needs parsing by the caller.
	 */
	private String kilometre;
	private String pro_type;
	private String project;
	
	public String getKilometre() {
		return kilometre;
	}
	public String getPro_type() {
		return pro_type;
	}
	public String getProject() {
		return project;
	}
	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}
	public void setPro_type(String pro_type) {
		this.pro_type = pro_type;
	}
	public void setProject(String project) {
		this.project = project;
	}
}
