package com.garrilix.common.bean;

import java.util.List;

/**
 * 排行榜: the ranking by levels passed and the ranking by money earned, first place first.
 */
public class RankBean {
    private List<RankItemBean> levelList;
    private List<RankItemBean> goldList;

    public List<RankItemBean> getLevelList() {
        return levelList;
    }

    public List<RankItemBean> getGoldList() {
        return goldList;
    }
}
