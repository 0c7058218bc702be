package com.garrilix.common.bean;

/**
 * 提现渠道: a pay channel of the wallet page (payType 1 WeChat, 2 Alipay): its title, whether it is the
 * one chosen, its icon and small icon, whether the user's account is bound to it and the account's name.
 */
public class PayItemBean {
    private final int payType;
    private final String title;
    private boolean check;
    private final int icon;
    private final int miniIcon;
    private boolean bind;
    private String nickName;

    public PayItemBean(int payType, String title, boolean check, int icon, int miniIcon, boolean bind, String nickName) {
        this.payType = payType;
        this.title = title;
        this.check = check;
        this.icon = icon;
        this.miniIcon = miniIcon;
        this.bind = bind;
        this.nickName = nickName;
    }

    public int getPayType() {
        return payType;
    }

    public String getTitle() {
        return title;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIcon() {
        return icon;
    }

    public int getMiniIcon() {
        return miniIcon;
    }

    public boolean getBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
