package jp.co.valvilio.sdtd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.co.valvilio.recipe.testing.Host;
import jp.co.valvilio.sdtd.user.auth.Token;
import jp.co.valvilio.sdtd.user.tokencache.TokenCache;
import jp.co.valvilio.sdtd.user.tokencache.TokenCacheFactory;
import jp.co.valvilio.sdtd.user.tokencache.TokenData;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class AuthRequestTest {

    @Test
    public void aTokenMadeWithTheAccountsPasswordIsServedFromTheCacheUntilItExpires() throws Exception {
        RecipeServer server = Host.server();
        Host.login("hanako", "hanako-pass1");
        TokenCache cache = TokenCacheFactory.createTokenCache(RuntimeEnvironment.getApplication());
        String id = null;
        for (TokenData cached : cache.getAll()) {
            if (cached.getTokenId().startsWith("user__internal_jid/")) {
                id = cached.getTokenId();
            }
        }
        cache.remove(id);

        Token first = token();
        assertNotNull(server.data().engineToken(first.getAccessToken()));
        assertEquals(first.getAccessToken(), cache.get(id).getToken());
        assertEquals(first.getAccessToken(), token().getAccessToken());

        TokenData cached = cache.get(id);
        cache.save(new TokenData(id, cached.getToken(), cached.getTokenData(), System.currentTimeMillis() - 1));
        Token renewed = token();
        assertNotEquals(first.getAccessToken(), renewed.getAccessToken());
        assertNull(server.data().engineToken(first.getAccessToken()));
        assertEquals(renewed.getAccessToken(), cache.get(id).getToken());
    }

    /** The module's caller asks for a token off the main thread, as the module requires. */
    private static Token token() {
        Future<Token> asked = Executors.newSingleThreadExecutor().submit(
                () -> LoginManager.instance.getLoginService().authRequest("user__internal_jid"));
        return Host.await(() -> asked.isDone() ? asked.get() : null);
    }
}
