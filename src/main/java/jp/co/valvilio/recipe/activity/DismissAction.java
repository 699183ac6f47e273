/*
 * Rx callback that dismisses the given PromotedProductDialogFragment on each emitted event; call
 * forwards to dismissDialog, which ignores the Void value.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class DismissAction implements Action1<Void>{
    final PromotedProductDialogFragment dialog;

    DismissAction(PromotedProductDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Void aVoid) {
        dismissDialog(aVoid);
    }

    public void dismissDialog(Void response) {
        dialog.dismiss();
    }
}
