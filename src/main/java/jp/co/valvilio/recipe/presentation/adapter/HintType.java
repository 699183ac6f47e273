package jp.co.valvilio.recipe.presentation.adapter;

/**
 * ヒントの設定の分類分け
 */
public enum HintType {
    /**
     * 目安時間用ヒント
     */
    INDICATION,

    /**
     * 予算用ヒント
     */
    COST,
}
