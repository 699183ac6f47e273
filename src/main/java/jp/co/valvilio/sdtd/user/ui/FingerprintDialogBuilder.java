/*
 * Collects a title and a message into a Bundle and creates FingerprintDialogFragment instances
 * that read them as arguments. The constructor seeds a title from resources and a default message,
 * which setTitle and setMessage overwrite.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.os.Bundle;

import jp.co.valvilio.sdtd.user.UserResourceIds;

public class FingerprintDialogBuilder {

	private final Bundle arguments = new Bundle();

	FingerprintDialogBuilder(Context context) {
		setTitle(context.getString(UserResourceIds.user__fingerprint_title));
		setMessage("Placeholder for reason why fingerprint authentication is needed.");
	}

	public FingerprintDialogBuilder setTitle(String title) {
		arguments.putString("title", title);
		return this;
	}

	public FingerprintDialogBuilder setMessage(String message) {
		arguments.putString("message", message);
		return this;
	}

	public FingerprintDialogFragment build() {
		FingerprintDialogFragment fragment = new FingerprintDialogFragment();
		// Each fragment gets its own copy of the Bundle, so later setter calls do not change
		// fragments that were already built.
		fragment.setArguments(new Bundle(arguments));
		return fragment;
	}
}
