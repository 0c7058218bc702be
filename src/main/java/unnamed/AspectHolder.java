package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 日志切面: the one instance of the aspect whose advice logs "onCreate-tag:" for each filler
 * activity. The woven callers fetch it under several names.
 */
public class AspectHolder {
    private static final AspectHolder INSTANCE = new AspectHolder();

    public static AspectHolder aspectOf() {
        return INSTANCE;
    }

    public static AspectHolder aspect() {
        return INSTANCE;
    }

    public static AspectHolder instance() {
        return INSTANCE;
    }

    public static AspectHolder getInstance() {
        return INSTANCE;
    }

    public static AspectHolder current() {
        return INSTANCE;
    }

    public static AspectHolder getAspect() {
        return INSTANCE;
    }

    public static AspectHolder get() {
        return INSTANCE;
    }

    /**
     * The around advice of a woven click: it lets the click run.
     */
    public void dispatch(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
