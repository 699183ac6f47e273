package jp.co.valvilio.recipe.presentation.appreview;

/**
 * Updates after Submitting its Status.
 *
 */
public interface AppReviewStatusView {

    /**
     * On status saved.
     */
    void onStatusSaved();

    /**
     * On dismissed.
     */
    void onDismissed();
}
