/*
 * Base for intent builders: it holds the context and one explicit Intent aimed at a BaseActivity
 * subclass, and turns URL strings into view intents for subclasses.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

public class ActivityIntentBuilder {

	private final Context context;
	private final Intent intent;

	public ActivityIntentBuilder(Context context, Class<? extends BaseActivity> target) {
		this.context = context;
		this.intent = new Intent(context, target);
	}

	protected Intent getIntent() {
		return intent;
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * A null URL gives null, which lets callers clear a link; any other URL gives an ACTION_VIEW
	 * intent for the parsed URI.
	 */
	@Nullable
	protected Intent buildViewIntent(@Nullable String url) {
		return url == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}
}
