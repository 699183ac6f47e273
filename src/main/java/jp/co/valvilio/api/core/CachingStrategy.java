package jp.co.valvilio.api.core;

/**
 * How {@link BaseRequest} builds the cache entry of a response.
 */
public enum CachingStrategy {

    /**
     * Use the server's caching headers (Expires, Cache-Control, ETag) when it sends any; otherwise
     * the request's own max-age, soft TTL and ETag.
     */
    SERVER,

    /**
     * Never build a cache entry.
     */
    NEVER
}
