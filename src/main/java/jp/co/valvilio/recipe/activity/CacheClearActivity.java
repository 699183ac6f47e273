package jp.co.valvilio.recipe.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import java.io.File;

import jp.co.valvilio.recipe.R;

/**
 * キャッシュクリア画面
 * Opened from the settings list. Asks before deleting the cache directory; the deletion runs on a
 * worker thread (CacheClearTask), which then goes to the main screen and lets CacheClearHandler
 * close this one.
 */
public class CacheClearActivity extends BaseActivity2 {

    ProgressDialog progressDialog;

    final CacheClearHandler clearHandler = new CacheClearHandler(this);

    /**
     * Deletes the file, or the directory with everything below it.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_cache_clear_title)
                .setMessage(R.string.settings_cache_clear_summary)
                .setPositiveButton(R.string.ok_btn_text, new CacheClearConfirmListener(this))
                .setNegativeButton(R.string.cancel_btn_text, new CacheClearFinishListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * メイン画面へ遷移
     */
    void navigateToMain() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
