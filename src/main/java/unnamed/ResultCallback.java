package unnamed;

/**
 * 结果回调: a request's answer with the code it came with, or its failure with the code and message.
 */
public interface ResultCallback<T> {
    void onSuccess(T result, int tag);

    void onFail(String msg, int tag);
}
