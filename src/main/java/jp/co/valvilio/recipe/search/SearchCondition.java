package jp.co.valvilio.recipe.search;

import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

/**
 * What a recipe list screen searches for and which page it has reached. keyword holds the search
 * words (on the category screen, the category code); categoryId holds the id the list is
 * narrowed to (on an author's list, the author's user id). totalCount and pageSize keep the hit
 * count that the last response reported.
 */
public class SearchCondition {
    public String keyword;
    public Long categoryId;
    public RecipePubApi.SearchRecipeSort sort;
    public int page;
    public int totalCount;
    public int pageSize;
}
