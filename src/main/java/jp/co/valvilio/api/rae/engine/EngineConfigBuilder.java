/*
 * Collects the domain, client id and client secret for an EngineConfig. The domain starts from the
 * recipe.host system property, or from a fallback constant when that property is not set.
 */
package jp.co.valvilio.api.rae.engine;

public class EngineConfigBuilder {

    String domain = System.getProperty("recipe.host", "https://api.example");
    String clientId = null;
    String clientSecret = null;

    /*package*/ EngineConfigBuilder() {
    }

    public EngineConfigBuilder setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public EngineConfigBuilder setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public EngineConfigBuilder setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    /**
     * Checks the domain, then the client id, then the client secret, so only the first missing
     * value is reported. Passing null to setDomain also makes this throw.
     */
    public EngineConfig build() {
        if (domain == null) {
            throw new IllegalArgumentException("Domain not set");
        } else if (clientId == null) {
            throw new IllegalArgumentException("Client-Id not set");
        } else if (clientSecret == null) {
            throw new IllegalArgumentException("Client-Secret not set");
        }
        return new EngineConfig(this);
    }
}
