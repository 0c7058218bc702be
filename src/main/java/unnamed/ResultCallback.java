package unnamed;

/**
 * 结果回调: a request's answer with the code it came with, or its failure with the code and message.
 */
public interface ResultCallback<T> {
    void onSuccess(T result, int tag);

    /**
     * The failure, as the models report it; callers name it onFail, onFailure or onError.
     */
    default void onFail(String msg, int tag) {
        onFailure(msg, tag);
    }

    default void onFailure(String msg, int tag) {
        onError(msg, tag);
    }

    default void onError(String msg, int tag) {
    }
}
