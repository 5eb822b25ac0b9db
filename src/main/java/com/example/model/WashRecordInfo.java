/*
 * Serializable holder for one car wash order: plate number, pick-up date and time, wash style,
 * order time, payment type, status and two address strings. Every field is a String that the
 * setters store and the getters return unchanged, with no parsing, validation or defaults, so an
 * unset field reads back as null.
 */
package com.example.model;

import java.io.Serializable;

/**
 * 洗车信息
 * @ClassName WashRecordInfo
 */
public class WashRecordInfo implements Serializable {
	private static final long serialVersionUID = -4032691446609488332L;
    /**
     * No comment documents this field; it is an opaque string, passed through like the others.
     */
    private String address_ofen;
    /**
     * 车牌号
     */
    private String car_number;
    private String address_attach;
    /**
     * 取车日期
     */
    private String get_car_date;
    /**
     * Unlike the documented fields, this one has no comment; it is stored and returned only as an
     * opaque identifier string.
     */
    private String trans_id;
    private String get_car_time;
    /**
     * 洗车方式
     */
    private String style;
    /**
     * 下单时间
     */
    private String trans_time;
    /**
     * 支付方式
     */
    private String pay_type;
    /**
     * 订单状态
     */
    private String order_status;
    
	public String getAddress_attach() {
		return address_attach;
	}
	public String getAddress_ofen() {
		return address_ofen;
	}
	public String getCar_number() {
		return car_number;
	}
	public String getGet_car_date() {
		return get_car_date;
	}
	public String getGet_car_time() {
		return get_car_time;
	}
	public String getOrder_status() {
		return order_status;
	}
	public String getPay_type() {
		return pay_type;
	}
	public String getStyle() {
		return style;
	}
	public String getTrans_id() {
		return trans_id;
	}
	public String getTrans_time() {
		return trans_time;
	}
	public void setAddress_attach(String address_attach) {
		this.address_attach = address_attach;
	}
	public void setAddress_ofen(String address_ofen) {
		this.address_ofen = address_ofen;
	}
	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}
	public void setGet_car_date(String get_car_date) {
		this.get_car_date = get_car_date;
	}
	public void setGet_car_time(String get_car_time) {
		this.get_car_time = get_car_time;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public void setTrans_id(String trans_id) {
		this.trans_id = trans_id;
	}
	public void setTrans_time(String trans_time) {
		this.trans_time = trans_time;
	}
    
    
}
