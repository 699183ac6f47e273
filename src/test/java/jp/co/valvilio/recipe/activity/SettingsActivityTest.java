/*
 * Drives the settings screen end to end. It is reached from the my-page menu row, and its list
 * shows the version text. Its cache-clear row opens a screen whose confirmation empties the cache
 * directory and starts home. Each screen is built by hand from the intent the previous one
 * started.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsShowTheVersionAndClearTheCacheAfterItsConfirm() throws Exception {
        Host.server();
        MypageActivity mypage = Robolectric.buildActivity(MypageActivity.class).setup().get();
        Host.clickRowShowing((ListView) mypage.findViewById(R.id.mypage_list), mypage.getString(R.string.nav_menu_setting));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, Host.awaitStarted(mypage)).setup().get();

        ListView list = (ListView) settings.findViewById(android.R.id.list);
        assertTrue(Host.rowShowing(list, "Version : 2.9.2\n©Example") >= 0);

        // A file is put in the cache directory first, so the final empty-directory check proves
        // the clear removed something. createNewFile returns false if the name already exists,
        // which fails the test early.
        assertTrue(new File(CacheDao.getCacheDir(), "cachePickupRecipe").createNewFile());
        Host.clickRowShowing(list, settings.getString(R.string.settings_cache_clear_title));
        CacheClearActivity clear = Robolectric.buildActivity(CacheClearActivity.class, Host.awaitStarted(settings)).setup().get();
        AlertDialog confirm = (AlertDialog) Host.awaitAnyDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent home = Host.awaitStarted(clear);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The clear screen must both start home and finish, and the directory is listed only after
        // that.
        Host.awaitFinishing(clear);
        assertEquals(0, CacheDao.getCacheDir().list().length);
    }
}
