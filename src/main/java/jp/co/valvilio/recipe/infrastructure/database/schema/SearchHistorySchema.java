/*
 * Supplies the SQL for the searchHistoryTbl table, which stores one keyword per row with creation
 * and update dates, and has no upgrade step.
 */
package jp.co.valvilio.recipe.infrastructure.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.infrastructure.database.RecipeCoreSchema;

public class SearchHistorySchema implements RecipeCoreSchema {
    public static final String TABLE_NAME = "searchHistoryTbl";

    /**
     * constructor.
     */
    public SearchHistorySchema() {

    }
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getOnCreateSql() {
        // The date columns are untyped and default to SQLite's CURRENT_DATE text when an insert
        // omits them.
        return new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ")
                .append(getTableName())
                .append(" (")
                .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("keyword").append(" TEXT,")
                .append("createDate").append(" DEFAULT CURRENT_DATE,")
                .append("updateDate").append(" DEFAULT CURRENT_DATE")
                .append(");")
                .toString();
    }

    @Override
    public String getOnUpgradeSql(SQLiteDatabase db, int oldVersion, int newVersion) {
        AnalyticsApplication.getAppContext();

        // An empty string is returned for every version pair.
        String sql = "";
        return sql;
    }
}
