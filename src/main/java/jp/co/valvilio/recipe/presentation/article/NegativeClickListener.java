/*
 * Negative-button handler for AlertDialogFragment; it dismisses the dialog and reports a button
 * selection with the request code and params.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.DialogInterface;

class NegativeClickListener
implements android.content.DialogInterface.OnClickListener
{

    final AlertDialogFragment fragment;

    NegativeClickListener(AlertDialogFragment alertdialogfragment)
    {
        super();
        fragment = alertdialogfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.dismiss();
        // onCancel makes the same call, so the listener receives a negative tap and a cancel
        // identically.
        fragment.listener.onDialogButtonSelected(fragment.getRequestCode(), fragment.getArguments().getBundle("params"));
    }
}
