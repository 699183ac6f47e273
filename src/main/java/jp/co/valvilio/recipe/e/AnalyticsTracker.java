/*
 * Sends page views and actions to Adobe Mobile Analytics. Each call builds a fresh map of device,
 * session and subscription details through buildContextData, merges in the caller's values and
 * hands the map to the SDK. All context keys are read from string resources via the application
 * context, and each public tracking call catches any exception and only logs it.
 */
package jp.co.valvilio.recipe.e;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TimeZone;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;

public class AnalyticsTracker {

    private static final String logTag = AnalyticsTracker.class.getSimpleName();

    /**
     * Tracking state call for the parameter provided and sets up the subscribed topics info if there is
     */
    public static void trackState(String channelName, String pageName) {
        // Catching everything keeps an analytics failure, such as a missing system service, from
        // reaching the calling screen.
        try {
            Context context = AnalyticsApplication.getAppContext();

            HashMap<String, Object> contextData = AnalyticsTracker.buildContextData(context);
            contextData.put(context.getString(R.string.sc_cdkey_channel), channelName);

            Analytics.trackState(pageName, contextData);
        } catch (Exception e) {
            Log.w(logTag, "go error", e);
        }
    }

    /**
     * Tracking state call for the parameter provided and the custom data info
     */
    public static void trackStateWithData(String channelName, String pageName, HashMap<String, Object> customData) {
        try {
            Context context = AnalyticsApplication.getAppContext();

            // The channel and page name are added after the common data, and customData is merged
            // last, so a custom entry with the same key replaces any of them.
            HashMap<String, Object> contextData = AnalyticsTracker.buildContextData(context);
            contextData.put(context.getString(R.string.sc_cdkey_channel), channelName);
            contextData.put(context.getString(R.string.sc_cdkey_pageName), pageName);

            if (customData != null) {
                contextData.putAll(customData);
            }

            Analytics.trackState(pageName, contextData);
        } catch (Exception e) {
            Log.w(logTag, "go error", e);
        }
    }

    /**
     * Tracking action call for the custom data info
     */
    public static void trackAction(HashMap<String, Object> customData) {
        try {
            Context context = AnalyticsApplication.getAppContext();
            HashMap<String, Object> contextData = AnalyticsTracker.buildContextData(context);
            if (customData != null) {
                contextData.putAll(customData);
            }

            // Passes a null action name, so the event is described only by the context data map.
            Analytics.trackAction(null, contextData);
        } catch (Exception e) {
            Log.w(logTag, "goCustom error", e);
        }
    }

    /**
     * Collects the values sent with every call. The login state comes from UserSession, and the
     * topic list comes from the preference DAO.
     */
    private static HashMap<String, Object> buildContextData(Context context) {

        HashMap<String, Object> data = new HashMap<>();
        // The value is a fixed string, not the device's real user agent.
        data.put(context.getString(R.string.sc_cdkey_userAgent), "D=User-Agent");
        data.put(context.getString(R.string.sc_cdkey_deviceName), Build.MODEL + " (" + Build.PRODUCT + ")");
        data.put(context.getString(R.string.sc_cdkey_carrierName), getCarrierName(context));
        data.put(context.getString(R.string.sc_cdkey_visitTime), currentTimeSlot());
        data.put(context.getString(R.string.sc_cdkey_appVersion), "2.9.2");

        UserSession session = UserSession.getInstance();
        String strStatus = (session.isLoggedIn()) ? "Login" : "Not Login";
        data.put(context.getString(R.string.sc_cdkey_loginState), strStatus);
        data.put(context.getString(R.string.sc_cdkey_sdkVersion), Config.getVersion());
        data.put(context.getString(R.string.sc_cdkey_osVersion), "Android " + Build.VERSION.RELEASE);
        data.put(context.getString(R.string.sc_cdkey_visitorId), AnalyticsApplication.applicationName);
        data.put(context.getString(R.string.sc_cdkey_subscribe), getSubscribedTopics());

        return data;
    }

    /**
     * Rounds the current local time down to a half-hour slot with a two-digit hour: 9:47 gives
     * "09:30", and 14:05 gives "14:00".
     */
    private static String currentTimeSlot() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(new Date());

        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        String strBuilder = null;

        if (hours < 10) {
            strBuilder = "0" + Integer.toString(hours);
        } else {
            strBuilder = Integer.toString(hours);
        }

        if (minutes < 30) {
            strBuilder = strBuilder + ":00";
        } else {
            strBuilder = strBuilder + ":30";
        }

        return strBuilder;
    }

    /**
     * Provided strings are connected together using colon: a:b:c:etc
     */
    public static String joinWithColon(String... parameter) {
        // With no arguments the result is an empty string. The colon is added only once the
        // builder already holds text, so ("", "b") yields "b" and ("a", "b", "c") yields "a:b:c".
        if (parameter.length == 0) {
            return "";
        }

        StringBuilder joinedString = new StringBuilder();

        for (String str : parameter) {
            if (joinedString.length() > 0) {
                joinedString.append(":");
            }

            joinedString.append(str);
        }

        return joinedString.toString();
    }

    /**
     * Gives the network operator name followed by the SIM operator name in parentheses.
     */
    private static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getNetworkOperatorName() + " (" + manager.getSimOperatorName() + ")";
        return carrierName;
    }

    /**
     * Joins the subscribed topic names with underscores in the set's iteration order, for example
     * "x_y", or sends "none" when no topics are stored.
     */
    private static String getSubscribedTopics() {
        Set<String> subscription = RecipePrefDaoFactory.getParamPrefDao().getTopicSubscriptionSet();

        if (!subscription.isEmpty()) {
            return TextUtils.join("_", subscription);
        }

        return "none";
    }
}
