package jp.co.valvilio.recipe.infrastructure.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.data.entity.db.FavoriteTblEntity;
import jp.co.valvilio.recipe.infrastructure.database.schema.FavoriteRecipeSchema;

/**
 * DAO for favoriteTbl. A row counts as a favorite only while syncFlg is 1; unfavoriting sets it to
 * 0 and keeps the row.
 */
public class FavoriteRecipeDao extends RecipeCoreDao {

  //************* About SQL ******************
  private static final String sql_getLatestFavoriteRecipe = "select * from favoriteTbl where syncFlg = 1 order by _id desc limit 1";
  /**
   * Same filter as the latest-favorite query but without a limit, so every row with syncFlg 1 is
   * returned, newest _id first.
   */
  private static final String sql_getFavoriteRecipeNotSync = "select * from favoriteTbl where syncFlg = 1 order by _id desc";
  private static volatile FavoriteRecipeDao dao;

  protected FavoriteRecipeDao(RecipeCoreSchema schema) {
    super(schema);
  }

  /**
   * Created lazily on first call. Every DAO instance shares the one DatabaseHelper.
   */
  public static FavoriteRecipeDao getInstance() {

    if (dao == null) {
      dao = new FavoriteRecipeDao(new FavoriteRecipeSchema());
    }
    return dao;
  }

  /**
   * Insert favoriteTbl data
   *
   * @param row favoriteTbl table
   * @return row ID of the inserted row
   */
  public long insertFavoriteRecipe(FavoriteTblEntity row) {
    // recipeUrl and createDate are not written here. syncFlg is always 1, so a new row counts as a
    // favorite at once.
    ContentValues val = new ContentValues();
    val.put("recipeId", row.recipeId);
    val.put("recipeTitle", row.recipeTitle);
    val.put("materials", row.materials);
    val.put("imgUrl", row.imgUrl);
    val.put("nickName", row.nickName);
    val.put("syncFlg", 1);
    val.put("tsukurepoCount", row.tsukurepoCount);
    return insert(val);
  }

  /**
   * Delete by recipe id in table favoriteTbl
   *
   * @param recipeId id of recipe
   * @return number affected row
   */
  public long deleteFavoriteRecipe(Long recipeId) {
    // Removes every row for this recipe, whatever its syncFlg.
    return delete("recipeId=" + recipeId);
  }

  /**
   * Get a count of favorite recipe saved in table favoriteTbl
   *
   * @return long of count
   */
  public long getCountFavoriteRecipe() {
    // Rows cleared to syncFlg 0 by changeStateFavoriteRecipe are not counted.
    return getCount("syncFlg = 1");
  }

  /**
   * Get all favorite recipe who are not sync
   *
   * @return list of recipes
   */
  public List<FavoriteTblEntity> getFavoriteRecipeNotSync() {
    // Returns an empty list when no row matches.
    FavoriteTblEntity recipe;
    List<FavoriteTblEntity> result = new ArrayList<>();
    Cursor c = rowQuery(sql_getFavoriteRecipeNotSync);
    c.moveToFirst();
    for (int i = 0; i < c.getCount(); i++) {
      recipe = new FavoriteTblEntity();
      recipe._id = c.getInt(c.getColumnIndex("_id"));
      recipe.recipeId = c.getString(c.getColumnIndex("recipeId"));
      recipe.recipeTitle = c.getString(c.getColumnIndex("recipeTitle"));
      recipe.recipeUrl = c.getString(c.getColumnIndex("recipeUrl"));
      recipe.materials = c.getString(c.getColumnIndex("materials"));
      recipe.imgUrl = c.getString(c.getColumnIndex("imgUrl"));
      recipe.nickName = c.getString(c.getColumnIndex("nickName"));
      recipe.createDate = c.getString(c.getColumnIndex("createDate"));
      recipe.syncFlg = c.getInt(c.getColumnIndex("syncFlg"));
      recipe.tsukurepoCount = c.getInt(c.getColumnIndex("tsukurepoCount"));
      result.add(recipe);
      c.moveToNext();
    }
    c.close();
    return result;
  }

  /**
   * Get one and last favorite recipe saved in table favoriteTbl
   *
   * @return FavoriteTblEntity
   */
  public FavoriteTblEntity getLatestFavoriteRecipe() {
    // At most one row: the highest _id with syncFlg 1.
    Cursor c = rowQuery(sql_getLatestFavoriteRecipe);
    c.moveToFirst();
    // When nothing matches, an entity with default field values is returned, never null.
    FavoriteTblEntity recipe = new FavoriteTblEntity();
    if (c.getCount() != 0) {
      recipe._id = c.getInt(c.getColumnIndex("_id"));
      recipe.recipeId = c.getString(c.getColumnIndex("recipeId"));
      recipe.recipeTitle = c.getString(c.getColumnIndex("recipeTitle"));
      recipe.recipeUrl = c.getString(c.getColumnIndex("recipeUrl"));
      recipe.materials = c.getString(c.getColumnIndex("materials"));
      recipe.imgUrl = c.getString(c.getColumnIndex("imgUrl"));
      recipe.nickName = c.getString(c.getColumnIndex("nickName"));
      recipe.createDate = c.getString(c.getColumnIndex("createDate"));
      recipe.syncFlg = c.getInt(c.getColumnIndex("syncFlg"));
      recipe.tsukurepoCount = c.getInt(c.getColumnIndex("tsukurepoCount"));
    }
    c.close();
    return recipe;
  }

  /**
   * Update the state favorite recipe after Unfavorite
   *
   * @param recipeId recipe id
   * @return number of row affected
   */
  public long changeStateFavoriteRecipe(Long recipeId) {
    // Clears syncFlg instead of deleting. The row then drops out of every syncFlg 1 query but
    // stays in the table.
    ContentValues data = new ContentValues();
    data.put("syncFlg", 0);
    return update(data, "recipeId = " + recipeId, null);
  }

  /**
   * Check a existence of record in table favoriteTbl
   *
   * @param recipeId recipe id
   * @return TRUE if record exist otherwise FALSE
   */
  public boolean isFavoriteRecipe(Long recipeId) {
    // True only when at least one row for the recipe still has syncFlg 1.
    long result = getCount("syncFlg = 1 and recipeId =" + recipeId);

    return result != 0;
  }
}
