/*
 * Stores search keywords in the search history table through the base DAO. Keywords are looked up
 * or deleted by an escaped string literal, and the full list comes back newest first by _id. The
 * row with the smallest _id can be read and its _id passed to deleteSearchKeywordById.
 */
package jp.co.valvilio.recipe.infrastructure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.data.entity.db.SearchHistoryTblEntity;
import jp.co.valvilio.recipe.infrastructure.database.schema.SearchHistorySchema;

public class SearchHistoryDao extends RecipeCoreDao {

  //************* About SQL ******************
  private static final String sql_selectSearchHistoryByKeyword = "select * from searchHistoryTbl where keyword=";
  private static final String sql_selectAllSearchHistory = "select * from searchHistoryTbl order by _id desc";
  private static final String sql_selectOldestSearchHistory = "select * from searchHistoryTbl order by _id asc limit 1";
  private static volatile SearchHistoryDao dao;

  protected SearchHistoryDao(RecipeCoreSchema schema) {
    super(schema);
  }

  public static SearchHistoryDao getInstance() {

    if (dao == null) {
      dao = new SearchHistoryDao(new SearchHistorySchema());
    }
    return dao;
  }

  /**
   * Returns an empty entity, never null, when the keyword is absent, with its fields left unset;
   * the limit keeps only the first match.
   */
  public SearchHistoryTblEntity selectSearchHistoryByKeyword(String keyword) {
    SearchHistoryTblEntity keywordHistory = new SearchHistoryTblEntity();
    // the keyword is quoted and escaped as an SQL string literal
    Cursor c =
        rowQuery(sql_selectSearchHistoryByKeyword
            + DatabaseUtils.sqlEscapeString(String.valueOf(keyword)) + " limit 1");
    c.moveToFirst();
    if (c.getCount() > 0) {
      keywordHistory._id = c.getInt(c.getColumnIndex("_id"));
      keywordHistory.keyword = c.getString(c.getColumnIndex("keyword"));
    }
    c.close();
    return keywordHistory;
  }

  /**
   * Delete by keyword
   * @param keyword name
   * @return number of deleted rows
   */
  public long deleteSearchKeywordByKeyword(String keyword) {
    // String.valueOf turns a null keyword into the text null, which is then quoted, so a null
    // argument deletes only rows whose keyword is that word.
    return delete("keyword=" + DatabaseUtils.sqlEscapeString(String.valueOf(keyword)));
  }

  /**
   * Delete by id
   * @param id row id
   * @return number of delete row
   */
  public long deleteSearchKeywordById(final Integer id) {

    // A null id produces _id=null, which matches no rows, so zero is returned.
    return delete("_id=" + id);
  }

  /**
   * Insert new keyword
   * @param sch keyword
   * @return row ID of the inserted row
   */
  public long insertSearchKeyword(String sch) {
    // Only keyword is set, and nothing here prevents the same keyword from being inserted twice.
    ContentValues values = new ContentValues();
    values.put("keyword", sch);
    return insert(values);
  }

  public List<SearchHistoryTblEntity> selectAllSearchHistory() {
    SearchHistoryTblEntity history;
    List<SearchHistoryTblEntity> histories = new ArrayList<>();
    Cursor c = rowQuery(sql_selectAllSearchHistory);
    c.moveToFirst();
    for (int i = 0; i < c.getCount(); i++) {
      history = new SearchHistoryTblEntity();
      // Only keyword is read into each entity; _id stays unset, so these entities cannot be passed
      // to deleteSearchKeywordById.
      history.keyword = c.getString(c.getColumnIndex("keyword"));
      histories.add(history);
      c.moveToNext();
    }
    c.close();

    return histories;
  }

  /**
   * Reads the row with the smallest _id and returns a new entity holding only that _id.
   */
  public SearchHistoryTblEntity selectOldestSearchHistory() {
    Cursor c = rowQuery(sql_selectOldestSearchHistory);
    c.moveToFirst();
    SearchHistoryTblEntity schOldest = new SearchHistoryTblEntity();
    schOldest._id = c.getInt(c.getColumnIndex("_id"));
    c.close();
    return schOldest;
  }

}
