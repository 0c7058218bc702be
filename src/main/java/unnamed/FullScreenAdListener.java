package unnamed;

/**
 * 全屏广告回调: what a full-screen or interstitial ad tells the page that shows it, as the type it
 * was shown for. Pages override the names they know: the presenters call onAdShow when the ad
 * shows and onAdClose then onAdResult when it is closed; onAdShow and onAdClose hand on to
 * onAdShown and onAdClosed. The placeholder ads here never fail and can't be skipped.
 */
public interface FullScreenAdListener {
    default void onAdShow(int type) {
        onAdShown(type);
    }

    default void onAdShown(int type) {
    }

    default void onAdClose(int type) {
        onAdClosed(type);
    }

    default void onAdClosed(int type) {
    }

    default void onAdResult(int type) {
    }

    default void onAdFail(int type) {
    }

    default void onAdFailed(int type) {
    }

    default void onAdDismissed(int type) {
    }

    default void onAdSkipped(int type) {
    }
}
