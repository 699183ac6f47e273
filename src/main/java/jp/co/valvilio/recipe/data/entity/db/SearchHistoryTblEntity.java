package jp.co.valvilio.recipe.data.entity.db;

/**
 * A row of searchHistoryTbl: one searched keyword.
 */
public class SearchHistoryTblEntity {
    public Integer _id;
    public String keyword;
}
