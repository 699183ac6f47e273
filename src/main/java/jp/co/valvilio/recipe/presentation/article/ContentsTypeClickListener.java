/*
 * Handles a tap on one content-type button of PopularContentsFragment and switches the screen to
 * that type unless it is already selected. It works by writing the fragment's package-visible
 * fields and calling its methods, so it needs a fragment whose views and presenter already exist.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.util.Log;
import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

class ContentsTypeClickListener implements View.OnClickListener {
    final PopularContentsFragment fragment;
    final ContentsTypeButton button;

    ContentsTypeClickListener(PopularContentsFragment fragment, ContentsTypeButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Log.v(PopularContentsFragment.TAG, "onClick: " + this.button.type.name());
        // A tap on the type that is already selected is ignored, so no save, reload or tracking
        // happens.
        if (!this.button.type.equals(this.fragment.selectedType)) {
            this.fragment.selectedType = this.button.type;
            this.fragment.homeActivity.setPopularContents(this.fragment.selectedType);
            this.fragment.presenter.saveContentsType(this.fragment.selectedType);

            // Every button is restyled against the new selection, so exactly one ends up
            // highlighted.
            for (ContentsTypeButton button1 : this.fragment.buttons) {
                this.fragment.updateButtonStyle(button1, button1.type.equals(this.fragment.selectedType));
            }

            String s = this.fragment.getString(R.string.sc_CH_POPULAR);
            String s2 = AnalyticsTracker.joinWithColon(this.fragment.getString(R.string.sc_PN_HOME_POPULAR, this.fragment.getString(this.fragment.selectedType.prefixRes)));
            this.fragment.setTrackingInfo(s, s2);
            this.fragment.sendScreenView();
            this.fragment.showToast(this.fragment.getString(R.string.sc_popular_contents_filter_tap, this.fragment.selectedType.name()));
            // Reloading comes last, after selectedType has changed, so the presenter is asked for
            // the new type.
            this.fragment.loadRecipes();
        }
    }
}
