/*
 * Shows a promoted product as a non-cancelable dialog with an image, a title and a description.
 * newInstance stores the three texts in the fragment arguments, and onCreateDialog reads them
 * back, builds the window and wires the close button. That button's click subscription lives in a
 * composite that onDetach unsubscribes. Create instances only through newInstance, because
 * onCreateDialog reads the arguments without checking them.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.pushSettingGuide.PushSettingGuideLogic;
import jp.co.valvilio.recipe.presentation.pushsettingguide.PushSettingGuideView;

import rx.subscriptions.CompositeSubscription;

public class PromotedProductDialogFragment extends DialogFragment implements PushSettingGuideView {
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Filled from the arguments on each onCreateDialog call, not in newInstance.
     */
    private TextHolder productInfo = new TextHolder();

    public static PromotedProductDialogFragment newInstance(TextHolder productInfo) {
        PromotedProductDialogFragment promotedProductDialogFragment = new PromotedProductDialogFragment();
        // productInfo goes into the arguments, which the system keeps for an instance it recreates.
        Bundle arguments = new Bundle();
        // The 'image' key carries the location that Glide later loads, and all three keys must
        // match the ones read in onCreateDialog.
        arguments.putString("image", productInfo.primary);
        arguments.putString("title", productInfo.secondary);
        arguments.putString("description", productInfo.tertiary);
        promotedProductDialogFragment.setArguments(arguments);
        return promotedProductDialogFragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        this.productInfo.primary = arguments.getString("image");
        this.productInfo.secondary = arguments.getString("title");
        this.productInfo.tertiary = arguments.getString("description");
        Dialog dialog = new Dialog(getActivity());
        // The window feature has to be requested before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps no longer close the dialog; the close button and
        // onGuideFinished remain.
        setCancelable(false);
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_alert_promoted_product_info, null, false);
        dialog.setContentView(view);
        // A transparent window background lets the inflated layout supply the visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView productImageView = (ImageView) view.findViewById(R.id.product_image);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this)
                .load(this.productInfo.primary)
                .into(productImageView);
        ((TextView)view.findViewById(R.id.title_text)).setText(this.productInfo.secondary);
        ((TextView)view.findViewById(R.id.description_text)).setText(this.productInfo.tertiary);
        this.subscriptions.add(RxView.clicks(view.findViewById(R.id.close_button)).subscribe(new DismissAction(this)));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onGuideFinished() {
        dismiss();
    }

    @Override
    public void onDetach() {
        Log.v(PushSettingGuideLogic.class.getSimpleName(), "on Detach");
        // Unsubscribing here releases the close-button click subscription when the fragment leaves
        // its activity.
        this.subscriptions.unsubscribe();
        super.onDetach();
    }
}
