/*
 * Tests nickname editing, reached from the hanako login through the MYPAGE_SETTING entry and then
 * the nickname field. The first test saves a new nickname and follows it to the server, to
 * UserSession's userId and, through the returned result, back to the setting screen. The second
 * test checks the save button's clickable state for refused input, the server's two refusal
 * dialogs, and the discard dialog shown on back. The nickname stays unchanged on the server
 * throughout the second test.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class MypageNicknameSettingActivityTest {

    @Test
    public void aSavedNicknameIsStoredAndShownOnMyPageSetting() {
        RecipeServer server = Host.server();
        MypageSettingActivity setting = openSetting();
        MypageNicknameSettingActivity edit = openNickname(setting);
        assertEquals("はなこ", text(edit, R.id.mypage_nickname_edit));

        ((EditText) edit.findViewById(R.id.mypage_nickname_edit)).setText(" はなまる ");
        assertTrue(edit.findViewById(R.id.edit_recipe_save_button).isClickable());
        edit.findViewById(R.id.edit_recipe_save_button).performClick();
        // Saving sets UserSession's userId to the trimmed name, which is what the test waits for.
        Host.await(() -> "はなまる".equals(UserSession.getInstance().userId));
        assertEquals("はなまる", server.data().user(3000001).nickname);
        // Right after saving, the field equals the saved name, so the save button is no longer
        // clickable.
        assertFalse(edit.findViewById(R.id.edit_recipe_save_button).isClickable());

        edit.findViewById(R.id.recipe_edit_back_button).performClick();
        assertTrue(edit.isFinishing());
        // The edit screen's result code and intent are delivered to the setting screen, which then
        // shows the new name.
        shadowOf(setting).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("はなまる", text(setting, R.id.mypage_setting_nickname_edit));
    }

    @Test
    public void emptyOrUnchangedCannotBeSavedRefusedOnesShowWhyAndDiscardingAsks() {
        RecipeServer server = Host.server();
        MypageNicknameSettingActivity edit = openNickname(openSetting());
        EditText field = (EditText) edit.findViewById(R.id.mypage_nickname_edit);
        // An empty field, a field of only spaces and the unchanged name each leave the save button
        // unclickable.
        for (String refused : new String[] {"", "   ", "はなこ"}) {
            field.setText(refused);
            assertFalse(refused, edit.findViewById(R.id.edit_recipe_save_button).isClickable());
        }

        // This name is held by another user, so the server answers with the duplicate error.
        field.setText("たろう");
        edit.findViewById(R.id.edit_recipe_save_button).performClick();
        AlertDialog taken = Host.awaitDialog();
        assertEquals(edit.getString(R.string.nickname_duplicate_error), shadowOf(taken).getMessage().toString());
        taken.dismiss();
        // A surrogate-pair character after the name is answered with the invalid-character error.
        field.setText("はなこ\uD83C\uDF70");
        edit.findViewById(R.id.edit_recipe_save_button).performClick();
        AlertDialog invalid = Host.awaitDialog(taken);
        assertEquals(edit.getString(R.string.nickname_invalid_char_error), shadowOf(invalid).getMessage().toString());
        invalid.dismiss();

        edit.findViewById(R.id.recipe_edit_back_button).performClick();
        // Both earlier dialogs are passed in, so the wait returns only the discard dialog.
        AlertDialog discard = Host.awaitDialog(taken, invalid);
        assertEquals(edit.getString(R.string.edit_back_dialog_text), shadowOf(discard).getMessage().toString());
        assertFalse(edit.isFinishing());
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after confirming lets the screen's finish take effect before it is checked.
        Host.idle();
        assertTrue(edit.isFinishing());
        // Since no save succeeded, the server still holds the original nickname.
        assertEquals("はなこ", server.data().user(3000001).nickname);
    }

    private static MypageSettingActivity openSetting() {
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        Host.clickMenu(mypage, MenuItem.MYPAGE_SETTING);
        return Robolectric.buildActivity(MypageSettingActivity.class, Host.awaitStarted(mypage)).setup().get();
    }

    private static MypageNicknameSettingActivity openNickname(MypageSettingActivity setting) {
        setting.findViewById(R.id.mypage_setting_nickname_edit).performClick();
        Intent next = Host.awaitStarted(setting);
        MypageNicknameSettingActivity edit = Robolectric.buildActivity(MypageNicknameSettingActivity.class, next).setup().get();
        // Each screen's start refreshes the login, which sets the session's nickname from the
        // server; a user types once that has ended.
        Host.awaitQuiet();
        return edit;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
