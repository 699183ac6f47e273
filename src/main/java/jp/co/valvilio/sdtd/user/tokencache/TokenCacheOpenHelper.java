/*
 * Owns the single SQLiteOpenHelper for the user__tokencache database, version 1, and creates its
 * table when the database file is first created. getInstance builds the helper lazily under a
 * class lock and then returns that same object whatever context is passed later.
 */
package jp.co.valvilio.sdtd.user.tokencache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class TokenCacheOpenHelper extends SQLiteOpenHelper {

    static TokenCacheOpenHelper instance;

    public synchronized static TokenCacheOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TokenCacheOpenHelper(context);
        }
        return instance;
    }

    /**
     * Creates the helper for the token cache database.
     *
     * @param context context to open database
     */
    private TokenCacheOpenHelper(Context context) {
        super(context, "user__tokencache", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();

        try {
            // _id is only an autoincrement key; lookups go by tokenId, whose REPLACE conflict rule
            // makes a second insert of the same tokenId delete the older row.
            db.execSQL("CREATE TABLE IF NOT EXISTS user__tokencache (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "tokenId TEXT UNIQUE ON CONFLICT REPLACE, " +
                "token TEXT, " +
                "tokenData TEXT, " +
                "validUntil BIGINT" +
                ");");

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
