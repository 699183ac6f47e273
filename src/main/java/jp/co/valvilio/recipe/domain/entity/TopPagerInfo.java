package jp.co.valvilio.recipe.domain.entity;

import android.content.Context;
import jp.co.valvilio.recipe.R;

/**
 * Holds only the nested TOP_PAGER_ITEM enum, which defines the pager entries.
 */
public class TopPagerInfo {

/**
 * Each fragmentType number currently equals the constant's ordinal (0 to 4). Reordering the
 * constants changes the ordinals but not these stored numbers.
 */
public enum TOP_PAGER_ITEM {
    POPULAR(R.string.home_title_popular, 0),
    PICKUP(R.string.home_title_pickup, 1),
    CATEGORY(R.string.home_title_category, 2),
    MENU(R.string.home_title_menu, 3),
    DAYLICIOUS(R.string.home_title_daylicious, 4),
    ;

    private int pageTitleResId;
    private int fragmentType;

    TOP_PAGER_ITEM(int pageTitleResId, int fragmentType) {
        this.pageTitleResId = pageTitleResId;
        this.fragmentType = fragmentType;
    }


    /**
     * タイトルを取得する
     *
     * @param context コンテキスト
     * @return ページタイトル
     */
    public String getPageTitle(Context context) {
        return context.getString(pageTitleResId);
    }

    /**
     * フラグメントタイプを返す
     *
     * @return フラグメントタイプ
     */
    public int getFragmentType() {
        return fragmentType;
    }
}
}
