package jp.co.valvilio.sdtd.user.account;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.annotation.WorkerThread;

import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.sdtd.user.AuthException;

/**
 * Provides access to the local accounts stored in the device.
 */
public interface AccountService {

    /**
     * Retrieves the local accounts.
     *
     * @param fields Names of the fields to be retrieved for each account.
     * @return The accounts stored in the device.
     * @throws AuthException Thrown if an error occurred while retrieving the information.
     */
    @WorkerThread
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    List<AccountInfo> getAccounts2(@Nullable Set<String> fields) throws AuthException;

    /**
     * Retrieves information for a local account.
     *
     * @param userId The id of the account.
     * @param fields Names of the fields to be retrieved.
     * @return The information of the account.
     * @throws AuthException Thrown if an error occurred while retrieving the information, or the
     *                       account is not found in the device.
     * @throws NullPointerException Thrown if userId or fields are null.
     */
    @WorkerThread
    AccountInfo getInfo2(String userId, Set<String> fields) throws AuthException;

    /**
     * Update fields for a local account.
     *
     * @param userId The id of the account to update.
     * @param fields Set of fields to be updated.
     * @throws NullPointerException Thrown if userId or fields are null.
     */
    @WorkerThread
    void setInfo2(String userId, Map<String, String> fields) throws AuthException;

    /**
     * Logs out the local account.
     *
     * @param userId The user id of the account.
     */
    @WorkerThread
    void logout2(String userId);

    /**
     * Logs in with a local account, creating it if it does not exist yet.
     *
     * @param userId The user id of the account.
     * @param password The password to be stored for the account, or {@code null} to use the
     *                 password already stored in the account.
     * @throws AuthException If any error occurred in the process.
     */
    @WorkerThread
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    void login(final String userId, @Nullable final String password) throws AuthException;

    /**
     * Returns true if a password is stored for the specified account.
     *
     * @param userId The user id of the account to test.
     * @return True if this account is logged in.
     */
    @WorkerThread
    boolean isLoggedIn2(final String userId) throws AuthException;

    /**
     * Removes a local account stored in the device.
     *
     * @param userId The ID of the account to remove.
     * @throws AuthException Thrown if AuthException occurred while removing the account.
     */
    @WorkerThread
    void removeAccount2(String userId) throws AuthException;

    /**
     * Retrieves the password stored for a local account.
     *
     * @param userId The identification of the account holder.
     * @return the password, or {@code null} if none is stored.
     */
    @Nullable
    @WorkerThread
    String getPassword(final String userId) throws AuthException;

    /**
     * Create an intent that opens the system settings for the account.
     *
     * @param userId The name of the account to configure.
     *
     * @return An Intent that when started-up will allow the user to configure the account.
     */
    Intent createAccountSettingsIntent(String userId);
}
