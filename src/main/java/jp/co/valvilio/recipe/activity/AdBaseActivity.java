package jp.co.valvilio.recipe.activity;

/**
 * 広告を出す画面の基底クラス (献立詳細, マイスタンプ)
 * Base of the screens that show an ad; the ad loading itself lives in BaseActivity2.
 */
public abstract class AdBaseActivity extends BaseActivity2 {
}
