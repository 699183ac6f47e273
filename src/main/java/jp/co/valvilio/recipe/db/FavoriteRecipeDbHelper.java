package jp.co.valvilio.recipe.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favorites database of earlier app versions, recipefavoriterecipe.db. DbMigration reads its
 * FavoriteRecipe rows with flg=1 into recipeAndroid.db and then deletes the file. When no old
 * file exists, opening it creates an empty table, so the migration finds no rows.
 */
public class FavoriteRecipeDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "recipefavoriterecipe.db";

    public FavoriteRecipeDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns DbMigration reads; flg=1 marks a saved favorite.
        db.execSQL("CREATE TABLE IF NOT EXISTS FavoriteRecipe ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "recipeId TEXT, "
                + "name TEXT, "
                + "Materials TEXT, "
                + "imgurl TEXT, "
                + "regname TEXT, "
                + "flg INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The file is only read once by DbMigration and then deleted; there is no later version.
    }
}
