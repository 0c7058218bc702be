package com.garrilix.common.bean;

/**
 * 新人红包: its money, and the did that doubles it.
 */
public class TakeRedPocketBean {
    private String hongbao_money;
    private String did;

    public String getHongbao_money() {
        return hongbao_money;
    }

    public String getDid() {
        return did;
    }
}
