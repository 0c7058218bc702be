/*
 * Forwards a view click, along with a fixed position, to a ClickCallback, routing it through an
 * aspect first. The static join-point signature is built once at class load. Each onClick packs
 * the listener, the view and a fresh join point into a JoinPointClosure and hands it to the
 * AspectHolder singleton. The callback is reached only through dispatchClick.
 */
package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public final class CallbackClickListener implements View.OnClickListener {

    final int position;
    final ClickCallback callback;

    /**
     * Built in the static block and shared by every instance. onClick relies on it being set
     * before the first click.
     */
    private static JoinPoint.StaticPart clickSignature = null;

    static {
        initSignature();
    }

    private static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("OnClickListener.java", CallbackClickListener.class);
        clickSignature = factory.makeExecutionSignature(
                "method-execution",
                factory.makeMethodSignature(
                        "1",
                        "onClick",
                        "com.garrilix.answerqy.generated.callback.OnClickListener",
                        "android.view.View",
                        "callbackArg_0",
                        "",
                        "void"
                ),
                11
        );
    }

    /**
     * The position is stored unchanged and passed back to the callback on every click of this
     * listener.
     */
    public CallbackClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;

    }

    // The click is handed to the aspect as an around-advice join point; the closure calls dispatchClick
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = JoinPointFactory.createJoinPoint(clickSignature, this, this, view);
        AspectHolder aspectHolder = AspectHolder.getInstance();
        Object[] args = {this, view, joinPoint};
        aspectHolder.dispatch(new JoinPointClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The join point argument is not used here. Only the stored position and the clicked view
     * reach onPositionClick.
     */
    static final void dispatchClick(CallbackClickListener _this, View view, JoinPoint joinPoint) {
        _this.callback.onPositionClick(_this.position, view);
    }

    public interface ClickCallback {

        void onPositionClick(int position, View view);
    }
}
