package com.garrilix.common.bean;

/**
 * 金蛋: the big and the small red paper of the golden egg, each with the key that takes it.
 */
public class EggInfoBean {
    private String max_gold;
    private String min_gold;
    private String max_key;
    private String min_key;

    public String getMax_gold() {
        return max_gold;
    }

    public String getMin_gold() {
        return min_gold;
    }

    public String getMax_key() {
        return max_key;
    }

    public String getMin_key() {
        return min_key;
    }
}
