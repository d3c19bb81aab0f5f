package com.dalmero.entity;

/**
 * 绑定银行卡的返回 (10923)，只读 RETCODE、RETMSG
 */
public class RequestSuccess extends ResultEntity {
}
