/*
 * Holds the home page's reply as nested value objects. The top level carries flags, links,
 * counters and timers, while GetCgInfo (with CgingInfo), Live, UserProfile, Images and MoneyTree
 * group the challenge, energy, profile, entry switches and money tree. Every field is a boxed
 * type, so a key the reply leaves out reads back as null rather than zero or false. A few setters
 * let the client change the challenge status, the egg timer, the three binding flags and the
 * sign-in switch after loading, without another request.
 */
package com.garrilix.common.bean;

import java.util.List;

/**
 * 答题首页: the home page's data: the user, energy, the 1000-元 challenge, the entries shown, the money tree, shake, red rain and egg counters, upgrade modes and bindings.
 */
public class AnswerHomeBean {
    private String kf_url;
    /**
     * Comparing this with an int unboxes it, which throws NullPointerException while it is still
     * null.
     */
    private Integer bmCgStatus;
    private GetCgInfo get_cg_info;
    private Live live;
    /**
     * Kept as text, so any arithmetic on the limit needs a parse that handles null or non-numeric
     * values.
     */
    private String withdrawalLimit;
    private UserProfile userProfile;
    private Images images;
    private Boolean renwu_status;
    private String all_progress;
    /**
     * Unlike Live's Integer timer this one is a Long, and setEgg_count_down_time lets the client
     * replace it without another request.
     */
    private Long egg_count_down_time;
    private Integer egg_sheng_yu_num;
    private MoneyTree moneyTree;
    /**
     * Shake and red rain each pair an Integer count with a Long timer; neither pair has a setter,
     * so the bean keeps them as the reply gave them.
     */
    private Integer shake_num;
    private Long shake_num_next_live_time;
    private Integer rain_red_num;
    private Long rain_red_next_live_time;
    /**
     * Both upgrade modes are Integer codes that stay null when absent, so compare them with equals
     * or guard them before unboxing.
     */
    private Integer withdrawal_upgrade;
    private Integer normal_upgrade;
    private String waiter_url;
    private String zhu_xiao_url;
    /**
     * Each binding flag has a setter, so a page can mark a binding done without reloading; a null
     * flag is neither bound nor unbound and needs its own check.
     */
    private Boolean bind_phone;
    private Boolean bind_zfb;
    private Boolean bind_wx;
    private String ctivity_rules_link;

    public String getKf_url() {
        return kf_url;
    }

    public Integer getBmCgStatus() {
        return bmCgStatus;
    }

    public void setBmCgStatus(Integer bmCgStatus) {
        this.bmCgStatus = bmCgStatus;
    }

    public GetCgInfo getGet_cg_info() {
        return get_cg_info;
    }

    public Live getLive() {
        return live;
    }

    public String getWithdrawalLimit() {
        return withdrawalLimit;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public Images getImages() {
        return images;
    }

    public Boolean getRenwu_status() {
        return renwu_status;
    }

    public String getAll_progress() {
        return all_progress;
    }

    public Long getEgg_count_down_time() {
        return egg_count_down_time;
    }

    public void setEgg_count_down_time(Long egg_count_down_time) {
        this.egg_count_down_time = egg_count_down_time;
    }

    public Integer getEgg_sheng_yu_num() {
        return egg_sheng_yu_num;
    }

    public MoneyTree getMoneyTree() {
        return moneyTree;
    }

    public Integer getShake_num() {
        return shake_num;
    }

    public Long getShake_num_next_live_time() {
        return shake_num_next_live_time;
    }

    public Integer getRain_red_num() {
        return rain_red_num;
    }

    public Long getRain_red_next_live_time() {
        return rain_red_next_live_time;
    }

    public Integer getWithdrawal_upgrade() {
        return withdrawal_upgrade;
    }

    public Integer getNormal_upgrade() {
        return normal_upgrade;
    }

    public String getWaiter_url() {
        return waiter_url;
    }

    public String getZhu_xiao_url() {
        return zhu_xiao_url;
    }

    public Boolean getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(Boolean bind_phone) {
        this.bind_phone = bind_phone;
    }

    public Boolean getBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(Boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public Boolean getBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(Boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public String getCtivity_rules_link() {
        return ctivity_rules_link;
    }

    /**
     * The 1000-元 challenge: the one under way, the pass count for the cash and the sign-ups.
     */
    public static class GetCgInfo {
        private CgingInfo cgingInfo;
        /**
         * Both counts read null when the reply omits them, and getGet_cg_info() can itself return
         * null.
         */
        private Integer cgadopt;
        private Integer bm_count;

        public CgingInfo getCgingInfo() {
            return cgingInfo;
        }

        public Integer getCgadopt() {
            return cgadopt;
        }

        public Integer getBm_count() {
            return bm_count;
        }

        /**
         * The challenge under way: seconds left, double-speed seconds, answers given.
         */
        public static class CgingInfo {
            /**
             * A countdown built from remainingTime unboxes it, so guard a missing value before the
             * timer starts.
             */
            private Integer remainingTime;
            private Integer sjjsb_time;
            private Integer cgNum;

            public Integer getRemainingTime() {
                return remainingTime;
            }

            public Integer getSjjsb_time() {
                return sjjsb_time;
            }

            public Integer getCgNum() {
                return cgNum;
            }
        }
    }

    /**
     * Energy: points, and seconds to the next (-1 when full).
     */
    public static class Live {
        private Integer lives;
        /**
         * An Integer, while MoneyTree's timer is a Long, so shared countdown code needs a
         * conversion; check for the full-energy value before counting down.
         */
        private Integer next_live_time;

        public Integer getLives() {
            return lives;
        }

        public Integer getNext_live_time() {
            return next_live_time;
        }
    }

    /**
     * The user: level, whether an upgrade is open, avatar and name.
     */
    public static class UserProfile {
        /**
         * is_up_level is an Integer flag, not a Boolean, so callers test it against a number.
         */
        private Integer is_up_level;
        private Integer user_level;
        private String pic;
        private String uname;

        public Integer getIs_up_level() {
            return is_up_level;
        }

        public Integer getUser_level() {
            return user_level;
        }

        public String getPic() {
            return pic;
        }

        public String getUname() {
            return uname;
        }
    }

    /**
     * Which entries the home shows.
     */
    public static class Images {
        /**
         * Each switch can be null; Boolean.TRUE.equals treats a missing switch as off, while
         * unboxing it would throw.
         */
        private Boolean login_switch;
        private Boolean yqs_switch;
        private Boolean qiandao_switch;
        private Boolean set_switch;
        private Boolean task_switch;
        private Boolean yyy_switch;
        private Boolean dzp_switch;
        private Boolean hby_switch;
        private Boolean picture_guess_switch;
        private Boolean treasure_switch;

        public Boolean getLogin_switch() {
            return login_switch;
        }

        public Boolean getYqs_switch() {
            return yqs_switch;
        }

        public Boolean getQiandao_switch() {
            return qiandao_switch;
        }

        public void setQiandao_switch(Boolean qiandao_switch) {
            this.qiandao_switch = qiandao_switch;
        }

        public Boolean getSet_switch() {
            return set_switch;
        }

        public Boolean getTask_switch() {
            return task_switch;
        }

        public Boolean getYyy_switch() {
            return yyy_switch;
        }

        public Boolean getDzp_switch() {
            return dzp_switch;
        }

        public Boolean getHby_switch() {
            return hby_switch;
        }

        public Boolean getPicture_guess_switch() {
            return picture_guess_switch;
        }

        public Boolean getTreasure_switch() {
            return treasure_switch;
        }
    }

    /**
     * The money tree: closed, unlocked (1), seconds to its next red paper, the red paper, picks left and its task.
     */
    public static class MoneyTree {
        /**
         * The close flag is a Boolean and unlock an Integer code, so each needs its own null check
         * before the tree's state is decided.
         */
        private Boolean money_tree_close;
        private Integer unlock;
        private Long next_live_time;
        private String red;
        private Integer num;
        private String taskid;

        public Boolean getMoney_tree_close() {
            return money_tree_close;
        }

        public Integer getUnlock() {
            return unlock;
        }

        public Long getNext_live_time() {
            return next_live_time;
        }

        public String getRed() {
            return red;
        }

        public Integer getNum() {
            return num;
        }

        public String getTaskid() {
            return taskid;
        }
    }
}
