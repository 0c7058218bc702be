package com.garrilix.common.bean;

/**
 * 官职: a level the user reaches at a number of questions answered: its title, its short title and
 * the images of its badge (small and large).
 */
public class LevelBean {
    private int level;
    private String title;
    private String level_title;
    private String min_img_url;
    private String img_three_url;

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getLevel_title() {
        return level_title;
    }

    public String getMin_img_url() {
        return min_img_url;
    }

    public String getImg_three_url() {
        return img_three_url;
    }
}
