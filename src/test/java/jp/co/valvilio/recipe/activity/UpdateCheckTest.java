/*
 * Checks that my page runs the update check again when it resumes. A required version set on the
 * server after the screen is already up shows a non-cancelable dialog on the next pause and
 * resume. That dialog's positive button starts the store listing.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.valvilio.recipe.testing.Host;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void aRequiredUpdateFoundOnResumeStopsTheScreenUntilTheStoreOpens() {
        RecipeServer server = Host.server();
        ActivityController<MypageActivity> screen = Robolectric.buildActivity(MypageActivity.class).setup();

        // The requirement is set only after setup, so the first check finds nothing and the dialog
        // can only come from the resume.
        server.data().setRequiredVersion(20904, "最新版にアップデートしてください");
        screen.pause().resume();
        AlertDialog update = Host.awaitDialog();
        assertTrue(shadowOf(update).getMessage().toString().contains("最新版にアップデートしてください"));
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=jp.co.valvilio.recipe", Host.awaitStarted(screen.get()).getDataString());
    }
}
