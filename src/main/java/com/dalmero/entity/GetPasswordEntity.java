package com.dalmero.entity;

/**
 * 找回密码的验证码返回 (10103)，在页面间以 Serializable 传递
 */
public class GetPasswordEntity extends Add_Bank_getSmsCode {
}
