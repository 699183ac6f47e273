package jp.co.valvilio.sdtd.versiontracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Uses the same lookup chain as DeviceInformation.resolveId, but does not record which source
 * supplied the id.
 */
class DeviceUtil {
    private static final String TAG = DeviceUtil.class.getSimpleName();

    /**
     * Returns "packageName:versionName", e.g. "com.example.app:1.2.0". A null versionName gives
     * "com.example.app:null".
     */
    public static String getAppVersionTag(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return context.getPackageName() + ":" + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e); // should never happen
        }
    }

    /**
     * Returns an MD5 hash of the device ID
     */
    public static String getDeviceIdHash(Context context) {
        // The id is resolved again on every call. Nothing is cached.
        String deviceId = resolveDeviceId(context);
        //Proceed only if an id is established
        if (deviceId != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // Each of the 16 digest bytes is masked to 0..255 and zero-padded to two hex
                // digits, e.g. 10 gives "0a", for 32 characters in all.
                md.update(deviceId.getBytes());
                byte[] result = md.digest();
                StringBuffer hexString = new StringBuffer();
                for (byte l : result) {
                    String s = Integer.toHexString(0xFF & l);
                    while (s.length() < 2) {
                        s = "0" + s;
                    }
                    hexString.append(s);
                }
                return hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                // A missing MD5 algorithm is logged, and the method falls through to return null.
                Log.d(TAG, e.toString());
            }
        }
        return null;
    }

    /**
     * Use some combination of heuristics and best guesses to get a unique identifier for this
     * device.
     * <p/>
     * <p><b>WARNING:</b> this information could be used to identify a particular device, however
     * taking measures to ensure privacy and user data is out of scope for this library.</p>
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static String resolveDeviceId(Context context) {
        // @TargetApi only affects lint. The SDK_INT check below still guards Build.SERIAL at
        // runtime.
        String deviceId = null;

        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        //Permission is checked before accessing the phone information
        if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, packageName)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Falls back from IMEI to subscriber ID to SIM serial. All three rely on the
                // READ_PHONE_STATE check above.
                deviceId = tm.getDeviceId();
                if (deviceId == null) {
                    deviceId = tm.getSubscriberId();
                }
                if (deviceId == null) {
                    deviceId = tm.getSimSerialNumber();
                }
            }
        }

        //STOP right here if device ID is present
        if(deviceId != null) {
            return deviceId;
        }

        //Fall back to android configuration info
        deviceId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Build.SERIAL : null;

        //Return DeviceID if it is non-null
        if (deviceId != null) {
            return deviceId;
        }

        //Fall back to the wifi MAC address
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // iterate over interfaces(wifi) for known types
            NetworkInfo[] interfaces = cm.getAllNetworkInfo();
            // deviceId is null on entry, so only a non-null Wi-Fi MAC ends the loop early.
            for (NetworkInfo ni : interfaces) {
                switch (ni.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        if (pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, packageName)
                                == PackageManager.PERMISSION_GRANTED) {
                            // requires ACCESS_WIFI_STATE
                            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            deviceId = wifi.getConnectionInfo().getMacAddress();
                        }
                        break;
                }
                //No need to proceed to next cycle when ID is found
                if (deviceId != null) {
                    return deviceId;
                }
            }
        }

        //Proceed to BT when wifi is not set or does not have a unique mac
        if (pm.checkPermission(Manifest.permission.BLUETOOTH, packageName)
                == PackageManager.PERMISSION_GRANTED) {
            // try BLUETOOTH_MAC
            // requires BLUETOOTH
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            if (ba != null) {
                deviceId = ba.getAddress();
            }
            //Return if id is found
            if (deviceId != null) {
                return deviceId;
            }
        }

        // fallback to android id
        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        //Fallback to the serial number if id is still not found
        if (deviceId == null) {
            // This is a Java system property and may be null, in which case getDeviceIdHash
            // returns null.
            deviceId = System.getProperty("ro.serialno");
        }

        return deviceId;
    }

}
