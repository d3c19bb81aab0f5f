package com.dalmero.entity;

/**
 * 保存教育经历的返回 (10226)，只读 RETCODE、RETMSG
 */
public class Add_Edu_Entity extends ResultEntity {
}
