/*
 * Mutable serializable bean holding one image record's three strings, set and read only through
 * plain accessors with no checks.
 */
package com.dalmero.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or renaming a field changes it.
 */
public class ImageListEntity implements Serializable{
	private String IMAGEID;
	private String SMALLURL;
	private String SIMPLEURL;
	
	public String getIMAGEID() {
		return IMAGEID;
	}
	public void setIMAGEID(String iMAGEID) {
		IMAGEID = iMAGEID;
	}
	public String getSMALLURL() {
		return SMALLURL;
	}
	public void setSMALLURL(String sMALLURL) {
		SMALLURL = sMALLURL;
	}
	public String getSIMPLEURL() {
		return SIMPLEURL;
	}
	public void setSIMPLEURL(String sIMPLEURL) {
		SIMPLEURL = sIMPLEURL;
	}
	
	
}
