package com.garrilix.common.bean;

/**
 * 退出挽留: what leaving the app offers; is_show 1 shows it.
 */
public class ExitAppBean {
    private Outres outres;

    public Outres getOutres() {
        return outres;
    }

    /**
     * The offer.
     */
    public static class Outres {
        private Integer is_show;

        public Integer is_show() {
            return is_show;
        }
    }
}
