package jp.co.valvilio.recipe.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import jp.co.valvilio.recipe.R;

class CacheClearConfirmListener implements DialogInterface.OnClickListener {

    final CacheClearActivity activity;

    CacheClearConfirmListener(CacheClearActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is stored on the activity so it can be reached after this listener returns.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Show a progress dialog while the task runs.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getString(R.string.Mes0003));
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Shown before the thread starts so it covers the whole task.
        activity.progressDialog.show();
        // Run the clearing task on a new thread
        new Thread(new CacheClearTask(this)).start();
    }
}
