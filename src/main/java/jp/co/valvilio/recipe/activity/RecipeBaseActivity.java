package jp.co.valvilio.recipe.activity;

/**
 * 画面の基底クラス (Home, お気に入り, 閲覧履歴, 献立, ご意見 など)
 * Base of the screens reached from the top tabs; everything they share lives in BaseActivity2.
 */
public abstract class RecipeBaseActivity extends BaseActivity2 {
}
