package jp.co.valvilio.sdtd.deviceinformation;

/**
 * Records which mechanism was used to determine a device ID.
 */
public enum DeviceIdSource {
    /**
     * Constants are listed in the order resolveId tries the sources.
     */
    IMEI,
    SUBSCRIBER_ID,
    SIM_SERIAL,
    GINGERBREAD_SERIAL,
    WIFI_MAC,
    BLUETOOTH_MAC,
    ANDROID_ID,
    RO_SERIALNO
}
