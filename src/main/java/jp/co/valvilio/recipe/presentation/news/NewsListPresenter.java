/*
 * Loads the blog feed off the main thread, turns each feed entry into a NewsListItem with a
 * relative date and a read flag, and fills a list the caller owns in place. fetchNewsList wires
 * the helper classes into one chain: the show action fires on subscribe, NewsListMapper calls back
 * into toNewsListItems, NewsListSubscriber copies the result into the caller's list, and the hide
 * action fires on unsubscribe. Those helpers reach the view through the package-private view
 * field, and read state is kept in ReadHistoryManager.
 */
package jp.co.valvilio.recipe.presentation.news;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.NewsListItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeBlogRssEntity;
import jp.co.valvilio.recipe.news.ReadHistoryManager;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListPresenter {

    static final String TAG = NewsListPresenter.class.getSimpleName();
    NewsListView view;

    public NewsListPresenter (NewsListView vw) {
        view = vw;
    }

    /**
     * The caller keeps itmList and reads it after onLoadFinished; it is cleared and refilled on
     * the main thread, and unsubscribing the returned Subscription stops delivery.
     */
    public Subscription fetchNewsList(final List<NewsListItem> itmList) {

        return ReadHistoryManager.getInstance().loadBlogFeed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new NewsListShowLoadingAction(this))
                .doOnUnsubscribe(new NewsListHideLoadingAction(this))
                .map(new NewsListMapper(this))
                .subscribe(new NewsListSubscriber(this,itmList));
    }

    /**
     * Called from map after observeOn, so it runs on the main thread. Every "&nbsp;" is stripped
     * from titles, and read state is looked up once per item.
     */
    final List<NewsListItem> toNewsListItems (List<RecipeBlogRssEntity> itemList) {
        List<NewsListItem> newsList = new ArrayList<>();
        for (RecipeBlogRssEntity itm: itemList) {
            NewsListItem newsItem = new NewsListItem();
            newsItem.title = itm.title.replace("&nbsp;", "");
            newsItem.link = itm.link;
            newsItem.description = itm.description;
            newsItem.localizedDateString = toRelativeDate(itm.date);

            newsItem.isRead = ReadHistoryManager.getInstance().isRead(itm);
            newsList.add(newsItem);
        }
        return newsList;
    }

    private String toRelativeDate(String date){
        Date postDate = DateUtil.parseDate(date,"yyyy-MM-dd'T'HH:mm:ssZ");
        Date nowDate = new Date();
        long diff = nowDate.getTime() - postDate.getTime();
        // A post date later than now is clamped, so it shows as 0時間前 instead of a negative count.
        if(diff < 0) diff = 0;

        String time = "";
        // Hours and days are cut down by integer division: a post 30 hours old shows 1日前, and one
        // 100 hours old is past the 96-hour limit and shows its date. Both limits fit in int, so
        // these constants do not overflow.
        if(diff < 1*24*60*60*1000){
            // 1日未満は ○時間前
            time = String.format("%d時間前", diff / (60 * 60 * 1000));

        }else if(diff < 4*24*60*60*1000){
            // 4日未満は ○日前
            time = String.format("%d日前", diff / (24 * 60 * 60 * 1000));

        }else{
            // 4日以上は 年月日 を表示
            time = DateUtil.formatDate(postDate,"yyyy年MM月dd日");
        }

        return time;
    }

    public void markAsRead(NewsListItem itm) {
        ReadHistoryManager.getInstance().markRead(itm);
        itm.isRead = true;
    }

    public void saveNewsList(List<NewsListItem> itmList) {
        for (NewsListItem itm: itmList) {
            ReadHistoryManager.getInstance().applyReadState(itm);
        }

    }
}
