// Stand-in for Crashlytics (not served by any registry); a Fabric kit that reports no crash.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
