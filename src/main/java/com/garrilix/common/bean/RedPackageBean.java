package com.garrilix.common.bean;

/**
 * 闯关红包: a red packet of the challenge.
 */
public class RedPackageBean {
}
