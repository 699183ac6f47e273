package jp.co.valvilio.recipe.infrastructure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base DAO bound to the one table its schema names. Each operation opens the writable database on
 * first use.
 */
public abstract class RecipeCoreDao {

  private SQLiteDatabase mDb = null;
  /**
   * Static, so every subclass constructor stores the same shared helper.
   */
  private static DatabaseHelper dbHelper;
  private String mTableName;

  protected RecipeCoreDao(RecipeCoreSchema schema) {
    dbHelper = DatabaseHelper.getInstance();
    mTableName = schema.getTableName();
  }

  public SQLiteDatabase getDb() {

    return mDb;
  }

  /**
   * open database
   */
  public void open() {

    // Opened once, then reused by later calls.
    if ( mDb == null ) {
      mDb = dbHelper.getWritableDatabase();
    }
  }

  /**
   * close database
   */
  public void close() {
    // Does nothing if the database was never opened.
    if ( null != mDb ) {
      mDb.close();
      mDb = null;
    }
  }

  /**
   * insert data
   *
   * @param val contains data
   * @return row ID of the inserted row
   */
  public long insert(ContentValues val) {
    open();
    // insertOrThrow throws SQLException on a failed insert instead of returning -1.
    return mDb.insertOrThrow(mTableName, null, val);
  }

  /**
   * update data
   *
   * @param val contains data
   * @param whereClause clause to choose row to update
   * @param whereArgs array of string condition.
   * @return number affected rows
   */
  public long update(ContentValues val, String whereClause, String[] whereArgs) {
    open();
    return mDb.update(mTableName, val, whereClause, whereArgs);
  }

  /**
   * Deletes the rows specified by the WHERE clause.
   *
   * @param whereClause condition
   * @return number of rows deleted
   */
  public long delete(String whereClause) {
    open();
    return mDb.delete(mTableName, whereClause, null);
  }

  /**
   * Deletes the all rows.
   *
   * @return number of rows deleted
   */
  public long deleteAll() {
    open();
    return mDb.delete(mTableName, null, null);
  }

  /**
   * execute a SQL SELECT statement
   *
   * @param sql SQL Statement
   * @return Cursor of query result
   */
  public Cursor rowQuery(String sql) {
    open();
    // The caller owns the returned cursor and must close it.
    return mDb.rawQuery(sql, null);
  }

  /**
   * Get the count of rows in table defined by SCHEMA
   *
   * @return number of row selected
   */
  public long getCount() {
    open();
    String sql = "select count(*) from " + mTableName;
    Cursor c = mDb.rawQuery(sql, null);
    // count(*) always yields exactly one row, so the last row is also the first.
    c.moveToLast();
    long count = c.getLong(0);
    c.close();
    return count;
  }

  /**
   * Get the count of rows in table defined by SCHEMA
   *
   * @param whereClause condition
   * @return number rows selected
   */
  public long getCount(String whereClause) {
    open();
    String sql = "select count(*) from " + mTableName + " where " + whereClause;
    Cursor c = mDb.rawQuery(sql, null);
    c.moveToLast();
    long count = c.getLong(0);
    c.close();
    return count;
  }

  protected static String getCurrentDate(){

    // Four-digit year, then two-digit month and day, separated by slashes, in the default time
    // zone.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPANESE);

    return simpleDateFormat.format(new Date());
  }

}
