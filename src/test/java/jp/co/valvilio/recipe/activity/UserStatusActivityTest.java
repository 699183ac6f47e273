/*
 * Checks the statistics page. Fixture data is shifted so one recipe, one sent report and one
 * approved report fall in the current month. The this-month and total lists are then compared with
 * the server's counts, and the point-rules link is followed to its web page.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.testing.Host;
import stubs.server.Data;

@RunWith(RobolectricTestRunner.class)
public class UserStatusActivityTest {

    @Test
    public void myStatsShowTheServersCountsAndLinkThePointRules() {
        Data data = Host.server().data();
        // This month: one recipe published, one report sent and one approved; the others are older.
        Data.Recipe recipe = data.recipe(1000000001L);
        // Data.now() moves each of the three records into the current month, and each is saved
        // back so the server serves the change.
        recipe.published = Data.now();
        data.saveRecipe(recipe);
        Data.Report sent = data.report(4);
        sent.date = Data.now();
        data.saveReport(sent);
        Data.Report approved = data.report(1);
        approved.approved = Data.now();
        data.saveReport(approved);
        MypageActivity mypage = Host.login("hanako", "hanako-pass1");
        Host.clickMenu(mypage, MenuItem.MY_PAGE);
        UserStatusActivity stats = Robolectric.buildActivity(UserStatusActivity.class, Host.awaitStarted(mypage)).setup().get();

        ListView total = (ListView) stats.findViewById(R.id.total_report_list_view);
        Host.awaitShown(total);
        assertEquals(Arrays.asList("今月のポイント=120", "投稿したレシピ=1件", "送ったつくれぽ=1件", "承認したつくれぽ=1件"),
                rows((ListView) stats.findViewById(R.id.this_month_status_list_view)));
        assertEquals(Arrays.asList("お気に入りされた数=1件", "フォロー=4人", "レシピの閲覧数=5,230回", "マイページの閲覧数=310回",
                "もらったつくれぽ=2件", "スタンプされた数=3件", "いいねされた数=27回", "フォロワー=12人"), rows(total));

        stats.findViewById(R.id.point_link_text).performClick();
        Intent rules = Host.awaitStarted(stats);
        PointRuleActivity page = Robolectric.buildActivity(PointRuleActivity.class, rules).setup().get();
        // The rules page is checked through the HTML loaded into its WebView rather than through
        // any displayed text.
        String html = Host.awaitPage((WebView) page.findViewById(R.id.webview)).data;
        assertTrue(html, html.contains("つくれぽが承認されるとポイントがたまります。"));
    }

    /**
     * Builds each row through the adapter's getView with no recycled view, so every row is read
     * even if the list has not laid it out. Each row's title and status are joined with an equals
     * sign.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + "=" + ((TextView) row.findViewById(R.id.status)).getText());
        }
        return rows;
    }
}
