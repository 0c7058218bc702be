package com.garrilix.common.bean;

/**
 * 微信: the WeChat account the backend bound; nothing of it is read yet.
 */
public class WechatBean {
}
