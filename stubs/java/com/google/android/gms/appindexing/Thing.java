// Stand-in for Google App Indexing's Thing (not served by any registry); the indexed object of an
// Action: a name, a description and a URL.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {

    private final String name;
    private final String description;
    private final Uri url;

    Thing(String name, String description, Uri url) {
        this.name = name;
        this.description = description;
        this.url = url;
    }

    @Override
    public String toString() {
        return "Thing{name=" + name + ", description=" + description + ", url=" + url + "}";
    }

    public static final class Builder {

        private String name;
        private String description;
        private Uri url;

        public Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(name, description, url);
        }
    }
}
