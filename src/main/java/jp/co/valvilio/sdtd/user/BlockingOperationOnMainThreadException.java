package jp.co.valvilio.sdtd.user;

/**
 * Thrown by {@link UserUtils#assertNotMainThread()} when a blocking login operation is called from
 * the main thread.
 */
public class BlockingOperationOnMainThreadException extends RuntimeException {

    public BlockingOperationOnMainThreadException() {
        super("Blocking operation called on the main thread");
    }
}
