package jp.co.valvilio.sdtd.user.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.account.UserFieldNames;

/**
 * Helpers shared by the login screens.
 */
final class UiUtils {

    private UiUtils() {
    }

    /**
     * Starts the intent; a missing target activity (no browser, say) is only logged.
     */
    static void launchIntent(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("UiUtils", "Unable to launch " + intent + ": " + e.toString());
        }
    }

    /**
     * "last first" when the account holds a name, else its display name field, else the user id.
     */
    static String getAccountDisplayName(AccountInfo info) {
        String fullName = (info.getValue(UserFieldNames.lastName, "") + " "
            + info.getValue(UserFieldNames.firstName, "")).trim();
        if (!TextUtils.isEmpty(fullName)) {
            return fullName;
        }
        return info.getValue(UserFieldNames.KEY_NAME, info.getUserId());
    }

    /**
     * Reads the privacy-policy file, a flat object
     * {@code {"active": true, "label": "...", "revise": "...", "url": "..."}}; a missing "active"
     * counts as false.
     */
    static class PrivacyPolicyUpdateDeserializer implements JsonDeserializer<PrivacyPolicyResult> {

        @Override
        public PrivacyPolicyResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            boolean active = object.has("active") && object.get("active").getAsBoolean();
            PrivacyPolicy policy = new PrivacyPolicy(
                getString(object, "label"),
                getString(object, "revise"),
                getString(object, "url"));
            return new PrivacyPolicyResult(active, policy);
        }

        private static String getString(JsonObject object, String key) {
            return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
        }
    }
}
