/*
 * Supplies the SQL for the favoriteTbl table: a create statement that already holds every current
 * column, and an upgrade statement that is non-empty only when the target version is 2.
 */
package jp.co.valvilio.recipe.infrastructure.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.infrastructure.database.RecipeCoreSchema;

/**
 * お気に入りレシピテーブルスキーマ.
 */
public class FavoriteRecipeSchema implements RecipeCoreSchema {
    public static final String TABLE_NAME = "favoriteTbl";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getOnCreateSql() {
        // IF NOT EXISTS makes the statement harmless when the table is already there. createDate
        // and updateDate have no declared type and default to SQLite's CURRENT_DATE, a YYYY-MM-DD
        // text value, when an insert omits them.
        return new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ")
                .append(getTableName())
                .append(" (")
                .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("recipeId").append(" TEXT,")
                .append("recipeTitle").append(" TEXT,")
                .append("recipeUrl").append(" TEXT,")
                .append("materials").append(" TEXT,")
                .append("imgUrl").append(" TEXT,")
                .append("nickName").append(" TEXT,")
                .append("createDate").append(" DEFAULT CURRENT_DATE,")
                .append("updateDate").append(" DEFAULT CURRENT_DATE,")
                .append("syncFlg").append(" INTEGER,")
                .append("tsukurepoCount").append(" INTEGER")
                .append(" );")
                .toString();
    }

    @Override
    public String getOnUpgradeSql(SQLiteDatabase db, int oldVersion, int newVersion) {
        AnalyticsApplication.getAppContext();

        String sql = "";
        // Only newVersion decides here; oldVersion is ignored. Example: an upgrade from 1 to 2
        // yields ALTER TABLE favoriteTbl ADD COLUMN tsukurepoCount INTEGER, while 2 to 3 yields an
        // empty string. The create statement already includes tsukurepoCount, so a freshly created
        // table needs no ALTER.
        if (newVersion == 2) {
            sql = new StringBuilder()
                    .append("ALTER TABLE ")
                    .append(getTableName())
                    .append(" ADD COLUMN ")
                    .append("tsukurepoCount").append(" INTEGER")
                    .toString();
        }

        // Callers get an empty string, never null, when there is nothing to run.
        return sql;
    }
}
