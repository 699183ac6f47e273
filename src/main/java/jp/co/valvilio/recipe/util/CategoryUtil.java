/*
 * Converts between category id triples and dash-joined category path strings such as "12-34-56",
 * where the number of parts gives the depth: large, medium or small. splitCategoryPath is the
 * common gate; parseCategoryType, parseCategoryId and toCategoryListItem all return null when it
 * rejects a path. Joining stops at the first missing id, so a produced path never skips a level.
 */
package jp.co.valvilio.recipe.util;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi.CategoryType;

/**
 * jp.co.valvilio.recipe.util
 * <p/>
 * カテゴリを扱うユーティリティ.
 */
public class CategoryUtil {

    /**
     * 大、中、小カテゴリのidを”-”で繋げます.
     *
     * @param categoryLargeId  大カテゴリのid
     * @param categoryMediumId 中カテゴリのid
     * @param categorySmallId  小カテゴリのid
     * @return idを”-”で繋げたカテゴリ文字列
     */
    public static String joinCategoryIds(Long categoryLargeId, Long categoryMediumId, Long categorySmallId) {
        // E.g. (12, null, 56) gives "12", since the small id is ignored once medium is null; a
        // null large id gives an empty string.
        StringBuffer sb = new StringBuffer();
        if (categoryLargeId == null) {
            return sb.toString();
        }
        sb.append(categoryLargeId);
        if (categoryMediumId == null) {
            return sb.toString();
        }
        sb.append("-").append(categoryMediumId);
        if (categorySmallId == null) {
            return sb.toString();
        }
        sb.append("-").append(categorySmallId);
        return sb.toString();
    }


    /**
     * 大、中、小カテゴリのidを”-”で繋げます.
     * isSearchWholeCategory が true の場合、小カテゴリのidは繋げません.
     *
     * @param categoryLargeId       大カテゴリのid
     * @param categoryMediumId      中カテゴリのid
     * @param categorySmallId       小カテゴリのid
     * @param isSearchWholeCategory true の場合、小カテゴリを除く
     * @return idを”-”で繋げたカテゴリ文字列
     */
    public static String joinCategoryIdsPartial(Long categoryLargeId, Long categoryMediumId, Long categorySmallId, boolean isSearchWholeCategory) {
        // E.g. (1, 2, 3, true) gives "1-2", and (1, 2, 3, false) gives "1-2-3".
        if (isSearchWholeCategory) {
            return CategoryUtil.joinCategoryIds(categoryLargeId, categoryMediumId, null);
        } else {
            return CategoryUtil.joinCategoryIds(categoryLargeId, categoryMediumId, categorySmallId);
        }
    }

    /**
     * カテゴリのパスからタイプを取得する（パスが正常でない場合には、nullが帰ります）.
     *
     * @param categoryPath パス
     * @return カテゴリのタイプ
     */
    public static CategoryType parseCategoryType(String categoryPath) {
        CategoryType result = null;
        String[] splits = splitCategoryPath(categoryPath);
        if (splits == null) {
            return result;
        }

        // Each part count from one to three maps to a type; splitCategoryPath has already rejected
        // any other count.
        switch (splits.length) {
            case 1:
                result = CategoryType.Large;
                break;
            case 2:
                result = CategoryType.Medium;
                break;
            case 3:
                result = CategoryType.Small;
                break;
        }
        return result;
    }

    /**
     * タイプとパスから、該当のidを取得する（パスが正常でない場合には、nullが帰ります）.
     *
     * @param categoryType タイプ
     * @param categoryPath パス
     * @return 該当のid
     */
    public static Long parseCategoryId(CategoryType categoryType, String categoryPath) {
        Long result = null;
        String[] splits = splitCategoryPath(categoryPath);
        if (splits == null) {
            return result;
        }

        // The type must not be deeper than the path: Small on "1-2" reads past the array and
        // throws, and a non-numeric part makes parseLong throw NumberFormatException; a null type
        // returns null.
        if (CategoryType.Large == categoryType) {
            result = Long.parseLong(splits[0]);
        } else if (CategoryType.Medium == categoryType) {
            result = Long.parseLong(splits[1]);
        } else if (CategoryType.Small == categoryType) {
            result = Long.parseLong(splits[2]);
        }
        return result;
    }

    /**
     * カテゴリパスを正常であれば”-”で分割する.
     *
     * @param categoryPath パス
     * @return 分割したパス一覧
     */
    public static String[] splitCategoryPath(String categoryPath) {
        String[] splits = null;
        if (CommonUtils.isNullOrBlankLiteral(categoryPath)) {
            return splits;
        }
        // String.split drops trailing empty parts, so "-" gives zero parts and then null, while
        // "1--2" still gives three parts, one of them empty.
        splits = categoryPath.split("-");
        if (splits.length == 0) {
            return null;
        }

        // More than three parts, e.g. "1-2-3-4", is not a valid category path.
        if (splits.length > 3) {
            return null;
        }

        return splits;
    }

    public static CategoryListItem toCategoryListItem(String categoryPath) {
        CategoryType categoryType = parseCategoryType(categoryPath);
        // splits is non-null here whenever categoryType is, since both come from the same split;
        // the type then decides how many ids to copy, e.g. "5-7" sets large 5 and medium 7.
        String[] splits = splitCategoryPath(categoryPath);
        if (splits == null) {
            return null;
        }
        CategoryListItem entity = new CategoryListItem();
        if (CategoryType.Large.equals(categoryType)) {
            entity.categoryLargeId = Long.valueOf(splits[0]);
        } else if (CategoryType.Medium.equals(categoryType)) {
            entity.categoryLargeId = Long.valueOf(splits[0]);
            entity.categoryMediumId = Long.valueOf(splits[1]);
        } else if (CategoryType.Small.equals(categoryType)) {
            entity.categoryLargeId = Long.valueOf(splits[0]);
            entity.categoryMediumId = Long.valueOf(splits[1]);
            entity.categorySmallId = Long.valueOf(splits[2]);
        }
        return entity;
    }
}
