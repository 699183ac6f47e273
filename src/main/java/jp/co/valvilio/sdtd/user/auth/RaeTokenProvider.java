package jp.co.valvilio.sdtd.user.auth;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.GsonBuilder;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.api.rae.engine.EngineConfig;
import jp.co.valvilio.api.rae.engine.EngineException;
import jp.co.valvilio.api.rae.engine.model.GrantType;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.api.rae.globalmemberinformation.GlobalMemberInformationClient;
import jp.co.valvilio.api.rae.idinformation.IdInformationApi;
import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;

/**
 * <p>
 * Token provider which requests access tokens from the engine API.
 * </p>
 */
public class RaeTokenProvider extends BaseTokenProvider<TokenResult> {

    /**
     * Used only for the error log in fetchEncryptedEasyId.
     */
    private final String logTag = RaeTokenProvider.class.getSimpleName();

    private final EngineConfig engineClient;

    @Nullable
    private String extraParam;

    @Nullable
    private String mallId;

    @Nullable
    private String serviceId;

    private final boolean expiryEnabled;

    private final int expiryMarginSeconds;

    private final boolean refreshable;

    private final Set<String> scopes;

    private final TokenType tokenType;

    /**
     * <p>
     * Client to request member information.
     * </p>
     */
    private final GlobalMemberInformationClient infoClient;

    /**
     * <p>
     * If true, the access token is checked with the member information client after it was issued.
     * </p>
     */
    private final boolean verifyAuthorization;

    /**
     * <p>
     * Domain for requests.
     * </p>
     */
    private final String domain;

    /**
     * <p>
     * Cache key.
     * </p>
     */
    private final String cacheKey;

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     */
    @Override
    public TokenResult parseToken(String rawData) {
        return fromJson(rawData);
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     */
    @Override
    public String serializeToken(TokenResult tokenResult) {
        return toJson(tokenResult);
    }

    /**
     * <p>
     * Requires builder args.
     * </p>
     */
    /*default*/ RaeTokenProvider(RaeTokenProviderBuilder builder) {
        engineClient = EngineConfig.builder()
            .setClientId(builder.clientId)
            .setClientSecret(builder.clientSecret)
            .setDomain(builder.domain)
            .build();

        // Only GLOBAL_ID providers get a member information client; for every other type
        // infoClient is null.
        if (builder.tokenType == TokenType.GLOBAL_ID) {
            infoClient = GlobalMemberInformationClient.builder()
                .setDomain(builder.domain)
                .setMallId(builder.mallId)
                .build();

        } else {
            infoClient = null;
        }

        this.domain = builder.domain;
        // The scopes are copied, so changing the builder's set after build does not affect this
        // provider.
        this.scopes = new HashSet<>(builder.scopes);
        this.mallId = builder.mallId;
        this.extraParam = builder.extraParam;
        this.serviceId = builder.serviceId;
        this.tokenType = builder.tokenType;
        this.verifyAuthorization = builder.verifyAuthorization;
        this.refreshable = builder.refreshable;
        this.expiryEnabled = builder.expiryEnabled;
        this.expiryMarginSeconds = builder.expiryMarginSeconds;

        // The key holds domain, client id, mall id, service id and scopes, but not the client
        // secret, token type or expiry settings, so providers that differ only in those share a
        // key. A missing mall id or service id appears as the text null.
        this.cacheKey = "domain=" + builder.domain + ";clientid=" + builder.clientId +
                        ";mallid=" + builder.mallId + ";serviceid=" + builder.serviceId +
                        ";scopes=" + ScopeUtils.join(builder.scopes);
    }

    /**
     * <p>
     * Create a builder for the JapanID model.
     * </p>
     *
     * @return A new builder.
     */
    public static RaeTokenProviderBuilder japanIdBuilder() {
        return new RaeTokenProviderBuilder().setTokenType(TokenType.JAPAN_ID);
    }

    /**
     * <p>
     * Create a builder for the GlobalMemberToken model.
     * </p>
     * <p>
     * <i>Note that this model doesn't allow access tokens to be refreshed</i>
     * </p>
     *
     * @return A new builder.
     */
    @Deprecated
    public static RaeTokenProviderBuilder globalIdBuilder() {
        return new RaeTokenProviderBuilder().setTokenType(TokenType.GLOBAL_ID);
    }

    /*
    Base provider implementation
     */

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Blocks the calling thread: up to 10 seconds for the token and, when verification runs, up to
     * 10 seconds more.
     */
    @Override
    public Token requestToken(RequestQueue queue, @Nullable String username, @Nullable String password) {
        try {
            TokenParam tokenParam = TokenParam.builder()
                .setGrantType(tokenType.grantType)
                .setUsername(username)
                .setPassword(password)
                .setScopes(scopes)
                .setMallId(mallId)
                .setLoginRoute(extraParam)
                .setServiceId(serviceId)
                .build();

            RequestFuture<TokenResult> future = RequestFuture.newFuture();

            engineClient.tokenRequest(tokenParam, future, future)
                .setTag("user__ignoreAuthRequest")
                .addToQueue(queue);
            
            // A timeout here surfaces as TimeoutException, which handleException turns into a
            // TimeoutError.
            TokenResult result = future.get(10L, TimeUnit.SECONDS);

            // Verification runs only when the server result asks for it and the builder enabled
            // it. Its reply carries nothing; only a failure matters, and that aborts the whole
            // request.
            if (result.requiresVerification() && verifyAuthorization) {
                // Check the issued access token with the member information client
                RequestFuture<Void> infoFuture = RequestFuture.newFuture();

                infoClient.setAccessToken(result.getAccessToken());
                infoClient
                    .createRegsystem(infoFuture, infoFuture)
                    .setTag("user__ignoreAuthRequest")
                    .addToQueue(queue);

                infoFuture.get(10L, TimeUnit.SECONDS);
            }

            return createToken(result);

        } catch (Exception error) {

            // handleException always throws, so the return null below is never reached.
            handleException(error);
            return null;
        }
    }

    /*
    Refresh token provider implementation
     */

    @Override
    public void cancelToken(RequestQueue queue, String accessToken, TokenResult tokenResult) {
        try {
            RequestFuture<Void> future = RequestFuture.newFuture();

            engineClient.cancelRequest(accessToken, future, future)
                .setTag("user__ignoreAuthRequest")
                .addToQueue(queue);

            // Blocks up to 10 seconds; any failure is rethrown through handleException.
            future.get(10L, TimeUnit.SECONDS);

        } catch (Exception error) {

            handleException(error);
        }
    }

    /**
     * Refresh sends only the refresh token and the scopes; mall id, service id and extra param are
     * not sent again.
     */
    @Override
    public Token refreshToken(RequestQueue queue, TokenResult result) {
        // Global id tokens and providers that are not refreshable cannot refresh
        if (tokenType == TokenType.GLOBAL_ID || !refreshable) {
            throw new UnsupportedOperationException(getClass() + ".refreshToken() not supported");
        }

        try {
            TokenParam param = TokenParam.builder()
                .setGrantType(GrantType.REFRESH_TOKEN)
                .setRefreshToken(result.getRefreshToken())
                .setScopes(scopes)
                .build();

            RequestFuture<TokenResult> future = RequestFuture.newFuture();

            engineClient.tokenRequest(param, future, future)
                .setTag("user__ignoreAuthRequest")
                .addToQueue(queue);

            // The refreshed token gets a new expiry computed from the time of this reply.
            return createToken(future.get(10L, TimeUnit.SECONDS));

        } catch (Exception error) {

            handleException(error);
            return null;
        }
    }

    /**
     * <p>
     * Create the new Token object using the provided result.
     * </p>
     *
     * @param result Result to use for token
     */
    protected Token createToken(TokenResult result) {
        // Zero means no expiry was computed, which is what every token gets while expiryEnabled is
        // false.
        long expiry = 0;

        // expiresIn is in seconds and the result in milliseconds since the epoch. Example:
        // expiresIn 3600 with margin 60 gives now plus 3,540,000 ms. If expiresIn is below the
        // margin, the expiry lies before now.
        if (expiryEnabled) {
            // Expiry is moved forward by the configured margin
            expiry = System.currentTimeMillis() + (result.getExpiresIn() - expiryMarginSeconds) * 1000L;

        }

        return new Token(result.getAccessToken(), expiry, result);
    }

    /**
     * <p>
     * Convert JSON string to TokenResult.
     * </p>
     *
     * @param json Json string
     * @return TokenResult
     */
    public TokenResult fromJson(String json) {
        // Each call builds a new Gson. The adapter factory must match the one in toJson so stored
        // tokens parse back.
        return new GsonBuilder()
            .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
            .create()
            .fromJson(json, TokenResult.class);
    }

    /**
     * <p>
     * Convert TokenResult to Json string.
     * </p>
     *
     * @param result TokenResult to serialize
     * @return Json string
     */
    public String toJson(TokenResult result) {
        return new GsonBuilder()
            .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
            .create()
            .toJson(result);
    }

    /**
     * <p>
     * Unwraps the cause of an <code>ExecutionException</code> and maps engine errors about
     * credentials or the client to <code>AuthFailureError</code>. Checked exceptions are thrown
     * without being declared.
     * </p>
     *
     * @param error Exception caused during request
     * @throws AuthFailureError If authentication failed
     * @throws EngineException  If the server sent another error reply
     * @throws VolleyError      Otherwise
     */
    @Override
    protected void handleException(Exception error) {
        try {

            // Unwrap first so the engine error checks below see the real cause rather than the
            // future's wrapper.
            if (error instanceof ExecutionException &&
                error.getCause() instanceof Exception) {
                error = (Exception) error.getCause();
            }

            if (error instanceof EngineException) {
                EngineException e = (EngineException) error;

                // Matching is on exact error code and message text; an engine error with any other
                // wording is rethrown unchanged as EngineException.
                if ("invalid_request".equals(e.getErrorCode()) &&
                    "required parameter is wrong".equals(e.getMessage())) {
                    throw new AuthFailureError(e.getMessage(), error);

                } else if ("invalid_grant".equals(e.getErrorCode())) {
                    // Invalid credentials
                    throw new AuthFailureError(e.getMessage(), error);

                } else if ("invalid_client".equals(e.getErrorCode()) &&
                           "client has no permission to publish token".equals(e.getMessage())) {
                    // Invalid client
                    throw new AuthFailureError(e.getMessage(), error);
                }

                throw e;
            }

            // Anything that is not an EngineException goes to the base mapping, which always
            // throws.
            super.handleException(error);

        } catch (Throwable thrown) {
            // The catch also receives the exceptions thrown above, so every one leaves through
            // sneakyThrow; checked ones such as AuthFailureError escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    @WorkerThread
    @Override
    public String fetchEncryptedEasyId(@Nullable RequestQueue queue,
                                       @Nullable String accessToken) {
        // Bad arguments throw, while network, timeout and server failures are logged and yield
        // null.
        if (queue == null) {
            throw new IllegalArgumentException("RequestQueue is null");
        }
        if (TextUtils.isEmpty(accessToken)) {
            throw new IllegalArgumentException("Token is empty");
        }

        final RequestFuture<GetEncryptedEasyIdResult> future = RequestFuture.newFuture();

        queue.add(IdInformationApi
            .builder()
            .setAccessToken(accessToken)
            .setDomain(domain)
            .build()
            .newRequest(future, future));

        try {
            // Blocks up to 10 seconds.
            return future.get(10L, TimeUnit.SECONDS).getEasyId();

        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // getMessage may be null, so String.valueOf turns it into text before logging.
            Log.e(logTag, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * <p>
     * Throw any throwable without declaring it.
     * </p>
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast is not checked at run time; at the call site T becomes
        // RuntimeException and the compiler asks for no throws clause. The method never returns;
        // the declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
