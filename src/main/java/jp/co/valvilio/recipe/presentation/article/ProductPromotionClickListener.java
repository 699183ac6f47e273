/*
 * On a tap on the product promotion area, shows a PromotedProductDialogFragment built from the
 * TextHolder given at construction, then records the tap.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.PromotedProductDialogFragment;
import jp.co.valvilio.recipe.activity.TextHolder;

class ProductPromotionClickListener implements View.OnClickListener {

    final RecipeArticleFragment fragment;
    /**
     * Content for the dialog; it is fixed when the listener is built.
     */
    final TextHolder dialog;

    ProductPromotionClickListener(RecipeArticleFragment fragment, TextHolder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // モーダル表示
        PromotedProductDialogFragment.newInstance(dialog)
            .show(fragment.getFragmentManager(), RecipeArticleFragment.activityTag);

        // The event string is formatted from a resource with the brand's fullUserId inserted, so
        // the logged name differs per brand.
        fragment.sendTapEvent(fragment.getString(
            R.string.sc_recipe_product_promotion_area_tap,
            fragment.recipeInfo.brandInfo.fullUserId.toString()
        ));
    }
}
