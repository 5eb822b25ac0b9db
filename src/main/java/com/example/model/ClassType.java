/*
 * Serializable holder for a type code, its description and an image path; all three are Strings
 * with plain accessors and no validation.
 */
package com.example.model;

import java.io.Serializable;

public class ClassType implements Serializable{
	/**
	 * Fixed serialization version for previously stored instances.
	 */
	private static final long serialVersionUID = -2659754034363101834L;
	
	private String image_path;
	private String type_code;
	private String type_desc;
	
	public String getImage_path() {
		return image_path;
	}
	public String getType_code() {
		return type_code;
	}
	public String getType_desc() {
		return type_desc;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public void setType_code(String type_code) {
		this.type_code = type_code;
	}
	public void setType_desc(String type_desc) {
		this.type_desc = type_desc;
	}
	
	
}
