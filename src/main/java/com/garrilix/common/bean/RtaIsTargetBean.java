package com.garrilix.common.bean;

/**
 * RTA: whether the user is a target of the Alipay campaign.
 */
public class RtaIsTargetBean {
    private Boolean is_rta_target;

    public Boolean getIs_rta_target() {
        return is_rta_target;
    }
}
