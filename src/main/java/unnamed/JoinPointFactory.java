/*
 * Builds AspectJ runtime objects for woven method executions: a MethodSignature from the weaver's
 * strings, a JoinPoint.StaticPart from a kind, that signature and a line, and a JoinPoint from a
 * static part plus this, target and one argument. Signatures and static parts need an instance,
 * which wraps one aspectjrt Factory bound to a source file and a lexical class. Join points are
 * made by static methods, which accept a static part from any instance. Each group of names
 * funnels into one method (makeMethodSignature, makeStaticPart or the static makeJoinPoint), so a
 * change there reaches every name in the group. A signature must exist before its static part, and
 * a static part before its join point.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 切面织入用的连接点工厂: the woven onCreate of each filler activity builds its static part and its
 * join point here. The activities call each maker under several names; all hand on to aspectjrt's
 * {@link Factory}.
 */
public class JoinPointFactory {
    /**
     * The aspectjrt Factory behind every instance method: it stamps each static part's source
     * location with the file name given to the constructor, and loads class names through the
     * lexical class's loader.
     */
    private final Factory factory;

    /**
     * lexicalClass must not be null, because the aspectjrt Factory constructor reads its class
     * loader straight away.
     */
    public JoinPointFactory(String fileName, Class<?> lexicalClass) {
        factory = new Factory(fileName, lexicalClass);
    }

    /**
     * The static part of a join point of the given kind (e.g. "method-execution") at a source line.
     */
    public JoinPoint.StaticPart makeStaticPart(String kind, Signature signature, int line) {
        // The kind string is passed on without any check here, and the line becomes the static
        // part's source location together with the factory's file name.
        return factory.makeSJP(kind, signature, line);
    }

    /**
     * Each name from here down to makeExecutionSignature takes the same three arguments and
     * returns exactly what makeStaticPart returns for them.
     */
    public JoinPoint.StaticPart createMethodJoinPoint(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart makeSJP(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart makeSJ(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    /**
     * This three-argument makeJoinPoint returns only a static part; a JoinPoint comes from the
     * four-argument static makeJoinPoint further down.
     */
    public JoinPoint.StaticPart makeJoinPoint(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart makeJoinPointStaticPart(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart makeAroundPoint(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart makeEvent(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart createStaticPart(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart createStatic(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart createJoinPoint(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart createJoinPointStaticPart(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart createMethodExecution(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart addMethodExecution(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart methodExecution(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    /**
     * This makeSig takes a kind, a Signature and a line and returns a static part, while the
     * seven-string makeSig below returns a MethodSignature; the argument types decide which one
     * runs.
     */
    public JoinPoint.StaticPart makeSig(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart makeMethodExecution(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart makeMethodExecutionJP(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart makeStaticJoinPoint(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public JoinPoint.StaticPart makeExecutionSignature(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    /**
     * Fixes the kind to JoinPoint.METHOD_EXECUTION, so createMethodExecution(sig, 42) returns the
     * same as makeStaticPart("method-execution", sig, 42); the three-argument
     * createMethodExecution above keeps the caller's kind.
     */
    public JoinPoint.StaticPart createMethodExecution(Signature signature, int line) {
        return makeStaticPart(JoinPoint.METHOD_EXECUTION, signature, line);
    }

    /**
     * A method signature from its parts as the weaver writes them: modifiers as a decimal string,
     * parameter and exception types colon-separated.
     */
    public MethodSignature makeMethodSignature(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        // aspectjrt turns the strings into a signature, loading the declaring type and each
        // colon-separated type as classes through the lexical class's loader, so each named class
        // must be reachable from that loader.
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /**
     * Each name from here to createSignature passes its seven strings, in the same order, to
     * makeMethodSignature.
     */
    public MethodSignature makeMethodSig(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSignature(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature makeSig(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSignature(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature makeSignature(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSignature(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature methodSignature(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSignature(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature createMethodSignature(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSignature(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public MethodSignature createSignature(String modifiers, String methodName, String declaringType,
            String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSignature(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /**
     * The join point of one execution, with its this, target and single argument; aspectjrt makes
     * it a ProceedingJoinPoint, which the callers cast it to.
     */
    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        // Needs no factory instance. aspectjrt stores arg as a one-element argument array, so for
        // an onCreate called with a null bundle, getArgs() gives [null] and the call still counts
        // as having one argument.
        return Factory.makeJP(staticPart, thisObject, target, arg);
    }

    /**
     * Each static name from here to weave passes its four arguments unchanged to the static
     * makeJoinPoint above.
     */
    public static JoinPoint makeJP(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJoinPoint(staticPart, thisObject, target, arg);
    }

    /**
     * This static createJoinPoint builds a full join point, while the instance createJoinPoint
     * taking a kind, a signature and a line gives only a static part.
     */
    public static JoinPoint createJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJoinPoint(staticPart, thisObject, target, arg);
    }

    public static JoinPoint makeExecution(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJoinPoint(staticPart, thisObject, target, arg);
    }

    public static JoinPoint aroundJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJoinPoint(staticPart, thisObject, target, arg);
    }

    public static JoinPoint aspectJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJoinPoint(staticPart, thisObject, target, arg);
    }

    public static JoinPoint createAroundJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJoinPoint(staticPart, thisObject, target, arg);
    }

    public static JoinPoint enter(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJoinPoint(staticPart, thisObject, target, arg);
    }

    public static JoinPoint weave(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJoinPoint(staticPart, thisObject, target, arg);
    }
}
