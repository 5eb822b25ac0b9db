package com.example.model;

import java.io.Serializable;

/**
 * 推送消息：标题、内容、图片地址和类型（type_id，如1004卡券、1006赠送记录）
 */
public class PushMessage implements Serializable{
	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String img;
	private String type_id;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getType_id() {
		return type_id;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
}
