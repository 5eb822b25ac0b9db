/*
 * Carries one ownership-transfer registration record as ten String fields. Each getter returns
 * exactly what its setter last stored, or null before any call. Nothing is validated, trimmed or
 * derived, and no setter depends on another, so the calls may come in any order.
 */
package com.example.model;

import java.io.Serializable;

public class MoveRecordInfo implements Serializable{

	/**
	 * Fixed so that a serialized instance still deserializes after the class is rebuilt; changing
	 * it makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = -5861337037469797258L;
	//转移登记地址描述(新车主地址)
	private String address_desc;
	//车牌号码
	private String car_no;
	//当前转移步骤
	private String current_step;
	//当前步骤出错原因代码
	private String current_step_res_code;
	//当前步骤出错原因说明
	private String current_step_res_desc;
	//当前步骤的受理状态
	private String current_step_status;
	//信息说明
	private String message_desc;
	//转移登记联系电话(新车主电话)
	private String tel_no;
	//转移登记流水号
	private String trans_id;
	//转移登记时间
	private String trans_time;
	public String getAddress_desc() {
		return address_desc;
	}
	public String getCar_no() {
		return car_no;
	}
	public String getCurrent_step() {
		return current_step;
	}
	public String getCurrent_step_res_code() {
		return current_step_res_code;
	}
	public String getCurrent_step_res_desc() {
		return current_step_res_desc;
	}
	public String getCurrent_step_status() {
		return current_step_status;
	}
	public String getMessage_desc() {
		return message_desc;
	}
	public String getTel_no() {
		return tel_no;
	}
	public String getTrans_id() {
		return trans_id;
	}
	public String getTrans_time() {
		return trans_time;
	}
	/**
	 * Setters keep the argument as given, including null or an empty string. Step, status and
	 * result code stay text, so values such as codes with leading zeros keep them.
	 */
	public void setAddress_desc(String address_desc) {
		this.address_desc = address_desc;
	}
	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}
	public void setCurrent_step(String current_step) {
		this.current_step = current_step;
	}
	public void setCurrent_step_res_code(String current_step_res_code) {
		this.current_step_res_code = current_step_res_code;
	}
	public void setCurrent_step_res_desc(String current_step_res_desc) {
		this.current_step_res_desc = current_step_res_desc;
	}
	public void setCurrent_step_status(String current_step_status) {
		this.current_step_status = current_step_status;
	}
	public void setMessage_desc(String message_desc) {
		this.message_desc = message_desc;
	}
	public void setTel_no(String tel_no) {
		this.tel_no = tel_no;
	}
	public void setTrans_id(String trans_id) {
		this.trans_id = trans_id;
	}
	public void setTrans_time(String trans_time) {
		this.trans_time = trans_time;
	}

	
}
