package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;
import stubs.server.RecipeServer;

/** Tsukurepo: a recipe's reports, posting one, my sent and received reports, approving them. */
@RunWith(RobolectricTestRunner.class)
public class TsukurepoTest {

    @Test
    public void aRecipesReportsLoadPageByPageAndAPosterOpensTheirRecipes() {
        RecipeServer server = Host.server();
        for (int i = 1; i <= 10; i++) {
            Data.Report report = new Data.Report();
            report.recipe_id = 1000000001L;
            report.user_id = 3000002L;
            report.comment = "また作りました " + i;
            report.date = "2017/04/" + (10 + i) + " 12:00:00";
            server.data().addReport(report);
        }
        RecipeArticleActivity article = Robolectric.buildActivity(RecipeArticleActivity.class,
                RecipeArticleActivity.createIntent(1000000001L)).setup().get();
        Host.await(() -> article.findViewById(R.id.report_show_button)).performClick();
        RecipeReportListActivity reports = Robolectric.buildActivity(RecipeReportListActivity.class,
                Host.awaitStarted(article)).setup().get();

        RecyclerView list = (RecyclerView) reports.findViewById(R.id.recipe_report_list);
        Host.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("「しょうゆ味の鶏の唐揚げ」のつくれぽ13件",
                ((TextView) reports.findViewById(R.id.recipe_title)).getText().toString());
        list.scrollToPosition(9);
        Host.await(() -> list.getAdapter().getItemCount() == 13);

        list.scrollToPosition(0);
        Host.idle();
        TextView poster = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.report_poster_nickname);
        assertEquals("たろう", poster.getText().toString());
        poster.performClick();
        Intent author = Host.awaitStarted(reports);
        assertEquals(UserRecipeResultActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("3000002", author.getStringExtra("KEY_USER"));
    }
}
