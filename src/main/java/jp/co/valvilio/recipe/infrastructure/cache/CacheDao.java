package jp.co.valvilio.recipe.infrastructure.cache;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

/**
 * キャッシュDAO
 * Local cache DAO
 **/
public class CacheDao {
    /**
     * ロガタグ用
     * log tag for debugging
     */
    private static final String TAG = CacheDao.class.getSimpleName();

    private static volatile CacheDao dao;
    private static final Object watch = new Object();
    private Gson gson = new Gson();

    // ローカルキャッシュ最大サイズ(10MB)
    // content cache max size (10MB)
    public static final int MAX_CACHE_SIZE = 1024 * 1024 * 10;

    /**
     * キャッシュDAOインスタンス
     * get instance
     */
    public static CacheDao getInstance() {
        // double-checked locking
        if (dao == null) {
            // Creates the single instance shared by all callers on first use.
            synchronized (watch) {
                if (dao == null) {
                    dao = new CacheDao();
                }
            }
        }
        return dao;
    }

    /**
     * コンストラクタ
     * private constructor
     */
    private CacheDao() {
    }

    /**
     * キャッシュディレクトリ取得
     * get cache directory
     *
     * @return file object of the cache directory.
     */
    public static File getCacheDir() {

        // mkdir creates only the last path level, and its result is not checked.
        File cacheDir = AnalyticsApplication.getAppContext().getCacheDir();

        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        return cacheDir;
    }

    /**
     * キャッシュファイルパス取得
     * get cache file path
     *
     * @param fileName file name to cache
     * @return file object of the cache file
     */
    private static File getCacheFilePath(String fileName) {
        return new File(getCacheDir(), fileName);
    }

    /**
     * jsonキャッシュファイル読み込み
     * read cache json file
     *
     * @param fileName file name to read
     * @param clazz target entity class
     * @param <T> class extends CacheEntity
     * @return cache object or null
     */
    public <T extends CacheEntity> T readCacheFile(String fileName, Class<T> clazz) {

        String json;
        // A missing file, a read failure and invalid JSON all return null, so callers cannot tell
        // them apart.
        File cacheFile = getCacheFilePath(fileName);

        if (cacheFile.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(cacheFile);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Only the first line is read. This holds because Gson's default toJson output, as
                // written by writeCacheFile, has no line breaks. An empty file gives null here,
                // and Gson turns that into a null result.
                json = reader.readLine();
            } catch (IOException e) {
                Log.w(TAG, "readCacheFile:" + fileName, e);
                return null;
            } finally {
                try {
                    if (inputStream != null) {
                        // Closing the stream also releases the reader built on it. A close failure
                        // is ignored because the data is already read.
                        inputStream.close();
                    }
                } catch (IOException e) {
                    // swallow
                }
            }
            try {
                return gson.fromJson(json, clazz);
            } catch (JsonSyntaxException e) {
                Log.w(TAG, "readCacheFile:jsonSyntax:" + fileName, e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * エンティティキャッシュファイル書き込み
     * write cache
     *
     * @param fileName file name to write
     * @param entity entity to write
     * @param <T> target class
     * @return write result, true or false
     */
    public <T> boolean writeCacheFile(String fileName, CacheEntity<T> entity) {
        String json = gson.toJson(entity);

        FileOutputStream outputStream = null;
        try {
            // Passing false truncates the file, so each write replaces the old content. A failure
            // mid-write can leave a partial file, which readCacheFile then reports as a JSON
            // syntax error and returns null.
            outputStream = new FileOutputStream(getCacheFilePath(fileName), false);
            outputStream.write(json.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w(TAG, "writeCacheFile:" + fileName, e);
            return false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                // swallow
            }
        }

        // An exception from close does not change this result.
        return true;
    }

    /**
     * キャッシングファイルを削除
     * delete cache file
     *
     * @param fileName delete target file
     * @return delete result
     */
    public boolean deleteCacheFile(String fileName) {

        File cacheFile = getCacheFilePath(fileName);
        if (cacheFile.exists()) {
            // false covers both a missing file and a failed delete.
            return cacheFile.delete();
        }

        return false;
    }
}
