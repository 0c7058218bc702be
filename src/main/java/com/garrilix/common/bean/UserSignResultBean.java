package com.garrilix.common.bean;

/**
 * 签到结果: today is signed; the reply carries nothing else the app reads.
 */
public class UserSignResultBean {
}
