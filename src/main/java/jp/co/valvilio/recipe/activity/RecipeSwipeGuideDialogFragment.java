/*
 * Shows the swipe guide as an untitled, non-cancelable dialog on a transparent background, closed
 * by tapping its image. That tap calls dismiss, which first closes the dialog and then notifies
 * the SwipeGuideDismissCallback set through setOnDismissListener.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

import jp.co.valvilio.recipe.R;

public class RecipeSwipeGuideDialogFragment extends DialogFragment {
    private SwipeGuideDismissCallback dismissListener;

    public void setOnDismissListener(SwipeGuideDismissCallback listener) {
        dismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The no-title feature is requested before setContentView because a window rejects feature
        // requests once content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches therefore do not close the dialog; tapping the image
        // does.
        setCancelable(false);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_alert_recipe_details_swipe_guide, null, false); //レイアウトファイルをViewに変換
        dialog.setContentView(dialogView);//変換したViewをセット
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
        View scrollImageButton = dialogView.findViewById(R.id.swipeguide_image);
        scrollImageButton.setOnClickListener(new SwipeGuideDismissListener(this));// 画像をクリックした時にダイアログを閉じる

        return dialog;//ダイアログを返す
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }
}
