package jp.co.valvilio.recipe.presentation.appreview;

/**
 * Updates after Submitting its status.
 *
 */
public interface AppReviewView {

    /**
     * On status saved.
     */
    void onStatusSaved();

    /**
     * On dismissed.
     */
    void onDismissed();
}
