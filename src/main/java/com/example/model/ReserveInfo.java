/*
 * Holds one booking between a requester and a shop: identifiers, request and response text with
 * their times, and a status code. All fields are Strings except status, and the accessors copy
 * values without checks.
 */
package com.example.model;

import java.io.Serializable;

public class ReserveInfo implements Serializable{

	// 预约信息
	
	private static final long serialVersionUID = 2467745722348269071L;
	
	//供应商编号
    private String corp_id;
    
    //预约注册时间
    private String reg_time;
    
    //预约请求信息
    private String req_info;
    
    //请求人姓名
    private String req_person;

    //服务商接受信息
    private String rsp_info;

    //服务商响应时间
    private String rsp_time;
    
    //商户名称
    private String shop_name;
    
    //商户编号
    private String shop_no;

    //预约信息状态，1为待接受，2为已接受，3为进行中，4为失败，5为完成和7为终止
    private Integer status;

	public String getCorp_id() {
		return corp_id;
	}

	/**
	 * reg_time and rsp_time are plain text, so no ordering between them is enforced.
	 */
	public String getReg_time() {
		return reg_time;
	}

	public String getReq_info() {
		return req_info;
	}

	public String getReq_person() {
		return req_person;
	}

	public String getRsp_info() {
		return rsp_info;
	}

	public String getRsp_time() {
		return rsp_time;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_no() {
		return shop_no;
	}

	/**
	 * status is a boxed Integer, so it is null until set, and unboxing it into an int, as in a
	 * switch, then throws NullPointerException.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}

	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}

	public void setReq_info(String req_info) {
		this.req_info = req_info;
	}

	public void setReq_person(String req_person) {
		this.req_person = req_person;
	}

	public void setRsp_info(String rsp_info) {
		this.rsp_info = rsp_info;
	}

	public void setRsp_time(String rsp_time) {
		this.rsp_time = rsp_time;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShop_no(String shop_no) {
		this.shop_no = shop_no;
	}

	/**
	 * Any Integer is accepted, including values outside the listed codes 1 to 5 and 7.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
    
    
}
