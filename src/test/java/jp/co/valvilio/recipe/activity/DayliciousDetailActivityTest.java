/*
 * Opens a news article through a view link handed to the splash screen and builds the article
 * screen from the intent the splash starts. Checks the title, writer, body text, ranking genre and
 * rows, sub-contents and the single related article. Tapping the related row starts another
 * article with its own id. Last come the share buttons. A share target is registered with the
 * shadow package manager, so the first button's send intent resolves to it. The second button
 * starts a view intent on a tweet URL that carries the same title and link.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class DayliciousDetailActivityTest {

    @Test
    public void anArticleShowsItsTextWriterRelatedNewsAndRankingAndShares() {
        Host.server();
        // The link's last segment, 501, is the article id; the share text below points back to the
        // same id under the column path.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://recipe.example/news/list/501"))).setup().get();
        DayliciousDetailActivity article = Robolectric.buildActivity(DayliciousDetailActivity.class, Host.awaitStarted(splash)).setup().get();

        RecyclerView ranking = (RecyclerView) article.findViewById(R.id.daylicious_ranking_list_view);
        // The asserts below read the article only after the ranking has two rows.
        Host.awaitRows(ranking, 2);
        assertEquals("梅雨どきにうれしい、さっぱり副菜", text(article, R.id.daylicious_title));
        assertEquals("編集部 さとう", text(article, R.id.writer_name));
        // The body is the first child of the contents container, and only a fragment of its text
        // is checked.
        TextView body = (TextView) ((ViewGroup) article.findViewById(R.id.daylicious_contents)).getChildAt(0);
        assertTrue(body.getText().toString().contains("酢やポン酢を使うと"));
        assertEquals("季節の料理のアクセスランキング", text(article, R.id.ranking_genre_name));
        assertEquals("鮭をおいしく食べる献立", text(Host.row(ranking, 0), R.id.daylicious_title));
        RecyclerView subs = (RecyclerView) article.findViewById(R.id.daylicious_sub_content_list_view);
        assertEquals(3, subs.getAdapter().getItemCount());
        assertEquals("お酢で軽やかポテサラ", text(Host.row(subs, 0), R.id.daylicious_sub_title));

        RecyclerView related = (RecyclerView) article.findViewById(R.id.daylicious_related_list_view);
        assertEquals(1, related.getAdapter().getItemCount());
        Host.row(related, 0).performClick();
        Intent other = Host.awaitStarted(article);
        assertEquals(DayliciousDetailActivity.class.getName(), other.getComponent().getClassName());
        // The related article's id reaches the new screen as the newsId string extra.
        assertEquals("502", other.getStringExtra("newsId"));

        // A fake share activity and a text/plain send filter are registered first, so the send
        // intent can resolve to this component.
        shadowOf(article.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.sns", "com.example.sns.facebook.ShareActivity"));
        shadowOf(article.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.sns", "com.example.sns.facebook.ShareActivity"),
                filter());
        article.findViewById(R.id.facebook_btn).performClick();
        Intent facebook = Host.awaitStarted(article);
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals("com.example.sns.facebook.ShareActivity", facebook.getComponent().getClassName());
        // The share text is the title, a newline, then the column URL with a source query
        // parameter.
        assertEquals("梅雨どきにうれしい、さっぱり副菜\nhttps://recipe.example/news/column/501/?l-id=android_share", facebook.getStringExtra(Intent.EXTRA_TEXT));

        article.findViewById(R.id.twitter_btn).performClick();
        Intent twitter = Host.awaitStarted(article);
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        // The same share text, URL-encoded, becomes the text parameter of the tweet intent's data
        // URI.
        assertEquals("https://twitter.com/intent/tweet?text=" + Uri.encode("梅雨どきにうれしい、さっぱり副菜\nhttps://recipe.example/news/column/501/?l-id=android_share"),
                twitter.getDataString());
    }

    /**
     * Builds a filter that matches plain-text sends; addDataType declares a checked exception for
     * malformed types, which is rethrown unchecked.
     */
    private static IntentFilter filter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        return filter;
    }

    /**
     * Both overloads read a TextView's text, one from the activity and one from a row view.
     */
    private static String text(DayliciousDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
