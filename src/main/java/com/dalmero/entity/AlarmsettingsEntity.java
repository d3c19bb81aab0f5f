package com.dalmero.entity;

/**
 * 提醒设置
 *
 */
public class AlarmsettingsEntity {

}
