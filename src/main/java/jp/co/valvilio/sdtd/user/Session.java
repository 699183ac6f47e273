/*
 * Store for the current user id and logged-in flag; LoginServiceImpl reads and sets the two
 * separately.
 */
package jp.co.valvilio.sdtd.user;

import android.support.annotation.Nullable;

interface Session {
    @Nullable
    String getUserId();
    void setUserId(@Nullable String userId);
    void setLoggedIn(boolean isLoggedIn);
    boolean isLoggedIn();
}
