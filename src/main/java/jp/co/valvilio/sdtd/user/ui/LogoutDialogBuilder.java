package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.os.Bundle;

import jp.co.valvilio.sdtd.user.UserResourceIds;

/**
 * A builder which allows flexible configuration of a {@link LogoutDialog}. The logout dialog
 * has different formats depending on what you want to log out of.
 */
public class LogoutDialogBuilder {

    /**
     * Defaults to the app's label, and it is used only in the app-logout message.
     */
    private final Context context;

    private boolean removeAccount = false;
    private String title;
    private String message;
    private String appName;

    LogoutDialogBuilder(Context context) {
        this.context = context;
        this.appName = context.getApplicationInfo()
                .loadLabel(context.getPackageManager())
                .toString();
    }

    /**
     * Sets the name of the app which is logging out. It is used in the logout message.
     *
     * @param appName The name of the app logging out. The default is the name of your app.
     * @return this instance.
     */
    public LogoutDialogBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /**
     * Sets whether the account is removed when logging out.
     *
     * @deprecated You should not use this method.
     */
    @Deprecated
    public LogoutDialogBuilder setRemoveAccount(boolean removeAccount) {
        this.removeAccount = removeAccount;
        return this;
    }

    /**
     * Builds and returns a {@link LogoutDialog}. You can show the dialog by using the
     * {@link android.support.v4.app.DialogFragment#show(FragmentManager, String)} method. Returns
     * a {@link LogoutDialog} instance.
     */
    public LogoutDialog build() {

        // Defaults are resolved only when unset. The result stays in the field, so later builds
        // from this builder reuse it.
        if (title == null) {
            title = context.getString(removeAccount ? UserResourceIds.user__logout_rakuten_title : UserResourceIds.user__logout_app_title);
        }

        if (message == null) {
            // The account-removal message ignores appName. Only the app-logout message formats it
            // in.
            message = removeAccount
                    ? context.getString(UserResourceIds.user__logout_rakuten_message)
                    : context.getString(UserResourceIds.user__logout_app_message, appName);
        }

        LogoutDialog dialog = new LogoutDialog();
        // Values go into fragment arguments so they survive when the system recreates the
        // fragment, which uses the no-argument constructor.
        dialog.setArguments(new Bundle());
        dialog.getArguments().putBoolean("removeAccount", this.removeAccount);
        dialog.getArguments().putString("title", this.title);
        dialog.getArguments().putString("message", this.message);

        return dialog;
    }
}
