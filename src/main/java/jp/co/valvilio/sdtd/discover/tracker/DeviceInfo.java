/*
 * Gathers device, app and clock facts and writes them into JSON objects for the tracking payload.
 * The getters read Android system services, the sticky battery broadcast, Build fields and the
 * clock, and return sentinels such as -1, "" or "0x0" when data is missing. The put helpers then
 * drop those sentinels: strings must be non-empty, numbers non-negative and nested objects
 * non-empty, so a missing value leaves its key out instead of sending a placeholder. Instances
 * hold no state, so one object can serve every caller.
 */
package jp.co.valvilio.sdtd.discover.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfo {

    private static final String logTag = DeviceInfo.class.getSimpleName();

    /**
     * Keeps only entries with a non-empty key and a non-null, non-empty value, so {"a":"1","b":""}
     * becomes {"a":"1"}. A null or empty map gives null; a map whose entries are all skipped gives
     * an empty object, which putJson then ignores.
     */
    public JSONObject mapToJson(Map<String, String> map) {
        JSONObject json = null;
        if (map != null && map.size() > 0) {
            json = new JSONObject();
            Set<Map.Entry<String, String>> set = map.entrySet();
            for (Map.Entry<String, String> entry : set) {
                String key = entry.getKey();
                String value = entry.getValue();
                try {
                    if (key.length() > 0 && value != null && value.length() > 0) {
                        json.put(key, value);
                    }
                } catch (JSONException e) {
                    // A failing put is logged and the remaining entries are still copied.
                    Log.e(logTag, "JSONException occurred!", e);
                }
            }
        }
        return json;
    }

    /**
     * The other time helpers go through this method, so they share one clock source.
     */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Integer division truncates, so 12345678 ms gives 12345 s.
     */
    public long nowSeconds() {
        return now() / 1000;
    }

    public String getVersion() {
        return "3.1.0";
    }

    /**
     * Uses the zone's offset at the current instant, so daylight saving is included, then converts
     * milliseconds to hours: 32400000 gives 9.0, -18000000 gives -5.0 and half-hour zones give
     * values such as 5.5.
     */
    public Float getTimezoneOffsetHours() {
        return (Calendar.getInstance().getTimeZone().getOffset(now()) / 3600000f);
    }

    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * An empty string on a failed lookup lets putString leave the key out.
     */
    public String getAppVersion(Context context) {
        final String FALLBACK_VERSION = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return FALLBACK_VERSION;
        }
    }

    /**
     * Locale.JAPAN only affects locale-dependent symbols; the time zone is the device default.
     */
    public String getFormattedTime(String formatPattern) {
        SimpleDateFormat format = new SimpleDateFormat(formatPattern, Locale.JAPAN);
        return format.format(new Date(now()));
    }

    public String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Null or empty strings are skipped, so the key is absent rather than blank.
     */
    public void putString(JSONObject json, String key, String value) {
        if (value != null && value.length() > 0) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
        }
    }

    /**
     * Negative values are skipped, which keeps the -1 from getNetworkType out of the payload; zero
     * is still written.
     */
    public void putInt(JSONObject json, String key, int value) {
        if (value >= 0) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
        }
    }

    public void putLong(JSONObject json, String key, long value) {
        if (value >= 0) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
        }
    }

    /**
     * Only values of zero or more are written; a negative value or NaN leaves the key out.
     */
    public void putFloat(JSONObject json, String key, float value) {
        if (value >= 0) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
        }
    }

    /**
     * Booleans have no sentinel, so the value is written unless put throws.
     */
    public void putBoolean(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.e(logTag, "JSONException", e);
        }
    }

    /**
     * Only add data for a <code>JSONObject</code> that contains
     * at least one key/value pair.
     * @param json <code>JSONObject</code> to which <code>value</code>
     * should be added.
     * @param key key used to identify <code>value</code>
     * @param value <code>JSONObject</code> that should be
     * inserted into <code>json</code>
     */
    public void putJson(JSONObject json, String key, JSONObject value) {
        // Null is ignored too, so a null result from mapToJson can be passed straight in.
        if (value != null && value.length() > 0) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
        }
    }

    /**
     * Registering a null receiver for the sticky battery broadcast returns its last Intent without
     * subscribing. A full battery counts as charging.
     */
    public boolean isCharging(Context context){
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Returns -1 if unknown, 1 for Wi-Fi, 2 for 2G and 3 for 3G mobile networks.
     */
    public int getNetworkType(Context context) {

        // Without ACCESS_NETWORK_STATE the active network stays null and the method returns -1.
        String permission = "android.permission.ACCESS_NETWORK_STATE";
        int res = context.getPackageManager().checkPermission(permission, context.getPackageName());
        NetworkInfo activeNetwork = null;
        if (res == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = cm.getActiveNetworkInfo();
        }

        if (activeNetwork == null) {
            return -1;
        }

        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }

        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            // GPRS, EDGE, CDMA and 1xRTT map to 2; UMTS, EVDO rev 0 and A, HSDPA, HSUPA and HSPA
            // map to 3; any other subtype, LTE included, gives -1.
            switch (activeNetwork.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return 3;
                default:
                    return -1;
            }
        }
        // Network types other than Wi-Fi and mobile, such as Ethernet, also give -1.
        return -1;
    }

    public String getCarrierName(Context context) {
        TelephonyManager telephonyManager = context != null ? (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE) : null;

        String carrierName = telephonyManager.getNetworkOperatorName();

        // Only a null name becomes "unknown"; an empty name is returned as is and putString drops
        // it.
        return carrierName == null ? "unknown" : carrierName;
    }

    /**
     * Decided from the default display's pixel size: 1080x1920 is portrait, 1920x1080 landscape,
     * and a square display counts as landscape because width < height is false.
     */
    public int getOrientation(Context context) {
        Display display = context != null ? ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay() : null;
        if (display != null) {
            return display.getWidth() < display.getHeight()  ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        }
        return Configuration.ORIENTATION_UNDEFINED;
    }

    /**
     * Level 45 with scale 100 gives 45.0 and level 3 with scale 4 gives 75.0. A missing Intent, a
     * negative level or a scale of zero or less gives -1, which formatDouble turns into "".
     */
    public double getBatteryLevel(Context context) {
        Intent batteryIntent = context != null ? context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) : null;
        double level = batteryIntent != null? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
        double batteryLevelPct = (level >= 0 && scale > 0) ? 100 * level / scale : -1;
        return batteryLevelPct;
    }

    public String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Returns the MD5 hash of the device identifier as a 32 character
     * hex string, or null if MD5 is not available.
     */
    public String getDeviceIdHash(Context context) {
        String data = getDeviceId(context);
        String id = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            byte[] md5sum = messageDigest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < md5sum.length; ++i) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so -1 becomes "ff", and
                // the padding loop makes 10 read "0a", so every byte adds exactly two characters.
                String toAppend = Integer.toHexString(0xFF & md5sum[i]);
                while (toAppend.length() < 2) {
                    toAppend = "0" + toAppend;
                }
                hexString.append(toAppend);
            }
            id = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.d("DeviceInformation", e.toString());
        }
        return id;
    }

    /**
     * Tries sources in order and keeps the first non-null one: with READ_PHONE_STATE, the
     * telephony device ID, then subscriber ID, then SIM serial; next Build.SERIAL; last the MAC
     * address of a Wi-Fi network when ACCESS_WIFI_STATE is granted. Returns null when every source
     * fails.
     */
    @SuppressLint("MissingPermission")
    private String getDeviceId(Context context) {

        String id = null;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int result = pm.checkPermission("android.permission.READ_PHONE_STATE", packageName);
        if (result == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                id = telephonyManager.getDeviceId();
                if (id == null) {
                    id = telephonyManager.getSubscriberId();
                }
                if (id == null) {
                    id = telephonyManager.getSimSerialNumber();
                }
            }
        }

        if (id == null) {
            // Build.SERIAL was added in API level 9, so older devices go on to the network
            // fallback.
            if (Build.VERSION.SDK_INT >= 9) {
                id = Build.SERIAL;
            }
        }

        if (id == null) {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                NetworkInfo[] nInfos = conMgr.getAllNetworkInfo();
                // Only Wi-Fi entries are examined, and the scan stops once an address has been
                // read.
                for (NetworkInfo nInfo : nInfos) {
                    switch (nInfo.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            result = pm.checkPermission("android.permission.ACCESS_WIFI_STATE",
                                    packageName);
                            if (result == PackageManager.PERMISSION_GRANTED) {
                                WifiManager wifiManager =  (WifiManager)
                                        context.getSystemService(Context.WIFI_SERVICE);
                                id = wifiManager.getConnectionInfo().getMacAddress();
                            }
                            break;
                        default: // do nothing
                            break;
                    }
                    if (id != null) {
                        break;
                    }
                } // end for
            } // end if
        } // end if
        return id;
    }

    public String getDeviceModel() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the brand: manufacturer "Acme" with model "X1" gives "Acme X1", while
        // model "Acme X1" is returned unchanged; the prefix check is case-sensitive.
        if (!model.startsWith(manufacturer)) {
            return manufacturer + " " + model;
        }
        return model;
    }

    /**
     * Width comes first, e.g. "1080x1920"; a null context or display gives "0x0".
     */
    public String getScreenSize(Context context) {
        Display display = context != null ? ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay() : null;
        int height = (display != null)? display.getHeight() : 0;
        int width = (display != null)? display.getWidth() : 0;
        String screenSize = Integer.toString(width)  + "x" + Integer.toString(height);
        return screenSize;
    }

    public String getLocale(Context context) {
        // Locale.toString form such as "ja_JP"; "" without a context, which putString drops.
        return context != null ? context.getResources().getConfiguration().locale.toString() : "";
    }

    public String formatDouble(double value) {
        // Only the exact sentinel -1.0 becomes ""; any other value, e.g. 45.0, becomes "45.0".
        if (value == -1.0) {
            return "";
        }
        return Double.toString(value);
    }
}
