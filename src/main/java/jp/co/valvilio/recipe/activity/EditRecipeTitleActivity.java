/*
 * Edits a recipe title of up to 25 characters and saves it through RecipeEditPresenter. The
 * "isInitialTitle" extra, read in onEditInfoLoaded, makes the screen start with an empty field and
 * an empty baseline, so an existing title must be retyped before saving is allowed. onTextEdited
 * copies each edit into recipeEditInfo.recipeTitle and updates the save button. onRefresh saves
 * when the length fits, and onFailure tells a duplicate-title error apart from other failures.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Activity;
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
import jp.co.valvilio.recipe.e.TextEditListener;
import jp.co.valvilio.recipe.e.TextLengthWatcher;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil.STATUS;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditPresenter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;

public class EditRecipeTitleActivity extends RecipeEditBaseActivity implements TextEditListener, RecipeEditView {

    private static final String TAG = EditRecipeTitleActivity.class.getSimpleName();

    /**
     * Baseline for isChanged. It is "" in initial-title mode, otherwise the normalized stored
     * title.
     */
    private String originalTitle;
    private boolean isInitialTitle;
    /**
     * Makes the one-time clearing in onResume happen only on the first resume, so later resumes
     * keep whatever the user typed.
     */
    private boolean initialTitleCleared;

    private EditText titleEdit;
    private TextView charCounter;

    private TextView saveButton;
    private ImageView backButton;
    
    protected RecipeEditPresenter presenter;

    public static Intent createIntent(RecipeEditInfo info, boolean isInitialTitle) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), EditRecipeTitleActivity.class);
        String jsonInfo = JsonUtil.toJson(info);
        intent.putExtra("recipeEditInfo", jsonInfo);
        intent.putExtra("isInitialTitle", isInitialTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            loadEditInfo();
        } catch (RecipeAppException e) {
            finish();
            return;
        }

        setContentView(R.layout.layout_edit_recipe_title);
        setHeaderTitle(R.string.recipe_edit_field_recipe_title);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        presenter = new RecipeEditPresenter(this);

        // The stored title is normalized before the baseline is taken, so both start out equal
        // when not in initial-title mode.
        recipeEditInfo.recipeTitle = CommonUtils.emptyIfBlank(recipeEditInfo.recipeTitle);
        originalTitle = (isInitialTitle ? "" : recipeEditInfo.recipeTitle);

        titleEdit = (EditText) findViewById(R.id.recipe_title_edit);
        charCounter = (TextView) findViewById(R.id.char_counter);

        saveButton = (TextView) findViewById(R.id.edit_recipe_save_button);
        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);

        saveButton.setOnClickListener(new EditRecipeTitleClickListener(this));
        backButton.setOnClickListener(new EditRecipeTitleSaveListener(this));

        titleEdit.addTextChangedListener(new TextLengthWatcher(this, titleEdit, charCounter, 25));
        titleEdit.requestFocus();

        bindKeyboardHide(findViewById(R.id.layout_edit_recipe_title));

        setBreadcrumb(R.string.sc_PN_EDIT_RECIPE_TITLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isNetworkAvailable()) {
            validateAccessToken();
        }

        // In initial-title mode the field is left alone after the first clear. Otherwise it is
        // refilled from recipeEditInfo, which onTextEdited keeps current.
        if (isInitialTitle) {
            if (!initialTitleCleared) {
                titleEdit.setText("");
                initialTitleCleared = true;
            }
        } else {
            titleEdit.setText(recipeEditInfo.recipeTitle);
        }

        // Puts the cursor at the end of the text.
        titleEdit.setSelection(titleEdit.getText().length());
    }

    @Override
    protected void onRefresh() {
        // Only the untrimmed length is checked here; trimming happens after it passes.
        if (recipeEditInfo.recipeTitle.length() <= 25) {
            recipeEditInfo.recipeTitle = CommonUtils.emptyIfBlank(CommonUtils.trim(recipeEditInfo.recipeTitle));
            saveTitle();
        } else {
            showCharCountError(R.string.recipe_edit_field_recipe_title, 25);
        }
    }

    protected void saveTitle() {
        subscriptions.add(presenter.saveRecipe(0, recipeEditInfo, isNewRecipe()));
    }

    @Override
    protected boolean isChanged() {
        // TextUtils.equals treats two nulls as equal, but null and "" as different.
        return !TextUtils.equals(originalTitle, recipeEditInfo.recipeTitle);
    }

    @Override
    protected boolean isSubmittable() {
        // Example: with baseline "Curry", typing "Curry" gives false because nothing changed, and
        // "  " gives false because it is blank after trimming.
        return !CommonUtils.isEmptyAfterTrim(recipeEditInfo.recipeTitle) && isChanged();
    }

    @Override
    public void onFailure(int status, Throwable t) {
        int errorMsgId = R.string.recipe_edit_save_recipe_error;
        // Only a RecipeApiException whose status maps to RECIPE_TITLE_DUPLICATE_ERROR gets the
        // duplicate message. Every other failure shows the generic save error.
        if (t instanceof RecipeApiException) {
            RecipeApiException e = (RecipeApiException) t;
            if (STATUS.get(e.status) == STATUS.RECIPE_TITLE_DUPLICATE_ERROR) {
                errorMsgId = R.string.recipe_edit_save_recipe_title_duplicate_error;
            }
        }
        new AlertDialog.Builder(this)
            .setMessage(errorMsgId)
            .setPositiveButton(R.string.ok_btn_text, null)
            .show();
    }

    @Override
    public void onSuccess(int status, Object data) {
        // Passes the presenter's result back to the caller as JSON under "recipeEditInfo", then
        // closes.
        Intent intent = new Intent();
        String jsonInfo = JsonUtil.toJson(data);
        intent.putExtra("recipeEditInfo", jsonInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onComplete(int status, Object result) {

    }

    @Override
    public void onEditInfoLoaded() {
        // Bundle.getBoolean returns false when the extra is absent, so a missing flag means normal
        // editing.
        isInitialTitle = extras.getBoolean("isInitialTitle");
    }

    @Override
    public void onTextEdited(Editable s, EditText editText) {
        recipeEditInfo.recipeTitle = editText.getText().toString();

        if (isSubmittable()) {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
            saveButton.setClickable(true);
        }
        else {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
            saveButton.setClickable(false);
        }
    }
}
