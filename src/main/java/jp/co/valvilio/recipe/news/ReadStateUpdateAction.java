/*
 * Merges each freshly loaded feed list into the manager's read map, then refreshes the unread
 * flag.
 */
package jp.co.valvilio.recipe.news;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeBlogRssEntity;

import rx.functions.Action1;

class ReadStateUpdateAction implements Action1 {

    final ReadHistoryManager manager;

    ReadStateUpdateAction(ReadHistoryManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object o) {
        mergeReadStates((List<RecipeBlogRssEntity>) o);
    }

    public void mergeReadStates(List<RecipeBlogRssEntity> articles) {
        // On the first load every listed article is marked read and saved, so nothing starts as
        // unread.
        if (manager.readStates == null) {
            manager.readStates = new HashMap<>();
            for (RecipeBlogRssEntity item : articles) {
                manager.readStates.put(item.link, true);
            }

            manager.saveReadIds();
            manager.updateUnreadState();

        } else {
            // Later loads rebuild the map from the feed alone: known links keep their flag, new
            // ones start unread, and links gone from the feed are dropped. E.g. {a:read, b:unread}
            // with feed [b, c] gives {b:unread, c:unread}.
            Map<String, Boolean> oldReadStates = manager.readStates;
            Map<String, Boolean> newReadStates = new HashMap<>();
            for (RecipeBlogRssEntity item : articles) {
                Boolean value = oldReadStates.get(item.link);
                if (value == null) {
                    value = false;
                }
                newReadStates.put(item.link, value);
            }
            manager.readStates = newReadStates;
            manager.updateUnreadState();
        }
    }
}
