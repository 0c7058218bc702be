package com.garrilix.common.bean;

/**
 * 升级: the level reached, its reward money and how it is taken, the icon and text of the level.
 */
public class UserUpgradeBean {
    private double money;
    private String up_type;
    private boolean bind_zfb;
    private Integer user_level;
    private Integer is_up_level;
    private Img img;

    public double getMoney() {
        return money;
    }

    public String getUp_type() {
        return up_type;
    }

    public void setUp_type(String up_type) {
        this.up_type = up_type;
    }

    public boolean getBind_zfb() {
        return bind_zfb;
    }

    public Integer getUser_level() {
        return user_level;
    }

    public Integer is_up_level() {
        return is_up_level;
    }

    public Img getImg() {
        return img;
    }

    /**
     * The level's icon and text.
     */
    public static class Img {
        private String renwu_icon;
        private String lv_text;

        public String getRenwu_icon() {
            return renwu_icon;
        }

        public String getLv_text() {
            return lv_text;
        }
    }
}
