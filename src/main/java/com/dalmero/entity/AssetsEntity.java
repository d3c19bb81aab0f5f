package com.dalmero.entity;

import java.io.Serializable;

/**
 * 策略组资产配比列表 (10403 ASSETSPERCENTS) 的一项。客户端不读其中的字段；
 * PortfoliDetailEntity 放入 Bundle 传递，所以要 Serializable
 */
public class AssetsEntity implements Serializable {

	private static final long serialVersionUID = 1L;
}
