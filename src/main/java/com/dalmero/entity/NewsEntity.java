package com.dalmero.entity;

/**
 * With no getters or setters, RETCODE and RETMSG cannot be read outside this class.
 */
public class NewsEntity {

	private String RETCODE;//	String	S success F fail
	private String RETMSG;//		String

}
