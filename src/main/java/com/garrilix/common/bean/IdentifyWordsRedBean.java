package com.garrilix.common.bean;

/**
 * 红包: the amount of a red paper just taken, in yuan.
 */
public class IdentifyWordsRedBean {
    private String red;

    public String getRed() {
        return red;
    }
}
