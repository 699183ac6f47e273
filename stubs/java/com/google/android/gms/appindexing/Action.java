// Stand-in for Google App Indexing's Action (not served by any registry); an action type (a
// schema.org URL) on a Thing.
package com.google.android.gms.appindexing;

public final class Action {

    private final String type;
    private final Thing object;

    Action(String type, Thing object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public String toString() {
        return "Action{type=" + type + ", object=" + object + "}";
    }

    public static final class Builder {

        private final String type;
        private Thing object;

        public Builder(String actionType) {
            this.type = actionType;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Action build() {
            return new Action(type, object);
        }
    }
}
