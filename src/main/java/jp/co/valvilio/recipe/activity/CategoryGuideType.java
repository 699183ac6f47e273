package jp.co.valvilio.recipe.activity;

/**
 * カテゴリガイドの種別を示すタイプ。
 */
enum CategoryGuideType {
    /** トップページ */
    TOP,
    /** 検索から選択する場合のガイド */
    SELECT_FROM_SEARCH,
    /** 一覧から選択する場合のガイド */
    SELECT_FROM_LIST
}
