/*
 * Edits one step of a recipe, its text (at most 90 characters) and its image, chosen by its
 * position in the step list of the recipe edit info that arrives as JSON in the intent. onCreate
 * normalizes the chosen list item, keeps it as originalItem and edits a clone. Text edits write
 * into the clone and refresh the save buttons through isChanged. Saving writes the clone back into
 * the shared list before the presenter request. An image upload or delete success reloads the
 * recipe and reapplies the typed text onto a fresh clone. Presenter callbacks are told apart by
 * the ProcessRequestType ordinal passed as the request id, so onSuccess and onFailure must test
 * the same ordinals that the requests used.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeEditProcessItem;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditPresenter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditView;
import jp.co.valvilio.recipe.e.TextEditListener;
import jp.co.valvilio.recipe.e.TextLengthWatcher;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;
import jp.co.valvilio.recipe.util.FitMode;
import jp.co.valvilio.recipe.util.ImageUrlBuilder;

public class EditRecipeProcessActivity extends RecipeEditBaseActivity implements TextEditListener, RecipeEditView {

    private static final String TAG = EditRecipeProcessActivity.class.getSimpleName();
    // Presenters
    protected RecipeEditPresenter presenter;

    // Models
    int processPosition;
    /**
     * Working copy that the text field writes into. originalItem is the list element itself and
     * serves as the baseline for isChanged until a save-next or a reload replaces both.
     */
    RecipeEditProcessItem editingItem;
    private RecipeEditProcessItem originalItem;

    // Views
    private TextView sequenceText;
    private RelativeLayout processImageArea;
    private LinearLayout noProcessImageArea;
    private ImageView processImage;
    ProgressBar processImageProgressBar;
    private EditText processEdit;
    private TextView charCounter;
    private TextView saveButton;
    private TextView saveNextButton;
    private TextView deleteButton;
    private ImageView backButton;

    // Set when the process image was saved or deleted on the server
    private boolean imageChanged = false;

    /**
     * The whole edit info travels as JSON under "recipeEditInfo" and the step index under
     * "processPosition"; onEditInfoLoaded reads the index back and rejects values past the end of
     * the list.
     */
    public static Intent createIntent(RecipeEditInfo recipeEditInfo, int processPosition) {
        final Intent intent = new Intent(AnalyticsApplication.getAppContext(), EditRecipeProcessActivity.class);
        intent.putExtra("recipeEditInfo", JsonUtil.toJson(recipeEditInfo));
        intent.putExtra("processPosition", processPosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If loading the edit info fails with RecipeAppException, the activity finishes and
        // returns before a layout is set, so none of the view setup below runs.
        try {
            loadEditInfo();
        } catch (RecipeAppException rae) {
            finish();
            return;
        }

        setContentView(R.layout.layout_edit_recipe_process);
        setHeaderTitle(R.string.recipe_edit_field_recipe_process);

        // Opens with the keyboard shown, together with the requestFocus on the text field below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        presenter = new RecipeEditPresenter(this);

        // Normalizing the shared list item before cloning gives original and copy the same
        // starting text. Otherwise isChanged could report a change as soon as the screen
        // opens.
        prepareProcess(recipeEditInfo.processItems.get(processPosition));
        originalItem = recipeEditInfo.processItems.get(processPosition);
        // Edits go to the clone while originalItem stays untouched in the list, so comparing the
        // two in isChanged detects typed changes.
        editingItem = (RecipeEditProcessItem) originalItem.clone(); // get a copy of editing item

        // View
        sequenceText = (TextView) findViewById(R.id.sequence);
        processImageArea = (RelativeLayout) findViewById(R.id.recipe_process_image_area);
        noProcessImageArea = (LinearLayout) findViewById(R.id.recipe_no_process_image_area);
        processImage = (ImageView) findViewById(R.id.recipe_process_image);
        processImageProgressBar = (ProgressBar) findViewById(R.id.recipe_process_image_progress_bar);
        processEdit = (EditText) findViewById(R.id.process);
        processEdit.requestFocus();
        charCounter = (TextView) findViewById(R.id.char_counter);
        saveButton = (TextView) findViewById(R.id.save_btn);
        saveNextButton = (TextView) findViewById(R.id.save_next_btn);
        deleteButton = (TextView) findViewById(R.id.delete_btn);
        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);

        saveButton.setText(R.string.recipe_edit_save_text);
        saveNextButton.setText(R.string.recipe_edit_process_save_next_text);
        deleteButton.setText(R.string.recipe_edit_process_delete_text);

        // Add rx events
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_process_image_tap_area))
                .subscribe(new ProcessImageTapListener(EditRecipeProcessActivity.this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_food_image_delete_button))
                .subscribe(new DeleteProcessImageAction(EditRecipeProcessActivity.this)));

        // Clicks
        saveButton.setOnClickListener(new ProcessPrimaryClickListener(EditRecipeProcessActivity.this));
        saveNextButton.setOnClickListener(new ProcessSecondaryClickListener(EditRecipeProcessActivity.this));
        deleteButton.setOnClickListener(new ProcessTertiaryClickListener(EditRecipeProcessActivity.this));
        backButton.setOnClickListener(new EditRecipeProcessClickListener(EditRecipeProcessActivity.this));

        // Listener
        processEdit.addTextChangedListener(new TextLengthWatcher(EditRecipeProcessActivity.this, processEdit, charCounter, 90));

        // Fills the sequence label, the text and the image from editingItem, so it must run after
        // the clone exists and after the views are looked up.
        updateViews();

        // Dismiss keyboard on background touched
        bindKeyboardHide(findViewById(R.id.layout_edit_recipe_process));

        setBreadcrumb(R.string.sc_PN_TYPE_PROCESS);
    }

    @Override
    public void onEditInfoLoaded() {
        // The position must index an existing step: with 3 steps, 0 to 2 pass and 3 throws.
        processPosition = extras.getInt("processPosition");
        if (processPosition >= recipeEditInfo.processItems.size()) {
            throw new RecipeAppException();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The access token is only checked when a network is available.
        if (isNetworkAvailable()) {
            validateAccessToken();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick that returns data starts an upload. The image URI comes from
        // data.getData() and is sent with the step's sequence number, tagged with the SAVE_IMAGE
        // ordinal so that onSuccess can route the result.
        if (requestCode == ActivityRequest.EDIT_RECIPE_PROCESS_SAVE_IMAGE.getRequestCode() && resultCode == RESULT_OK && data != null) {
            subscriptions.add(presenter.uploadRecipeImageAt(ProcessRequestType.SAVE_IMAGE.ordinal(), recipeEditInfo, data.getData(), editingItem.sequence, isNewRecipe()));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //////////////////
    // Private methods
    //////////////////

    private void updateViews() {
        // The 50-step cap matches the one in performSave. With 50 steps, position 49 hides
        // save-next, while position 48 keeps it visible; INVISIBLE keeps the button's layout
        // space.
        if (recipeEditInfo.processItems.size() >= 50 && processPosition == 49) {
            saveNextButton.setVisibility(View.INVISIBLE);
        } else {
            saveNextButton.setVisibility(View.VISIBLE);
        }
        // With one step or fewer, the delete button gets the disabled style and stops taking
        // clicks.
        if (recipeEditInfo.processItems.size() <= 1) {
            deleteButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
            deleteButton.setClickable(false);
        }

        sequenceText.setText(String.valueOf(editingItem.sequence));
        processEdit.setText(editingItem.process);
        // setText leaves the cursor at the start, so it is moved to the end of the text.
        processEdit.setSelection(processEdit.getText().length()); // Move cursor to end
        updateImage();
    }

    private void updateImage() {
        // A no-image URL shows the placeholder area. Otherwise the progress bar is shown before
        // Glide starts loading, and EditRecipeProcessImageListener receives the outcome of the
        // load.
        if (CommonUtils.isNoImageUrl(editingItem.processImageUrl)) {
            processImageArea.setVisibility(View.GONE);
            noProcessImageArea.setVisibility(View.VISIBLE);
        } else {
            processImageProgressBar.setVisibility(View.VISIBLE);
            final String url = new ImageUrlBuilder(editingItem.processImageUrl)
                    .setFit(FitMode.inside, 600, 0)
                    .setCrop(600, 800, 0, 0)
                    .build();
            Glide.with(EditRecipeProcessActivity.this)
                    .load(url)
                    .listener(new EditRecipeProcessImageListener(EditRecipeProcessActivity.this))
                    .into(processImage);
            processImageArea.setVisibility(View.VISIBLE);
            noProcessImageArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isChanged() {
        // A change means either an image was saved or deleted on the server, or the text differs
        // from the baseline. TextUtils.equals treats two nulls as equal, so typing and then
        // deleting back to the original text counts as unchanged.
        return imageChanged || !TextUtils.equals(originalItem.process, editingItem.process);
    }

    @Override
    protected boolean isSubmittable() {
        // The 90-character limit is not part of this check; performSave enforces it separately.
        return isChanged();
    }

    /**
     * A plain save uses SAVE_PROCESS, whose success finishes the activity; saveNext uses
     * SAVE_NEXT_PROCESS, whose success moves on to the following step.
     */
    @Override
    protected void onRefresh() {
        performSave(ProcessRequestType.SAVE_PROCESS);
    }

    protected void saveNext() {
        performSave(ProcessRequestType.SAVE_NEXT_PROCESS);
    }

    /**
     * The steps run in a fixed order. It does nothing without a change, and text longer than 90
     * characters (measured before trimming) shows an error instead. Only after those checks is the
     * clone trimmed and put into the shared list, so the request carries the edited text.
     */
    private void performSave(final ProcessRequestType requestType) {
        if (!isSubmittable()) {
            return;
        }

        if (editingItem.process.length() > 90) {
            showCharCountError(R.string.recipe_edit_field_recipe_process, 90);
            return;
        }

        normalizeProcess(editingItem);
        recipeEditInfo.processItems.set(processPosition, editingItem);

        switch (requestType) {
            case SAVE_PROCESS:
                subscriptions.add(presenter.saveRecipeDetail(requestType.ordinal(), recipeEditInfo, isNewRecipe()));
                break;

            case SAVE_NEXT_PROCESS:
                // Editing the last step with fewer than 50 steps inserts a blank step after it, so
                // the save-next success has a step to advance to. For example, with 3 steps at
                // position 2, a new item goes to index 3 and the list grows to 4.
                if (processPosition == recipeEditInfo.processItems.size() - 1 && recipeEditInfo.processItems.size() < 50) {
                    // Add the new process
                    recipeEditInfo.processItems.add(processPosition + 1, new RecipeEditProcessItem());
                }
                subscriptions.add(presenter.saveRecipeImage(requestType.ordinal(), recipeEditInfo, isNewRecipe()));
                break;
        }
    }

    @Override
    public void onSuccess(int requestType, Object object) {
        // imageChanged keeps the save buttons enabled even when the text is unchanged. The recipe
        // is then reloaded so that editingItem picks up the server's new image URL.
        if (ProcessRequestType.SAVE_IMAGE.ordinal() == requestType) {
            imageChanged = true;
            updateSaveButtons();
            subscriptions.add(presenter.loadRecipeEdit(ProcessRequestType.GET_RECIPE_FOR_SAVE_IMAGE.ordinal(), recipeEditInfo.recipeId));
        } else if (ProcessRequestType.DELETE_IMAGE.ordinal() == requestType) {
            // Refresh
            imageChanged = true;
            updateSaveButtons();
            subscriptions.add(presenter.loadRecipeEdit(ProcessRequestType.GET_RECIPE_FOR_DELETE_IMAGE.ordinal(), recipeEditInfo.recipeId));
        } else if (ProcessRequestType.GET_RECIPE_FOR_SAVE_IMAGE.ordinal() == requestType
                || ProcessRequestType.GET_RECIPE_FOR_DELETE_IMAGE.ordinal() == requestType) {
            // The reloaded info replaces everything. The typed text is held in a local variable,
            // the server's item becomes the new baseline, and the text is put back on the clone,
            // so unsaved typing survives and still compares against the server's text.
            recipeEditInfo = (RecipeEditInfo) object;

            final String process = editingItem.process;
            prepareProcess(recipeEditInfo.processItems.get(processPosition));
            // Reset originalItem and editingItem
            originalItem = recipeEditInfo.processItems.get(processPosition);
            editingItem = (RecipeEditProcessItem) originalItem.clone();
            editingItem.process = process; // Restore process edit
            updateImage();
        } else if (ProcessRequestType.SAVE_PROCESS.ordinal() == requestType
                || ProcessRequestType.DELETE_PROCESS.ordinal() == requestType) {
            // Done. Return to the caller
            final Intent data = new Intent();
            data.putExtra("recipeEditInfo", JsonUtil.toJson(object));
            setResult(RESULT_OK, data);
            finish();
        } else if (ProcessRequestType.SAVE_NEXT_PROCESS.ordinal() == requestType) {
            // Refresh
            // Reset the modified flags
            imageChanged = false;

            // The server's info becomes the source. The position advances by one to the step that
            // performSave may have inserted, and that step becomes the new baseline and clone.
            // imageChanged was cleared above, so the new step starts unchanged with its save
            // buttons disabled.
            recipeEditInfo = (RecipeEditInfo) object;
            processPosition++;
            prepareProcess(recipeEditInfo.processItems.get(processPosition));
            // Reset originalItem and editingItem
            originalItem = recipeEditInfo.processItems.get(processPosition);
            editingItem = (RecipeEditProcessItem) originalItem.clone();

            updateViews();
            updateSaveButtons();
        }
    }

    @Override
    public void onComplete(int requestType, Object object) {
    }

    @Override
    public void onFailure(int requestType, Throwable e) {
        // This is true only for a failed save-next, and it is passed to ConfirmFinishListener with
        // the dialog's OK button.
        final boolean processDeleted = ProcessRequestType.SAVE_NEXT_PROCESS.ordinal() == requestType;
        // Each request type maps to its own error message. An ordinal matching none of them leaves
        // this null, and no dialog appears.
        Integer messageResId = null;
        if (ProcessRequestType.SAVE_IMAGE.ordinal() == requestType
                || ProcessRequestType.GET_RECIPE_FOR_SAVE_IMAGE.ordinal() == requestType) {
            messageResId = R.string.recipe_edit_process_image_save_error;
        } else if (ProcessRequestType.DELETE_IMAGE.ordinal() == requestType
                || ProcessRequestType.GET_RECIPE_FOR_DELETE_IMAGE.ordinal() == requestType) {
            messageResId = R.string.recipe_edit_process_image_delete_error;
        } else if (ProcessRequestType.SAVE_PROCESS.ordinal() == requestType
                || ProcessRequestType.SAVE_NEXT_PROCESS.ordinal() == requestType) {
            messageResId = R.string.recipe_edit_save_recipe_error;
        } else if (ProcessRequestType.DELETE_PROCESS.ordinal() == requestType) {
            messageResId = R.string.recipe_edit_process_delete_error;
        }
        if (messageResId != null) {
            new AlertDialog.Builder(this)
                    .setMessage(messageResId)
                    .setPositiveButton(R.string.ok_btn_text, new ConfirmFinishListener(EditRecipeProcessActivity.this, processDeleted))
                    .show();
        }
    }

    /**
     * OK hands over to DeleteProcessListener; Cancel only closes the dialog.
     */
    public void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.recipe_edit_process_delete_dialog_message)
                .setPositiveButton(R.string.ok_btn_text, new DeleteProcessListener(EditRecipeProcessActivity.this))
                .setNegativeButton(R.string.cancel_btn_text, null)
                .show();
    }

    @Override
    protected void handleBackPressed() {
        // Asks before leaving only when isChanged reports unsaved changes.
        if (isChanged()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.recipe_edit_back_dialog_text)
                    .setPositiveButton(R.string.recipe_edit_back_dialog_ok, new ProcessBackDialogListener(EditRecipeProcessActivity.this))
                    .setNegativeButton(R.string.cancel_btn_text, null)
                    .show();
        } else {
            // With nothing changed, the screen is left without a prompt.
            cancelEdit();
        }
    }

    @Override
    public void onTextEdited(Editable s, EditText editText) {
        // Every text change is copied into the clone, and then the save buttons are re-evaluated
        // against the baseline.
        String content = s.toString();
        editingItem.process = content;

        updateSaveButtons();
    }

    private void updateSaveButtons() {
        // Both save buttons always share one state: style c9 and clickable when changed, otherwise
        // style c28 and not clickable, which is the same style the delete button gets when
        // disabled.
        if (isChanged()) {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
            saveButton.setClickable(true);
            saveNextButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
            saveNextButton.setClickable(true);
        } else {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
            saveButton.setClickable(false);
            saveNextButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
            saveNextButton.setClickable(false);
        }
    }

    private void normalizeProcess(RecipeEditProcessItem item) {
        // Used only when saving. It trims and then applies emptyIfBlank, whereas prepareProcess
        // below skips trimming, so the baseline keeps surrounding spaces until a save.
        item.process = CommonUtils.emptyIfBlank(CommonUtils.trim(item.process));
    }

    private void prepareProcess(RecipeEditProcessItem item) {
        item.process = CommonUtils.emptyIfBlank(item.process);
    }

    final void cancelEdit() {
        // The result carries "recipeId" only when the edit info and its id exist; otherwise
        // RESULT_CANCELED is sent with null data.
        Intent intent = null;
        if (recipeEditInfo != null && recipeEditInfo.recipeId != null) {
            intent = new Intent();
            intent.putExtra("recipeId", recipeEditInfo.recipeId);
        }
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
