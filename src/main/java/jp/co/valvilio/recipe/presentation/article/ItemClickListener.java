/*
 * Dialog click handler that AlertDialogFragment uses for list items and for the positive button;
 * it dismisses the dialog and then reports the choice.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.DialogInterface;

class ItemClickListener
implements android.content.DialogInterface.OnClickListener
{

    final AlertDialogFragment fragment;

    ItemClickListener(AlertDialogFragment alertdialogfragment)
    {
        super();
        fragment = alertdialogfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.dismiss();
        // For a list item, which is the item's position; for the positive button, it is
        // DialogInterface.BUTTON_POSITIVE.
        fragment.listener.onDialogItemSelected(fragment.getRequestCode(), which, fragment.getArguments().getBundle("params"));
    }
}
