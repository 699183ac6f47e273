package jp.co.valvilio.sdtd.user.auth;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Converts scope sets to and from a single string.
 */
final class ScopeUtils {

    private ScopeUtils() {
    }

    /**
     * Splits on commas and whitespace and drops empty parts; "a, b" gives {"a", "b"}.
     */
    static Set<String> parse(String scopes) {
        Set<String> result = new HashSet<>();
        for (String scope : scopes.split("[,\\s]+")) {
            if (!scope.isEmpty()) {
                result.add(scope);
            }
        }
        return result;
    }

    /**
     * Joins the scopes in sorted order with commas, so equal sets always give the same string.
     */
    static String join(Set<String> scopes) {
        StringBuilder builder = new StringBuilder();
        for (String scope : new TreeSet<>(scopes)) {
            if (builder.length() != 0) {
                builder.append(",");
            }
            builder.append(scope);
        }
        return builder.toString();
    }
}
