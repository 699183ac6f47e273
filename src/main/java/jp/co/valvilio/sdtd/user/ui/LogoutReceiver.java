/*
 * Broadcast receiver that closes LogoutActivity with RESULT_OK on any intent it receives; the
 * intent's action and extras are not read.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LogoutReceiver extends BroadcastReceiver {

	final LogoutActivity activity;

	LogoutReceiver(LogoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}
}
