package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The woven click's closure: when the around advice proceeds, it runs the click's own body.
 * Its state is the listener, the clicked view and the join point.
 */
public class JoinPointClosure extends AroundClosure {
    public JoinPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CallbackClickListener.dispatchClick((CallbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
