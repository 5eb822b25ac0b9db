package com.example.model;

import java.io.Serializable;

/**
 * The member as the jersey member service returns it (MemberInfoRequest fills it).
 */
public class MemberInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String userId;
	private String globalUserId;
	private String userName;
	//真实姓名
	private String realName;
	//电话
	private String phone;
	//生日
	private String userBirthday;
	//城市
	private String city;
	private String password;
	//性别
	private int sex;
	//邮箱
	private String mail;
	//职业
	private String work;
	private String qqNo;
	//微信号
	private String weiXinNo;

	public String getUserId() {
		return userId;
	}
	public String getPassword() {
		return password;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setGlobalUserId(String globalUserId) {
		this.globalUserId = globalUserId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public void setWork(String work) {
		this.work = work;
	}
	public void setQqNo(String qqNo) {
		this.qqNo = qqNo;
	}
	public void setWeiXinNo(String weiXinNo) {
		this.weiXinNo = weiXinNo;
	}
}
