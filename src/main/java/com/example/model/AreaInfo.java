package com.example.model;

import java.io.Serializable;

/**
 * 地区
 */
public class AreaInfo implements Serializable{
	private static final long serialVersionUID = 1L;

	private String area;

	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
}
