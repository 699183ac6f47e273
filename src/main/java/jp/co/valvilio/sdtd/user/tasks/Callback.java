package jp.co.valvilio.sdtd.user.tasks;

/**
 * Generic callback for asynchronous requests/tasks.
 * @param <T> return type
 */
@SuppressWarnings("UnusedDeclaration")
public interface Callback<T> {

    /**
     * For the Void tasks here, result is always null.
     */
    void onSuccess(T result);

    /**
     * Receives whatever exception the task caught.
     */
    void onError(Exception e);

}
