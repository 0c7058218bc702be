package com.garrilix.common.bean;

/**
 * 体力: the user's lives after an answer; the answer dialog reads nothing of it yet.
 */
public class LiveBean {
}
