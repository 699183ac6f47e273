/*
 * Builds the Intent for AccountPermissionActivity, with its "title" extra defaulting to a resource
 * string that setTitle can override.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.content.Intent;

import jp.co.valvilio.sdtd.user.UserResourceIds;

/**
 * Builds the intent that starts {@link AccountPermissionActivity}.
 */
public class AccountPermissionIntentBuilder {

	private final Intent intent;

	AccountPermissionIntentBuilder(Context context) {
		this.intent = new Intent(context, AccountPermissionActivity.class);
		// The default title is put first, so a later setTitle call replaces the same "title"
		// extra.
		setTitle(context.getString(UserResourceIds.user__permission_title));
	}

	public AccountPermissionIntentBuilder setTitle(String title) {
		intent.putExtra("title", title);
		return this;
	}

	/**
	 * Returns the same Intent each time, so a later setTitle call also changes an intent returned
	 * earlier.
	 */
	public Intent build() {
		return intent;
	}
}
