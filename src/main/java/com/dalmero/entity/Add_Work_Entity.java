package com.dalmero.entity;

/**
 * 保存/删除工作、教育经历的返回 (10224、10225、10227)，只读 RETCODE、RETMSG
 */
public class Add_Work_Entity extends ResultEntity {
}
