package com.garrilix.common.bean;

/**
 * 官职: a level of the classic answer, reached at [level] questions: its name, small and large
 * pictures; type 1 is a new rank that pays out on the upgrade.
 */
public class LevelBean {
    private int level;
    private String level_title;
    private String min_img_url;
    private String title;
    private String img_three_url;
    private int type;

    public int getLevel() {
        return level;
    }

    public String getLevel_title() {
        return level_title;
    }

    public String getMin_img_url() {
        return min_img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_three_url() {
        return img_three_url;
    }

    public int getType() {
        return type;
    }
}
