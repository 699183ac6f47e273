/*
 * Maps recipe attributes to display values. Dish type and cost IDs pick thumbnail sizes and
 * drawable resource IDs through switch statements, and an ImageSize sets the fit and crop
 * parameters for a recipe's food image URL. Every method is static and keeps no state. Switching
 * on a Short unboxes it, so a null ID throws NullPointerException instead of reaching the default
 * branch.
 */
package jp.co.valvilio.recipe.util;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.menu.MenuRecipeListItem;

/**
 * レシピ画像ヘルパー
 * Recipe image helper
 **/
public class RecipeImageHelper {

    /**
     * 料理タイプIDによるサムネイルサイズ(px)を取得
     * Get thumbnail size in px by dish type Id
     */
    public static int getThumbnailSize(final Short dishTypeId) {

        int size;

        // 料理タイプIDに応じてサイズを返す
        switch(dishTypeId) {
            case 2:
                size = CommonUtils.dpToPx(95);
                break;
            case 0:
            case 1:
            default:
                size = CommonUtils.dpToPx(70);
        }

        return size;
    }

    /**
     * コストIDによる品質アイコンを取得
     * Get badge icon by cost Id
     */
    public static int getBadgeIcon(final Short cost) {

        int icon = R.drawable.icon_simple;

        // Costs 1 and 2 have their own badges. Cost 0 and any unknown value fall back to the
        // simple badge.
        switch(cost) {
            case 1:
                icon = R.drawable.icon_economical;
                break;
            case 2:
                icon = R.drawable.icon_nutritious;
                break;
            case 0:
            default:
                icon = R.drawable.icon_simple;
        }

        return icon;
    }

    /**
     * 料理タイプIDによるアルトアイコンを取得
     * Get alt icon by dish type Id
     */
    public static int getAltIcon(final Short dishTypeId) {

        int icon = R.drawable.icon_alt_main;

        // IDs 1, 2 and 3 select the sub, soup or dessert icon. ID 0 and unknown IDs fall back to
        // the main icon.
        switch(dishTypeId) {
            case 1:
                icon = R.drawable.icon_alt_sub;
                break;
            case 2:
                icon = R.drawable.icon_alt_soup;
                break;
            case 3:
                icon = R.drawable.icon_alt_dessert;
                break;
            case 0:
            default:
                icon = R.drawable.icon_alt_main;
        }

        return icon;
    }

    /**
     * 料理タイプIDによるアルトアイコンを取得（白）
     * Get white alt icon by dish type Id
     */
    public static int getAltIconWhite(final Short dishTypeId) {

        int icon = R.drawable.icon_alt_main_white;

        // Same mapping as getAltIcon but with white variants, so the two switches must change
        // together when a dish type is added.
        switch(dishTypeId) {
            case 1:
                icon = R.drawable.icon_alt_sub_white;
                break;
            case 2:
                icon = R.drawable.icon_alt_soup_white;
                break;
            case 3:
                icon = R.drawable.icon_alt_dessert_white;
                break;
            case 0:
            default:
                icon = R.drawable.icon_alt_main_white;
        }

        return icon;
    }

    /**
     * 画像リサイズ
     * Resize image
     */
    public static String getResizedImageUrl(ImageSize size, MenuRecipeListItem recipeListItem) {

        // The size comes from the enum, for example 750x500 for MAIN or 375x250 for SUB.
        int width = size.width;
        int height = size.height;

        // The builder fits inside the target width with a zero height, then crops to the full
        // width by height from offset 0,0. For MAIN that means fit 750, then crop 750x500.
        String resizedUrl = new ImageUrlBuilder(recipeListItem.recipeFoodImage)
                .setFit(FitMode.inside, width, 0)
                .setCrop(width, height, 0, 0)
                .build();

        return resizedUrl;
    }
}
