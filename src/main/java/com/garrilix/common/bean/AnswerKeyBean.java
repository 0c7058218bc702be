package com.garrilix.common.bean;

/**
 * 键盘字: a key of the challenge's keyboard; id is -1 while it is free, else the cell it fills.
 */
public class AnswerKeyBean {
    private int id;
    private String answer_str;
    private boolean hide;
    private boolean keyEnable;
    private boolean autoClick;
    private boolean showGuide;
    private boolean isComplete;

    public AnswerKeyBean() {
    }

    public AnswerKeyBean(String answer_str) {
        this.id = -1;
        this.answer_str = answer_str;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswer_str() {
        return answer_str;
    }

    public void setAnswer_str(String answer_str) {
        this.answer_str = answer_str;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isKeyEnable() {
        return keyEnable;
    }

    public void setKeyEnable(boolean keyEnable) {
        this.keyEnable = keyEnable;
    }

    /** Set by a fast pass: the key presses itself when next shown. */
    public boolean isAutoClick() {
        return autoClick;
    }

    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }
}
