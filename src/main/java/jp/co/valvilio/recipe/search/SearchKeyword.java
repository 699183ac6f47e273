package jp.co.valvilio.recipe.search;

/**
 * A keyword from the search history, as listed on the search screen.
 */
public class SearchKeyword {
    public String keyword;
}
