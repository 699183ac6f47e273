/*
 * Receives the report token emitted by ReportPresenter.postReport and appends a timestamp, the
 * session's sessionToken and the recipe id to the caller's StringBuilder. It then posts the report
 * through ReportLogic. The post reads the presenter's recipeId and selectedImage when the token
 * arrives, so a picture chosen or cleared in between is what gets sent.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.util.Date;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.Observable;
import rx.functions.Func1;

class PostReportFunc implements Func1<String, Observable<RecipeApiEntity>> {

    final StringBuilder log;
    final ReportPresenter cache;
    final String comment;

    PostReportFunc(ReportPresenter cache, StringBuilder log, String comment) {
        this.cache = cache;
        this.log = log;
        this.comment = comment;
    }

    @Override
    public Observable<RecipeApiEntity> call(String token) {
        return appendLogAndPost(token);
    }

    public Observable<RecipeApiEntity> appendLogAndPost(String token) {

        String dateStr = DateUtil.formatDate(new Date(), "yyyy/MM/dd HH:mm:ss");

        UserSession session = UserSession.getInstance();
        log.append(dateStr).append(" userId:").append(session.sessionToken)
                .append(" recipeId:").append(cache.recipeId);

        return cache.reportLogic.postRecipeReport(cache.recipeId, token, comment, cache.selectedImage);
    }
}
