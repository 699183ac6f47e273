/*
 * Opens the brand's official site in the shared web view screen when the company link is tapped,
 * and records the tap.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.CommonWebViewActivity;

class CompanyLinkClickListener implements View.OnClickListener {

    final RecipeArticleFragment fragment;

    CompanyLinkClickListener(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reads brandInfo.officialUrl from recipeInfo at tap time. The two resource strings and
        // the null are passed through to createIntent unchanged.
        Intent activityIntent = CommonWebViewActivity.createIntent(
                fragment.recipeInfo.brandInfo.officialUrl, true, true, fragment.getString(R.string.sc_CH_OTHER),
                fragment.getString(R.string.sc_PN_CORPORATE_CLIENT_HOME), null
        );
        // The tap event is sent before the web view activity starts.
        fragment.sendTapEvent(fragment.getString(R.string.sc_recipe_company_link_tap));
        fragment.startActivity(activityIntent);
    }
}
