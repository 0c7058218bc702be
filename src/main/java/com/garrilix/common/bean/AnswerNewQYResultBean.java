package com.garrilix.common.bean;

/**
 * 千元挑战结果: the challenge's status after the last answer.
 */
public class AnswerNewQYResultBean {
    private Integer bm_cg_status;

    public Integer getBm_cg_status() {
        return bm_cg_status;
    }
}
