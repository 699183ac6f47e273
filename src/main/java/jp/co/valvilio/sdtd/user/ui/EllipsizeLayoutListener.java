/*
 * Runs after layout to shorten the user name inside the SsoLoginActivity login button until the
 * formatted label fits within the button's padding.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.text.TextPaint;
import android.view.ViewTreeObserver;

import jp.co.valvilio.sdtd.user.UserResourceIds;

class EllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final SsoLoginActivity activity;
	final ViewTreeObserver layoutObserver;
	final String text;

	EllipsizeLayoutListener(SsoLoginActivity activity, ViewTreeObserver layoutObserver, String text) {
		this.activity = activity;
		this.layoutObserver = layoutObserver;
		this.text = text;
	}

	@Override
	public void onGlobalLayout() {
		// Remove self from layout observers
		SsoLoginActivity.removeLayoutListener(layoutObserver, this);

		// Shorten the text until it fits the button
		TextPaint paint = activity.loginButton.getPaint();
		float textWidth = paint.measureText(activity.loginButton.getText().toString());
		// The width available for text excludes the left and right padding.
		float buttonWidth = activity.loginButton.getWidth() -
				activity.loginButton.getPaddingLeft() -
				activity.loginButton.getPaddingRight();

		// Only the stored name is cut, one character per step, and then formatted into the
		// login_as string with "..." appended. For a six-letter name the first try uses five
		// letters. If no length fits, the label ends up with an empty name followed by "...".
		if (textWidth >= buttonWidth) {
			String targetText = text;
			int textLength = text.length();
			while (textWidth >= buttonWidth && textLength != 0) {
				textLength -= 1;
				targetText = targetText.substring(0, textLength);
				textWidth = paint.measureText(String.format(activity.getString(UserResourceIds.user__login_as), targetText.concat("...")));
			}

			activity.loginButton.setText(String.format(activity.getString(UserResourceIds.user__login_as), targetText.concat("...")));
		}
	}
}
