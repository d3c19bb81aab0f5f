package com.dalmero.entity;

/**
 * 交易记录 (10210)，与账单同一交易同一结构
 */
public class Transcation_History_Entity extends CordsEntity {
}
