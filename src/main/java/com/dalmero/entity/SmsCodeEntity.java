package com.dalmero.entity;

/**
 * 验证码返回 (10103、10104、10930、10931)：RETCODE、RETMSG、IDENTCODENO、USERID
 */
public class SmsCodeEntity extends Add_Bank_getSmsCode {
}
