package jp.co.valvilio.sdtd.user.auth;

import android.support.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * <p>
 * TokenProvider defines how API tokens are requested and exposes the raw token result.
 * </p>
 * <p>
 * It is assumed that the caller is running on a worker thread.
 * </p>
 */
public abstract class BaseTokenProvider<T> {

    /**
     * <p>
     * Fetch the encrypted easy id from the server.
     * </p>
     *
     * @param queue       Request queue
     * @param accessToken Access token
     * @return Encrypted easy id or {@code null}
     */
    @Nullable
    public abstract String fetchEncryptedEasyId(@Nullable RequestQueue queue, @Nullable String accessToken);

    /**
     * <p>
     * Request a token for the username/password combination.
     * </p>
     *
     * @param queue    Request queue
     * @param username Username
     * @param password Password
     * @return Token
     */
    public abstract Token requestToken(RequestQueue queue, String username, String password) throws VolleyError;

    /**
     * <p>
     * Refresh an existing token.
     * </p>
     *
     * @param queue  Request queue to use
     * @param result Existing token result
     * @return {@code Token} if the refresh was successful
     * @throws UnsupportedOperationException Unless overriden
     */
    public Token refreshToken(RequestQueue queue, T result) {
        // Providers that support refresh must override this; the default always throws.
        throw new UnsupportedOperationException(getClass() + ".refreshToken() not supported");
    }

    /**
     * <p>
     * Cancel the provided token.
     * </p>
     *
     * @param queue       Queue to use
     * @param accessToken Access token of the token to cancel
     * @param tokenResult Result of the existing request
     * @throws UnsupportedOperationException Unless overriden
     */
    public void cancelToken(RequestQueue queue, String accessToken, T tokenResult) {
        // Providers that can cancel tokens must override this; the default always throws.
        throw new UnsupportedOperationException(getClass() + ".cancelToken() not supported");
    }

    /**
     * <p>
     * Return an id which uniquely identifies the configuration for the tokenProvider.
     * </p>
     *
     * @return Unique configuration id
     */
    public abstract String getCacheKey();

    /**
     * <p>
     * Parse the provided token.
     * </p>
     *
     * @param rawData Data to parse
     * @return Parsed token
     */
    public abstract T parseToken(String rawData);

    /**
     * <p>
     * Serialize the provided token to a string.
     * </p>
     *
     * @param tokenResult Token to serialize
     * @return Serialized token
     */
    public abstract String serializeToken(T tokenResult);

    /**
     * <p>
     * Handle the provided exception by throwing an appropriate <code>VolleyError</code>.
     * </p>
     *
     * @param error Error to process
     * @throws VolleyError Always thrown
     */
    protected void handleException(Exception error) throws VolleyError {

        // Order matters: a timeout from Future.get becomes a new TimeoutError, and the original
        // exception is not attached.
        if (error instanceof TimeoutException) {
            throw new TimeoutError();
        }

        // Only a VolleyError cause is unwrapped; an ExecutionException with any other cause falls
        // through to the generic wrap below with its cause chain intact.
        if (error instanceof ExecutionException &&
            error.getCause() instanceof VolleyError) {
            throw (VolleyError) error.getCause();

        }

        if (error instanceof VolleyError) {
            throw (VolleyError) error;
        }

        // Every path ends in a throw, so callers can treat this method as never returning. The
        // message is null when the original had none.
        throw new VolleyError(error.getMessage(), error);
    }

}
