/*
 * Checks the token cache from TokenCacheFactory. Saving under an id that is already stored
 * replaces that row. A second cache made by the factory reads what the first one saved. remove
 * drops only the given id.
 */
package jp.co.valvilio.sdtd.user.tokencache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenCacheTest {

    @Test
    public void savingATokenIdAgainReplacesItsRowAndRemoveForgetsIt() {
        TokenCache cache = TokenCacheFactory.createTokenCache(RuntimeEnvironment.getApplication());
        cache.save(new TokenData("user__internal_jid", "old", "{}", 1000L));
        cache.save(new TokenData("user__internal_jid", "new", "{}", 2000L));
        cache.save(new TokenData("user__internal_gid", "other", "{}", 3000L));

        // A fresh instance returns "new" and 2000, so the save outlives the object that made it
        // and the later save won.
        TokenData read = TokenCacheFactory.createTokenCache(RuntimeEnvironment.getApplication()).get("user__internal_jid");
        assertEquals("new", read.getToken());
        assertEquals(2000L, read.getValidUntil());
        // Three saves under two ids leave two rows, because the repeated jid counts once.
        assertEquals(2, cache.getAll().size());

        cache.remove("user__internal_jid");
        assertNull(cache.get("user__internal_jid"));
        assertEquals(1, cache.getAll().size());
    }
}
