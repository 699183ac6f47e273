/*
 * Edits four short product words of a recipe, each limited to 20 characters. onCreate keeps
 * emptyIfBlank copies of the four incoming words as the baseline. onResume fills the fields from
 * recipeEditInfo, and every text change writes straight back into recipeEditInfo and toggles the
 * save button through isChanged. Saving trims and normalizes all four words and sends the whole
 * edit info to the presenter. Success returns the presenter's result as JSON with RESULT_OK and
 * finishes; failure shows an error dialog and stays on the screen.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditPresenter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditView;
import jp.co.valvilio.recipe.e.TextEditListener;
import jp.co.valvilio.recipe.e.TextLengthWatcher;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;

public class EditRecipeProductActivity extends RecipeEditBaseActivity implements TextEditListener, RecipeEditView {

    private static final String TAG = EditRecipeProductActivity.class.getSimpleName();
    // Presenters
    protected RecipeEditPresenter presenter;

    // Models
    private String originalWord1, originalWord2, originalWord3, originalWord4;

    // Views
    private EditText productWord1Edit, productWord2Edit, productWord3Edit, productWord4Edit;
    private TextView productWord1Counter, productWord2Counter, productWord3Counter, productWord4Counter;
    private TextView saveButton;
    private ImageView backButton;

    public static Intent createIntent(RecipeEditInfo recipeEditInfo) {
        final Intent intent = new Intent(AnalyticsApplication.getAppContext(), EditRecipeProductActivity.class);
        intent.putExtra("recipeEditInfo", JsonUtil.toJson(recipeEditInfo));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If loading throws RecipeAppException, the activity finishes and returns before any
        // layout or view lookup.
        try {
            loadEditInfo();
        } catch (RecipeAppException rae) {
            finish();
            return;
        }

        setContentView(R.layout.layout_edit_recipe_product);
        setHeaderTitle(R.string.recipe_edit_field_product);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The presenter reports back through onSuccess, onFailure and onComplete of this activity.
        presenter = new RecipeEditPresenter(this);

        // The originals are normalized with emptyIfBlank before being compared against the live
        // values in isChanged.
        originalWord1 = CommonUtils.emptyIfBlank(recipeEditInfo.productWord1);
        originalWord2 = CommonUtils.emptyIfBlank(recipeEditInfo.productWord2);
        originalWord3 = CommonUtils.emptyIfBlank(recipeEditInfo.productWord3);
        originalWord4 = CommonUtils.emptyIfBlank(recipeEditInfo.productWord4);

        productWord1Edit = (EditText) findViewById(R.id.product_word1_edit);
        productWord2Edit = (EditText) findViewById(R.id.product_word2_edit);
        productWord3Edit = (EditText) findViewById(R.id.product_word3_edit);
        productWord4Edit = (EditText) findViewById(R.id.product_word4_edit);
        productWord1Counter = (TextView) findViewById(R.id.product_word1_char_counter);
        productWord2Counter = (TextView) findViewById(R.id.product_word2_char_counter);
        productWord3Counter = (TextView) findViewById(R.id.product_word3_char_counter);
        productWord4Counter = (TextView) findViewById(R.id.product_word4_char_counter);
        saveButton = (TextView) findViewById(R.id.edit_recipe_save_button);
        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);

        // Clicks
        saveButton.setOnClickListener(new EditRecipeProductClickListener(EditRecipeProductActivity.this));
        backButton.setOnClickListener(new EditRecipeProductSaveListener(EditRecipeProductActivity.this));

        // Text changed listeners
        productWord1Edit.addTextChangedListener(new TextLengthWatcher(EditRecipeProductActivity.this, productWord1Edit, productWord1Counter, 20));
        // Every field uses the same 20-character limit that isSubmittable checks and the error
        // dialog names.
        productWord2Edit.addTextChangedListener(new TextLengthWatcher(EditRecipeProductActivity.this, productWord2Edit, productWord2Counter, 20));
        productWord3Edit.addTextChangedListener(new TextLengthWatcher(EditRecipeProductActivity.this, productWord3Edit, productWord3Counter, 20));
        productWord4Edit.addTextChangedListener(new TextLengthWatcher(EditRecipeProductActivity.this, productWord4Edit, productWord4Counter, 20));

        productWord1Edit.requestFocus();

        // Dismiss keyboard on background touched
        bindKeyboardHide(findViewById(R.id.layout_edit_recipe_product));

        setBreadcrumb(R.string.sc_PN_EDIT_RECIPE_PRODUCT);
    }

    @Override
    public void onEditInfoLoaded() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isNetworkAvailable()) {
            validateAccessToken();
        }

        // This runs on every resume, not only the first. Because onTextEdited stores each edit in
        // recipeEditInfo, refilling from it brings back the latest values, and each cursor is then
        // moved to the end.
        productWord1Edit.setText(recipeEditInfo.productWord1);
        productWord2Edit.setText(recipeEditInfo.productWord2);
        productWord3Edit.setText(recipeEditInfo.productWord3);
        productWord4Edit.setText(recipeEditInfo.productWord4);
        // Move cursor to end
        productWord1Edit.setSelection(productWord1Edit.getText().length());
        productWord2Edit.setSelection(productWord2Edit.getText().length());
        productWord3Edit.setSelection(productWord3Edit.getText().length());
        productWord4Edit.setSelection(productWord4Edit.getText().length());
    }

    @Override
    protected void onRefresh() {
        // Saving needs all four words within 20 characters and at least one change; otherwise the
        // 20-character error dialog is shown. Trimming happens only after the check and rewrites
        // recipeEditInfo in place.
        if (isSubmittable()) {
            recipeEditInfo.productWord1 = CommonUtils.emptyIfBlank(CommonUtils.trim(recipeEditInfo.productWord1));
            recipeEditInfo.productWord2 = CommonUtils.emptyIfBlank(CommonUtils.trim(recipeEditInfo.productWord2));
            recipeEditInfo.productWord3 = CommonUtils.emptyIfBlank(CommonUtils.trim(recipeEditInfo.productWord3));
            recipeEditInfo.productWord4 = CommonUtils.emptyIfBlank(CommonUtils.trim(recipeEditInfo.productWord4));

            saveRecipe();
        } else {
            showCharCountError(R.string.recipe_edit_field_product, 20);
        }
    }


    protected void saveRecipe() {
        // The request id is 0; onSuccess and onFailure here ignore the id.
        subscriptions.add(presenter.saveRecipe(0, recipeEditInfo, isNewRecipe()));
    }

    @Override
    protected boolean isChanged() {
        // Each live word is compared against its normalized baseline with TextUtils.equals, and a
        // difference in any one of the four counts as a change.
        return !TextUtils.equals(originalWord1, recipeEditInfo.productWord1)
                || ! TextUtils.equals(originalWord2, recipeEditInfo.productWord2)
                || ! TextUtils.equals(originalWord3, recipeEditInfo.productWord3)
                || ! TextUtils.equals(originalWord4, recipeEditInfo.productWord4);
    }

    @Override
    protected boolean isSubmittable() {
        // Lengths are checked on the words as typed, before any trimming.
        return recipeEditInfo.productWord1.length() <= 20
                && recipeEditInfo.productWord2.length() <= 20
                && recipeEditInfo.productWord3.length() <= 20
                && recipeEditInfo.productWord4.length() <= 20
                && isChanged();
    }

    @Override
    public void onFailure(int requestType, Throwable e) {
        final String message = getString(R.string.recipe_edit_save_recipe_error);

        new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok_btn_text, null)
            .show();
    }

    @Override
    public void onSuccess(int requestType, Object object) {
        final Intent data = new Intent();
        data.putExtra("recipeEditInfo", JsonUtil.toJson(object));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onComplete(int requestType, Object object) {
    }

    @Override
    public void onTextEdited(Editable s, EditText editText) {
        String content = s.toString();
        // The view id decides which of the four words receives the text. An unknown id stores
        // nothing, but the button state is still refreshed.
        switch (editText.getId()) {
            case R.id.product_word1_edit:
                recipeEditInfo.productWord1 = content;
                break;
            case R.id.product_word2_edit:
                recipeEditInfo.productWord2 = content;
                break;
            case R.id.product_word3_edit:
                recipeEditInfo.productWord3 = content;
                break;
            case R.id.product_word4_edit:
                recipeEditInfo.productWord4 = content;
                break;
            default:
        }

        // Same enabled and disabled styles as the other edit screens: c9 and clickable, or c28 and
        // not clickable.
        if (isChanged()) {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
            saveButton.setClickable(true);
        } else {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
            saveButton.setClickable(false);
        }
    }
}
