package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

/**
 * A featured (pickup) recipe as shown on the home screen. recipeId is kept as text.
 */
public class PickupRecipeItem {
    public String recipeId;
    public String title;
    public String imagePath;
    public List<String> materials;
    public Long reportNum;
    public String pickupDate;
    public String nickname;

    public static class Cache extends CacheEntity<List<PickupRecipeItem>> {
        /**
         * Wraps the list as given; the current time becomes the cache date.
         */
        public Cache(List<PickupRecipeItem> data) {
            date = new Date();
            this.data = data;
        }
    }
}
