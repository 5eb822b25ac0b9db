/*
 * Holds one order record and ranks lists of them newest first by comparing cert_time as a number.
 * All other fields are plain text with getters and setters. The order detail list is an untyped
 * ArrayList held by reference.
 */
package com.example.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrdersInfo implements Serializable, Comparable<OrdersInfo>{

	//我的订单信息
	
	private static final long serialVersionUID = 1363879542775647804L;
	
	//订单编号
	private String cert_no;
	//用户号码
	private String cert_owner_id;
	//订单时间
	private String cert_time;
	//卡券类型名称
	private String cert_type_name;
	//卡券认证分类，区分直刷卡与线下IC卡
	private String dst_iden_type;
	//卡券认证方式，根据认证分类的不同，提供给WP终端不同内容
	private String dst_iden_value;
	//交易流水号
	private String pay_seq;
	//订单状态
	private String status;
	//订单详细信息
	private ArrayList contListInfos;
	
	// 按订单时间倒序排列
	@Override
	public int compareTo(OrdersInfo another) {
		// Both times must parse as long, so a null, empty or non-digit cert_time throws
		// NumberFormatException. The arguments are swapped to get descending order: with this at
		// 300 and another at 200, Long.compare(200, 300) is negative, so this sorts first.
		long start = Long.parseLong(this.cert_time) ;
		long end = Long.parseLong(another.cert_time);
		return Long.compare(end, start);
	}
	
	public String getCert_no() {
		return cert_no;
	}
	public String getCert_owner_id() {
		return cert_owner_id;
	}
	public String getCert_time() {
		return cert_time;
	}
	public String getCert_type_name() {
		return cert_type_name;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * object.
	 */
	public ArrayList getContListInfos() {
		return contListInfos;
	}
	public String getDst_iden_type() {
		return dst_iden_type;
	}
	public String getDst_iden_value() {
		return dst_iden_value;
	}
	public String getPay_seq() {
		return pay_seq;
	}
	public String getStatus() {
		return status;
	}
	public void setCert_no(String cert_no) {
		this.cert_no = cert_no;
	}
	public void setCert_owner_id(String cert_owner_id) {
		this.cert_owner_id = cert_owner_id;
	}
	public void setCert_time(String cert_time) {
		this.cert_time = cert_time;
	}
	public void setCert_type_name(String cert_type_name) {
		this.cert_type_name = cert_type_name;
	}
	public void setContListInfos(ArrayList contListInfos) {
		this.contListInfos = contListInfos;
	}
	public void setDst_iden_type(String dst_iden_type) {
		this.dst_iden_type = dst_iden_type;
	}
	public void setDst_iden_value(String dst_iden_value) {
		this.dst_iden_value = dst_iden_value;
	}
	public void setPay_seq(String pay_seq) {
		this.pay_seq = pay_seq;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
