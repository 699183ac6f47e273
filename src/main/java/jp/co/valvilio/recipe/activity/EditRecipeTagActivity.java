/*
 * Lets the user edit a recipe's four tags, each limited to 20 characters, and save them through
 * RecipeEditPresenter. onCreate loads the edit info, records the starting value of each tag and
 * attaches a TextLengthWatcher to each field. Edits arrive in onTextEdited, which copies the text
 * into recipeEditInfo and enables the save button only when some tag differs from its starting
 * value. onRefresh trims and saves the tags when isSubmittable allows it. The presenter then calls
 * onSuccess, which returns the saved data as JSON with RESULT_OK and closes the screen, or
 * onFailure, which shows an error dialog.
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
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditPresenter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;

public class EditRecipeTagActivity extends RecipeEditBaseActivity implements TextEditListener, RecipeEditView {

	private static final String TAG = EditRecipeTagActivity.class.getSimpleName();
    
    /**
     * Which tag field gets focus first; read from the "tagFocus" extra in onEditInfoLoaded.
     */
    private TagType tagFocus;
    /**
     * Starting tag values, normalized with CommonUtils.emptyIfBlank; isChanged compares the live
     * recipeEditInfo tags against these four.
     */
    private String originalTag1;
    private String originalTag2;
    private String originalTag3;
    private String originalTag4;

    private EditText tag1Edit;
    private EditText tag2Edit;
    private EditText tag3Edit;
    private EditText tag4Edit;
    
    private TextView tag1CharCounter;
    private TextView tag2CharCounter;
    private TextView tag3CharCounter;
    private TextView tag4CharCounter;

    private TextView saveButton;
    private ImageView backButton;

	protected RecipeEditPresenter presenter;
    
    /**
     * The edit info travels as a JSON string under "recipeEditInfo", the same key onSuccess uses
     * for its result. The focus choice is put as its own extra.
     */
    public static Intent createIntent(RecipeEditInfo info, TagType tagFocus) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), EditRecipeTagActivity.class);
        String jsonInfo = JsonUtil.toJson(info);
        intent.putExtra("recipeEditInfo", jsonInfo);
        intent.putExtra("tagFocus", tagFocus);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If loading fails with RecipeAppException, the activity finishes before inflating the
        // layout, so none of the view fields are ever assigned.
        try {
            loadEditInfo();
        } catch (RecipeAppException e) {
            finish();
            return;
        }

        setContentView(R.layout.layout_edit_recipe_tag);
        setHeaderTitle(R.string.recipe_edit_field_tag);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		presenter = new RecipeEditPresenter(this);
    	
    	// The snapshot is taken before any watcher is attached or text is set, so it holds the
    	// values the screen opened with.
    	originalTag1 = CommonUtils.emptyIfBlank(recipeEditInfo.tag1);
    	originalTag2 = CommonUtils.emptyIfBlank(recipeEditInfo.tag2);
    	originalTag3 = CommonUtils.emptyIfBlank(recipeEditInfo.tag3);
    	originalTag4 = CommonUtils.emptyIfBlank(recipeEditInfo.tag4);

        tag1Edit = (EditText) findViewById(R.id.tag1_edit);
        tag2Edit = (EditText) findViewById(R.id.tag2_edit);
        tag3Edit = (EditText) findViewById(R.id.tag3_edit);
        tag4Edit = (EditText) findViewById(R.id.tag4_edit);

        tag1CharCounter = (TextView) findViewById(R.id.tag1_char_counter);
        tag2CharCounter = (TextView) findViewById(R.id.tag2_char_counter);
        tag3CharCounter = (TextView) findViewById(R.id.tag3_char_counter);
        tag4CharCounter = (TextView) findViewById(R.id.tag4_char_counter);
        
        saveButton = (TextView) findViewById(R.id.edit_recipe_save_button);
        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);
        
        saveButton.setOnClickListener(new EditRecipeTagClickListener(this));
        backButton.setOnClickListener(new EditRecipeTagSaveListener(this));

        // Every watcher gets this activity as its TextEditListener and a limit of 20.
        // isSubmittable and the error in onRefresh use the same limit, so all of them must change
        // together.
        tag1Edit.addTextChangedListener(new TextLengthWatcher(this, tag1Edit, tag1CharCounter, 20));
        tag2Edit.addTextChangedListener(new TextLengthWatcher(this, tag2Edit, tag2CharCounter, 20));
        tag3Edit.addTextChangedListener(new TextLengthWatcher(this, tag3Edit, tag3CharCounter, 20));
        tag4Edit.addTextChangedListener(new TextLengthWatcher(this, tag4Edit, tag4CharCounter, 20));

        // Any value not matched by a case falls back to the first tag field.
        switch (tagFocus) {
        case TAG1:
        	tag1Edit.requestFocus();
            break;
        case TAG2:
        	tag2Edit.requestFocus();
            break;
        case TAG3:
        	tag3Edit.requestFocus();
            break;
        case TAG4:
        	tag4Edit.requestFocus();
        	break;
    	default:
    		tag1Edit.requestFocus();
            break;
        }
        
        bindKeyboardHide(findViewById(R.id.layout_edit_recipe_tag));

        setBreadcrumb(R.string.sc_PN_EDIT_RECIPE_TAG);
    }

    @Override
    public void onEditInfoLoaded() {
    	tagFocus = (TagType) extras.get("tagFocus");
    }

    @Override
    protected void onResume() {
    	super.onResume();

        if (isNetworkAvailable()) {
            validateAccessToken();
        }

        // Fields are refilled from recipeEditInfo on every resume, not only on creation. Because
        // setText fires the registered watchers, the button state is recomputed here too.
        tag1Edit.setText(recipeEditInfo.tag1);
        tag2Edit.setText(recipeEditInfo.tag2);
        tag3Edit.setText(recipeEditInfo.tag3);
        tag4Edit.setText(recipeEditInfo.tag4);

        // Puts the cursor at the end of each refilled field.
        tag1Edit.setSelection(tag1Edit.getText().length());
        tag2Edit.setSelection(tag2Edit.getText().length());
        tag3Edit.setSelection(tag3Edit.getText().length());
        tag4Edit.setSelection(tag4Edit.getText().length());
    }

    @Override
    protected void onRefresh() {
        // A save needs all four tags within 20 characters and at least one change. In every other
        // case, including an unchanged form, the 20-character error is shown.
        if (isSubmittable()) {
        	// Trimming happens only after the length check, so the check counts untrimmed text.
        	// For example, 20 letters plus a trailing space (21) fail even though trimming would
        	// give 20.
        	recipeEditInfo.tag1 = CommonUtils.emptyIfBlank(CommonUtils.trim(recipeEditInfo.tag1));
        	recipeEditInfo.tag2 = CommonUtils.emptyIfBlank(CommonUtils.trim(recipeEditInfo.tag2));
        	recipeEditInfo.tag3 = CommonUtils.emptyIfBlank(CommonUtils.trim(recipeEditInfo.tag3));
        	recipeEditInfo.tag4 = CommonUtils.emptyIfBlank(CommonUtils.trim(recipeEditInfo.tag4));
            saveTags();
        }
        else {
        	showCharCountError(R.string.recipe_edit_field_tag, 20);
        }
    }
    
    protected void saveTags() {
		// The subscription goes into the base class's subscriptions. The outcome comes back
		// through onSuccess or onFailure.
		subscriptions.add(presenter.saveRecipe(0, recipeEditInfo, isNewRecipe()));
    }
    
    @Override
    protected boolean isChanged() {
        // TextUtils.equals treats two nulls as equal, but null and "" as different.
        return !TextUtils.equals(originalTag1, recipeEditInfo.tag1) || 
      		   !TextUtils.equals(originalTag2, recipeEditInfo.tag2) || 
      		   !TextUtils.equals(originalTag3, recipeEditInfo.tag3) || 
      		   !TextUtils.equals(originalTag4, recipeEditInfo.tag4);
    }

    @Override
    protected boolean isSubmittable() {
    	// Calls length() on every tag, so it expects all four to be non-null here.
    	return recipeEditInfo.tag1.length() <= 20 && recipeEditInfo.tag2.length() <= 20 && recipeEditInfo.tag3.length() <= 20 &&  recipeEditInfo.tag4.length() <= 20 && isChanged();
    }

	@Override
	public void onFailure(int status, Throwable t) {
		// Status and throwable are not used. A generic message is shown and the activity stays
		// open for another attempt.
		new AlertDialog.Builder(this)
		.setMessage(getString(R.string.recipe_edit_save_recipe_error))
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

	// Text Edit event
	@Override
	public void onTextEdited(Editable s, EditText editText) {
		String text = s.toString();
		// Picks the recipeEditInfo tag to update by the id of the field that changed.
		switch (editText.getId()) {
		case R.id.tag1_edit:
			recipeEditInfo.tag1 = text;
			break;
		case R.id.tag2_edit:
			recipeEditInfo.tag2 = text;
			break;
		case R.id.tag3_edit:
			recipeEditInfo.tag3 = text;
			break;
		case R.id.tag4_edit:
			recipeEditInfo.tag4 = text;
			break;
		}

		// The button depends only on isChanged, so over-long text still enables it. onRefresh is
		// where the length limit is enforced.
		if (isChanged()) {
			saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
			saveButton.setClickable(true);
		}
		else {
			saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
			saveButton.setClickable(false);
		}
	}
}
