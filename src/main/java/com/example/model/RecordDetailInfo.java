/*
 * Holds one step of a transfer-registration result in the shape of the sample in the class
 * comment. Every field is a String read and written by plain accessors. Result code, step and
 * status stay text, so their values pass through exactly as received.
 */
package com.example.model;

import java.io.Serializable;

public class RecordDetailInfo implements Serializable{

	private static final long serialVersionUID = -8915694882995623544L;
	/*
	 * [{"message":"您的业务受理成功，本次缴费的5年3分险金额为￥1100，缴费日期为2014-05-05。","message_desc":"转移登记步骤: 80 <br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请等待通知",
	 * "res_code":"00000","res_desc":"处理成功","status":"Y",
	 * "step_desc":"转移登记步骤",
	 * "trans_id":"20140512070137",
	 * "trans_step":"80",
	 * "trans_time":""}]
	 */
	
	private String message;
	/**
	 * In the sample, message_desc contains br tags and nbsp entities, so showing it as plain text
	 * displays the markup literally.
	 */
	private String message_desc;
	/**
	 * A String keeps leading zeros: the sample's 00000 would become 0 if stored as a number.
	 */
	private String res_code;
	private String res_desc;
	private String status;
	private String step_desc;
	private String trans_id;
	private String trans_step;
	/**
	 * Empty in the sample, so callers may see an empty string here as well as null.
	 */
	private String trans_time;
	
	public String getMessage() {
		return message;
	}
	public String getMessage_desc() {
		return message_desc;
	}
	public String getRes_code() {
		return res_code;
	}
	public String getRes_desc() {
		return res_desc;
	}
	public String getStatus() {
		return status;
	}
	public String getStep_desc() {
		return step_desc;
	}
	public String getTrans_id() {
		return trans_id;
	}
	public String getTrans_step() {
		return trans_step;
	}
	public String getTrans_time() {
		return trans_time;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setMessage_desc(String message_desc) {
		this.message_desc = message_desc;
	}
	public void setRes_code(String res_code) {
		this.res_code = res_code;
	}
	public void setRes_desc(String res_desc) {
		this.res_desc = res_desc;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStep_desc(String step_desc) {
		this.step_desc = step_desc;
	}
	public void setTrans_id(String trans_id) {
		this.trans_id = trans_id;
	}
	public void setTrans_step(String trans_step) {
		this.trans_step = trans_step;
	}
	public void setTrans_time(String trans_time) {
		this.trans_time = trans_time;
	}

}
