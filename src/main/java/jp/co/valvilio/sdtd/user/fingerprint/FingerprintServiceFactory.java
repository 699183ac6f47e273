package jp.co.valvilio.sdtd.user.fingerprint;

import android.content.Context;
import android.os.Build;

import jp.co.valvilio.sdtd.user.LoginService;

/**
 * Creates correct fingerprint service implementation for the platform version
 *
 */
public class FingerprintServiceFactory {
    public static FingerprintService create(Context context, LoginService session ) {
        // assume user registered a fingerprint -> .isAvailable() handles that
        if (Build.VERSION.SDK_INT >= 23) {
            return new FingerprintServiceImpl(context, session);
        } else {
            return new NoFingerprintService();
        }
    }
}
