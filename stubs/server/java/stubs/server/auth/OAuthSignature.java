/*
 * Stand-in replacement of the sign-in service and the recipe API, for tests and the start command:
 * checks the OAuth 1.0a HMAC-SHA1 signature of a request, as the app's signer (signpost-core behind
 * se.akerfeldt.okhttp.signpost) makes it: the parameters of the Authorization header (but
 * oauth_signature and realm), the query and a form-encoded body, percent-encoded and sorted, under
 * the method and the URL without its query; the key is the consumer secret and the token secret.
 */
package stubs.server.auth;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.Request;

public final class OAuthSignature {

    private OAuthSignature() {
    }

    /**
     * The parameters of an "Authorization: OAuth k="v", ..." header, decoded; null when the
     * request has no such header.
     */
    public static Map<String, String> header(Request request) {
        String value = request.header("Authorization");
        if (value == null || !value.regionMatches(true, 0, "OAuth ", 0, 6)) {
            return null;
        }
        Map<String, String> params = new TreeMap<>();
        for (String part : value.substring(6).split(",")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String val = part.substring(eq + 1).trim();
            if (val.length() >= 2 && val.startsWith("\"") && val.endsWith("\"")) {
                val = val.substring(1, val.length() - 1);
            }
            params.put(decode(part.substring(0, eq).trim()), decode(val));
        }
        return params;
    }

    /**
     * True when the request carries an HMAC-SHA1 signature made with these secrets (tokenSecret
     * null for a request without a token, as at xAuth).
     */
    public static boolean verify(Request request, String consumerSecret, String tokenSecret) throws IOException {
        Map<String, String> oauth = header(request);
        if (oauth == null || !"HMAC-SHA1".equals(oauth.get("oauth_signature_method")) || oauth.get("oauth_signature") == null) {
            return false;
        }
        TreeMap<String, TreeSet<String>> params = new TreeMap<>();
        for (Map.Entry<String, String> entry : oauth.entrySet()) {
            if (!entry.getKey().equals("oauth_signature") && !entry.getKey().equals("realm")) {
                add(params, entry.getKey(), entry.getValue());
            }
        }
        addAll(params, request.query());
        addAll(params, request.form());

        StringBuilder normalized = new StringBuilder();
        for (Map.Entry<String, TreeSet<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                normalized.append(normalized.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(value);
            }
        }
        String base = request.method().toUpperCase(Locale.ROOT) + "&" + encode(url(request)) + "&" + encode(normalized.toString());
        String key = encode(consumerSecret) + "&" + encode(tokenSecret == null ? "" : tokenSecret);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] expected = mac.doFinal(base.getBytes(StandardCharsets.UTF_8));
            byte[] given = Base64.getDecoder().decode(oauth.get("oauth_signature"));
            return MessageDigest.isEqual(expected, given);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The URL as the client addressed it: http, the Host header in lower case (port 80 left out),
     * the raw path.
     */
    private static String url(Request request) {
        String host = String.valueOf(request.header("Host")).toLowerCase(Locale.ROOT);
        if (host.endsWith(":80")) {
            host = host.substring(0, host.length() - 3);
        }
        return "http://" + host + (request.path().isEmpty() ? "/" : request.path());
    }

    private static void addAll(TreeMap<String, TreeSet<String>> params, Map<String, List<String>> values) {
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            for (String value : entry.getValue()) {
                add(params, entry.getKey(), value);
            }
        }
    }

    private static void add(TreeMap<String, TreeSet<String>> params, String name, String value) {
        params.computeIfAbsent(encode(name), k -> new TreeSet<String>()).add(encode(value));
    }

    /**
     * RFC 3986 percent-encoding, as OAuth 1.0a asks.
     */
    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
