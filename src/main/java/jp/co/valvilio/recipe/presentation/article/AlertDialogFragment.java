/*
 * Builds an AlertDialog from the fragment's argument Bundle and reports the user's choice to the
 * host Activity, which must implement AlertDialogListener. onAttach captures that listener.
 * ItemClickListener and NegativeClickListener dismiss the dialog and then call back with
 * getRequestCode() and the "params" bundle, and a cancel is reported through the same button
 * callback. The fragment must be created with an arguments Bundle, because every method reads it
 * without a null check.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * Alertダイアログ
 */
public class AlertDialogFragment extends DialogFragment {

    /** ログ用タグ */
    static final String TAG = AlertDialogFragment.class.getSimpleName();

    /* リスナ */
    AlertDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // リスナ
        Activity target = getActivity();
        // The host is read from getActivity() rather than from the parameter, and an Activity that
        // does not implement the listener stops the attach here.
        if (target == null || !(target instanceof AlertDialogListener)) {
            throw new IllegalStateException();
        }

        this.listener = AlertDialogListener.class.cast(target);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the Activity reference so the fragment does not hold a detached host.
        this.listener = null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // リスナ
        AlertDialog.OnClickListener itemListener = new ItemClickListener(this);
        // The item listener is also given to the positive button below, so a positive tap arrives
        // through onDialogItemSelected with which equal to DialogInterface.BUTTON_POSITIVE rather
        // than a list index.
        AlertDialog.OnClickListener negativeListener = new NegativeClickListener(this);

        // 引数
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        String[] items = getArguments().getStringArray("items");
        String positiveLabel = getArguments().getString("positive_label");
        String negativeLabel = getArguments().getString("negative_label");
        // Bundle.getBoolean returns false for a missing key, so a dialog built without
        // "cancelable" cannot be cancelled.
        setCancelable(getArguments().getBoolean("cancelable"));

        // ダイアログを構築
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // タイトル
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // メッセージ
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // アイテム
        if (items != null && items.length > 0) {
            builder.setItems(items, itemListener);
        }
        // 肯定ボタン
        if (!TextUtils.isEmpty(positiveLabel)) {
            builder.setPositiveButton(positiveLabel, itemListener);
        }
        // 否定ボタン
        if (!TextUtils.isEmpty(negativeLabel)) {
            builder.setNegativeButton(negativeLabel, negativeListener);
        }

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel goes to the same callback as the negative button, so the listener cannot tell
        // the two apart.
        listener.onDialogButtonSelected(getRequestCode(), getArguments().getBundle("params"));
    }

    /**
     * An explicit "request_code" argument takes priority, and the target fragment's request code
     * is used only when that key is absent.
     */
    final int getRequestCode() {
        if (getArguments().containsKey("request_code")) {
            return getArguments().getInt("request_code");
        } else {
            return getTargetRequestCode();
        }
    }

}
