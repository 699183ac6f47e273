// Stand-in for Google Play Services Ads' PublisherAdRequest (not served by any registry); an empty
// request, built only through its Builder.
package com.google.android.gms.ads.doubleclick;

/**
 * An ad request with no targeting. Nothing is ever sent with it.
 */
public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
