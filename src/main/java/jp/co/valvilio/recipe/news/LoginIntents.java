/*
 * Builds the intents that start sign-in: a password login intent carrying a registration address,
 * nested into a single sign-on intent.
 */
package jp.co.valvilio.recipe.news;

import android.content.Context;
import android.content.Intent;

import jp.co.valvilio.sdtd.user.ui.PasswordLoginIntentBuilder;
import jp.co.valvilio.sdtd.user.ui.SsoLoginIntentBuilder;

public class LoginIntents {

    public static Intent buildLoginIntent(Context context) {
        Intent passwordLoginIntent = new PasswordLoginIntentBuilder(context).setRegistrationUrl(
                "https://id.example/rms/nid/registfwd?" +
                        "service_id=YOUR_SERVICE_ID&return_url=/").build();

        // The password intent is handed to the SSO builder, so callers start only the returned SSO
        // intent.
        return new SsoLoginIntentBuilder(context)
                .setLoginIntent(passwordLoginIntent)
                .build();
    }

    public static Intent buildAccountIntent(Context context) {
        return jp.co.valvilio.sdtd.user.LoginManager.instance.getLoginIntent();
    }
}
