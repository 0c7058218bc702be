package unnamed;

/**
 * 插全屏回调: how an interstitial ended, as the position it was shown at.
 */
public interface InterFullAdListener {
    void onTimeout(int type);

    void onFail(int type);

    void onClose(int type);
}
