/*
 * Serializable holder of a pack name and a raw list of card entries; the getter returns the stored
 * list itself, so changes made to it show in this object.
 */
package com.example.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CardPackInfo implements Serializable{
	private static final long serialVersionUID = 6630023872805710226L;
	
	private String packName;
	private ArrayList cardInfos;
	public ArrayList getCardInfos() {
		return cardInfos;
	}
	public String getPackName() {
		return packName;
	}
	public void setCardInfos(ArrayList cardInfos) {
		this.cardInfos = cardInfos;
	}
	public void setPackName(String packName) {
		this.packName = packName;
	}
}
