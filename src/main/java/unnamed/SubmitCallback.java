package unnamed;

/**
 * A form sent to the backend: its answer's status and message, or the failure.
 */
public interface SubmitCallback {
    void onResult(int status, String msg);

    void onFail(int status, String msg);
}
