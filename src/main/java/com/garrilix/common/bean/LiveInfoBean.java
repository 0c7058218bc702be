package com.garrilix.common.bean;

/**
 * 体力获取: how the user can get a life now: 1 one free life, 2 one by a video, 3 only the lucky wheel,
 * 4 none left today; with the lives.
 */
public class LiveInfoBean {
    private int status;
    private int lives;

    public int getStatus() {
        return status;
    }

    public int getLives() {
        return lives;
    }
}
