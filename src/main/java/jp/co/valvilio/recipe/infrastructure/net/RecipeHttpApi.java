/*
 * Declares the fetches made over plain HTTP, each returned as an RxJava Observable. RSS feeds
 * arrive already mapped to entity types, while pages and the link lookup yield raw strings.
 * DefaultRecipeApiBuilder supplies RecipeHttpApiImpl as the implementation.
 */
package jp.co.valvilio.recipe.infrastructure.net;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeBlogRssEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeHotKeywordRssEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeHotTrendWordRssEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SeasonCategoryRssEntity;

import rx.Observable;

public interface RecipeHttpApi {
    Observable<SeasonCategoryRssEntity> getSeasonCategoryRss();

    Observable<RecipeBlogRssEntity> getRecipeBlogRss();

    Observable<String> getRulePage();

    Observable<String> getCampaignPage();

    Observable<String> getWebPage(String qURL, String noCache);

    Observable<RecipeHotKeywordRssEntity> getHotKeywordRss();

    Observable<RecipeHotTrendWordRssEntity> getHotTrendWordRss();

    Observable<String> getAffiliateTagLink(String targetUrl);
}
