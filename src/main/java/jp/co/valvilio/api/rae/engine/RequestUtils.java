/*
 * Shared helpers for engine requests. They detect error bodies, convert scope sets to and from
 * comma-separated strings, and map token JSON to a TokenResult.
 */
package jp.co.valvilio.api.rae.engine;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jp.co.valvilio.api.rae.engine.model.TokenResult;

class RequestUtils {

    /**
     * Throws only when both error and error_description are present; a body with just one of them
     * passes as a success.
     */
    public static void checkError(JsonObject json) throws EngineException {
        if (json.has("error") && json.has("error_description")) {
            throw new EngineException(
                json.get("error").getAsString(),
                json.get("error_description").getAsString());
        }
    }

    /**
     * Trims each scope and joins them with commas. For example, {" read ", "write"} gives
     * "read,write", in the set's iteration order. An empty set gives an empty string.
     */
    public static String joinScopes(Set<String> scopes) {
        StringBuilder builder = new StringBuilder();
        for (String scope : scopes) {
            if (builder.length() != 0) {
                builder.append(",");
            }
            builder.append(scope.trim());
        }
        return builder.toString();
    }

    /**
     * Does not trim the pieces, and the set drops duplicates. An empty string gives a set holding
     * one empty string.
     */
    public static Set<String> splitScopes(String scopes) {
        return new HashSet<>(Arrays.asList(scopes.split(",")));
    }

    public static class TokenResultDeserializer implements JsonDeserializer<TokenResult> {

        @Override
        public TokenResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject map = json.getAsJsonObject();

            // is_first_time is optional and defaults to false; the other five fields are read
            // without a presence check.
            return TokenResult.builder()
                .accessToken(map.get("access_token").getAsString())
                .refreshToken(map.get("refresh_token").getAsString())
                .tokenType(map.get("token_type").getAsString())
                .expiresIn(map.get("expires_in").getAsInt())
                .scopes(RequestUtils.splitScopes(map.get("scope").getAsString()))
                .firstTime(map.has("is_first_time") ? map.get("is_first_time").getAsBoolean() : false)
                .build();
        }
    }
}
