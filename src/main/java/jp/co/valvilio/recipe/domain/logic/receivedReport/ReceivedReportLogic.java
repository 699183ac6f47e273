/*
 * Sends the user's responses to received reports: accepting with a comment, accepting with a
 * stamp, or rejecting. Each method checks its arguments first, then requires a logged-in session,
 * and only then builds a private API client from the session's access token and returns that
 * call's Observable. Failed checks come back as Observable.error with a plain Exception, so
 * callers see them through onError rather than as a thrown exception.
 */
package jp.co.valvilio.recipe.domain.logic.receivedReport;

import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;

import rx.Observable;

/**
 * 届いた報告関連のロジック
 */
public class ReceivedReportLogic {
    private static final String TAG = ReceivedReportLogic.class.getSimpleName();

    /**
     * 半角のチルダの文字列.
     */
    private static final String HALF_TILDE = "~";

    /**
     * 波ダッシュの文字列. コメント送信前に半角チルダをこちらへ置換する.
     */
    private static final String WIDTH_TILDE = "\u301c";

    public ReceivedReportLogic() {
    }

    /**
     * コメントと共に報告を受け入れる.
     * @param reportId 報告ID
     * @param comment コメント
     */
    public Observable<RecipeApiEntity> acceptReportByComment(Long reportId, String comment) {
        // A null id or a blank comment fails before the login check is made, and the error message
        // includes both values for diagnosis.
        if (reportId == null || CommonUtils.isNullOrBlankLiteral(comment)) {
            return Observable.error(new Exception("acceptReport error. reportId:" + reportId + " comment:" + comment));
        }
        // Each half-width tilde is replaced, so a comment such as "1~2" is sent as "1〜2" with a
        // wave dash.
        String fixedComment = comment.replace(HALF_TILDE, WIDTH_TILDE);
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new Exception("acceptReport error. no-login."));
        }
        // A new private API client is created on every call with the current token, so a changed
        // token is used from the next request on.
        return RecipeApiFactory.createRecipePrvApi(userSession.accessToken).acceptReportByComment(reportId, fixedComment);
    }

    /**
     * スタンプで報告を受け入れる.
     * @param reportId 報告ID
     */
    public Observable<RecipeApiEntity> acceptReportByStamp(Long reportId) {
        // Unlike the comment variant, only the id is checked here, since no text is sent.
        if (reportId == null) {
            return Observable.error(new Exception("acceptReport error. reportId:" + reportId));
        }
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new Exception("acceptReport error. no-login."));
        }
        return RecipeApiFactory.createRecipePrvApi(userSession.accessToken).acceptReportByStamp(reportId);
    }

    /**
     * 報告を拒否する.
     * @param reportId 報告ID
     */
    public Observable<RecipeApiEntity> rejectReport(Long reportId) {
        if (reportId == null) {
            return Observable.error(new Exception("rejectReport error. reportId:" + reportId));
        }
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new Exception("rejectReport error. no-login."));
        }
        // Rejection follows the same check order: id first, then login, then the API call.
        return RecipeApiFactory.createRecipePrvApi(userSession.accessToken).rejectReport(reportId);
    }
}
