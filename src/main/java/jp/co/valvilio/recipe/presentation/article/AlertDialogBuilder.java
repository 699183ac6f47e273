/*
 * Collects dialog settings into a Bundle under fixed keys and passes a copy to a new
 * AlertDialogFragment. build returns the dialog unshown, and show builds it and shows it at once
 * on the activity. The int overloads turn string resources into text through the activity before
 * storing them. Only "cancelable" has a value from the start; every other key is absent until its
 * setter is called.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.StringRes;

/**
 * AlertDialogFragment のビルダー
 * Builds an AlertDialogFragment from the arguments it reads (title, message, button labels,
 * cancelable, request code). The activity that shows it must be an AlertDialogListener.
 */
public class AlertDialogBuilder {

    private final Activity activity;

    private final Bundle args = new Bundle();

    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
        // Defaults to true; setCancelable overwrites it.
        args.putBoolean("cancelable", true);
    }

    public AlertDialogBuilder setTitle(@StringRes int title) {
        return setTitle(activity.getString(title));
    }

    public AlertDialogBuilder setTitle(String title) {
        args.putString("title", title);
        return this;
    }

    public AlertDialogBuilder setMessage(@StringRes int message) {
        return setMessage(activity.getString(message));
    }

    public AlertDialogBuilder setMessage(String message) {
        args.putString("message", message);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(@StringRes int label) {
        return setPositiveButton(activity.getString(label));
    }

    public AlertDialogBuilder setPositiveButton(String label) {
        args.putString("positive_label", label);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(@StringRes int label) {
        // This setter stores the text here itself, because it has no String overload to pass it
        // to.
        args.putString("negative_label", activity.getString(label));
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        args.putBoolean("cancelable", cancelable);
        return this;
    }

    public AlertDialogBuilder setRequestCode(int requestCode) {
        args.putInt("request_code", requestCode);
        return this;
    }

    /**
     * Creates the dialog without showing it.
     */
    public AlertDialogFragment build() {
        AlertDialogFragment fragment = new AlertDialogFragment();
        // A copy, so setter calls made after build do not change a dialog already built, and one
        // builder can make several dialogs.
        fragment.setArguments(new Bundle(args));
        return fragment;
    }

    /**
     * Creates the dialog and shows it on the activity.
     */
    public AlertDialogFragment show() {
        AlertDialogFragment fragment = build();
        fragment.show(activity.getFragmentManager(), AlertDialogFragment.TAG);
        return fragment;
    }
}
