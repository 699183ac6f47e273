/*
 * Checks that each screen puts, in its footer ad container, an ad view with the ad unit id set for
 * that screen in the ad settings served by the stub server. The home footer must also use the
 * standard banner size. The menu detail screen must additionally hold a visible second banner with
 * its own unit id.
 */
package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void eachScreenPlacesTheAdOfItsKeyFromTheAdSettings() {
        Host.server();
        // Home is built directly; the other screens are opened through their createIntent helpers.
        PublisherAdView home = footerAd(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertEquals("/1000/recipe_app/home_anchor", home.getAdUnitId());
        assertEquals(AdSize.BANNER, home.getAdSize());

        assertEquals("/1000/recipe_app/article", footerAd(Host.open(RecipeArticleActivity.createIntent(1000000001L))).getAdUnitId());
        assertEquals("/1000/recipe_app/category", footerAd(Host.open(CategoryResultActivity.createIntent("10", "肉のおかず"))).getAdUnitId());
        assertEquals("/1000/recipe_app/news_anchor", footerAd(Host.open(DayliciousDetailActivity.createIntent("501"))).getAdUnitId());
        assertEquals("/1000/recipe_app/kondate_list_anchor", footerAd(Host.open(MenuCategoryActivity.createIntent("10"))).getAdUnitId());

        Activity menu = Host.open(MenuDetailActivity.createIntent(701L, null));
        assertEquals("/1000/recipe_app/kondate_detail_anchor", footerAd(menu).getAdUnitId());
        // The menu detail screen's second ad container, apart from the footer.
        PublisherAdView banner = Host.awaitChildOf((ViewGroup) menu.findViewById(R.id.adView), PublisherAdView.class);
        assertEquals("/1000/recipe_app/kondate_detail", banner.getAdUnitId());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    private static PublisherAdView footerAd(Activity screen) {
        // Returns the PublisherAdView placed inside the screen's footer ad container, for
        // comparing its unit id.
        return Host.awaitChildOf((ViewGroup) screen.findViewById(R.id.footer_adView), PublisherAdView.class);
    }
}
