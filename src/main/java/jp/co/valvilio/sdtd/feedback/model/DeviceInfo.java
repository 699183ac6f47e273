package jp.co.valvilio.sdtd.feedback.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * App and device details that each feedback carries, read when the form's param is made.
 */
final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * The app's package name.
     */
    static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * The app's versionName, or "" if the package is not found.
     */
    static String getAppRevision(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Manufacturer and model, e.g. "Foo X1"; a model that already starts with the manufacturer is
     * kept as it is.
     */
    static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.startsWith(manufacturer)) {
            return manufacturer + " " + model;
        }
        return model;
    }

    /**
     * E.g. "Android 14".
     */
    static String getDeviceOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * The default locale, e.g. "ja_JP".
     */
    static String getRegionalSettings() {
        return Locale.getDefault().toString();
    }
}
