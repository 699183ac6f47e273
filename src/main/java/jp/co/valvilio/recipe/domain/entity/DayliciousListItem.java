package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

/**
 * One Daylicious article in a list: id, title, publish date, main image and genre.
 */
public class DayliciousListItem {
    public Long newsId;
    public String newsTitle;
    public Date newsPublishDate;
    public String newsMainImagePath;
    public String genreName;

    public static class Cache extends CacheEntity<List<DayliciousListItem>> {
        /**
         * Wraps the list as given; the current time becomes the cache date.
         */
        public Cache(List<DayliciousListItem> data) {
            date = new Date();
            this.data = data;
        }
    }
}
