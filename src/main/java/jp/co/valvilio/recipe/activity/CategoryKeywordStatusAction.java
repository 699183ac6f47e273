/*
 * Rx action that turns status codes from its source into activity work: status 3 reruns the
 * category search.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class CategoryKeywordStatusAction implements Action1<Integer> {
    final CategoryKeywordActivity activity;

    CategoryKeywordStatusAction(CategoryKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Integer integer) {
        handleStatus(integer);
    }

    public void handleStatus(Integer aInteger) {
        // Any status other than 3 matches no case and does nothing.
        switch (aInteger) {
            case 3:
                activity.searchCategories();
                break;
        }
    }
}
