/*
 * Immutable name and value pair that holds one form-encoded body parameter or URL query parameter.
 */
package jp.co.valvilio.api.core;

class NameValuePair {

    final String name;
    final String value;

    NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
