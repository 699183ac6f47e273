/*
 * Tests picking the wallpaper and the icon on the my-page setting screen as taro. The pick helper
 * taps an area, checks that the picker intent is ACTION_GET_CONTENT, and delivers a gallery
 * picture of the given size as the result. Each picked image is then expected as an upload on the
 * server, as a URL in UserSession built from the server's base URL, Images.IMAGE_ROOT and the
 * user's stored path, and as a shown image view.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.Images;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class MypageSettingActivityTest {

    @Test
    public void aPickedWallpaperAndIconAreUploadedAndShown() {
        RecipeServer server = Host.server();
        MypageActivity mypage = Host.login("taro", "taro-pass2");
        Host.clickMenu(mypage, MenuItem.MYPAGE_SETTING);
        MypageSettingActivity setting = Robolectric.buildActivity(MypageSettingActivity.class, Host.awaitStarted(mypage)).setup().get();
        assertEquals("たろう", ((TextView) setting.findViewById(R.id.mypage_setting_nickname_edit)).getText().toString());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.mypage_setting_wallpaper_no_image).getVisibility());

        // A 1200 by 900 picture is picked for the wallpaper, and the test waits for the wallpaper
        // image to be shown.
        pick(setting, R.id.mypage_setting_wallpaper_area, 1200, 900);
        Host.awaitShown(setting.findViewById(R.id.mypage_setting_wallpaper_image));
        assertEquals(View.GONE, setting.findViewById(R.id.mypage_setting_wallpaper_no_image).getVisibility());
        Data.User taro = server.data().user(3000002);
        // The session's userEmail field is expected to hold the wallpaper URL, built from the
        // server's base URL, the image root and taro's mypage_image.
        assertEquals(server.baseUrl() + Images.IMAGE_ROOT + taro.mypage_image, UserSession.getInstance().userEmail);
        assertNotNull(server.data().uploadedImage(taro.mypage_image));

        // The icon URL before the pick is kept, so the wait below ends only when the session holds
        // a new one.
        String oldIcon = UserSession.getInstance().userName;
        pick(setting, R.id.mypage_setting_icon_area, 400, 400);
        Host.await(() -> !oldIcon.equals(UserSession.getInstance().userName));
        // Taro is read from the server again, so that icon holds the path stored by this upload.
        taro = server.data().user(3000002);
        assertEquals(server.baseUrl() + Images.IMAGE_ROOT + taro.icon, UserSession.getInstance().userName);
        assertNotNull(server.data().uploadedImage(taro.icon));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.mypage_setting_icon_image).getVisibility());
    }

    /** Taps the area, and picks a gallery picture in the picker it opens. */
    private static void pick(Activity setting, int area, int width, int height) {
        setting.findViewById(area).performClick();
        Intent picker = Host.awaitStarted(setting);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The result goes straight to the running screen, with no pause or resume around it.
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, Host.galleryPick(setting, width, height));
    }
}
