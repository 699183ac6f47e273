/*
 * Lets Robolectric tests reach the app's account authenticator as though the system's account
 * manager sat in between, with the call running on the caller's thread. Each of the three
 * forwarded calls copies the options and adds the caller's package, uid and pid in callerOptions.
 * It then runs the authenticator through ask and wraps the returned bundle in an already finished
 * Answer through answer, which also posts any callback. The authenticator is found and bound once
 * per shadow instance and kept in a field, so later calls reuse the same service object.
 */
package jp.co.valvilio.recipe.testing;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the system's account manager does and Robolectric's shadow leaves out: the calls that an
 * authenticator answers (addAccount, updateCredentials, getAuthToken) go to the app's own
 * authenticator, found as the system finds it (the service that answers
 * android.accounts.AccountAuthenticator), with the caller's package and uid in the options; an
 * error bundle becomes an AuthenticatorException. The rest stays Robolectric's.
 */
@Implements(AccountManager.class)
public class SystemAccountManager extends ShadowAccountManager {

    /**
     * Built on first use by authenticator() and then kept; that method's lock guards it.
     */
    private AbstractAccountAuthenticator authenticator;

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures,
            Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        // A copy, so the keys added here never change the caller's bundle.
        Bundle in = callerOptions(options);
        // The authenticator's return value is the whole answer: an authenticator that returns null
        // and means to answer later through the response leaves the caller with a future whose
        // getResult throws.
        return answer(ask(() -> authenticator().addAccount(response(), accountType, authTokenType, requiredFeatures, in)), callback, handler);
    }

    @Implementation
    protected AccountManagerFuture<Bundle> updateCredentials(Account account, String authTokenType, Bundle options,
            Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle in = callerOptions(options);
        return answer(ask(() -> authenticator().updateCredentials(response(), account, authTokenType, in)), callback, handler);
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
            Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle in = callerOptions(options);
        return answer(ask(() -> authenticator().getAuthToken(response(), account, authTokenType, in)), callback, handler);
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
            boolean notifyAuthFailure, AccountManagerCallback<Bundle> callback, Handler handler) {
        // Goes to the Activity overload with no activity; notifyAuthFailure is dropped here, so a
        // failure shows only in the returned bundle.
        return getAuthToken(account, authTokenType, options, (Activity) null, callback, handler);
    }

    /**
     * Any exception from the authenticator, checked or not (NetworkErrorException, say), comes
     * back as an IllegalStateException, so it reaches the test rather than the future.
     */
    private static Bundle ask(java.util.concurrent.Callable<Bundle> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Bundle callerOptions(Bundle options) {
        Bundle in = options == null ? new Bundle() : new Bundle(options);
        // On a device the system fills in these caller keys; without them the authenticator would
        // see no caller at all.
        in.putString(AccountManager.KEY_ANDROID_PACKAGE_NAME, RuntimeEnvironment.getApplication().getPackageName());
        in.putInt(AccountManager.KEY_CALLER_UID, Binder.getCallingUid());
        in.putInt(AccountManager.KEY_CALLER_PID, Process.myPid());
        return in;
    }

    /**
     * Its callbacks do nothing, because the result is read from the authenticator's return value
     * and not from this response.
     */
    private static AccountAuthenticatorResponse response() {
        return new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /** The authenticator behind the binder of the app's authenticator service. */
    private synchronized AbstractAccountAuthenticator authenticator() {
        if (authenticator == null) {
            try {
                Context app = RuntimeEnvironment.getApplication();
                // The same lookup the system makes: services in this package that answer the
                // authenticator action. The first match is used.
                Intent intent = new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName());
                List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
                Service service = (Service) Class.forName(found.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
                // attachBaseContext is protected, so reflection gives the service the application
                // as its context before onCreate, in the same order the system uses.
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(service, app);
                service.onCreate();
                IBinder binder = service.onBind(intent);
                // The binder is taken to be a non-static inner class of the authenticator, so its
                // enclosing-instance field this$0 holds the authenticator. That object is then
                // called directly, with no binder calls in between.
                Field outer = binder.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                authenticator = (AbstractAccountAuthenticator) outer.get(binder);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return authenticator;
    }

    private static AccountManagerFuture<Bundle> answer(Bundle result, AccountManagerCallback<Bundle> callback, Handler handler) {
        AccountManagerFuture<Bundle> future = new Answer(result);
        if (callback != null) {
            // The callback runs later on the given handler's looper, or on the main looper when
            // there is none. The future is returned first, so the caller holds it before the
            // callback fires.
            new Handler(handler == null ? Looper.getMainLooper() : handler.getLooper()).post(() -> callback.run(future));
        }
        return future;
    }

    /** An answer that is there at once. */
    private static final class Answer implements AccountManagerFuture<Bundle> {
        private final Bundle result;

        Answer(Bundle result) {
            this.result = result;
        }

        @Override
        public Bundle getResult() throws AuthenticatorException {
            // Reached when the authenticator returned null.
            if (result == null) {
                throw new AuthenticatorException("no answer");
            }
            // For example, a bundle with KEY_ERROR_CODE and KEY_ERROR_MESSAGE "bad" throws
            // AuthenticatorException("bad"); a bundle holding only KEY_AUTHTOKEN or KEY_INTENT is
            // returned as it is.
            if (result.containsKey(AccountManager.KEY_ERROR_CODE)) {
                throw new AuthenticatorException(result.getString(AccountManager.KEY_ERROR_MESSAGE));
            }
            return result;
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws AuthenticatorException {
            // The answer is already there, so the timeout is ignored.
            return getResult();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Nothing is running, so cancelling has no effect and the future always counts as done
            // and never as cancelled.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }
    }
}
