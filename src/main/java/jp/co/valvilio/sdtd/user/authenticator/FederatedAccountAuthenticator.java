/*
 * Implements the account authenticator for a single account type read from resources. addAccount
 * either stores a supplied user name and password directly or returns an intent that opens the
 * login activity. updateCredentials overwrites the password and user fields. getAuthToken serves
 * only the password token type: after checking the account type, that the account is installed,
 * the caller's identity and the AccessChecker, it returns a random UUID as the token plus the
 * decrypted password and any requested user fields. Each password is encrypted with a per-account
 * key kept in the account's user data, while the ciphertext is kept in private shared preferences.
 * Each failure is returned as an error bundle whose message is AuthenticatorError JSON.
 */
package jp.co.valvilio.sdtd.user.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jp.co.valvilio.sdtd.user.UserResourceIds;

class FederatedAccountAuthenticator extends AbstractAccountAuthenticator {

    final AccountManager accountManager;
    final Encryptor cryptoHelper;
    final SharedPreferences preferences;
    final Context context;
    final String accountType;
    final String packageName;
    final String authenticatorVersion;
    final AccessChecker accessChecker;
    /**
     * Set from the "debug" option at the start of each addAccount, getAuthToken and
     * updateCredentials call, and read by the helpers for logging. It stays false on instances
     * used only through storeAccount.
     */
    boolean debugEnabled = false;

    /**
     * Collaborators are passed in here; the public constructor supplies AccountManager.get, a new
     * Encryptor and the checker returned by AuthUtils.getAuthenticator.
     */
    FederatedAccountAuthenticator(Context context, AccountManager accountManager, Encryptor crypo, AccessChecker accessChecker) {
        super(context);
        this.context = context;
        this.accountManager = accountManager;
        this.cryptoHelper = crypo;
        this.accountType = context.getString(UserResourceIds.user__federated_account_type);
        this.packageName = context.getPackageName();
        this.authenticatorVersion = "4.4.0";
        // Private file that holds each encrypted password under the key "<account name>.password".
        this.preferences = context.getSharedPreferences("jp.co.valvilio.sdtd.user.authenticator_federated", Context.MODE_PRIVATE);
        this.accessChecker = accessChecker;
    }

    public FederatedAccountAuthenticator(Context context) {
        this(context, AccountManager.get(context), new Encryptor(), AuthUtils.getAuthenticator(context));
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {

        Bundle result;
        try {
            // A wrong type throws IllegalArgumentException, which errorBundle reports as code
            // 1304.
            checkAccountType(accountType);
            // Null options are replaced by an empty bundle, so each lookup below falls back to its
            // default.
            if (options == null) { options = new Bundle(); }
            this.debugEnabled = options.getBoolean("debug", false);

            String username = options.getString(AccountManager.KEY_ACCOUNT_NAME);
            String password = options.getString(AccountManager.KEY_PASSWORD);
            Bundle extras = options.getBundle("userFields");
            Map<String, String> userFields = AuthUtils.bundleToMap(extras);

            if (this.debugEnabled) {
                Log.d("userlog-authenticator", String.format("%s.addAccount(), username=%s, password=%s [%s:v%s]",
                    "AuthenticatorFederated", username, TextUtils.isEmpty(password) ? "not-set" : "provided", packageName, authenticatorVersion));
            }

            // When a user name is given, the account is added or updated without any UI, and the
            // password may be null. When it is missing, KEY_INTENT makes AccountManager launch the
            // login activity, which carries the response so it can report the result.
            if (username != null) {
                Account account = new Account(username, this.accountType);
                storeAccount(account, password, userFields);

                result = newResultBundle();
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            }
            else {

                if (this.debugEnabled) {
                    Log.w("userlog-authenticator", String.format(" > no username provided, start login activity"));
                }
                Intent loginIntent = AuthenticatorFederatedActivity.createIntent(this.context, accountType, response);
                result = newResultBundle();
                result.putParcelable(AccountManager.KEY_INTENT, loginIntent);
            }
        }
        catch (Exception e) {
            if (this.debugEnabled) {
                Log.w("userlog-authenticator", String.format(" > error: %s", e.getMessage()));
            }
            result = errorBundle(e);
        }
        return result;
    }



    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public synchronized Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        Bundle result;

        try {
            checkAccountType(account.type);
            // The account type, installation and token-type checks run before the options are
            // read, so their errors are reported even when debug is not set.
            checkAccountInstalled(account.name);
            checkTokenType(authTokenType);
            if (options == null) { options = new Bundle(); }
            this.debugEnabled = options.getBoolean("debug", false);

            String who = options.getString(AccountManager.KEY_ANDROID_PACKAGE_NAME);
            boolean needPassword = AccountManager.KEY_PASSWORD.equals(authTokenType);
            String[] requestUserFields = options.getStringArray("requestUserFields");

            if (this.debugEnabled) {
                Log.d("userlog-authenticator", String.format("%s.getAuthToken(), who=%s, account=%s, type=%s, fields=%s [%s:v%s]",
                    "AuthenticatorFederated", who, account.name, authTokenType, Arrays.toString(requestUserFields), packageName, authenticatorVersion));
            }

            // verifyCaller runs first, so when a caller uid is present, the package name given to
            // the AccessChecker has already been matched against that uid.
            verifyCaller(who, options);
            verifyAccess(who, authTokenType);

            result = newResultBundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            // A new random UUID is returned on every call, and it is not stored.
            result.putString(AccountManager.KEY_AUTHTOKEN, UUID.randomUUID().toString());
            // checkTokenType has already required the password type, so this branch is always
            // taken; the value is null if no password or no key is stored.
            if (needPassword) {
                result.putString(AccountManager.KEY_PASSWORD, readPassword(account));
            }
            // User fields are added only when requested; keys with no stored value are included
            // with a null value.
            if (requestUserFields != null) {
                Map<String, String> userFields = readUserFields(account, requestUserFields);
                result.putBundle("userFields", AuthUtils.mapToBundle(userFields));
            }
            response.onResult(result);
        }
        catch (Exception e) {
            if (this.debugEnabled) {
                Log.w("userlog-authenticator", String.format(" > error: %s", e.getMessage()));
            }
            result = errorBundle(e);
        }
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return this.context.getString(UserResourceIds.user__token_label);
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        Bundle result;
        try {
            // The same account and token-type checks as getAuthToken, so updateCredentials also
            // accepts only the password token type.
            checkAccountType(account.type);
            checkAccountInstalled(account.name);
            checkTokenType(authTokenType);
            if (options == null) { options = new Bundle(); }
            this.debugEnabled = options.getBoolean("debug", false);

            // A null password leaves any stored password unchanged, because storeAccount skips it.
            String password = options.getString(AccountManager.KEY_PASSWORD);
            Bundle extras = options.getBundle("userFields");
            Map<String, String> userFields = AuthUtils.bundleToMap(extras);

            if (debugEnabled) {
                Log.d("userlog-authenticator", String.format("%s.updateCredentials(), username=%s, password=%s, fields=%s [%s:v%s]",
                    "AuthenticatorFederated", account.name, password != null ? "yes" : "no", userFields, packageName, authenticatorVersion));
            }
            storeAccount(account, password, userFields);

            result = newResultBundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        }
        catch (Exception e) {
            if (this.debugEnabled) {
                Log.w("userlog-authenticator", String.format(" > error: %s", e.getMessage()));
            }
            result = errorBundle(e);
        }
        return result;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    /**
     * Store account, encrypted password and user fields.
     */
    void storeAccount(Account account, @Nullable String password, Map<String, String> userFields) throws EncryptionException {
        // The type is checked again here because the login activity calls this method directly.
        checkAccountType(account.type);

        boolean accountExists = (findAccount(account.name) != null) ? true : false;

        if (!accountExists) {
            if (this.debugEnabled) {
                Log.d("userlog-authenticator", String.format(" > add account '%s'", account.name));
            }
            // The account is added with no password and no user data; the password is kept in
            // preferences instead.
            accountManager.addAccountExplicitly(account, null, null);
        }

        if (password != null) {
            if (this.debugEnabled) {
                Log.d("userlog-authenticator", String.format(" > set password"));
            }
            storePassword(account, password);
        }

        for (Map.Entry<String, String> entry : userFields.entrySet()) {
            if (this.debugEnabled) {
                Log.d("userlog-authenticator", String.format(" > set property: %s=%s", entry.getKey(), entry.getValue()));
            }
            // Keys get the "user__" prefix, so user fields cannot overwrite the "encryptionKey"
            // entry.
            accountManager.setUserData(account, userDataKey(entry.getKey()), entry.getValue());
        }
    }

    @SuppressLint("CommitPrefEdits")
    private void storePassword(Account account, String password) throws EncryptionException {
        // The key is generated once per account and then reused for every later password update;
        // readPassword needs both this key and the stored ciphertext.
        String encryptionKeyAsString = accountManager.getUserData(account, "encryptionKey");
        if (encryptionKeyAsString == null) {
            // encryption key not set yet
            encryptionKeyAsString = cryptoHelper.generateKey();
            accountManager.setUserData(account, "encryptionKey", encryptionKeyAsString);
        }
        String encryptedPassword = cryptoHelper.encrypt(password, encryptionKeyAsString);
        // commit writes synchronously, so the ciphertext is stored before the method returns.
        preferences
            .edit()
            .putString(account.name + ".password", encryptedPassword)
            .commit();
    }

    @Nullable
    private String readPassword(Account account) throws EncryptionException {
        // Returns null when either the ciphertext or the key is missing. A decrypt failure throws
        // EncryptionException, which errorBundle reports as code 1300.
        String encryptedPassword = preferences.getString(account.name + ".password", null);
        String password = null;
        if (encryptedPassword != null) {
            String encryptionKeyAsString = accountManager.getUserData(account, "encryptionKey");
            if (encryptionKeyAsString != null) {
                password = cryptoHelper.decrypt(encryptedPassword, encryptionKeyAsString);
            }
        }
        return password;
    }

    @Nullable
    private Account findAccount(String username) {
        // Returns the first account of this type whose name matches exactly, case included.
        Account[] accounts = accountManager.getAccountsByType(this.accountType);
        for (Account account : accounts) {
            if (account.name.equals(username)) {
                return account;
            }
        }
        return null;
    }

    private void checkAccountType(final String accountType) {
        if (!this.accountType.equals(accountType)) {
            throw new IllegalArgumentException("Unsupported account type '" + accountType + "'");
        }
    }

    private void verifyAccess(String who, String tokenType) throws AccessException {
        if (this.debugEnabled) {
            Log.d("userlog-authenticator", String.format(" > check access '%s'", who));
        }
        this.accessChecker.checkAccess(who, tokenType);
    }

    /**
     * The check runs only when the options carry a caller uid. For example, if that uid maps to
     * ["com.a"] and who is "com.b", or who is null, an AccessException follows and is reported as
     * code 1301.
     */
    private void verifyCaller(String who, Bundle options) throws AccessException {
        if (options.containsKey(AccountManager.KEY_CALLER_UID)) {
            int callerUid = options.getInt(AccountManager.KEY_CALLER_UID);
            String[] callerPackages = this.context.getPackageManager().getPackagesForUid(callerUid);
            if (who == null || callerPackages == null || !Arrays.asList(callerPackages).contains(who)) {
                throw new AccessException("Application '" + who + "' does not match calling application.");
            }
        }
    }

    private void checkAccountInstalled(String accountName) {
        Account account = findAccount(accountName);
        if (account == null) {
            throw new IllegalArgumentException("Account '" + accountName +  "' not installed");
        }
    }

    private void checkTokenType(String tokenType) {
        if (!AccountManager.KEY_PASSWORD.equals(tokenType)) {
            throw new UnsupportedOperationException("Unsupported token request '" + tokenType + "' not supported");
        }
    }

    /**
     * Null keys give an empty, immutable map. Otherwise each requested key is looked up with its
     * prefix and stored under its plain name, with null when it is absent.
     */
    private Map<String, String> readUserFields(Account account, @Nullable String[] keys) {
        @SuppressWarnings("unchecked")
        Map<String, String> result = Collections.EMPTY_MAP;
        if (keys != null) {
            result = new HashMap<>();
            for (String key : keys) {
                String value = accountManager.getUserData(account, userDataKey(key));
                result.put(key, value);
            }
        }
        return result;
    }

    private String userDataKey(String key) {
        return "user__" + key;
    }

    /**
     * Each success bundle, and the login-intent bundle, carries this package name and the
     * authenticator version.
     */
    private Bundle newResultBundle() {
        Bundle result = new Bundle();
        result.putString("authenticatorUid", this.packageName);
        result.putString("authenticatorVersion", this.authenticatorVersion);
        return result;
    }

    /**
     * Maps exception classes to codes: IllegalArgumentException (wrong type, missing account)
     * gives 1304; UnsupportedOperationException (token type) gives 1302; AccessException (caller
     * mismatch or checker denial) gives 1301; any other exception, such as EncryptionException,
     * gives 1300. The code travels inside the JSON message, while KEY_ERROR_CODE is always
     * ERROR_CODE_REMOTE_EXCEPTION.
     */
    private Bundle errorBundle(Exception exception) {
        Bundle result = new Bundle();

        int errorCode;

        if (exception instanceof IllegalArgumentException) {
            errorCode = 1304;
        }
        else if (exception instanceof UnsupportedOperationException) {
            errorCode = 1302;
        }
        else if (exception instanceof AccessException) {
            errorCode = 1301;
        }
        else {
            // all other exceptions
            errorCode = 1300;
        }

        AuthenticatorError wrapper = new AuthenticatorError(this.packageName, this.authenticatorVersion, errorCode, exception.getMessage());
        result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, wrapper.toString());
        return result;
    }
}
