package unnamed;

import com.garrilix.common.bean.RedPackageBean;

/**
 * 领取红包: a red packet the backend handed out.
 */
public interface RewardCallback {
    void onRedPackage(RedPackageBean bean);
}
