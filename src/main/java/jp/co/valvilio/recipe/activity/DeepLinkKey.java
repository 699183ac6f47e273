package jp.co.valvilio.recipe.activity;

/**
 * DeepLinkのキー値
 */
enum DeepLinkKey
{
    // ページ種別
    page_name,

    // レシピID
    recipe_id,

    // カテゴリーコード
    category_code,

    // デイリシャスID
    daylicious_id,

    // メニューID
    menu_id,

    // メニューテーマID
    menu_theme_id,

    // ピックアップ月
    pickup_month
}
