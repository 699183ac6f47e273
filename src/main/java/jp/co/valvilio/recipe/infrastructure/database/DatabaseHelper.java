/*
 * Lazily creates one shared SQLiteOpenHelper for the recipe database file at schema version 2.
 * When the platform calls onCreate or onUpgrade, it builds or migrates tables from the schemas
 * registered in the shared schema manager at that moment. Each schema supplies its own create SQL,
 * and its own upgrade SQL or an empty string.
 */
package jp.co.valvilio.recipe.infrastructure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;

final class DatabaseHelper extends SQLiteOpenHelper {

  /**
   * Raising this number makes the platform call onUpgrade on the next open of an existing
   * database, passing the old and new numbers.
   */
  private static final int DATABASE_VERSION = 2;
  private static final String DATABASE_NAME = "recipeAndroid.db";


  private static DatabaseHelper self = null;

  private RecipeCoreSchemaManager manager = RecipeCoreSchemaManager.getInstance();

  private DatabaseHelper() {
    super(AnalyticsApplication.getAppContext(), DATABASE_NAME, null, DATABASE_VERSION);
  }

  public static DatabaseHelper getInstance() {
    if (self == null) {
      self = new DatabaseHelper();
    }
    return self;
  }

  /* Called when there is no db */
  @Override
  public void onCreate(SQLiteDatabase database) {
    List<RecipeCoreSchema> schemaList = manager.getList();
    // Tables are created in registration order; a schema added to the manager after this runs is
    // not created here.
    for (RecipeCoreSchema recipeCoreSchema : schemaList) {
      database.execSQL(recipeCoreSchema.getOnCreateSql());
    }
  }


  @Override
  public void onUpgrade(SQLiteDatabase database, int oldversion, int newversion) {
    List<RecipeCoreSchema> schemaList = manager.getList();
    for (RecipeCoreSchema recipeCoreSchema : schemaList) {
      String upgradeSql = recipeCoreSchema.getOnUpgradeSql(database, oldversion, newversion);
      // An empty string means the schema has nothing to change between the two versions, so
      // execSQL is skipped for it.
      if (!upgradeSql.isEmpty()) {
        database.execSQL(recipeCoreSchema.getOnUpgradeSql(database, oldversion, newversion));
      }
    }
  }
}
