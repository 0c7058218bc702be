package unnamed;

import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserSignPageBean;

/**
 * 首页: what the home page's body asks of its fragment (dialogs, pages, ads). A red packet the backend
 * hands out is shown by showRedPackage.
 */
public interface HomePageView extends RewardCallback {
    void showUserInfoDialog(String title, String url);

    void showCashRedEnvelope();

    void showGameTaskDialog();

    void showTxTaskDialog();

    void showRulesDialog(String url);

    void showBindWxDialog();

    void showSignInDialog(UserSignPageBean signPageBean);

    void showLifeDialog(LiveBean liveBean);

    void showRandomRedPack();

    void showRedPackage(RedPackageBean bean);

    void requestAdForType(String taskType);

    void showRankDialog();

    void showRedEnvelopRain(String type);

    void showAppSetDialog(String url);

    @Override
    default void onRedPackage(RedPackageBean bean) {
        showRedPackage(bean);
    }
}
