/*
 * Implements AccountService on top of Android's AccountManager, talking to an account
 * authenticator for accounts of a type read from a string resource. Public methods check their
 * arguments, refuse the main thread and bracket their work with UserLog.startLog and stopLog, then
 * delegate to private helpers: fetchAccountInfo (via getAuthToken) for reads, addAccount2 and
 * updateCredentials2 for writes, and deleteAccount for removal. Request bundles start from
 * newRequestBundle, results from add, update and token calls pass through
 * AccountUtils.checkResponse, and thrown failures go to AccountUtils.handleException. login,
 * removeAccount2 and getPassword are synchronized on the instance; the other methods are not.
 */
package jp.co.valvilio.sdtd.user.account;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.NotLoggedInException;
import jp.co.valvilio.sdtd.user.UserLog;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.UserUtils;

class FederatedAccountService implements AccountService {
    private static final String ACCOUNT_TAG = "AccountServiceFederated";

    /**
     * Chosen once when the class loads and shared by all instances; deleteAccount is its only
     * user.
     */
    private static AccountRemover remover;

    final Context context;
    final AccountManager accountManager;
    final String accountType;
    final String packageName;

    static {
        // The Bundle-returning removeAccount overload exists only from API 22, so older devices
        // use the Boolean form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            remover = new LegacyAccountRemover();
        } else {
            remover = new ModernAccountRemover();
        }
    }

    /**
     * Production entry point; the package-private constructor lets a caller supply the
     * AccountManager.
     */
    public FederatedAccountService(Context context) {
        this(context, AccountManager.get(context));
    }

    /* package */ FederatedAccountService(
            Context context,
            AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
        // Read from a resource so that every Account built here and every getAccountsByType lookup
        // uses the same type.
        accountType = context.getString(UserResourceIds.user__federated_account_type);
        packageName = context.getPackageName();
    }

    /**
     * Four cases, depending on whether the account exists and whether a password is given. With
     * neither, it throws NotLoggedInException. A new account with a password is created through
     * addAccount2. An existing account without a password succeeds only if the authenticator
     * returns a stored one. An existing account with a password has it replaced through
     * updateCredentials2.
     */
    @Override
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    public synchronized void login(String userId, @Nullable String password) throws AuthException {
        if (userId == null) {
            throw new NullPointerException("Userid must not be null");
        }
        // Checked before logging starts, because the AccountManager futures below block until the
        // authenticator answers.
        UserUtils.assertNotMainThread();
        UserLog.startLog();
        try {
            // Only whether a password was given is logged, never its value.
            UserLog.log(ACCOUNT_TAG, ".login() '%s', password=%s", userId, password != null ? "yes" : "no");
            Account account = findAccount(userId);
            if (account == null && password == null) {
                UserLog.logAlways(ACCOUNT_TAG, "unable to create new account without password");
                throw new NotLoggedInException("Password needed for new account");
            } else if (account == null) {
                UserLog.log(ACCOUNT_TAG, "create new account");
                addAccount2(new Account(userId, accountType), password, null);
            } else if (password == null) {
                UserLog.log(ACCOUNT_TAG, "sso-login");
                // Null fields request only the timestamp, which is enough to learn whether a
                // password is stored.
                AccountInfoWithPassword info = fetchAccountInfo(account, null);
                if (info.getPassword() == null) {
                    UserLog.logAlways(ACCOUNT_TAG, "no password stored in account -> unable to login");
                    throw new NotLoggedInException("No password stored in account");
                }
            } else {
                UserLog.log(ACCOUNT_TAG, "update password");
                updateCredentials2(account, password, null);
            }
        } finally {
            UserLog.stopLog();
        }
    }

    /**
     * Only logs. Stored passwords stay in place, so isLoggedIn2 still reports true afterwards.
     */
    @Override
    public void logout2(String userId) {
        UserLog.startLog();
        UserLog.log(ACCOUNT_TAG, ".logout() '%s' -> noop", userId);
        UserLog.stopLog();
    }

    /**
     * A missing account yields false instead of throwing, because AccountNotFoundException is
     * caught here; other AuthExceptions still propagate. Logged in means the authenticator
     * returned a non-null password.
     */
    @Override
    public boolean isLoggedIn2(String userId) throws AuthException {
        if (userId == null) {
            throw new NullPointerException("Userid must not be null");
        }
        UserUtils.assertNotMainThread();
        boolean loggedIn = false;
        UserLog.startLog();
        try {
            UserLog.log(ACCOUNT_TAG, ".isLoggedIn() '%s'", userId);
            // Builds the Account directly rather than listing accounts, so no GET_ACCOUNTS check
            // runs; a missing account surfaces through handleException.
            AccountInfoWithPassword info = fetchAccountInfo(new Account(userId, accountType), null);

            if (info.getPassword() != null) {
                loggedIn = true;
            } else {
                UserLog.log(ACCOUNT_TAG, "password not set");
            }
        } catch (AccountNotFoundException ex) {
            UserLog.log(ACCOUNT_TAG, "account not found");
        } finally {
            UserLog.stopLog();
        }
        return loggedIn;
    }

    /**
     * Any failure, including a false result from the remover, ends as an AuthException thrown by
     * deleteAccount.
     */
    @Override
    public synchronized void removeAccount2(String userId) throws AuthException {
        if (userId == null) {
            throw new NullPointerException("Userid must not be null");
        }
        UserUtils.assertNotMainThread();
        UserLog.startLog();
        try {
            UserLog.log(ACCOUNT_TAG, ".removeAccount() '%s'", userId);
            deleteAccount(new Account(userId, accountType));
        } finally {
            UserLog.stopLog();
        }
    }

    /**
     * Returns null when the account exists but has no stored password; a missing account throws
     * instead.
     */
    @Override
    public synchronized String getPassword(String userId) throws AuthException {
        if (userId == null) {
            throw new NullPointerException("Userid must not be null");
        }
        UserUtils.assertNotMainThread();
        UserLog.startLog();
        try {
            UserLog.log(ACCOUNT_TAG, ".getPassword() '%s'", userId);
            AccountInfoWithPassword info = fetchAccountInfo(new Account(userId, accountType), null);
            return info.getPassword();
        } finally {
            UserLog.stopLog();
        }
    }

    /**
     * Only the requested fields appear in the returned values. The timestamp field is always added
     * to the request to fill lastModified, and it appears in the values only if the caller asked
     * for it.
     */
    @Override
    public AccountInfo getInfo2(String userId, Set<String> fields) throws AuthException {
        if (userId == null || fields == null) {
            throw new NullPointerException("Userid and fields must not be null");
        }
        UserUtils.assertNotMainThread();
        UserLog.startLog();
        try {
            UserLog.log(ACCOUNT_TAG, ".getInfo() '%s', fields=%s", userId, fields);
            return fetchAccountInfo(new Account(userId, accountType), fields);
        } finally {
            UserLog.stopLog();
        }
    }

    /**
     * Sends no password, so only the fields and a fresh modification timestamp go to the
     * authenticator. An invalid field name throws IllegalArgumentException in toBundle before any
     * request is made.
     */
    @Override
    public void setInfo2(String userId, Map<String, String> fields) throws AuthException {
        if (userId == null || fields == null) {
            throw new NullPointerException("Userid and fields must not be null");
        }
        UserUtils.assertNotMainThread();
        UserLog.startLog();
        try {
            UserLog.log(ACCOUNT_TAG, ".setInfo() '%s', values=%s", userId, fields);
            updateCredentials2(new Account(userId, accountType), null, fields);
        } finally {
            UserLog.stopLog();
        }
    }

    /**
     * The only read that needs GET_ACCOUNTS, through listAccounts. Each account costs one
     * getAuthToken round trip, and a failure on any account aborts the whole list. Sorting uses
     * AccountInfo.compareTo, which puts the most recently modified account first.
     */
    @Override
    public List<AccountInfo> getAccounts2(@Nullable Set<String> fields) throws AuthException {
        UserUtils.assertNotMainThread();
        UserLog.startLog();
        try {
            UserLog.log(ACCOUNT_TAG, ".getAccounts(), fields=%s", fields);
            List<AccountInfo> infos = new ArrayList<>();
            for (Account account : listAccounts()) {
                infos.add(fetchAccountInfo(account, fields));
            }
            Collections.sort(infos);
            return infos;
        } finally {
            UserLog.stopLog();
        }
    }

    /**
     * Below API 25, and on a release build of API 25, the older settings action is used with the
     * account attached as an extra. On later releases, or on an API 25 preview build, the generic
     * sync settings screen opens and userId is ignored.
     */
    @Override
    public Intent createAccountSettingsIntent(String userId) {
        Intent intent;

        if (Build.VERSION.SDK_INT >= 25
                && (Build.VERSION.SDK_INT != 25
                || Build.VERSION.PREVIEW_SDK_INT != 0)) {
            intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
        } else {
            intent = new Intent("android.settings.ACCOUNT_SYNC_SETTINGS");

            intent.putExtra("account", new Account(userId, accountType));
        }
        return intent;
    }

    /**
     * The account name and optional password go at the top level, and user fields are nested under
     * "userFields". The timestamp is put last, so it overrides a caller-supplied value under the
     * same key.
     */
    private void addAccount2(Account account, @Nullable String password,
                             @Nullable Map<String, String> values) throws AuthException {
        Bundle params = newRequestBundle();
        params.putString("authAccount", account.name);
        if (password != null) {
            params.putString("password", password);
        }

        Bundle userFields;
        if (values == null) {
            userFields = new Bundle();
        } else {
            userFields = toBundle(values);
        }
        userFields.putString("_lastModificationTimestamp", String.valueOf(System.currentTimeMillis()));
        params.putBundle("userFields", userFields);

        // withoutPassword keeps the password out of the log, while the params that are sent still
        // carry it.
        UserLog.log(ACCOUNT_TAG, "AM-Request: .addAccount() client=%s:v%s, account=%s, tokenType=%s, params=%s", packageName, "4.4.0", account, "password", withoutPassword(params));
        Bundle result;
        try {
            // With no Activity passed, any UI the authenticator needs comes back as an intent in
            // the result, which checkResponse turns into AuthIntentException.
            AccountManagerFuture<Bundle> bundleFuture
                    = accountManager.addAccount(
                            accountType, "password", null, params, null,
                            null,
                            null);
            result = bundleFuture.getResult();
            UserLog.log(ACCOUNT_TAG, "AM-Response: %s", withoutPassword(result));
            AccountUtils.checkResponse(result);
        } catch (Exception ex) {
            UserLog.log(ACCOUNT_TAG, "AM-Error: %s", ex.toString());
            AccountUtils.handleException(ex);
            // Never reached, because handleException always throws; this throw tells Java that
            // control does not continue past the catch.
            throw new AssertionError();
        }
    }

    /**
     * Same bundle layout as addAccount2, sent through updateCredentials for an existing account.
     * The password is included only when given: login sends it with an empty field set, and
     * setInfo2 sends fields alone.
     */
    private void updateCredentials2(Account account, @Nullable String password, @Nullable Map<String, String> values) throws AuthException {
        Bundle params = newRequestBundle();
        if (password != null) {
            params.putString("password", password);
        }
        Bundle userFields;
        if (values == null) {
            userFields = new Bundle();
        } else {
            userFields = toBundle(values);
        }
        userFields.putString("_lastModificationTimestamp", String.valueOf(System.currentTimeMillis()));
        params.putBundle("userFields", userFields);


        UserLog.log(ACCOUNT_TAG, "AM-Request: .updateCredentials() client=%s:v%s, account=%s, tokenType=%s, params=%s", packageName, "4.4.0", account, "password", withoutPassword(params));
        Bundle result;
        try {
            AccountManagerFuture<Bundle> bundleFuture
                    = accountManager.updateCredentials(account, "password", params, null, null, null);
            result = bundleFuture.getResult();
            UserLog.log(ACCOUNT_TAG, "AM-Response: %s", withoutPassword(result));
            AccountUtils.checkResponse(result);
        } catch (Exception ex) {
            UserLog.log(ACCOUNT_TAG, "AM-Error: %s", ex.toString());
            AccountUtils.handleException(ex);
            throw new AssertionError();
        }
    }


    /**
     * A thrown exception is mapped by handleException, while a false result from the remover
     * becomes a generic AuthException.
     */
    private void deleteAccount(Account account) throws AuthException {
        UserLog.log(ACCOUNT_TAG, "AM-Request: .removeAccount() client=%s:v%s, account=%s", packageName, "4.4.0", account);
        boolean result;
        try {
            result = remover.removeAccount(account, accountManager, context);
            UserLog.log(ACCOUNT_TAG, "AM-Response: %s", Boolean.toString(result));
        } catch (Exception ex) {
            UserLog.log(ACCOUNT_TAG, "AM-Error: %s", ex.toString());
            AccountUtils.handleException(ex);
            throw new AssertionError();
        }

        if (!result) {
            UserLog.logAlways(ACCOUNT_TAG, "Failed to delete account");
            throw new AuthException("Unable to delete account. Check implementation of AccountAuthenticator");
        }
    }

    /**
     * Requests the named fields plus _lastModificationTimestamp through getAuthToken with token
     * type "password", then reads the password and the "userFields" bundle from the result. For
     * example, fields {"_email"} sends both names in HashSet order and returns values
     * {_email=value or null}.
     */
    private AccountInfoWithPassword fetchAccountInfo(Account account, @Nullable Set<String> fields) throws AuthException {
        Bundle params = newRequestBundle();
        params.putString("androidPackageName", context.getPackageName());

        // A new set is built, so adding the timestamp never modifies the caller's set.
        Set<String> receivedFields
                = new HashSet<>(fields != null ? fields : Collections.<String>emptySet());
        receivedFields.add("_lastModificationTimestamp");
        params.putStringArray(
                "requestUserFields",
                receivedFields.toArray(new String[receivedFields.size()]));

        Bundle result = fetchAuthToken(account, "password", params);
        String password = result.getString("password");

        Bundle fields_bundle = result.getBundle("userFields");
        // A missing userFields bundle counts as a malformed response, even when only the password
        // is wanted.
        if (fields_bundle == null) {
            throw new AuthException("Invalid response of account authenticator. 'userFields' not set.");
        }

        long lastModified = parseTimestamp(fields_bundle.getString("_lastModificationTimestamp"));

        Map<String, String> fields_map = toUserFieldMap(fields_bundle, fields);
        return new AccountInfoWithPassword(account.name, password, fields_map, lastModified);
    }

    private Bundle fetchAuthToken(Account account, String tokenType, Bundle params) throws AuthException {
        // The request params are logged as they are, because they hold no password; the response
        // may hold one, so it is logged through withoutPassword.
        UserLog.log(ACCOUNT_TAG, "AM-Request: .getAuthToken() client=%s:v%s, account=%s, tokenType=%s, params=%s", packageName, "4.4.0", account, tokenType, params);
        Bundle result;
        try {
            AccountManagerFuture<Bundle> bundleFuture
                    = accountManager.getAuthToken(account, "password", params, null, null, null);
            result = bundleFuture.getResult();
            UserLog.log(ACCOUNT_TAG, "AM-Response: %s", withoutPassword(result));
            AccountUtils.checkResponse(result);
            return result;
        } catch (Exception ex) {
            UserLog.log(ACCOUNT_TAG, "AM-Error: %s", ex.toString());
            AccountUtils.handleException(ex);
            throw new AssertionError();
        }
    }

    /**
     * Checks permission first, so a missing grant surfaces as AccountPermissionMissingException.
     */
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    private List<Account> listAccounts() throws AuthException {
        checkPermission();
        return Arrays.asList(accountManager.getAccountsByType(accountType));
    }

    /**
     * Linear scan for an exact name match among accounts of this type; a null userId never
     * matches. Unlike listAccounts, it skips checkPermission.
     */
    @Nullable
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    private Account findAccount(@Nullable String userId) {
        for (Account account : accountManager.getAccountsByType(accountType)) {
            if (account.name.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    /**
     * When the grant check fails, a peekAuthToken call on a dummy account decides: a
     * SecurityException becomes AccountPermissionMissingException, any other exception a generic
     * AuthException, and a call that succeeds lets the caller proceed.
     */
    private void checkPermission() throws AuthException {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            try {
                accountManager.peekAuthToken(new Account("test", accountType), "token");
            } catch (SecurityException ex) {
                throw new AccountPermissionMissingException(Manifest.permission.GET_ACCOUNTS);
            } catch (Exception ex) {
                throw new AuthException("Unexpected Error", ex);
            }
        }
    }

    private Bundle newRequestBundle() {
        Bundle bundle = new Bundle();
        // Every request bundle carries the current UserLog.enabled flag under "debug".
        bundle.putBoolean("debug", UserLog.enabled);
        return bundle;
    }

    // Copy of the bundle without the password, for logging.
    @Nullable
    private static Bundle withoutPassword(@Nullable Bundle bundle) {
        // Returns the same instance when there is nothing to strip, so a copy is made only when
        // needed.
        if (bundle == null || !bundle.containsKey("password")) {
            return bundle;
        }
        // Removing from a copy leaves the caller's bundle, which is still used, unchanged.
        Bundle copy = new Bundle(bundle);
        copy.remove("password");
        return copy;
    }

    /**
     * Validates each key as it is added, so a bad name throws IllegalArgumentException before any
     * request is sent.
     */
    private Bundle toBundle(Map<String, String> values) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String,String> entry : values.entrySet()) {
            final String key = entry.getKey();
            AccountUtils.checkFieldName(key);
            bundle.putString(key, entry.getValue());
        }
        return bundle;
    }

    /**
     * Returns an empty map when no fields were requested, so the timestamp that is always fetched
     * does not leak into the values. Each requested field maps to its value, or to null when
     * absent.
     */
    private Map<String, String> toUserFieldMap(@Nullable Bundle userFields, @Nullable Set<String> fields) {
        if (userFields == null || fields == null) {
            return Collections.emptyMap();
        }
        else {
            Map<String, String> map = new HashMap<>();
            for (final String field : fields) {
                final String value = userFields.getString(field);
                map.put(field, value);
            }
            return map;
        }
    }

    /**
     * A missing or non-numeric timestamp yields 0: null or "abc" gives 0, and "1500" gives 1500.
     * Such accounts therefore sort after any with a positive timestamp in getAccounts2.
     */
    private long parseTimestamp(@Nullable String timestamp) {
        long ts = 0;
        try {
            ts = Long.parseLong(timestamp);
        } catch (NumberFormatException ignore){}
        return ts;
    }
}
