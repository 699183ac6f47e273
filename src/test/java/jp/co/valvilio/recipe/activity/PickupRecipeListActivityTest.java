/*
 * Walks from the splash screen to home, opens the pickup list from its more button, and picks
 * months from the date dialog. choose opens the dialog, sets its NumberPicker to the index of a
 * month label and confirms; each result is awaited by text, then the recipe count and a row's
 * launch intent are checked.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.article.HomeFragment;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class PickupRecipeListActivityTest {

    @Test
    public void aMonthChosenInThePickerListsThatMonthsPickups() {
        Host.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity home = Host.open(Host.awaitStarted(splash));
        View feed = Host.page(home, HomeFragment.class);
        feed.findViewById(R.id.more_pickup_button).performClick();
        // The more button's intent is taken from the home activity and opened by hand.
        Activity list = Host.open(shadowOf(home).getNextStartedActivity());
        View screen = list.getWindow().getDecorView();
        // Waits for the default month's list before changing the month.
        Host.awaitText(screen, "しょうゆ味の鶏の唐揚げ");

        AlertDialog june = choose(list, "2017年6月");
        assertEquals("2017年6月", ((TextView) list.findViewById(R.id.pickup_date_text)).getText().toString());
        Host.awaitText(screen, "鮭のバタームニエル");
        RecyclerView recipes = (RecyclerView) list.findViewById(R.id.pickup_recipe_recycler_view);
        // The message gives the order: the 15th comes first, so row 0 is the one that opens recipe
        // 1000000004.
        assertEquals("the 15th and the 1st, newest first", 2, recipes.getAdapter().getItemCount());
        recipes.getChildAt(0).performClick();
        Intent recipe = shadowOf(list).getNextStartedActivity();
        assertEquals(RecipeArticleActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("1000000004", recipe.getStringExtra("RecipeID"));

        // Passing june lets the wait tell the new dialog from the first choice's.
        choose(list, "2014年1月", june);
        Host.awaitShown(list.findViewById(R.id.layout_result_none));
        // A month with no pickups shows the empty layout and leaves the adapter at zero.
        assertEquals(0, recipes.getAdapter().getItemCount());
    }

    private static AlertDialog choose(Activity list, String month, AlertDialog... seen) {
        list.findViewById(R.id.pickup_date_area).performClick();
        // Dialogs from earlier calls are passed through seen; the first call passes none.
        AlertDialog dialog = Host.awaitSupportDialog(seen);
        NumberPicker picker = Host.find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The value is the label's position in the displayed values, so the month text must match
        // a label exactly.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(month));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the confirm run before the caller reads the date text.
        Host.idle();
        return dialog;
    }
}
