package com.garrilix.common.bean;

/**
 * 退出挽留: what leaving the challenge offers; is_show 1 shows it.
 */
public class AnswerBackBean {
    private Outres outres;

    public Outres getOutres() {
        return outres;
    }

    public static class Outres {
        private int is_show;

        public int is_show() {
            return is_show;
        }
    }
}
