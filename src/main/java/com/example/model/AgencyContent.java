/*
 * Serializable data holder for one content item: an id, name, type and sub-type with its display
 * name, a sale amount, an image path, a comment, and start and expire values each paired with a
 * date type. Every field is set and read only through its own plain getter and setter, with no
 * checks, defaults or derived values, so an unset String reads as null and an unset sale_amt as 0.
 */
package com.example.model;

import java.io.Serializable;

public class AgencyContent implements Serializable{
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 9047740034858120046L;

	private String content_coment;
	private String content_id;
	private String content_name;
	private String content_type;
	private String expire_date_type;
	private String expire_time;
	private String image_path;
	/**
	 * The only numeric field, stored as an int with no range check, so negative values are
	 * accepted as given.
	 */
	private int sale_amt;
	private String start_date_type;
	private String start_time;
	private String sub_type;
	private String sub_type_name;
	public String getContent_coment() {
		return content_coment;
	}
	public String getContent_id() {
		return content_id;
	}
	public String getContent_name() {
		return content_name;
	}
	public String getContent_type() {
		return content_type;
	}
	public String getExpire_date_type() {
		return expire_date_type;
	}
	public String getExpire_time() {
		return expire_time;
	}
	public String getImage_path() {
		return image_path;
	}
	public int getSale_amt() {
		return sale_amt;
	}
	public String getStart_date_type() {
		return start_date_type;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getSub_type() {
		return sub_type;
	}
	public String getSub_type_name() {
		return sub_type_name;
	}
	public void setContent_coment(String content_coment) {
		this.content_coment = content_coment;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	public void setExpire_date_type(String expire_date_type) {
		this.expire_date_type = expire_date_type;
	}
	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	public void setSale_amt(int sale_amt) {
		this.sale_amt = sale_amt;
	}
	public void setStart_date_type(String start_date_type) {
		this.start_date_type = start_date_type;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}
	public void setSub_type_name(String sub_type_name) {
		this.sub_type_name = sub_type_name;
	}
}
