package jp.co.valvilio.sdtd.user.ui;

/**
 * A callback which notifies the caller that the user has logged out. A single {@link #onLogoutComplete()}
 * method is called upon completion.
 */
public interface LogoutCallback {

	/**
	 * Notifies the calling method that the logout process has completed successfully.
	 */
	void onLogoutComplete();
}
