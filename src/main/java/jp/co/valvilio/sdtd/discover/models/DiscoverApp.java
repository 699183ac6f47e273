/*
 * Holds one promoted app's catalogue entry, filled by Gson from the JSON keys in @SerializedName
 * and passed between components as a Parcelable whose fields travel inside a single Bundle. The
 * Bundle keys differ from the JSON keys for the icon and launch fields, and writeToParcel and the
 * Parcel constructor must use the same keys. getLaunchIntent and getStoreIntent turn the entry
 * into Intents for the UI. The launch Intent comes from the launchInfo URI or, failing that, from
 * the package manager's launch Intent for appId. The store Intent views the store URL or a market
 * details page for appId.
 */
package jp.co.valvilio.sdtd.discover.models;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;

import java.net.URISyntaxException;

import jp.co.valvilio.sdtd.discover.DiscoverString;

public class DiscoverApp implements Parcelable {
    private static final String TAG = DiscoverApp.class.getSimpleName();
    /**
     * Delegates to DiscoverAppCreator, which calls the package-private Parcel constructor below.
     */
    public static final Creator<DiscoverApp> CREATOR = new DiscoverAppCreator();

    @SerializedName("appId")
    private final String appId;
    @SerializedName("name")
    private final String name;
    @SerializedName("alternativeName")
    private final String alternativeName;
    @SerializedName("icon")
    private final String iconUrl;
    @SerializedName("alternativeIcon")
    private final String alternativeIconUrl;
    @SerializedName("description")
    private final String description;
    @SerializedName("averageRating")
    private final double averageRating;
    @SerializedName("storeUrl")
    private final String storeUrl;

    /**
     * Intent URI string that getLaunchIntent parses with Intent.parseUri.
     */
    @SerializedName("launchInfo")
    private final String launchIntentUrl;
    @SerializedName("numRatings")
    private final int numRatings;
    /**
     * Not final, and null when the JSON has no markNew object; isNew treats null as not new.
     */
    @SerializedName("markNew")
    private MarkNewInfo markNewInfo;

    /**
     * Reads back the Bundle written by writeToParcel. The class loader lets the nested MarkNewInfo
     * be unparceled. Keys missing from the Bundle give null strings and zero numbers.
     */
    DiscoverApp(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        appId = bundle.getString("appId");
        name = bundle.getString("name");
        alternativeName = bundle.getString("alternativeName");
        iconUrl = bundle.getString("iconUrl");
        alternativeIconUrl = bundle.getString("alternativeIconUrl");
        description = bundle.getString("description");
        averageRating = bundle.getDouble("averageRating");
        storeUrl = bundle.getString("storeUrl");
        launchIntentUrl = bundle.getString("launchIntentUrl");
        numRatings = bundle.getInt("numRatings");
        markNewInfo = bundle.getParcelable("markNewInfo");
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAlternativeName() {
        return alternativeName;
    }

    public String getAlternativeIconUrl() {
        return alternativeIconUrl;
    }

    /**
     * True only while a markNew window exists and covers the current time, as decided by
     * MarkNewInfo.isActive.
     */
    public boolean isNew() {
        return markNewInfo != null && markNewInfo.isActive();
    }

    @Override
    public String toString() {
        return TAG + ":[appID=" + appId
                + ",name=" + name
                + ",alternativeName=" + alternativeName
                + ",description=" + description
                + ",iconUrl=" + iconUrl
                + ",alternativeIconUrl=" + alternativeIconUrl
                + ",averageRating=" + averageRating
                + ",launchInfo=" + launchIntentUrl
                + ",numRatings=" + numRatings + "markNewInfo=" + markNewInfo + "];";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every key written here must match the key read in the Parcel constructor, or that field
        // comes back null or zero.
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        bundle.putString("name", name);
        bundle.putString("alternativeName", alternativeName);
        bundle.putString("iconUrl", iconUrl);
        bundle.putString("alternativeIconUrl", alternativeIconUrl);
        bundle.putString("description", description);
        bundle.putDouble("averageRating", averageRating);
        bundle.putString("storeUrl", storeUrl);
        bundle.putString("launchIntentUrl", launchIntentUrl);
        bundle.putInt("numRatings", numRatings);
        bundle.putParcelable("markNewInfo", markNewInfo);
        dest.writeBundle(bundle);
    }

    /**
     * Returns null when the URI is empty, fails to parse or resolves into this app, and the
     * package manager also has no launch activity for the package named appId.
     */
    public Intent getLaunchIntent(Context context) {
        Intent intent = null;

        if (!TextUtils.isEmpty(launchIntentUrl)) {
            try {
                // Flags value 0 parses the string in the default intent: scheme form.
                intent = Intent.parseUri(launchIntentUrl, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Clearing the selector makes resolution depend on this intent alone, and
                // targetsOwnPackage checks that same intent.
                intent.setSelector(null);
                // Strips every URI-permission grant flag the URI may have set, so starting this
                // intent grants none of this app's URIs.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                // A rejected intent becomes null and falls through to the package launch intent
                // below.
                if (targetsOwnPackage(context, intent)) {
                    Log.w(TAG, "Intent-Launch-Url points into this application: " + launchIntentUrl);
                    intent = null;
                }
            } catch (URISyntaxException e) {
                // intent stays null here, so the package launch intent is used instead.
                Log.w(TAG, "Intent-Launch-Url cannot be parsed: " + e.getMessage());
            }
        }

        // otherwise, launch app
        if (intent == null) {
            // Also reached when launchIntentUrl is empty.
            intent = context.getPackageManager().getLaunchIntentForPackage(appId);
        }

        return intent;
    }

    /**
     * An explicit component's package takes precedence over the intent's package. An intent with
     * neither counts as targeting this app when any activity of this app matches it.
     */
    private static boolean targetsOwnPackage(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        String targetPackage = component != null ? component.getPackageName() : intent.getPackage();
        if (targetPackage == null) {
            // With no package named, resolution is checked: if any matching activity belongs to
            // this app, the intent counts as its own. A bare VIEW intent for a scheme this app
            // also handles is one such case.
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
                if (context.getPackageName().equals(info.activityInfo.packageName)) {
                    return true;
                }
            }
            return false;
        }
        return targetPackage != null && targetPackage.equals(context.getPackageName());
    }

    /**
     * Uses storeUrl when it is non-empty, otherwise the market details page for appId. The Intent
     * is only built here, not started.
     */
    public Intent getStoreIntent(Context context) {
        Intent intent;

        if (!TextUtils.isEmpty(storeUrl)) {
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(storeUrl).buildUpon().build());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (ActivityNotFoundException e) {
                intent = getMarketIntent(context);
            }
        } else {
            intent = getMarketIntent(context);
        }

        return intent;
    }

    private Intent getMarketIntent(Context context) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details")
                .buildUpon()
                .appendQueryParameter("id", appId)
                .build());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (ActivityNotFoundException newException) {
            try {
                intent = new Intent(Intent.ACTION_VIEW);
                final Uri uri = Uri.parse("https://play.google.com/store/apps/details")
                    .buildUpon()
                    .appendQueryParameter("id", appId)
                    .build();
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (ActivityNotFoundException legacyException) {
                Toast.makeText(context, DiscoverString.discover_error_app_not_installed, Toast.LENGTH_SHORT)
                    .show();
                intent = null;
            }
        }
        return intent;
    }
}
