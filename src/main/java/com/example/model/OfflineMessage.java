package com.example.model;

import java.io.Serializable;

/**
 * 推送消息，value为消息的JSON文本
 */
public class OfflineMessage implements Serializable{
	private static final long serialVersionUID = 1L;

	private String value;

	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
