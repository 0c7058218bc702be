package com.garrilix.common.bean;

/**
 * 每日任务: the challenge's withdrawal task: levels passed of the levels needed, and whether it
 * was withdrawn.
 */
public class DailyTaskBean {
    private Cgrwtx cgrwtx;

    public Cgrwtx getCgrwtx() {
        return cgrwtx;
    }

    public static class Cgrwtx {
        private int finish_num;
        private int need_num;
        private boolean is_tx;

        public int getFinish_num() {
            return finish_num;
        }

        public int getNeed_num() {
            return need_num;
        }

        public boolean is_tx() {
            return is_tx;
        }
    }
}
