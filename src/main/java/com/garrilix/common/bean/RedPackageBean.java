package com.garrilix.common.bean;

/**
 * 红包: a red packet just taken, its money in yuan.
 */
public class RedPackageBean {
    private double red;

    public double getRed() {
        return red;
    }
}
