/*
 * Stores TokenData rows in the user__tokencache SQLite table through the shared
 * TokenCacheOpenHelper singleton. Each operation takes the helper's lock, opens the database, runs
 * one transaction, and closes the helper in finally, so every call reopens the database. Failures
 * are logged through UserLog and swallowed: reads fall back to null or to the rows gathered so
 * far, and a write that throws is rolled back. readToken and toContentValues map between a row's
 * four columns and the fields of TokenData.
 */
package jp.co.valvilio.sdtd.user.tokencache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.sdtd.user.UserLog;

/**
 * SqliteTokenCache implementation of the {@link TokenCache} interface specifically for
 * Android usage with a SQLite database.
 */
class SqliteTokenCache implements TokenCache {

    /**
     * Every instance gets the same helper from TokenCacheOpenHelper.getInstance, so locking on it
     * serializes work across instances, which the synchronized methods alone would not.
     */
    final SQLiteOpenHelper helper;

    public SqliteTokenCache(Context context) {
        helper = TokenCacheOpenHelper.getInstance(context);
    }

    @Override
    public synchronized TokenData get(String tokenId) {
        // Holding the helper lock for the whole call keeps one call from closing the database
        // while another is still using it.
        synchronized (helper) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        TokenData result = null;

        try {
            // Load the cached token.
            db = helper.getReadableDatabase();
            // This transaction is never marked successful, so endTransaction rolls it back, which
            // changes nothing for a query.
            db.beginTransaction();

            String selection = "tokenId = ?";
            String[] selectionArgs = { tokenId };
            // tokenId is unique in the table, so at most one row can match and the limit of 1
            // changes no result.
            cursor = db.query("user__tokencache", new String[] { "tokenId", "token", "tokenData", "validUntil" },
                selection, selectionArgs, null, null, null, "1");

            if (cursor.moveToFirst()) {
                result = readToken(cursor);
            }

        } catch (Exception e) {
            // Any failure, including a row that TokenData rejects for a null field, is logged, and
            // get then returns null just as for a missing token.
            UserLog.logException("TokenCacheDb", "Failed to read cached token: " + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // And finally close the database.
            if (db != null) {
                db.endTransaction();
                // Closing the helper closes its database; the next call reopens it through
                // getReadableDatabase or getWritableDatabase.
                helper.close();
            }
        }

        return result;
        }
    }

    @Override
    public synchronized void save(TokenData tokenData) {
        synchronized (helper) {
        SQLiteDatabase db = null;

        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
            // tokenId is declared UNIQUE ON CONFLICT REPLACE, so saving an existing tokenId
            // replaces the old row instead of adding a second one.
            db.insert("user__tokencache", null, toContentValues(tokenData));
            // Without this mark the endTransaction in finally rolls the insert back; it is skipped
            // when anything above throws.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            UserLog.logException("TokenCacheDb", "Failed to save cache token: " + e.getMessage(), e);
        }  finally {
            if (db != null) {
                db.endTransaction();
                helper.close();
            }
        }
        }
    }

    @Override
    public synchronized List<TokenData> getAll() {
        synchronized (helper) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<TokenData> results = new ArrayList<>();

        try {
            db = helper.getReadableDatabase();
            db.beginTransaction();

            cursor = db.query("user__tokencache", new String[] { "tokenId", "token",
                    "tokenData", "validUntil" }, null, new String[] {}, null, null, null, null);

            // If readToken throws partway through, the catch below logs it and the tokens read
            // before that row are still returned.
            while (cursor.moveToNext()) {
                TokenData token = readToken(cursor);
                results.add(token);
            }

        } catch (Exception e) {
            UserLog.logException("TokenCacheDb", "Failed to read all cached tokens: " + e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.endTransaction();
                helper.close();
            }
        }
        return results;
        }
    }

    @Override
    public synchronized void remove(String tokenId) {
        synchronized (helper) {
        SQLiteDatabase db = null;

        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();

            String whereClause = "tokenId = ?";
            String[] whereArgs = { tokenId };
            db.delete("user__tokencache", whereClause, whereArgs);

            db.setTransactionSuccessful();

        } catch (Exception e) {
            UserLog.logException("TokenCacheDb", "Failed to delete cached token: " + e.getMessage(), e);
        } finally {
            if (db != null) {
                db.endTransaction();
                helper.close();
            }
        }
        }
    }

    @Override
    public synchronized void clear() {
        synchronized (helper) {
        SQLiteDatabase db = null;

        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();

            // A null where clause deletes every row in the table.
            db.delete("user__tokencache", null, new String[] {});

            db.setTransactionSuccessful();

        } catch (Exception e) {
            UserLog.logException("TokenCacheDb", "Failed to delete all cached token: " + e.getMessage(), e);
        } finally {
            if (db != null) {
                db.endTransaction();
                helper.close();
            }
        }
        }
    }

    private TokenData readToken(Cursor cursor) {
        // getColumnIndexOrThrow throws if a column is absent from the cursor, and the TokenData
        // constructor throws on a null tokenId, token or tokenData; either exception goes to the
        // caller's catch.
        int tIdIndex = cursor.getColumnIndexOrThrow("tokenId");
        int tIndex = cursor.getColumnIndexOrThrow("token");
        int tdIndex = cursor.getColumnIndexOrThrow("tokenData");
        int vuIndex = cursor.getColumnIndexOrThrow("validUntil");

        return new TokenData(
            cursor.getString(tIdIndex),
            cursor.getString(tIndex),
            cursor.getString(tdIndex),
            cursor.getLong(vuIndex)
        );
    }

    private ContentValues toContentValues(TokenData tokenData) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("tokenId", tokenData.getTokenId());
        contentValues.put("token", tokenData.getToken());
        contentValues.put("tokenData", tokenData.getTokenData());
        // validUntil is stored as a long count of milliseconds in the BIGINT column and read back
        // with getLong.
        contentValues.put("validUntil", tokenData.getValidUntil());
        return contentValues;
    }
}
