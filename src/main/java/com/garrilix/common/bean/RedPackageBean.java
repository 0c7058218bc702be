package com.garrilix.common.bean;

/**
 * 红包: a red packet just taken, its money in yuan.
 */
public class RedPackageBean {
    private String money;

    public String getMoney() {
        return money;
    }
}
