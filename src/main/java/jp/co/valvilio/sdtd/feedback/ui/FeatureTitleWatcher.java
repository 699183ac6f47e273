package jp.co.valvilio.sdtd.feedback.ui;

/**
 * Watches the feature title text of the form.
 */
class FeatureTitleWatcher extends MenuUpdatingWatcher {

    FeatureTitleWatcher(RequestFeatureActivity activity) {
        super(activity);
    }
}
