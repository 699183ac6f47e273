// Stand-in for Google Play Services' Api (not served by any registry); a named service that
// GoogleApiClient.Builder.addApi takes.
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
