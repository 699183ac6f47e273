/*
 * Describes one table: its name and the SQL to create or upgrade it.
 */
package jp.co.valvilio.recipe.infrastructure.database;

import android.database.sqlite.SQLiteDatabase;

public interface RecipeCoreSchema {


  String getOnCreateSql();

  String getTableName();

  String getOnUpgradeSql(SQLiteDatabase db, int oldVersion, int newVersion);

}
