package com.dalmero.entity;

import java.io.Serializable;

/**
 * 相册中的一张图片：文件名、路径和时间。选中的列表作为 extra "images" 传回
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String path;
	public long time;

	public ImageItem(String name, String path, long time) {
		this.name = name;
		this.path = path;
		this.time = time;
	}
}
