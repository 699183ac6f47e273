/*
 * Derives one identifier for the device at construction and exposes it as an MD5 hex string.
 * resolveId walks a fixed chain of sources and returns the first non-null value: telephony IDs,
 * the build serial, the Wi-Fi MAC, the Bluetooth MAC, ANDROID_ID and finally the ro.serialno
 * system property. Steps that need a permission are skipped when it is not granted. getHashedId
 * hashes the stored id on each call and returns null when no id was found.
 */
package jp.co.valvilio.sdtd.deviceinformation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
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

public class DeviceInformation {
    private String id;
    /**
     * Set alongside each candidate in resolveId; when resolveId returns, it names the step that
     * produced the returned value, or RO_SERIALNO when every earlier step gave null.
     */
    private DeviceIdSource idSource;

    public DeviceInformation(Context context) {
        this.id = resolveId(context);
    }


    /**
     * Returns an MD5 hash of the device ID
     */
    public String getHashedId() {
        if (this.id != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so for non-ASCII ids the hash
                // depends on that charset.
                md.update(this.id.getBytes());
                byte[] result = md.digest();
                StringBuffer hexString = new StringBuffer();
                for (byte l : result) {
                    // Masking with 0xFF avoids sign extension: byte -1 becomes "ff" rather than
                    // "ffffffff", and 0x0a becomes "a", which the loop pads to "0a", giving 32 hex
                    // characters for the 16 digest bytes.
                    String s = Integer.toHexString(0xFF & l);
                    while (s.length() < 2) {
                        s = "0" + s;
                    }
                    hexString.append(s);
                }
                return hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                Log.d("DeviceInformation", e.toString());
            }
        }
        // Null when no id was resolved or the MD5 digest is unavailable.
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
    private String resolveId(Context context) {
        String deviceId = null;

        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        // TelephonyManager
        if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, packageName)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // requires READ_PHONE_STATE
                deviceId = tm.getDeviceId();
                // Each telephony fallback below runs only if the previous value is null, and it
                // overwrites idSource with its own source.
                idSource = DeviceIdSource.IMEI;
                if (deviceId == null) {
                    deviceId = tm.getSubscriberId();
                    idSource = DeviceIdSource.SUBSCRIBER_ID;
                }
                if (deviceId == null) {
                    deviceId = tm.getSimSerialNumber();
                    idSource = DeviceIdSource.SIM_SERIAL;
                }
            }
        }
        if (deviceId != null)
            return deviceId;

        // fall back to android configuration info
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Build.SERIAL is read only on Gingerbread and later; on older versions deviceId stays
            // null and the chain moves on.
            deviceId = Build.SERIAL;
            idSource = DeviceIdSource.GINGERBREAD_SERIAL;
        }
        if (deviceId != null)
            return deviceId;

        // fall back to Connectivity Manager
        // requires more perms AccessWifiState for WIFI_MAC!
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // iterate over interfaces for known types
            NetworkInfo[] interfaces = cm.getAllNetworkInfo();
            // Only TYPE_WIFI entries are examined, and the MAC is read only with
            // ACCESS_WIFI_STATE. The loop returns at the first non-null address, so other
            // interfaces never change deviceId.
            for (NetworkInfo ni : interfaces) {
                switch (ni.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        if (pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, packageName)
                                == PackageManager.PERMISSION_GRANTED) {
                            // requires ACCESS_WIFI_STATE
                            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            deviceId = wifi.getConnectionInfo().getMacAddress();
                            idSource = DeviceIdSource.WIFI_MAC;
                        }
                        break;
                }
                if (deviceId != null)
                    return deviceId;
            }
        }

        // BLUETOOTH_MAC
        if (pm.checkPermission(Manifest.permission.BLUETOOTH, packageName)
                == PackageManager.PERMISSION_GRANTED) {
            // try BLUETOOTH_MAC
            // requires BLUETOOTH
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            // A device without a Bluetooth adapter leaves deviceId null, so the chain falls
            // through to ANDROID_ID.
            if (ba != null) {
                deviceId = ba.getAddress();
                idSource = DeviceIdSource.BLUETOOTH_MAC;
            }
            if (deviceId != null)
                return deviceId;
        }

        // fallback to android id
        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // idSource is set before the null check and is replaced by RO_SERIALNO below if ANDROID_ID
        // is null.
        idSource = DeviceIdSource.ANDROID_ID;

        if (deviceId != null)
            return deviceId;

        idSource = DeviceIdSource.RO_SERIALNO;
        // May be null, in which case id is null and getHashedId returns null.
        return System.getProperty("ro.serialno");
    }


}
