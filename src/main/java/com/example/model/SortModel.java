/*
 * Pairs a display name with an optional pinyin spelling; nothing derives one from the other.
 */
package com.example.model;

public class SortModel {
	//车款名称及首字母
	private String name;   
	//汉语拼音
	private String pinYinName;
	
    /**
     * Leaves pinYinName null, so callers sorting by it must handle that.
     */
    public SortModel(String name){
    	//车款名称
    	this.name = name;
    }
    
    public SortModel(String name,String pinYinName){
    	//车款名称
    	this.name = name;
    	//拼音
    	this.pinYinName = pinYinName;
    	
    }
    
	public String getName() {
		return name;
	}
	
	public String getPinYinName() {
		return pinYinName;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}
}
