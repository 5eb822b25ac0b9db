/*
 * Serializable holder pairing a branch id and name with a list of its contents; the list is a raw
 * ArrayList, so its element type is set by whoever fills it.
 */
package com.example.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AgencyInfo implements Serializable{
	private static final long serialVersionUID = -3843515220393558633L;

	private String branch_id;
	private String branch_name;
	private ArrayList contents;
	
	public String getBranch_id() {
		return branch_id;
	}
	public String getBranch_name() {
		return branch_name;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList getContents() {
		return contents;
	}
	public void setBranch_id(String branch_id) {
		this.branch_id = branch_id;
	}
	public void setBranch_name(String branch_name) {
		this.branch_name = branch_name;
	}
	public void setContents(ArrayList contents) {
		this.contents = contents;
	}
	
	
}
