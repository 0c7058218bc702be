package com.garrilix.common.bean;

/**
 * 规则说明: a titled text, e.g. why a transfer failed.
 */
public class RuleBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
