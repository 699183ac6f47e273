package jp.co.valvilio.sdtd.user.namelookup;

import android.support.annotation.Nullable;

/**
 * Name and email of a member, as copied into the account. Either may be null when the lookup did
 * not provide it.
 */
public class NameResult {

    @Nullable
    private final String name;

    @Nullable
    private final String email;

    public NameResult(@Nullable String name, @Nullable String email) {
        this.name = name;
        this.email = email;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getEmail() {
        return email;
    }
}
