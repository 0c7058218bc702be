package com.garrilix.common.bean;

/**
 * 引导: is_guide 1 once the user has seen the answer guide.
 */
public class GuideBean {
    private int is_guide;

    public int getIs_guide() {
        return is_guide;
    }
}
