/*
 * Links the answer page's views to their host. The host implements twelve abstract methods, and
 * each default method only forwards to one of them, sometimes in a different argument order. Three
 * targets have two entry names each: showCpAd2, onLiveBeanUpdated and showRandomRedPack. No state
 * is kept here, so what each call shows is up to the host.
 */
package unnamed;

import com.garrilix.common.bean.LevelBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.WinningProbabilityBean;

/**
 * 答题弹窗: what the answer page's views ask of the page that hosts them (its dialogs, ads and
 * upgrades). The page implements the first group; the views call the second group, each the same
 * thing under the name the view knows it by.
 */
public interface AnswerDialogListener {
    void setLevelBean(LevelBean bean);

    void showLevelDialog(LevelBean bean);

    void showIdiomGuide();

    void showCpAd2();

    void showTxTaskDialog(boolean autoComplete, int delay);

    void onUpgradeResult(UserUpgradeBean bean);

    void onWxCodeReceived(String code);

    void onLiveBeanUpdated(LiveBean bean);

    void showRandomRedPack(int amount, boolean autoOpen);

    void showRedPack(RedPackageBean bean);

    void showAddLifeDialog(LiveInfoBean bean);

    void showWithdrawalResult(WinningProbabilityBean bean);

    default void onOpenLevel(LevelBean bean) {
        setLevelBean(bean);
    }

    default void onLevelDialog(LevelBean bean) {
        showLevelDialog(bean);
    }

    default void onHowToPlay() {
        showIdiomGuide();
    }

    /**
     * This and showClosePassAd make the same ad request. A host that overrides only one of them
     * leaves the other still forwarding to showCpAd2.
     */
    default void onCpAdNeeded() {
        showCpAd2();
    }

    default void showClosePassAd() {
        showCpAd2();
    }

    default void onTxDialog(boolean autoComplete, int delay) {
        showTxTaskDialog(autoComplete, delay);
    }

    default void onUpgrade(UserUpgradeBean bean) {
        onUpgradeResult(bean);
    }

    /**
     * The index string reaches onWxCodeReceived unchanged; nothing here parses or checks it.
     */
    default void onRedSelected(String index) {
        onWxCodeReceived(index);
    }

    /**
     * This and openLive both end in onLiveBeanUpdated, so the host cannot tell which entry a view
     * used.
     */
    default void onLifeNeeded(LiveBean bean) {
        onLiveBeanUpdated(bean);
    }

    default void openLive(LiveBean bean) {
        onLiveBeanUpdated(bean);
    }

    default void onLiveInfo(LiveInfoBean bean) {
        showAddLifeDialog(bean);
    }

    default void showRedPackDialog(RedPackageBean bean) {
        showRedPack(bean);
    }

    default void onWinningProbability(WinningProbabilityBean bean) {
        showWithdrawalResult(bean);
    }

    default void onLevelRate(int amount, boolean autoOpen) {
        showRandomRedPack(amount, autoOpen);
    }

    /**
     * The arguments come in reverse order here: openRed(true, 5) becomes showRandomRedPack(5,
     * true).
     */
    default void openRed(boolean autoOpen, int amount) {
        showRandomRedPack(amount, autoOpen);
    }
}
