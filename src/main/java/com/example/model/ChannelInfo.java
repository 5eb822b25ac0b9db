/*
 * Serializable holder for a channel's id, name and image path, each a String read and written
 * through plain accessors with no checks.
 */
package com.example.model;

import java.io.Serializable;

public class ChannelInfo implements Serializable{
	/**
	 * Fixed serialization version; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -6026141267711793737L;

	private String channel_id;
	private String channel_name;
	private String image_path;
	
	public String getChannel_id() {
		return channel_id;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public String getImage_path() {
		return image_path;
	}
	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	
}
