package com.garrilix.common.bean;

/**
 * 答题红包: the answer red packet on offer, its amount in yuan and the key that opens it.
 */
public class AnswerRedPacketBean {
    private double red;
    private String key;

    public double getRed() {
        return red;
    }

    public String getKey() {
        return key;
    }
}
