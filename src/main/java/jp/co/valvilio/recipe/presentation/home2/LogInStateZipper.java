/*
 * Zip function that turns the stored first-check flag, the stored logged-out launch count and the
 * fetched guide settings into a LogInPromotionState, deciding whether the login dialog is due.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.infrastructure.entity.net.LogInPromotionGuideEntity;

import rx.functions.Func3;

class LogInStateZipper implements Func3 {
    final HomeContentPresenter presenter;

    LogInStateZipper(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o1, Object o2, Object o3) {
        return buildLogInState((Boolean) o1, (Integer) o2, (LogInPromotionGuideEntity) o3);
    }

    protected LogInPromotionState buildLogInState(
            Boolean isFirstCheck, Integer launchCount, LogInPromotionGuideEntity guideEntity) {

        // Settings missing either threshold throw, which sends the chain to FallbackStateFunc with
        // the state left unchanged.
        if (guideEntity.result == null
                || guideEntity.result.firstDisplayCount == null
                || guideEntity.result.reDisplayCount == null) {
            throw new RuntimeException();
        }

        // Unboxes the stored count, so a null count throws here.
        Integer newLaunchCount = launchCount + 1;

        Integer backReturnCount;

        // 初回またはログイン完了から2回目以降
        if (isFirstCheck) {
            backReturnCount = guideEntity.result.reDisplayCount;
        } else {
            backReturnCount = guideEntity.result.firstDisplayCount;
        }

        LogInPromotionState state = new LogInPromotionState(presenter);
        state.launchCount = newLaunchCount;
        state.shouldShow = newLaunchCount >= backReturnCount;
        state.isFirstCheck = isFirstCheck;

        return state;
    }
}
