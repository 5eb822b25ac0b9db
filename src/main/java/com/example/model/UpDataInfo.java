/*
 * Describes an available app release with plain accessors: download link, version text, notes,
 * release date and a must-update flag.
 */
package com.example.model;

import java.io.Serializable;

public class UpDataInfo implements Serializable{

	private static final long serialVersionUID = -2850787162163784493L;
	
	//现在版本的下载地址
	private String down_url;
	//是不是必须更新，0为否，1为是
	private int is_must;
	//发布日期
	private String issue_date;
	//版本号
	private String soft_ver;
	//版本更新说明
	private String ver_desc;
	
	public String getDown_url() {
		return down_url;
	}
	/**
	 * Reads 0 until set, which the field comment defines as not mandatory, so an unset record
	 * reads as an optional update.
	 */
	public int getIs_must() {
		return is_must;
	}
	public String getIssue_date() {
		return issue_date;
	}
	public String getSoft_ver() {
		return soft_ver;
	}
	public String getVer_desc() {
		return ver_desc;
	}
	public void setDown_url(String down_url) {
		this.down_url = down_url;
	}
	public void setIs_must(int is_must) {
		this.is_must = is_must;
	}
	public void setIssue_date(String issue_date) {
		this.issue_date = issue_date;
	}
	public void setSoft_ver(String soft_ver) {
		this.soft_ver = soft_ver;
	}
	public void setVer_desc(String ver_desc) {
		this.ver_desc = ver_desc;
	}
}
