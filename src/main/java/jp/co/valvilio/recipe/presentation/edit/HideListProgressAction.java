/*
 * An Rx Action0 callback that calls hideLoading on the presenter's view each time it is invoked.
 */
package jp.co.valvilio.recipe.presentation.edit;

import rx.functions.Action0;

    class HideListProgressAction implements Action0 {
        final RecipeEditPresenter presenter;

        HideListProgressAction(RecipeEditPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call() { presenter.view.hideLoading(); }
    }
