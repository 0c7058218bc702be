package com.garrilix.common.bean;

/**
 * 领体力: status 4 when no energy can be had.
 */
public class TakeEnergyBean {
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
