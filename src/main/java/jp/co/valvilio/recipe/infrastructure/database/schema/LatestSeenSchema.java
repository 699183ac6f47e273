/*
 * Supplies the SQL for the latestSeenTbl table. Its columns match the favorites table except that
 * syncFlg and tsukurepoCount are missing, and it has no upgrade step.
 */
package jp.co.valvilio.recipe.infrastructure.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.infrastructure.database.RecipeCoreSchema;

public class LatestSeenSchema implements RecipeCoreSchema {
    public static final String TABLE_NAME = "latestSeenTbl";

    /**
     * constructor.
     */
    public LatestSeenSchema() {

    }
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getOnCreateSql() {
        // IF NOT EXISTS lets this run against an existing table; each date column defaults to
        // SQLite's CURRENT_DATE text when an insert leaves it out.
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
                .append("updateDate").append(" DEFAULT CURRENT_DATE")
                .append(");")
                .toString();
    }

    @Override
    public String getOnUpgradeSql(SQLiteDatabase db, int oldVersion, int newVersion) {
        AnalyticsApplication.getAppContext();

        // An empty string is returned for every version pair, so this table gets no upgrade SQL.
        String sql = "";
        return sql;
    }
}
