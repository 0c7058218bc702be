package com.garrilix.common.bean;

/**
 * 升官: the level the user rose to, and its title.
 */
public class RoleUpBean {
    private int level;
    private String title;

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }
}
