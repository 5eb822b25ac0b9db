/*
 * Holds a user's profile as received: contact details, security question and answer, and account
 * classification. Every field has one getter and one setter that copy the value with no checks, so
 * the codes described for user_type, trust_level and usr_level are not enforced. sex and user_type
 * are ints and read 0 until set; the rest are Strings and read null.
 */
package com.example.model;

import java.io.Serializable;

public class PersonalInfo implements Serializable{
	
	private static final long serialVersionUID = -989646348290138449L;

	//城市
	private String city;
	
	//职业
	private String job;
	
	//邮箱
	private String mail;
	
	//保密问题答案
	private String pwd_answer;
	
	//保密问题
	private String pwd_problem;
	
	//QQ
	private String qq_no;
	
	//真实姓名
	private String real_name;
	
	//性别
	private int sex;
	
	private String status;
	
	//电话
	private String tel_no;
	
	//用户级别,0为普通用户，1为信用用户
	private String trust_level;
	
	//生日
	private String user_birthday;
	
	//用户昵称
	private String user_name;
	
	/**
	 * user_no and status have no described codes; they pass through unchanged.
	 */
	private String user_no;
	
	//用户类型：1为个人用户，2为直营店，3为正规店，4为易车连锁门店，5为普通车行，6为非本体系的连锁汽车维修店，7为非本体系的汽车维修店
	private int user_type;
	
	//用户等级：E为铜牌，D为银牌，C为金牌，B为钻石，A为皇冠，A++为最优 用户类型为1，即个人用户时，前缀的字母为01；用户类型为2~6，即维修店用户时，字母为02
	private String usr_level;
	
	//微信号
	private String wei_xin_no;
	
	public String getCity() {
		return city;
	}
	public String getJob() {
		return job;
	}
	public String getMail() {
		return mail;
	}
	public String getPwd_answer() {
		return pwd_answer;
	}
	public String getPwd_problem() {
		return pwd_problem;
	}
	public String getQq_no() {
		return qq_no;
	}
	public String getReal_name() {
		return real_name;
	}
	/**
	 * An int, so an unset value and a stored 0 look the same.
	 */
	public int getSex() {
		return sex;
	}
	public String getStatus() {
		return status;
	}
	public String getTel_no() {
		return tel_no;
	}
	/**
	 * Kept as a String although its codes are 0 and 1, so callers compare it against "1", not the
	 * int 1.
	 */
	public String getTrust_level() {
		return trust_level;
	}
	public String getUser_birthday() {
		return user_birthday;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_no() {
		return user_no;
	}
	/**
	 * Defaults to 0, which falls outside the 1 to 7 range listed above, so 0 here means no value
	 * was set.
	 */
	public int getUser_type() {
		return user_type;
	}
	/**
	 * Text rather than a number because values such as A++ carry letters and signs.
	 */
	public String getUsr_level() {
		return usr_level;
	}
	public String getWei_xin_no() {
		return wei_xin_no;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public void setPwd_answer(String pwd_answer) {
		this.pwd_answer = pwd_answer;
	}
	public void setPwd_problem(String pwd_problem) {
		this.pwd_problem = pwd_problem;
	}
	public void setQq_no(String qq_no) {
		this.qq_no = qq_no;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTel_no(String tel_no) {
		this.tel_no = tel_no;
	}
	public void setTrust_level(String trust_level) {
		this.trust_level = trust_level;
	}
	public void setUser_birthday(String user_birthday) {
		this.user_birthday = user_birthday;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setUser_no(String user_no) {
		this.user_no = user_no;
	}
	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
	public void setUsr_level(String usr_level) {
		this.usr_level = usr_level;
	}
	public void setWei_xin_no(String wei_xin_no) {
		this.wei_xin_no = wei_xin_no;
	}
}
