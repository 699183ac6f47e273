package jp.co.valvilio.sdtd.user.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A plain title and message with an OK button. The texts are kept in arguments so they survive
 * fragment recreation.
 */
public class MessageDialogFragment extends DialogFragment {

    /**
     * Creates a new instance of {@link MessageDialogFragment}.
     *
     * @param title   the title of the dialog.
     * @param message the message of the dialog.
     * @return an instance of the dialog fragment.
     */
    public static MessageDialogFragment newInstance(String title, String message) {

        MessageDialogFragment fragment = new MessageDialogFragment();

        // Arguments, not fields, because a recreated fragment is built with the no-argument
        // constructor and only its arguments are restored.
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString("title", title);
        fragment.getArguments().putString("message", message);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String title = getArguments().getString("title");
        String message = getArguments().getString("message");

        // A null listener means OK simply closes the dialog. Unlike LogoutDialog, this one can be
        // cancelled.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
