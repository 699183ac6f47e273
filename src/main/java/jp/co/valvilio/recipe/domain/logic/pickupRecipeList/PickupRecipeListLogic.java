/*
 * Builds the list of pickup recipes for a month by turning year, month and an optional "up to
 * today" flag into date strings for the public recipe API. getPickupRecipeList picks the start and
 * end strings, calls the API, and maps each response through convertResult. convertResult copies
 * each result row into a PickupRecipeListItem and turns the integer markers into boolean flags.
 * The work runs only when the returned Observable is subscribed, on whatever scheduler the caller
 * picks.
 */
package jp.co.valvilio.recipe.domain.logic.pickupRecipeList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.recipe.domain.entity.PickupRecipeListItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.PickupRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * ピックアップレシピ一覧ロジック
 *
 */

public class PickupRecipeListLogic {

    /**
     * ピックアップレシピ一覧を取得
     *
     * @param year              年
     * @param month             月
     * @param isGetNewest       当月1日から今日までを指定して取得するか
     * @return ピックアップレシピのリスト
     */
    public Observable<List<PickupRecipeListItem>> getPickupRecipeList(int year, int month, boolean isGetNewest) {

        // The month is expected in 1..12, so year * 100 + month gives the year digits followed by
        // a two-digit month; month 3 adds "03" and month 12 adds "12".
        String period = String.valueOf(year * 100 + month);
        String startDt;
        String endDt = null;

        if (isGetNewest) {
            // The day comes from the device clock in the default time zone and does not depend on
            // the year and month arguments.
            int day = Calendar.getInstance().get(Calendar.DATE);
            startDt = period + "01";
            // The end date is padded to two digits, so day 7 gives period + "07", while the start
            // date is period + "01". Locale.US keeps the digits ASCII.
            endDt = String.format(Locale.US, "%s%02d", period, day);
        } else {
            // Without the flag, only the six-character period is sent as the start and endDt stays
            // null.
            startDt = period;
        }

        return RecipeApiFactory.createRecipePubApi().getPickupRecipe(
                startDt,
                endDt,
                null)
                .map(new Func1<PickupRecipeEntity, List<PickupRecipeListItem>>() {
                    @Override
                    public List<PickupRecipeListItem> call(PickupRecipeEntity entity) {
                        return convertResult(entity);
                    }
                });
    }

    /**
     * ピックアップレシピEntityをリストに変更
     *
     * @param entity ピックアップレシピ情報
     * @return ピックアップレシピのリスト
     */
    /*package private*/ final List<PickupRecipeListItem> convertResult(PickupRecipeEntity entity) {
        List<PickupRecipeListItem> pickupRecipeList;
        // A null response or null result gives an immutable empty list, so callers must not add to
        // it.
        if (entity == null || entity.result == null) {
            pickupRecipeList = Collections.emptyList();
        } else {
            pickupRecipeList = new ArrayList<>();
            for (PickupRecipeEntity.PickupRecipeResultEntity result : entity.result) {
                PickupRecipeListItem pickupRecipeListItem = new PickupRecipeListItem();
                pickupRecipeListItem.recipeId = result.recipe_id;
                pickupRecipeListItem.recipeTitle = result.recipe_title;
                pickupRecipeListItem.foodImagePath = result.food_image_path;
                pickupRecipeListItem.nickname = result.nickname;
                pickupRecipeListItem.reportCountSum = result.all_report_num;
                List<String> materials = result.recipe_material;
                if(materials != null){
                    // The list is copied into a String array of the same size; when materials is
                    // null, the item's materials field keeps its default.
                    pickupRecipeListItem.materials = materials.toArray(new String[materials.size()]);
                }
                // Only these exact values set the flags: pickup must equal 1, shop must equal 2,
                // and any non-zero campaign id marks a PR recipe.
                pickupRecipeListItem.isPickupRecipe = result.pickup == 1;
                pickupRecipeListItem.isShopRecipe = result.shop == 2;
                pickupRecipeListItem.isPrRecipe = result.tsukurepo_campaign_id != 0;
                pickupRecipeList.add(pickupRecipeListItem);

            }
        }
        return pickupRecipeList;
    }
}
