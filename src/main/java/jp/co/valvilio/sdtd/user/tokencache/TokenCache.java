package jp.co.valvilio.sdtd.user.tokencache;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * TokenCache interface, used to get and store fetched tokens.
 */
public interface TokenCache {

    /**
     * Reads all cached tokens.
     * @return all cached token data, possibly empty
     */
    List<TokenData> getAll();

    /**
     * Reads the cached token, if any, of the {@link TokenData#getTokenId() tokenId}
     * if found, and returns it, otherwise it returns {@code null}.
     * @param tokenId tokenId to search for
     * @return cached token data if found; {@code null} otherwise.
     */
    @Nullable
    TokenData get(String tokenId);

    /**
     * Saves the cached token that was fetched, and associates it with the
     * TokenData#getTokenId()
     * @param tokenData to save
     */
    void save(TokenData tokenData);

    /**
     * Clears all entries in the token cache.
     */
    void clear();

    /**
     * Removes the cached token with the specified tokenId from
     * the cache.
     * @param tokenId tokenId for the cache to remove
     */
    void remove(String tokenId);

}
