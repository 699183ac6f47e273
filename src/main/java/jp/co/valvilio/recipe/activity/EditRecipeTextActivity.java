/*
 * Edits one long text field of a recipe: its description, advice, history or food name, chosen by
 * the TextFieldType passed in the "textItem" extra. onEditInfoLoaded reads that type, then
 * configureField fills a SelectionState with the field's header string, hint, breadcrumb,
 * character limit and flags, and stores its starting text. currentText follows every edit.
 * writeFieldValue copies the trimmed text into the matching recipeEditInfo field just before
 * saving. The presenter's outcome arrives in onSuccess, which returns the result as JSON and
 * closes, or in onFailure, which shows an error dialog.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.TextEditListener;
import jp.co.valvilio.recipe.e.TextLengthWatcher;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditPresenter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;

public class EditRecipeTextActivity extends RecipeEditBaseActivity
        implements TextEditListener, RecipeEditView {

    private static final String TAG = EditRecipeTextActivity.class.getSimpleName();

    /**
     * Set from the "textItem" extra. onEditInfoLoaded rejects a missing value, so configureField
     * and writeFieldValue can switch on it.
     */
    private TextFieldType textField;

    /**
     * Built by configureField and read throughout onCreate, onRefresh and isSubmittable.
     * selectedRow serves as the character limit.
     */
    private SelectionState selectionState;

    /**
     * Starting text of the chosen field; isChanged compares currentText against it.
     */
    private String originalText;

    /**
     * The live, untrimmed text of the field. It is trimmed only inside writeFieldValue.
     */
    private String currentText;

    private EditText textEdit;
    private TextView charCounter;
    private TextView saveButton;
    private ImageView backButton;

    protected RecipeEditPresenter presenter;

    /**
     * Serializes the edit info to JSON under "recipeEditInfo" and adds the field type under
     * "textItem".
     */
    public static Intent createIntent(RecipeEditInfo info, TextFieldType textItem) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), EditRecipeTextActivity.class);
        String jsonInfo = JsonUtil.toJson(info);
        intent.putExtra("recipeEditInfo", jsonInfo);
        intent.putExtra("textItem", textItem);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing "textItem" extra raises RecipeAppException in onEditInfoLoaded, the same
            // type caught here, which finishes the activity.
            loadEditInfo();
        } catch (RecipeAppException e) {
            finish();
            return;
        }

        setContentView(R.layout.layout_edit_recipe_text);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        presenter = new RecipeEditPresenter(this);

        textEdit = (EditText) findViewById(R.id.text_edit);
        charCounter = (TextView) findViewById(R.id.char_counter);

        saveButton = (TextView) findViewById(R.id.edit_recipe_save_button);
        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);
        
        saveButton.setOnClickListener(new EditRecipeTextClickListener(this));
        backButton.setOnClickListener(new EditRecipeTextSaveListener(this));

        // Must run after loadEditInfo and before the lines below, which all read selectionState.
        configureField();

        setHeaderTitle(selectionState.selectedIndex);

        String hint = getString(selectionState.selectedColumn);
        if (!TextUtils.isEmpty(hint)) {
            textEdit.setHint(hint);
        }
        // Only configureFoodName sets isEnabled, so only the food name field switches to plain
        // TYPE_CLASS_TEXT input.
        if (selectionState.isEnabled) {
            textEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The limit differs by field: 80 for description, 120 for advice and history, 25 for food
        // name.
        textEdit.addTextChangedListener(new TextLengthWatcher(this, textEdit, charCounter, selectionState.selectedRow));
        textEdit.requestFocus();

        bindKeyboardHide(findViewById(R.id.layout_edit_recipe_text));

        setBreadcrumb(selectionState.selectedPage);
    }

    @Override
    public void onEditInfoLoaded() {
        textField = (TextFieldType) extras.getSerializable("textItem");
        if (textField == null) {
            throw new RecipeAppException();
        }
    }

    private void configureField() {
        // A fresh SelectionState for each call. Flags the chosen configure method does not set
        // keep whatever a new SelectionState starts with.
        selectionState = new SelectionState();
        switch (textField) {
            case RECIPE_DESCRIPTION:
                configureRecipeDescription();
                break;
            case RECIPE_ADVICE:
                configureRecipeAdvice();
                break;
            case RECIPE_HISTORY:
                configureRecipeHistory();
                break;
            case FOOD_NAME:
                configureFoodName();
                break;
        }
        // Starting from the original text means the field opens unchanged, and isChanged is false
        // until the user types.
        currentText = originalText;
    }

    private void writeFieldValue() {
        // Trims currentText in place, so it also holds the trimmed value after a save.
        currentText = CommonUtils.trim(currentText);
        switch (textField) {
            case RECIPE_DESCRIPTION:
                recipeEditInfo.recipeDescription = currentText;
                break;
            case RECIPE_ADVICE:
                recipeEditInfo.recipeAdvice = currentText;
                break;
            case RECIPE_HISTORY:
                recipeEditInfo.recipeHistory = currentText;
                break;
            case FOOD_NAME:
                recipeEditInfo.foodName = currentText;
                break;
        }
    }

    private void configureRecipeDescription() {
        selectionState.selectedIndex = R.string.recipe_edit_field_recipe_description;
        selectionState.selectedColumn = R.string.recipe_edit_description_hint;
        selectionState.selectedPage = R.string.sc_PN_EDIT_RECIPE_DESCRIPTION;
        selectionState.selectedRow = 80;
        // isSelected makes isSubmittable reject blank text. Only description and history set it,
        // so advice and food name may be cleared.
        selectionState.isSelected = true;
        originalText = CommonUtils.emptyIfBlank(recipeEditInfo.recipeDescription);
    }

    private void configureRecipeHistory() {
        selectionState.selectedIndex = R.string.recipe_edit_field_recipe_history;
        selectionState.selectedColumn = R.string.recipe_edit_recipe_history_hint;
        selectionState.selectedPage = R.string.sc_PN_EDIT_RECIPE_HISTORY;
        selectionState.selectedRow = 120;
        selectionState.isSelected = true;
        originalText = CommonUtils.emptyIfBlank(recipeEditInfo.recipeHistory);
    }

    private void configureRecipeAdvice() {
        selectionState.selectedIndex = R.string.recipe_edit_field_recipe_advice;
        selectionState.selectedColumn = R.string.recipe_edit_recipe_advice_hint;
        selectionState.selectedPage = R.string.sc_PN_EDIT_RECIPE_ADVICE;
        selectionState.selectedRow = 120;
        originalText = CommonUtils.emptyIfBlank(recipeEditInfo.recipeAdvice);
    }

    private void configureFoodName() {
        selectionState.selectedIndex = R.string.recipe_edit_field_food_name;
        selectionState.selectedColumn = R.string.recipe_edit_food_name_hint;
        selectionState.selectedPage = R.string.sc_PN_EDIT_RECIPE_FOOD_NAME;
        selectionState.selectedRow = 25;
        selectionState.isEnabled = true;
        originalText = CommonUtils.emptyIfBlank(recipeEditInfo.foodName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNetworkAvailable()) {
            validateAccessToken();
        }
        // onResume restores currentText rather than the stored field, so edits survive a pause and
        // resume.
        textEdit.setText(currentText);
        textEdit.setSelection(textEdit.getText().length());
    }

    @Override
    protected void onRefresh() {
        // Checks the untrimmed length against the field's limit. For example, a 26-character food
        // name fails against 25 and reports the error with the food name header and 25.
        if (currentText.length() <= selectionState.selectedRow) {
            saveFieldValue();
        } else {
            showCharCountError(selectionState.selectedIndex, selectionState.selectedRow);
        }
    }

    protected void saveFieldValue() {
        writeFieldValue();
        subscriptions.add(presenter.saveRecipe(0, recipeEditInfo, isNewRecipe()));
    }

    @Override
    protected boolean isChanged() {
        return !TextUtils.equals(originalText, currentText);
    }

    @Override
    protected boolean isSubmittable() {
        // Example: "   " as a description is rejected because isSelected is set and the text is
        // empty after trimming. The same text as advice is judged only by isChanged.
        if (selectionState.isSelected && CommonUtils.isEmptyAfterTrim(currentText)) {
            return false;
        } else {
            return isChanged();
        }
    }

    @Override
    public void onFailure(int status, Throwable t) {
        // The status and throwable are not used; the user sees one generic message and stays on
        // the screen.
        new AlertDialog.Builder(this)
                .setMessage(R.string.recipe_edit_save_recipe_error)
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
    public void onTextEdited(Editable s, EditText editText) {
        // Reads the text from the EditText, which holds the same content as s.
        currentText = editText.getText().toString();

        // Unlike the tag screen, the button uses the full isSubmittable rule, so blank required
        // text keeps it disabled.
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
