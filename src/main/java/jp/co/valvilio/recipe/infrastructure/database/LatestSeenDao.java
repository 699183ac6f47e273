/*
 * Reads and writes the recently seen recipes table through the base DAO, which opens the database
 * on each call. Rows are listed newest first by _id, paged with limit and offset, or looked up by
 * recipe id. Counts and deletes build their WHERE text by appending the given id. Inserts set only
 * the recipe's display fields, leaving _id and createDate to the table.
 */
package jp.co.valvilio.recipe.infrastructure.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.data.entity.db.LatestSeenTblEntity;
import jp.co.valvilio.recipe.infrastructure.database.schema.LatestSeenSchema;

public class LatestSeenDao extends RecipeCoreDao {

  //************* About SQL ******************
  private static final String sql_getLatestSeenAll = "select * from latestSeenTbl order by _id desc ";
  /**
   * The id is appended after the equals sign; a null Long becomes the text null, and recipeId =
   * null matches no rows.
   */
  private static final String sql_getLatestSeenByRecipeId = "select * from latestSeenTbl where recipeId = ";

  /**
   * Set on the first getInstance call; later calls return the same object and therefore the same
   * table name.
   */
  private static volatile LatestSeenDao dao;

  protected LatestSeenDao(RecipeCoreSchema schema) {
    super(schema);
  }

  public static LatestSeenDao getInstance() {

    if (dao == null) {
      dao = new LatestSeenDao(new LatestSeenSchema());
    }
    return dao;
  }

  /**
   * Pages newest first: limit 20 and offset 40 append "limit 20 offset 40" after the base query's
   * trailing space, returning rows 41 to 60 by descending _id. The loop runs getCount times and
   * advances the cursor each step, so an empty result gives an empty list.
   */
  public List<LatestSeenTblEntity> getLatestSeen(int limit, int offset) {
    LatestSeenTblEntity recipe;
    List<LatestSeenTblEntity> result = new ArrayList<>();
    Cursor c = rowQuery(
        sql_getLatestSeenAll + "limit " + limit + " offset " + offset);
    c.moveToFirst();
    for (int i = 0; i < c.getCount(); i++) {
      recipe = new LatestSeenTblEntity();
      recipe._id = c.getInt(c.getColumnIndex("_id"));
      recipe.recipeId = c.getLong(c.getColumnIndex("recipeId"));
      recipe.recipeTitle = c.getString(c.getColumnIndex("recipeTitle"));
      recipe.recipeUrl = c.getString(c.getColumnIndex("recipeUrl"));
      recipe.materials = c.getString(c.getColumnIndex("materials"));
      recipe.imgUrl = c.getString(c.getColumnIndex("imgUrl"));
      recipe.nickName = c.getString(c.getColumnIndex("nickName"));
      recipe.createDate = c.getString(c.getColumnIndex("createDate"));
      result.add(recipe);
      c.moveToNext();
    }
    c.close();
    return result;
  }

  /**
   * Returns null when no row has this recipe id; when several match, the first row the cursor
   * yields is used.
   */
  public LatestSeenTblEntity getLatestSeen(Long recipeId) {

    Cursor c = rowQuery(sql_getLatestSeenByRecipeId + "" + recipeId);
    c.moveToFirst();
    LatestSeenTblEntity recipe = null;
    if (c.getCount() != 0) {
      recipe = new LatestSeenTblEntity();
      recipe._id = c.getInt(c.getColumnIndex("_id"));
      recipe.recipeId = c.getLong(c.getColumnIndex("recipeId"));
      recipe.recipeTitle = c.getString(c.getColumnIndex("recipeTitle"));
      recipe.recipeUrl = c.getString(c.getColumnIndex("recipeUrl"));
      recipe.materials = c.getString(c.getColumnIndex("materials"));
      recipe.imgUrl = c.getString(c.getColumnIndex("imgUrl"));
      recipe.nickName = c.getString(c.getColumnIndex("nickName"));
      recipe.createDate = c.getString(c.getColumnIndex("createDate"));
    }
    c.close();
    return recipe;
  }

  /**
   * Counts every row in the table with no filter.
   */
  public long getLatestCount() {
    return getCount();
  }

  public long getLatestCount(Long recipeId) {
    // A null id gives recipeId = null, which counts zero rows.
    return getCount("recipeId = " + recipeId);
  }

  public long deleteLatestSeenData(Long recipeId) {
    return delete("recipeId=" + recipeId);
  }

  public long deleteAllLatestSeenData() {
    return deleteAll();
  }

  /**
   * recipeId is stored as the Long held by the entity; no check is made for an existing row with
   * the same id.
   */
  public long insertLatestSeenRecipe(LatestSeenTblEntity row) {
    ContentValues val = new ContentValues();
    val.put("recipeId", row.recipeId);
    val.put("recipeTitle", row.recipeTitle);
    val.put("recipeUrl", row.recipeUrl);
    val.put("materials", row.materials);
    val.put("imgUrl", row.imgUrl);
    val.put("nickName", row.nickName);
    return insert(val);
  }
}
