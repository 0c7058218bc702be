/*
 * Holds one reply of the challenge screen as plain fields. Nested types cover the energy, the
 * challenge's run (CgInfo with its AdReward and its list of Level) and the withdrawal offer
 * (TxInfo). Nothing here computes or checks a value: each getter returns its field as populated,
 * and the few setters are the only way the client changes a value after that. Getters hand out the
 * stored objects and lists themselves. A caller that edits a returned CgInfo or list therefore
 * changes what every other reader of this bean sees.
 */
package com.garrilix.common.bean;

import java.util.List;

/**
 * 闯关题目: the challenge's current question with the user's energy, the challenge's state (time
 * left, levels, passes, cooldowns, part-time mode), the withdrawal offer and the ad settings.
 */
public class QuestionIdiomBean {
    private QuestionsBean questions;
    private LiveBean live;
    private CgInfo cgInfo;
    private String ctivity_rules_link;
    /**
     * withdraw_rate_start and withdraw_rate_end, like level_rate_start and level_rate_end below,
     * are stored as given, and the class keeps no order between a start and its end.
     */
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private TxInfo tx_info;
    private int xxl_time;
    private int show_full_screen_num;
    // The classic answer's page: the withdrawal limit, the lucky pack's and red pack's progress, the
    // red packets left today, the ad counts, the user's profile and standing.
    private String withdrawal_limit;
    private int level_rate_start;
    private int level_rate_end;
    private String withdraw_rule_msg;
    private int remove_red_num;
    private int close_pass_ad_num;
    /**
     * Starts at 1 rather than 0, and with no setter only direct population of the field replaces
     * that value.
     */
    private int next_ad_num = 1;
    private boolean is_first_get_question_red;
    private int user_flow_Nums;
    private UserProfileBean user_profile;

    public String getWithdrawal_limit() {
        return withdrawal_limit;
    }

    /**
     * One of the few setters here, letting the page overwrite the limit text after the reply is
     * read.
     */
    public void setWithdrawal_limit(String withdrawal_limit) {
        this.withdrawal_limit = withdrawal_limit;
    }

    public int getLevel_rate_start() {
        return level_rate_start;
    }

    public int getLevel_rate_end() {
        return level_rate_end;
    }

    public String getWithdraw_rule_msg() {
        return withdraw_rule_msg;
    }

    public int getRemove_red_num() {
        return remove_red_num;
    }

    /**
     * Lets the client overwrite the count locally without a new reply.
     */
    public void setRemove_red_num(int remove_red_num) {
        this.remove_red_num = remove_red_num;
    }

    public int getClose_pass_ad_num() {
        return close_pass_ad_num;
    }

    public int getNext_ad_num() {
        return next_ad_num;
    }

    public boolean isIs_first_get_question_red() {
        return is_first_get_question_red;
    }

    public int getUser_flow_Nums() {
        return user_flow_Nums;
    }

    public UserProfileBean getUser_profile() {
        return user_profile;
    }

    public QuestionsBean getQuestions() {
        return questions;
    }

    public LiveBean getLive() {
        return live;
    }

    /**
     * Replaces the whole energy object, so readers still holding the old one keep its old values.
     */
    public void setLive(LiveBean live) {
        this.live = live;
    }

    public CgInfo getCgInfo() {
        return cgInfo;
    }

    public String getCtivity_rules_link() {
        return ctivity_rules_link;
    }

    public int getWithdraw_rate_start() {
        return withdraw_rate_start;
    }

    public int getWithdraw_rate_end() {
        return withdraw_rate_end;
    }

    public TxInfo getTx_info() {
        return tx_info;
    }

    public int getXxl_time() {
        return xxl_time;
    }

    public int getShow_full_screen_num() {
        return show_full_screen_num;
    }

    /**
     * Energy: what is left, and the seconds to the next point (-1 when full).
     */
    public static class Live {
        /**
         * Both fields have setters, so the page can change the energy count and its countdown in
         * place.
         */
        private int lives;
        private int next_live_time;

        public int getLives() {
            return lives;
        }

        public void setLives(int lives) {
            this.lives = lives;
        }

        public int getNext_live_time() {
            return next_live_time;
        }

        public void setNext_live_time(int next_live_time) {
            this.next_live_time = next_live_time;
        }
    }

    /**
     * The challenge's run: its ad reward, sign-in state, levels and several counters and timers,
     * all stored as the reply gave them. Five of its fields have setters for local updates.
     */
    public static class CgInfo {
        private AdReward adReward;
        private int isSign;
        private int distanceGk;
        private String cashMoney;
        private int cgNum;
        private List<Level> gkList;
        private int fastNum;
        private int remainingTime;
        private int partTime;
        private int partTimeMax;
        private int cj_surplus_count;
        private int cj_cd_time;
        private int sjjsb_time;

        public AdReward getAdReward() {
            return adReward;
        }

        /** -1 no sign-in, 0 open, 1 signed today. */
        public int isSign() {
            return isSign;
        }

        public int getDistanceGk() {
            return distanceGk;
        }

        public String getCashMoney() {
            return cashMoney;
        }

        public int getCgNum() {
            return cgNum;
        }

        /**
         * Returns the stored list itself, not a copy, and it stays null until populated.
         */
        public List<Level> getGkList() {
            return gkList;
        }

        public int getFastNum() {
            return fastNum;
        }

        public void setFastNum(int fastNum) {
            this.fastNum = fastNum;
        }

        public int getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        public int getPartTime() {
            return partTime;
        }

        public void setPartTime(int partTime) {
            this.partTime = partTime;
        }

        /**
         * Has no setter, unlike partTime, so the cap stays as given while partTime can change.
         */
        public int getPartTimeMax() {
            return partTimeMax;
        }

        public int getCj_surplus_count() {
            return cj_surplus_count;
        }

        public int getCj_cd_time() {
            return cj_cd_time;
        }

        public void setCj_cd_time(int cj_cd_time) {
            this.cj_cd_time = cj_cd_time;
        }

        public int getSjjsb_time() {
            return sjjsb_time;
        }

        public void setSjjsb_time(int sjjsb_time) {
            this.sjjsb_time = sjjsb_time;
        }
    }

    /**
     * Passing a question by video: passes left today and the cooldown in seconds.
     */
    public static class AdReward {
        /**
         * cgLookSkipDayNum has no setter, so only the cooldown can be changed locally.
         */
        private int cgLookSkipDayNum;
        private int cgLookSkipCd;

        public int getCgLookSkipDayNum() {
            return cgLookSkipDayNum;
        }

        public int getCgLookSkipCd() {
            return cgLookSkipCd;
        }

        public void setCgLookSkipCd(int cgLookSkipCd) {
            this.cgLookSkipCd = cgLookSkipCd;
        }
    }

    /**
     * A level of the challenge: status 2 passed; a message while its withdrawal is on offer.
     */
    public static class Level {
        /**
         * gkNum and gkStatus are read-only, while the message has a setter so it can be replaced
         * or set to null on the client.
         */
        private int gkNum;
        private int gkStatus;
        private String withdraMsg;

        public int getGkNum() {
            return gkNum;
        }

        public int getGkStatus() {
            return gkStatus;
        }

        public String getWithdraMsg() {
            return withdraMsg;
        }

        public void setWithdraMsg(String withdraMsg) {
            this.withdraMsg = withdraMsg;
        }
    }

    /**
     * The withdrawal offer: its money and the seconds until it goes.
     */
    public static class TxInfo {
        /**
         * out_time can be rewritten through its setter, while money is read-only and kept as a
         * String.
         */
        private int out_time;
        private String money;

        public int getOut_time() {
            return out_time;
        }

        public void setOut_time(int out_time) {
            this.out_time = out_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
