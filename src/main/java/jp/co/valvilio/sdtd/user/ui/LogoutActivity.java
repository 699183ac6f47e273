/*
 * Screen for a logged-in user offering app logout, plus account removal below Marshmallow or the
 * system account settings from Marshmallow on, with optional privacy-policy and help links. Logout
 * and removal open a LogoutDialog. Returning from account settings starts
 * CheckLoginStateIntentService, so an account removed there also logs the app out. While started,
 * the screen listens through LogoutReceiver for an app-logout broadcast addressed to this package.
 * The link targets arrive as Intent extras and are launched as given.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.co.valvilio.sdtd.user.LayoutIds;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.ViewIds;
import jp.co.valvilio.sdtd.user.event.CheckLoginStateIntentService;

public class LogoutActivity extends BaseLoginActivity implements View.OnClickListener {
    private Button logoutButton;
    private Button removeAccountButton;
    private Button accountManagementButton;
    private TextView privacyPolicyView;
    private TextView helpView;
    private String accountId;
    private final BroadcastReceiver logoutReceiver = new LogoutReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateMainView(LayoutIds.user__logout_main_view);

        final boolean isMarshmallowOrLater = isMarshmallowOrLater();

        // Read once at creation; the account-settings button keeps using this id even if the login
        // changes later.
        accountId = LoginManager.instance.getLoginService().getLoggedInUserId();

        logoutButton = (Button) findViewById(ViewIds.user__logout);
        logoutButton.setOnClickListener(this);
        final String logoutTitle = getString(UserResourceIds.user__logout_app_title);
        logoutButton.setText(logoutTitle);

        // removeAccountButton is shown only for below Marshmallow
        removeAccountButton = (Button) findViewById(ViewIds.user__remove_account);
        removeAccountButton.setOnClickListener(this);
        // Exactly one of the two account buttons is visible, chosen by API level.
        removeAccountButton.setVisibility(isMarshmallowOrLater ? View.GONE : View.VISIBLE);

        // accountManagementButton is shown only for Marshmallow and above
        accountManagementButton = (Button) findViewById(ViewIds.user__account_management);
        accountManagementButton.setOnClickListener(this);
        accountManagementButton.setVisibility(isMarshmallowOrLater ? View.VISIBLE : View.GONE);

        privacyPolicyView = (TextView) findViewById(ViewIds.user__privacy_policy);
        privacyPolicyView.setPaintFlags(privacyPolicyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicyView.setOnClickListener(this);
        // Hidden only when the extra is present but null. When the extra is absent the link still
        // shows, and a click then sends the event broadcast but launches nothing.
        privacyPolicyView.setVisibility(hasEmptyExtra("privacy_policy_url") ? View.GONE : View.VISIBLE);

        helpView = (TextView) findViewById(ViewIds.user__help);
        helpView.setPaintFlags(helpView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        helpView.setOnClickListener(this);
        helpView.setVisibility(hasEmptyExtra("help_url") ? View.GONE : View.VISIBLE);

        finishIfLoggedOut();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Make sure we're still logged in. This avoids showing the logout UI to the user when they
        // already switched accounts.
        if (!LoginManager.instance.getLoginService().isLoggedIn()) {
            // We're not logged in anymore.
            finish();
        }

        // listen for Intent to logout the app
        final IntentFilter filter = new IntentFilter("jp.co.valvilio.sdtd.user.APP_LOGOUT");
        filter.addDataScheme("package");  // only Intents with a "package:" data URI
        filter.addDataAuthority(getPackageName(), null);  // whose authority is this app's package name
        // This also runs after finish() above, so the unregister in onStop always has a matching
        // registration.
        registerReceiver(logoutReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // stop event listener onStop
        hideProgress(); // just in case there is a modal progress dialog open
        // Unregistering balances onStart; a receiver that was not registered would make this throw
        // IllegalArgumentException.
        unregisterReceiver(logoutReceiver);
    }

    @Override
    public void onClick(View v) {
        // Null when the caller set no appName extra; the dialog is given the value as is.
        final String appName = getIntent().getStringExtra("appName");
        Intent intent = null;

        if (v.getId() == ViewIds.user__logout) {
            LogoutDialog.createBuilder(this)
                    .setAppName(appName)
                    .build()
                    .show(getSupportFragmentManager(), "logout");
        } else if (v.getId() == ViewIds.user__remove_account) {
            // Same dialog and fragment tag as logout, with account removal switched on.
            LogoutDialog.createBuilder(this)
                    .setAppName(appName)
                    .setRemoveAccount(true)
                    .build()
                    .show(getSupportFragmentManager(), "logout");
        } else if (v.getId() == ViewIds.user__account_management) {
            try {
                Intent accountSettingsIntent =
                        LoginManager.instance.getAccountStore().createAccountSettingsIntent(accountId);
                // Request code 101 routes the return through onActivityResult to the login-state
                // check.
                startActivityForResult(accountSettingsIntent, 101);
            } catch (ActivityNotFoundException e) {
                Log.e("LogoutActivity", "Unable to launch account management screen: " + e.toString());
                // Thrown when no activity can handle the settings intent; the user sees a generic
                // error instead of a crash.
                showErrorDialog(getString(UserResourceIds.user__error_other));
            }
        } else if (v.getId() == ViewIds.user__privacy_policy) {
            final Bundle extras = getIntent().getExtras();
            // The extra holds an Intent, which is launched below after the event is broadcast.
            intent = extras != null ? (Intent) extras.getParcelable("privacy_policy_url") : null;
            broadcastAction("com.rakuten.esd.sdk.events.user.logout.privacypolicy_at_logout");
        } else if (v.getId() == ViewIds.user__help) {
            final Bundle extras = getIntent().getExtras();
            intent = extras != null ? (Intent) extras.getParcelable("help_url") : null;
            broadcastAction("com.rakuten.esd.sdk.events.user.logout.help_at_logout");
        }

        // Only the privacy-policy and help branches set an intent; the other branches act through
        // dialogs or startActivityForResult.
        if (intent != null) {
            UiUtils.launchIntent(this, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored, because the account may have been removed in settings
        // whatever result comes back.
        switch(requestCode) {
            // OS's account settings screen
            case 101 :
                // Run the intent which triggers account change check
                startService(new Intent(this, CheckLoginStateIntentService.class));

                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private boolean hasEmptyExtra(String key) {
        // hasExtra being true means getExtras is non-null, so the first check guards the second.
        return getIntent().hasExtra(key) && getIntent().getExtras().getParcelable(key) == null;
    }

    /**
     * Build.VERSION_CODES.M is API level 23.
     */
    static boolean isMarshmallowOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }
}
