package com.garrilix.common.bean;

/**
 * One user of a ranking: name, avatar url, and either the levels passed (guan, with gold -1) or
 * the money earned (gold, in yuan).
 */
public class RankItemBean {
    private String uname;
    private String pic;
    private float gold;
    private String guan;

    public String getUname() {
        return uname;
    }

    public String getPic() {
        return pic;
    }

    public float getGold() {
        return gold;
    }

    public String getGuan() {
        return guan;
    }
}
