package com.garrilix.common.bean;

/**
 * 红包雨消息: a message of the red-envelope rain's page, by its type ("EXIT_GAME", "SHOW_REDPACKET").
 */
public class HbyJsBean {
    private String msgType;

    public String getMsgType() {
        return msgType;
    }
}
