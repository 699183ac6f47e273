/*
 * Collects settings for MemberInformationConfig: the domain defaults to the "recipe.host" system
 * property or else a built-in host, and the token starts as null.
 */
package jp.co.valvilio.api.rae.memberinformation;

public class MemberInformationConfigBuilder {
    String domain = System.getProperty("recipe.host", "https://24x7.app.example");
    String accessToken = null;

    /* package */ MemberInformationConfigBuilder() {
    }

    public MemberInformationConfigBuilder setDomain(String _domain) {

        domain = _domain;
        return this;
    }

    public MemberInformationConfig build() {
        // Reached only after setDomain(null), because the default domain is never null.
        if (domain == null) throw new IllegalArgumentException("Domain not set");
        return new MemberInformationConfig(this);
    }
}
