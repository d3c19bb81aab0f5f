package com.dalmero.entity;

/**
 * 上传的一个文件：表单字段名和本地路径
 */
public class UploadEntity {

	private String name;
	private String path;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
