/*
 * Carries the ad-slot ids in a nested AidList that callers reach through getAid_list(). With no
 * setters or constructors, the fields are filled only from outside the class.
 */
package com.garrilix.common.bean;

/**
 * 广告位配置: the ad-slot ids the backend hands out; an empty id leaves the app's own.
 */
public class AdIdConfigBean {
    /**
     * Stays null when a reply has no aid_list, so check getAid_list() before reading any id.
     */
    private AidList aid_list;

    public AidList getAid_list() {
        return aid_list;
    }

    public static class AidList {
        private String splash_id;
        private String cqp_id;
        private String reward_id;
        private String full_screen_id;
        private String feed_id;

        public String getSplash_id() {
            return splash_id;
        }

        public String getCqp_id() {
            return cqp_id;
        }

        public String getReward_id() {
            return reward_id;
        }

        public String getFull_screen_id() {
            return full_screen_id;
        }

        public String getFeed_id() {
            return feed_id;
        }
    }
}
