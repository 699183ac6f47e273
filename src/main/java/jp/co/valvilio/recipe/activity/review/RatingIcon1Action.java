/*
 * ReviewTopDialog subscribes this to the first rating icon's clicks. Each tap passes
 * AppReviewStatus.value1 to handleStatus, which logs it and opens the follow-up dialog.
 */
package jp.co.valvilio.recipe.activity.review;

import jp.co.valvilio.recipe.domain.entity.review.AppReviewStatus;

import rx.functions.Action1;

class RatingIcon1Action implements Action1<Void> {
    final ReviewTopDialog topDialog;

    RatingIcon1Action(ReviewTopDialog topDialog) {
        this.topDialog = topDialog;
    }

    @Override
    public void call(Void view) {
        onClick(view);
    }

    public void onClick(Void view) {
        topDialog.handleStatus(AppReviewStatus.value1);
    }

}
