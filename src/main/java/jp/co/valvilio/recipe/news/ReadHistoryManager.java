/*
 * Tracks which news feed articles the user has read, keyed by article link, and publishes whether
 * any unread article remains. A single shared instance loads saved read links from preferences,
 * then polls the blog feed at once and every hour after. Each load drops iPhone-tagged articles
 * and, on the main thread, merges the feed into the read map through ReadStateUpdateAction.
 * markRead updates the map, re-emits the unread flag if it changed and saves the read links back
 * to preferences.
 */
package jp.co.valvilio.recipe.news;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.domain.entity.NewsListItem;
import jp.co.valvilio.recipe.domain.logic.web.WebPageLogic;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeBlogRssEntity;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

public class ReadHistoryManager {

    private static volatile ReadHistoryManager instance;
    private static final Object lock = new Object();

    /**
     * Double-checked locking on a volatile field builds the instance once even when threads race;
     * the constructor also starts the hourly refresh.
     */
    public static ReadHistoryManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ReadHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the current has-unread flag, starting false; new values go through readStateSubject so
     * that concurrent emits are serialized.
     */
    public final BehaviorSubject<Boolean> readState = BehaviorSubject.create(false);
    public SerializedSubject<Boolean, Boolean> readStateSubject
            = new SerializedSubject<Boolean, Boolean>(readState);

    /**
     * Maps article link to read flag; null means nothing was saved yet, and every article then
     * counts as read until the first feed merge.
     */
    Map<String, Boolean> readStates;
    private WebPageLogic webPageLogic = new WebPageLogic();

    private ReadHistoryManager() {
        Set<String> readIds = AppPrefDao.getInstance().getReadNewsListArticleIds();
        if (readIds != null) {
            readStates = new HashMap<>();
            for (String articleId : readIds) {
                readStates.put(articleId, true);
            }
        }
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        Observable
                .interval(0, 1, TimeUnit.HOURS)
                .subscribe(new RefreshTimerAction(this));
    }

    public Observable<List<RecipeBlogRssEntity>> loadBlogFeed() {
        return webPageLogic.getRecipeBlogRssList()
                .subscribeOn(Schedulers.io())
                .filter(new IphoneArticleFilter(this))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ReadStateUpdateAction(this));
    }

    public boolean isRead(RecipeBlogRssEntity article) {
        return readStates == null ? true : readStates.get(article.link);
    }

    public void applyReadState(NewsListItem entity) {
        if (readStates == null) {
            entity.isRead = true;
        } else {
            entity.isRead = readStates.get(entity.link);
        }
    }

    public void markRead(NewsListItem item) {
        if (readStates != null) {
            readStates.put(item.link, true);
            updateUnreadState();
            saveReadIds();
        }
    }

    final void updateUnreadState() {
        Boolean hasUnread = false;
        for (Boolean read : readStates.values()) {
            if (!read) {
                hasUnread = true;
                break;
            }
        }
        // Emits only on a change, so subscribers see each transition once.
        if (readState.getValue() != hasUnread) {
            readStateSubject.onNext(hasUnread);
        }
    }

    final void saveReadIds() {
        Set<String> readIds = new HashSet<>();
        for (Map.Entry<String, Boolean> entry : readStates.entrySet()) {
            if (entry.getValue()) {
                readIds.add(entry.getKey());
            }
        }

        AppPrefDao.getInstance().setReadNewsListArticleIds(readIds);
    }
}
