package jp.co.valvilio.sdtd.feedback.ui;

/**
 * Watches the feature detail text of the form.
 */
class FeatureDetailWatcher extends MenuUpdatingWatcher {

    FeatureDetailWatcher(RequestFeatureActivity activity) {
        super(activity);
    }
}
