/*
 * Fetches recipe RSS feeds and HTML pages over HTTP through one shared OkHttpClient, and exposes
 * each one as an RxJava Observable. Each method builds its request only when something subscribes,
 * runs the call synchronously on the subscribing thread, and reports results and failures through
 * the subscriber. The four RSS methods feed the response body into an XmlPullParser loop. That
 * loop remembers the most recent tag name and fills an entity between an item's start and end
 * tags. Three of them emit one entity per item; the season category method collects every item
 * into one object and emits it at the end. The other methods emit a page body as a single string.
 */
package jp.co.valvilio.recipe.infrastructure.net.impl;

import android.util.Xml;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeBlogRssEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeHotKeywordRssEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeHotTrendWordRssEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SeasonCategoryRssEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SeasonCategoryRssEntity.SeasonCategoryRssCategoryEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SeasonCategoryRssEntity.SeasonCategoryRssItemEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipeHttpApi;
import jp.co.valvilio.recipe.util.CommonUtils;

import org.xmlpull.v1.XmlPullParser;

import rx.Observable;
import rx.Subscriber;

/*
 * インターネット上のレシピ関連のRSS,HTMLを取得する。
 */
public class RecipeHttpApiImpl implements RecipeHttpApi {
    private static final String TAG = RecipeHttpApiImpl.class.getSimpleName();

    /**
     * The HTTP client passed to the constructor and shared by every request. It is package-visible
     * and not final, so code in the same package can replace it after construction.
     */
    OkHttpClient client;

    /**
     * Every endpoint reads the same recipe.host system property. Setting it points all six fixed
     * URLs at one host, and each keeps its own path; without the property, each URL uses its own
     * default host.
     */
    private static final String RECIPE_BLOG_RSS = System.getProperty("recipe.host", "https://api.blog-service.example") + "/recipeinfo/rss/";

    private static final String RECIPE_HOT_KEYWORD_RSS = System.getProperty("recipe.host", "https://static.recipe-site.example") + "/contents/rss/hotkeyword.xml";

    private static final String RECIPE_HOT_TREND_WORD_RSS = System.getProperty("recipe.host", "https://static.recipe-site.example") + "/contents/rss/hottrendword.xml";

    private static final String RECIPE_SEASON_CATEGORY_RSS = System.getProperty("recipe.host", "https://static.recipe-site.example") + "/contents/rss/seasoncategory.xml";

    private static final String RECIPE_GUIDE_HTML = System.getProperty("recipe.host", "https://recipe-site.example") + "/terms/index_05.html";

    private static final String RECIPE_CAMPAIGN_HTML = System.getProperty("recipe.host", "https://recipe-site.example") + "/sp1/list/top/?vt=sp";

    public RecipeHttpApiImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Observable<RecipeBlogRssEntity> getRecipeBlogRss() {
        // Observable.create defers the work, so nothing is requested until subscription. Each new
        // subscription repeats the whole request and parse.
        return Observable.create(new Observable.OnSubscribe<RecipeBlogRssEntity>() {
            @Override
            public void call(final Subscriber<? super RecipeBlogRssEntity> subscriber) {
                Request request = new Request.Builder()
                        .url(RECIPE_BLOG_RSS)
                        .get()
                        .build();
                try {
                    // execute() blocks the subscribing thread until the response arrives, so
                    // subscribers must run on a thread where network I/O is allowed. Connection
                    // failures throw and reach onError through the outer catch.
                    Response response = client.newCall(request).execute();
                    try {
                    // A non-success status ends the stream with onError. The return skips
                    // onCompleted, and the inner finally still closes the body.
                    if(!response.isSuccessful()) {
                        subscriber.onError(new IOException("failed connection or bad status code"));
                        return;
                    }
                    XmlPullParser parser = Xml.newPullParser();
                    // Passing null as the encoding lets the parser detect it from the XML
                    // declaration or the byte order mark.
                    parser.setInput(response.body().byteStream(), null);
                    // Holds the name of the most recently opened or closed element, and TEXT
                    // events are assigned to it. Whitespace after a closing tag is therefore seen
                    // under that closed tag's name, and the blank-text check below filters it out.
                    String tag = null;

                    int etype;
                    RecipeBlogRssEntity entity = null;
                    // getEventType() reads the current event and parser.next() at the bottom of
                    // the loop advances, so every path through the switch must reach the end of
                    // the loop body.
                    while ((etype = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                        String text;
                        switch (etype) {
                            case XmlPullParser.START_TAG:
                                // Lower-casing makes the item check case-insensitive. It also
                                // means the field switch below only matches lower-case names.
                                tag = parser.getName().toLowerCase();
                                if (tag.equals("item")) {
                                    // Each item start creates a fresh entity, so fields from any
                                    // earlier unfinished item are dropped.
                                    entity = new RecipeBlogRssEntity();

                                }
                                break;
                            case XmlPullParser.END_TAG:
                                tag = parser.getName().toLowerCase();
                                if (tag.equals("item")) {
                                    // Each item is pushed to the subscriber as soon as its closing
                                    // tag is read, so consumers receive items before the rest of
                                    // the feed has been parsed.
                                    subscriber.onNext(entity);
                                    entity = null;
                                }
                                break;
                            case XmlPullParser.TEXT: {
                                // Text outside an item, such as the channel's own title, is
                                // ignored because entity is null there.
                                if (tag == null || null == entity) {
                                    break;
                                }
                                text = parser.getText();
                                // Whitespace-only text, such as indentation between tags, is
                                // skipped so it cannot overwrite a field that was already set.
                                if (text == null || text.trim().length() == 0) {
                                    break;
                                }
                                // If a field appears twice in one item, its last non-blank value
                                // wins. Tags not listed here are ignored.
                                switch (tag) {
                                    case "title":
                                        entity.title = text;
                                        break;
                                    case "link":
                                        entity.link = text;
                                        break;
                                    case "description":
                                        entity.description = text;
                                        break;
                                    case "creator":
                                        entity.creator = text;
                                        break;
                                    case "date":
                                        entity.date = text;
                                        break;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        parser.next();
                    }
                    } finally {
                        // Closing in finally releases the connection on every exit, including the
                        // early return for a bad status and any parser exception.
                        response.body().close();
                    }
                }catch(Exception e){
                    // Both I/O and parse failures end up here. Items already emitted stay
                    // delivered, and the return prevents onCompleted after onError.
                    subscriber.onError(e);
                    return;
                }
                // Reached only after the whole document has been parsed without an exception.
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<RecipeHotKeywordRssEntity> getHotKeywordRss() {
        return Observable.create(new Observable.OnSubscribe<RecipeHotKeywordRssEntity>() {
            @Override
            public void call(final Subscriber<? super RecipeHotKeywordRssEntity> subscriber) {
                Request request = new Request.Builder()
                        .url(RECIPE_HOT_KEYWORD_RSS)
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    try {
                    if(!response.isSuccessful()) {
                        subscriber.onError(new IOException("failed connection or bad status code"));
                        return;
                    }

                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(response.body().byteStream(), null);
                    String tag = null;

                    int etype;
                    RecipeHotKeywordRssEntity entity = null;

                    // 直近のlastBuildDateを保持し、以降のITEMに設定する
                    String lastBuildDate = null;
                    while ((etype = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                        String text;
                        switch (etype) {
                            case XmlPullParser.START_TAG:
                                // Names are compared exactly as written, with no lower-casing, so
                                // lastBuildDate and pubDate must match the case used in the feed.
                                tag = parser.getName();
                                if (tag.equals("item")) {
                                    entity = new RecipeHotKeywordRssEntity();
                                    // Copies the most recent lastBuildDate seen before this item
                                    // starts. An item that comes before any lastBuildDate gets
                                    // null.
                                    entity.lastBuildDate = lastBuildDate;
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                tag = parser.getName();
                                if (tag.equals("item")) {
                                    subscriber.onNext(entity);
                                    entity = null;
                                }
                                break;
                            case XmlPullParser.TEXT: {
                                // lastBuildDate is captured whether or not an item is open,
                                // because it is read as a channel value before the items. A later
                                // lastBuildDate only affects items that start after it.
                                if (tag != null) {
                                    if(tag.equals("lastBuildDate")){
                                        text = parser.getText();
                                        if (text == null || text.trim().length() == 0) {
                                        }else {
                                            lastBuildDate = text;
                                        }
                                    }
                                }
                                if (tag == null || null == entity) {
                                    break;
                                }
                                // Text is read again here for field assignment. lastBuildDate
                                // reaches this switch too and matches no case there.
                                text = parser.getText();
                                if (text == null || text.trim().length() == 0) {
                                    break;
                                }
                                switch (tag) {
                                    case "title":
                                        entity.title = text;
                                        break;
                                    case "link":
                                        entity.link = text;
                                        break;
                                    case "description":
                                        entity.description = text;
                                        break;
                                    case "pubDate":
                                        entity.pubDate = text;
                                        break;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        parser.next();
                    }
                    } finally {
                        response.body().close();
                    }
                }catch(Exception e){

                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<RecipeHotTrendWordRssEntity> getHotTrendWordRss() {
        return Observable.create(new Observable.OnSubscribe<RecipeHotTrendWordRssEntity>() {
            @Override
            public void call(final Subscriber<? super RecipeHotTrendWordRssEntity> subscriber) {
                Request request = new Request.Builder()
                        .url(RECIPE_HOT_TREND_WORD_RSS)
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    try {
                    if(!response.isSuccessful()) {
                        subscriber.onError(new IOException("failed connection or bad status code"));
                        return;
                    }
                    XmlPullParser parser = Xml.newPullParser();

                    parser.setInput(response.body().byteStream(), null);
                    String tag = null;

                    int etype;
                    RecipeHotTrendWordRssEntity entity = null;

                    // 直近のlastBuildDateを保持し、以降のITEMに設定する
                    String lastBuildDate = null;
                    while ((etype = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                        String text;
                        switch (etype) {
                            case XmlPullParser.START_TAG:
                                // As in the hot keyword feed, names are case-sensitive here and
                                // the channel lastBuildDate is copied into each item as it opens.
                                tag = parser.getName();
                                if (tag.equals("item")) {
                                    entity = new RecipeHotTrendWordRssEntity();
                                    entity.lastBuildDate = lastBuildDate;
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                tag = parser.getName();
                                if (tag.equals("item")) {
                                    subscriber.onNext(entity);
                                    entity = null;
                                }
                                break;
                            case XmlPullParser.TEXT: {
                                if (tag != null) {
                                    if(tag.equals("lastBuildDate")){
                                        text = parser.getText();
                                        if (!(text == null || text.trim().length() == 0)) {
                                            lastBuildDate = text;
                                        }
                                    }
                                }
                                if (tag == null || null == entity) {
                                    break;
                                }
                                text = parser.getText();
                                if (text == null || text.trim().length() == 0) {
                                    break;
                                }
                                switch (tag){
                                    case "title":
                                        entity.title = text;
                                        break;
                                    case "link":
                                        entity.link = text;
                                        break;
                                    case "description":
                                        entity.description = text;
                                        break;
                                    // image is read as the text content of an image element inside
                                    // the item. It is stored like the other string fields.
                                    case "image":
                                        entity.image = text;
                                        break;
                                    case "pubDate":
                                        entity.pubDate = text;
                                        break;
                                }
                            }
                            default:
                                break;
                        }
                        parser.next();
                    }
                    } finally {
                        response.body().close();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<SeasonCategoryRssEntity> getSeasonCategoryRss() {
        return Observable.create(new Observable.OnSubscribe<SeasonCategoryRssEntity>() {
            @Override
            public void call(final Subscriber<? super SeasonCategoryRssEntity> subscriber) {
                Request request = new Request.Builder()
                        .url(RECIPE_SEASON_CATEGORY_RSS)
                        .get()
                        .build();
                // Declared outside the try so the single aggregate can be emitted after the
                // response body has been closed.
                SeasonCategoryRssEntity base;
                try {
                    Response response = client.newCall(request).execute();
                    try {
                    if(!response.isSuccessful()) {
                        subscriber.onError(new IOException("failed connection or bad status code"));
                        return;
                    }
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(response.body().byteStream(), null);

                    int etype;

                    // Unlike the other feeds, all items accumulate in one aggregate. It is emitted
                    // only after the whole document has been parsed, so a parse error emits no
                    // partial data.
                    base = new SeasonCategoryRssEntity();
                    base.item = new ArrayList<>();
                    SeasonCategoryRssItemEntity itemEntity = null;
                    SeasonCategoryRssCategoryEntity categoryEntity = null;
                    String tag = null;
                    String text = null;

                    while ((etype = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                        switch (etype) {
                            case XmlPullParser.START_TAG:
                                tag = parser.getName().toLowerCase();
                                switch (tag) {
                                    case "item":
                                        itemEntity = new SeasonCategoryRssItemEntity();
                                        itemEntity.category = new ArrayList<>();
                                        // Only the first id attribute is used, and the name is
                                        // matched case-insensitively. An item without one keeps
                                        // whatever id value the entity starts with.
                                        for (int i = 0; i < parser.getAttributeCount(); i++){
                                            if("id".equalsIgnoreCase(parser.getAttributeName(i))) {
                                                // A non-numeric id throws NumberFormatException,
                                                // which the outer catch turns into onError for the
                                                // whole feed.
                                                itemEntity.id = Integer.parseInt(parser.getAttributeValue(i));
                                                break;
                                            }
                                        }
                                        break;
                                    case "category":
                                        // A category element outside any item, such as one at
                                        // channel level, gets no entity, so its name and link text
                                        // are dropped.
                                        if (itemEntity == null) {
                                            break;
                                        }
                                        // The new category is attached to its item only when the
                                        // category's end tag is read.
                                        categoryEntity = new SeasonCategoryRssCategoryEntity();
                                        break;
                                }
                                break;

                            case XmlPullParser.END_TAG:
                                tag = parser.getName().toLowerCase();
                                switch (tag) {
                                    case "item":
                                        if (itemEntity == null) {
                                            break;
                                        }
                                        base.item.add(itemEntity);
                                        itemEntity = null;
                                        break;

                                    case "category":
                                        // Both must be open. A category that began outside an item
                                        // was never created, so its end tag adds nothing.
                                        if (itemEntity == null || categoryEntity == null) {
                                            break;
                                        }
                                        itemEntity.category.add(categoryEntity);
                                        categoryEntity = null;
                                        break;
                                }
                                break;

                            case XmlPullParser.TEXT: {
                                if (tag == null) {
                                    break;
                                }
                                // 改行をreplaceしてからvalidation
                                text = parser.getText().trim().replaceAll("\n", "");
                                // trim removes newlines at the edges and replaceAll removes inner
                                // ones, so "spring\n vegetables" becomes "spring vegetables" with
                                // the space kept. Text that the helper treats as blank is skipped.
                                if (CommonUtils.isNullOrBlankLiteral(text)) {
                                    // replace後が無ければ終了
                                    break;
                                }
                                switch (tag) {
                                    case "title":
                                        if (itemEntity == null) {
                                            break;
                                        }
                                        // Only the first non-blank title within an item is kept
                                        // and later title text in that item is ignored. This is
                                        // the reverse of the other feeds, where the last value
                                        // wins.
                                        if (CommonUtils.isNullOrBlankLiteral(itemEntity.title)) {
                                            itemEntity.title = text;
                                        }
                                        break;

                                    case "name":
                                        // name and link fill only the open category. An item's own
                                        // link, read while no category is open, is dropped, and
                                        // the first non-blank value again wins.
                                        if (categoryEntity == null) {
                                            break;
                                        }

                                        if (CommonUtils.isNullOrBlankLiteral(categoryEntity.name)) {
                                            categoryEntity.name = text;
                                        }
                                        break;
                                    case "link":
                                        if (categoryEntity == null) {
                                            break;
                                        }
                                        if (CommonUtils.isNullOrBlankLiteral(categoryEntity.link)) {
                                            categoryEntity.link = text;
                                        }
                                        break;
                                    }
                                }
                            default:
                                break;
                        }
                        parser.next();
                    }
                    } finally {
                        // Closing in finally releases the connection whether parsing finished,
                        // returned early on a bad status, or threw.
                        response.body().close();
                    }
                }catch(Exception e){
                    subscriber.onError(e);
                    return;
                }
                // The aggregate is emitted exactly once after a successful parse, with an empty
                // item list if the feed had no items.
                subscriber.onNext(base);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<String> getRulePage() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Request request = new Request.Builder()
                        .url(RECIPE_GUIDE_HTML)
                        .get()
                        .build();
                try {
                    // The body is read fully into memory with string(), which also closes it. On a
                    // bad status, the body is closed explicitly before onError.
                    Response response = client.newCall(request).execute();
                    if(!response.isSuccessful()) {
                        response.body().close();
                        subscriber.onError(new IOException("failed connection or bad status code"));
                        return;
                    }
                    String rulePageString = response.body().string() ;
                    subscriber.onNext(rulePageString);
                } catch(Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<String> getCampaignPage() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Request request = new Request.Builder()
                        .url(RECIPE_CAMPAIGN_HTML)
                        .get()
                        .build();
                try {
                    // No status check is made here, so the body of any response, including an
                    // error page, is emitted as the page.
                    Response response = client.newCall(request).execute();
                    String campaignPageString = response.body().string() ;
                    subscriber.onNext(campaignPageString);
                } catch(Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<String> getAffiliateTagLink(final String affiliateTagLink) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The caller supplies the full URL, which is used unchanged. As with the campaign
                // page, the body is emitted whatever the status code.
                Request request = new Request.Builder()
                        .url(affiliateTagLink)
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    String campaignPageString = response.body().string() ;
                    subscriber.onNext(campaignPageString);
                } catch(Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<String> getWebPage(final String url, final String userAgent) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Request request = new Request.Builder()
                        .url(url)
                        .header("User-Agent", userAgent)
                        .get()
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    // Unlike the campaign and link fetches, a non-success status closes the body
                    // and ends the stream with onError.
                    if(!response.isSuccessful()) {
                        response.body().close();
                        subscriber.onError(new IOException("failed connection or bad status code"));
                        return;
                    }
                    String campaignPageString = response.body().string() ;
                    subscriber.onNext(campaignPageString);
                } catch(Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

}
