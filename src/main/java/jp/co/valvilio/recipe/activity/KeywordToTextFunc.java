/*
 * Rx mapping function that turns each emitted CharSequence into its String form with toString().
 * The stored activity reference is not used here.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Func1;

class KeywordToTextFunc implements Func1<CharSequence, String> {
    final CategoryKeywordActivity activity;

    KeywordToTextFunc(CategoryKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call(CharSequence charSequence) {
        return toText(charSequence);
    }

    public String toText(CharSequence value) {
        final String text = value.toString();
        return text;
    }
}
