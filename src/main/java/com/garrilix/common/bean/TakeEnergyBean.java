package com.garrilix.common.bean;

/**
 * 领体力: the energy offered: status 1 free, 2 after a video, 4 when no energy can be had.
 */
public class TakeEnergyBean {
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
