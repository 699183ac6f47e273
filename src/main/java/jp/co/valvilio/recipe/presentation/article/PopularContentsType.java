/*
 * Lists the five content types the popular screen can filter by, each carrying three string
 * resource ids. The constants are stored in fragment arguments and switched on by the presenter,
 * so adding one needs a matching button in bindViews and a case in loadContents.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.support.annotation.StringRes;

import jp.co.valvilio.recipe.R;

public enum PopularContentsType {
    COOKING(R.string.popular_contents_header_cooking, R.string.popular_contents_header_description_cooking, R.string.popular_contents_sc_prefix_cooking),
    RANKING(R.string.popular_contents_header_ranking, R.string.popular_contents_header_description_ranking, R.string.popular_contents_sc_prefix_popular),
    REPEAT_STAMP(R.string.popular_contents_header_repeat, R.string.popular_contents_header_description_repeat, R.string.popular_contents_sc_prefix_repeat),
    EASY_STAMP(R.string.popular_contents_header_easy, R.string.popular_contents_header_description_easy, R.string.popular_contents_sc_prefix_easy),
    SAVING_STAMP(R.string.popular_contents_header_saving, R.string.popular_contents_header_description_saving, R.string.popular_contents_sc_prefix_saving);

    public int titleRes;
    public int descriptionRes;
    /**
     * prefixRes supplies the type's part of the analytics screen name built in
     * ContentsTypeClickListener.
     */
    public int prefixRes;

    PopularContentsType(@StringRes int titleRes, @StringRes int descriptionRes, @StringRes int prefixRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.prefixRes = prefixRes;
    }
}
