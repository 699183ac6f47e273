package jp.co.valvilio.sdtd.feedback;

/**
 * Debug switch of the feedback module. Off by default; when on, the forms log the id the server
 * gives each sent feedback.
 */
public final class FeedbackDebugFlags {
    public static boolean debug = false;

    private FeedbackDebugFlags() {
    }
}
