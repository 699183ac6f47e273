package jp.co.valvilio.sdtd.feedback.ui;

/**
 * Watches the bug detail text of the form.
 */
class BugTextWatcher extends MenuUpdatingWatcher {

    BugTextWatcher(ReportBugActivity activity) {
        super(activity);
    }
}
