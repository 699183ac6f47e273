/*
 * Opens recipe screens on the stub server and checks what they show and send: content and swiping
 * to a recommended recipe, a brand recipe with its product dialog across recreation, an
 * unpublished recipe, sharing, stamps for a guest and a logged-in user, and the cooked mark sent
 * when a timer ends. Most tests open a recipe through Host.openRecipe; where the controller is
 * needed it is built from createIntent.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubs.server.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class RecipeArticleActivityTest {

    @Test
    public void viewARecipeAndSwipeToTheNextRecommended() {
        Host.server();
        RecipeArticleActivity article = Host.openRecipe(1000000001L);

        assertEquals(Arrays.asList("しょうゆ味の鶏の唐揚げ"), Host.texts(article.findViewById(R.id.recipe_title_text)));
        assertEquals(Arrays.asList("はなこ"), Host.texts(article.findViewById(R.id.nickname_text)));
        List<String> materials = Host.texts(article.findViewById(R.id.material_table));
        // Materials come as name then amount, so the first four texts are two ingredient rows.
        assertEquals(Arrays.asList("鶏もも肉", "1枚", "しょうゆ", "大さじ2"), materials.subList(0, 4));
        assertTrue(Host.texts(article.findViewById(R.id.process_table)).contains("しょうゆと生姜をもみ込み、15分おく。"));
        Host.awaitText(article.findViewById(R.id.related_recipe_table), "鶏むね肉のやわらか唐揚げ");
        // its photo comes from the image host, which is the server here
        Host.await(() -> ((ImageView) article.findViewById(R.id.food_image)).getDrawable() != null);

        // the first recommended recipe shows the swipe guide; closed, it leaves the favourite guide
        Host.awaitDialogFragment(article, "RecipeSwipeGuideDialogFragment").getDialog().findViewById(R.id.swipeguide_image).performClick();
        Host.awaitShown(article.findViewById(R.id.favorite_guide));

        ViewPager pager = (ViewPager) article.findViewById(R.id.viewPager);
        // Host.swipe is expected to report 1 for this pager.
        assertEquals(1, Host.swipe(pager));

        article.findViewById(R.id.user_image_and_nickname).performClick();
        Intent author = Host.awaitStarted(article);
        // Tapping the author opens that user's recipe list.
        assertEquals(UserRecipeResultActivity.class.getName(), author.getComponent().getClassName());
    }

    @Test
    public void aBrandsRecipeShowsItsOtherRecipesAndItsProduct() {
        Host.server();
        ActivityController<RecipeArticleActivity> screen = Robolectric.buildActivity(RecipeArticleActivity.class,
                RecipeArticleActivity.createIntent(1000000010L)).setup();
        RecipeArticleActivity article = screen.get();
        Host.awaitView(article, R.id.recipe_title_text);
        // Waits for pending work to settle before the related recipes are checked.
        Host.awaitQuiet();

        Host.awaitText(article.findViewById(R.id.related_recipe_table), "鶏むね肉のやわらか唐揚げ");
        // The related area starts with the other-recipes label, then the two recipes.
        assertEquals(Arrays.asList(article.getString(R.string.recipe_article_users_other_recipe_label), "豆腐とわかめの味噌汁", "鶏むね肉のやわらか唐揚げ"),
                Host.texts(article.findViewById(R.id.related_recipe_area)));
        article.findViewById(R.id.recipe_product_promotion_card).performClick();
        Host.awaitDialogFragment(article, "PromotedProductDialogFragment");
        // turned while it shows, the product stays in the dialog that the system makes again
        screen.recreate();
        // The dialog is looked up on the new activity from screen.get(); the earlier reference
        // belongs to the destroyed one.
        Dialog product = Host.awaitDialogFragment(screen.get(), "PromotedProductDialogFragment").getDialog();
        assertEquals(Arrays.asList("きのこミックス", "しめじ・えのき・まいたけを食べやすく切ってパックしました。", "Close"),
                Host.texts(product.getWindow().getDecorView()));
        product.findViewById(R.id.close_button).performClick();
        Host.idle();
        // idle runs the dismissal before isShowing is read.
        assertFalse(product.isShowing());
    }

    @Test
    public void aRecipeNotPublishedIsToldAndTheScreenCloses() {
        Host.server();
        RecipeArticleActivity article = Robolectric.buildActivity(RecipeArticleActivity.class,
                RecipeArticleActivity.createIntent(1000000014L)).setup().get();

        // Recipe 1000000014 is not published, so the screen finishes and the toast carries the
        // load error message.
        Host.awaitFinishing(article);
        assertEquals(article.getString(R.string.recipe_article_load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheTitleAndTheLink() {
        Host.server();
        RecipeArticleActivity article = Host.openRecipe(1000000003L);

        article.findViewById(R.id.recipe_share_button).performClick();
        Intent share = Host.awaitStarted(article);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the title, a newline, then the recipe URL with l-id=android_share.
        assertEquals("豚肉の生姜焼き\nhttps://recipe.example/recipe/1000000003/?l-id=android_share",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aGuestsStampAsksForTheLogin() {
        Host.server();
        RecipeArticleActivity article = Host.openRecipe(1000000003L);

        article.findViewById(R.id.easy_stamp_button).performClick();
        // With no login the stamp button asks first; accepting must start another screen.
        AlertDialog prompt = Host.awaitSupportDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(Host.awaitStarted(article));
    }

    @Test
    public void aStampIsSavedAndShownPressedOnceOnOthersRecipesOnly() {
        RecipeServer server = Host.server();
        Host.login("taro", "taro-pass2");
        RecipeArticleActivity article = Host.openRecipe(1000000002L);
        // The count is read before stamping so the expected one is the parsed number plus one,
        // e.g. "5" becomes "6".
        String easyCount = Host.texts(article.findViewById(R.id.easy_stamp_count)).get(0);

        article.findViewById(R.id.easy_stamp_button).performClick();
        // The server must record a stamp of type 1 from user 3000002, the user logged in above,
        // for recipe 1000000002.
        Host.await(() -> server.data().stamps().stream().anyMatch(stamp -> stamp.user_id == 3000002L
                && stamp.recipe_id == 1000000002L && stamp.type == 1));
        Host.awaitText(article.findViewById(R.id.easy_stamp_count), String.valueOf(Integer.parseInt(easyCount) + 1));
        assertEquals(R.drawable.easy_on, drawableOf(article, R.id.easy_stamp_icon));
        // one stamp a recipe: a second tap is not sent, and the recipe opens again with its stamp
        article.findViewById(R.id.repeat_stamp_button).performClick();
        // Opening the recipe again builds a new activity, so its pressed icon comes from kept
        // state, not the tap.
        assertEquals(R.drawable.easy_on, drawableOf(Host.openRecipe(1000000002L), R.id.easy_stamp_icon));

        RecipeArticleActivity own = Host.openRecipe(1000000003L);
        // Recipe 1000000003 counts as this user's own, so its stamp button is not clickable.
        assertFalse(own.findViewById(R.id.easy_stamp_button).isClickable());
    }

    @Test
    public void cookedIsSavedWhenTheTimerEnds() {
        RecipeServer server = Host.server();
        TestScheduler clock = new TestScheduler();
        // Rx computation work runs on the test clock, so virtual time passes only when
        // advanceTimeBy is called.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            Host.openRecipe(1000000004L);
            // Each poll advances one virtual second until the server holds a cooked mark for the
            // recipe.
            Host.await(() -> {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                return server.data().cooked().stream().anyMatch(mark -> mark.recipe_id == 1000000004L);
            });
            // now() is in milliseconds, so at least 120 virtual seconds passed before the mark was
            // sent.
            assertTrue(clock.now() >= 120_000);
        } finally {
            // Restored in finally so later tests get the real computation scheduler even if this
            // one fails.
            RxJavaHooks.reset();
        }
    }

    private static int drawableOf(RecipeArticleActivity article, int imageId) {
        // Reads which drawable resource the image was created from through its Robolectric shadow.
        return shadowOf(((ImageView) article.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }
}
