/*
 * Rx action that resizes the keyword field's text as the keyword changes: 14 dip when
 * CommonUtils.isNullOrBlankLiteral accepts the keyword, 16 dip otherwise.
 */
package jp.co.valvilio.recipe.activity;

import android.util.TypedValue;

import jp.co.valvilio.recipe.util.CommonUtils;

import rx.functions.Action1;

class CategoryKeywordTextSizeAction implements Action1<String> {
    final CategoryKeywordActivity activity;

    CategoryKeywordTextSizeAction(CategoryKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String s) {
        updateKeywordTextSize(s);
    }

    /**
     * Sizes are given in density-independent pixels, so they scale with screen density.
     */
    public void updateKeywordTextSize(String keyword) {
        if (CommonUtils.isNullOrBlankLiteral(keyword)) {
            activity.keywordEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            activity.keywordEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
    }
}
