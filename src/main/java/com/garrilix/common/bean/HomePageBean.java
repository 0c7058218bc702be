package com.garrilix.common.bean;

/**
 * 首页: the user (name, balance, lives with the free ones left, level), whether WeChat is bound, and the pages the home links to
 * (rules, settings, the account notice).
 */
public class HomePageBean {
    private String uname;
    private double money;
    private LiveBean live;
    private int level;
    private boolean wx_bound;
    private String rule_url;
    private String set_url;
    private String zhuxiao_url;

    public String getUname() {
        return uname;
    }

    public double getMoney() {
        return money;
    }

    public LiveBean getLive() {
        return live;
    }

    public int getLevel() {
        return level;
    }

    public boolean isWx_bound() {
        return wx_bound;
    }

    public String getRule_url() {
        return rule_url;
    }

    public String getSet_url() {
        return set_url;
    }

    public String getZhuxiao_url() {
        return zhuxiao_url;
    }
}
