/*
 * Shows the guideline page. The presenter loads it and calls back showRulePage with HTML, or
 * showLoadError on failure. The load subscription is kept so onDestroy can cancel it, and the back
 * button gets a listener that holds this activity.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.presentation.webpage2.RulePagePresenter;
import jp.co.valvilio.recipe.presentation.webpage2.RulePageView;

import rx.subscriptions.CompositeSubscription;

@Deprecated
public class GuideLineActivity extends RecipeBaseActivity implements RulePageView {
    private static final String TAG = GuideLineActivity.class.getSimpleName();
    private ImageView backButton;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_guideline);

        TextView recipeEditHeader = (TextView) findViewById(R.id.recipe_edit_header);
        // The header view is optional in this layout; without it, the text is simply not set.
        if (recipeEditHeader != null) {
            recipeEditHeader.setText(R.string.recipe_edit_guide_line_link);
        }

        RulePagePresenter presenter = new RulePagePresenter(this);
        subscriptions.add(presenter.loadRulePage());

        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);
        backButton.setOnClickListener(new GuideLineButtonClickListener(this));
        setTrackingInfo(getString(R.string.sc_CH_OTHER), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_GUIDELINE)));
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showRulePage(String html) {
        WebView webView = (WebView) findViewById(R.id.webview);
        // Loading with a base URL lets relative links and resources in the HTML resolve against
        // that host.
        webView.loadDataWithBaseURL("https://cooking.example/", html,  "text/html" , "UTF-8",  null);
        webView.setWebViewClient(new GuideLineWebViewClient(this));
        // Built-in zoom controls let the page be zoomed by pinching.
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public void showLoadError() {
        Toast.makeText(this, getString(R.string.network_err), Toast.LENGTH_LONG).show();
    }

    protected void cancelAndFinish() {
        // Reports RESULT_CANCELED to an activity that started this one for a result, then closes.
        setResult(RESULT_CANCELED);
        finish();
    }
}
