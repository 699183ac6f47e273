package jp.co.valvilio.sdtd.user.scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Client credentials and scopes of the module's own token requests: the internal JID/GID token
 * providers registered by the login manager, and the account authenticator's login form.
 */
public final class ScopeSet {

    /**
     * Client secret of the module's internal token providers (client "smart_device_japan").
     */
    public static final String japanScopes = "YOUR_CLIENT_SECRET";

    /**
     * Client secret of the account authenticator's login form.
     */
    public static final String scopeKey = "YOUR_CLIENT_SECRET";

    /**
     * Scopes requested for the module's own tokens: the APIs the module calls with them, the
     * encrypted easy id after login and the member's name for the account.
     */
    public static final Set<String> permittedScopes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
        "idinformation_get_encrypted_easy_id",
        "memberinformation_get_name")));

    private ScopeSet() {
    }
}
