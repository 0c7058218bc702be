package unnamed;

import com.garrilix.common.bean.WechatBean;

/**
 * WeChat answered the bind request: its answer, to be submitted.
 */
public interface WechatCallback {
    void handleWechatBean(WechatBean bean);
}
