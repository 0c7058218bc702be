package com.garrilix.common.bean;

/**
 * 新人双倍红包: the red paper taken.
 */
public class TakeDoubleRedBean {
    private String gold;

    public String getGold() {
        return gold;
    }
}
