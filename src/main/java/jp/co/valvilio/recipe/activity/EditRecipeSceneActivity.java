/*
 * Lets the user choose scenes for a recipe from a checklist. The chosen ids live in
 * recipeEditInfo.sceneIds, a list that RecipeSceneAdapter also receives. toggleScene adds or
 * removes ids, and updateSaveButton enables saving when isChanged finds a difference from a copy
 * taken in onCreate. Saving sorts the ids and sends the whole edit info through the presenter.
 * Success returns the result as JSON with RESULT_OK; failure shows a dialog and keeps the
 * selection.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.presentation.adapter.RecipeSceneAdapter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditPresenter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;

public class EditRecipeSceneActivity extends RecipeEditBaseActivity implements RecipeEditView {

    private static final String TAG = EditRecipeSceneActivity.class.getSimpleName();
    // Presenters
    protected RecipeEditPresenter presenter;

    // Models
    protected RecipeSceneAdapter sceneAdapter;
    private List<Long> originalSceneIds;

    // Views
    private ListView sceneListView;
    private TextView saveButton;
    private ImageView backButton;

    public static Intent createIntent(RecipeEditInfo recipeEditInfo) {
        final Intent intent = new Intent(AnalyticsApplication.getAppContext(), EditRecipeSceneActivity.class);
        intent.putExtra("recipeEditInfo", JsonUtil.toJson(recipeEditInfo));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            loadEditInfo();
        } catch (RecipeAppException rae) {
            finish();
            return;
        }

        setContentView(R.layout.layout_edit_recipe_scene);
        setHeaderTitle(R.string.recipe_edit_field_scene);

        presenter = new RecipeEditPresenter(this);
        // The baseline is a separate copy, so later toggles on sceneIds never alter it.
        originalSceneIds = new ArrayList<>(recipeEditInfo.sceneIds);
        sceneAdapter = new RecipeSceneAdapter(EditRecipeSceneActivity.this, recipeEditInfo);

        // Views
        sceneListView = (ListView) findViewById(R.id.recipe_scene_list_view);
        sceneListView.setAdapter(sceneAdapter);
        sceneListView.setOnItemClickListener(new SceneItemClickListener(EditRecipeSceneActivity.this));
        // Sizes the list to its children after the adapter is set, since the height depends on the
        // rows.
        CommonUtils.setListViewHeightByChildren(sceneListView);

        saveButton = (TextView) findViewById(R.id.edit_recipe_save_button);
        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);

        // Clicks
        saveButton.setOnClickListener(new EditRecipeSceneClickListener(EditRecipeSceneActivity.this));
        backButton.setOnClickListener(new EditRecipeSceneSaveListener(EditRecipeSceneActivity.this));

        setBreadcrumb(R.string.sc_PN_EDIT_RECIPE_SCENE);
    }

    @Override
    public void onEditInfoLoaded() {
    }

    protected void toggleScene(boolean isChecked, Long sceneId) {
        if (isChecked) {
            // add does not check for an existing entry. Because sceneId is a Long, remove resolves
            // to remove(Object) and drops the first equal id rather than an index.
            recipeEditInfo.sceneIds.add(sceneId);
        } else {
            recipeEditInfo.sceneIds.remove(sceneId);
        }
    }

    protected void setCheckBoxChecked(boolean isChecked, CheckBox checkBox) {
        checkBox.setChecked(isChecked);
    }

    protected void updateSaveButton() {
        if (isSubmittable()) {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
            saveButton.setClickable(true);
        } else {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
            saveButton.setClickable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isNetworkAvailable()) {
            validateAccessToken();
        }
    }

    @Override
    protected void onRefresh() {
        if (isSubmittable()) {
            // The ids are sent in ascending order regardless of the order in which they were
            // ticked.
            Collections.sort(recipeEditInfo.sceneIds);
            saveScenes();
        }
    }

    protected void saveScenes() {
        subscriptions.add(presenter.saveRecipe(0, recipeEditInfo, isNewRecipe()));
    }

    @Override
    protected boolean isChanged() {
        // Differing counts mean a change at once; for example, 3 original ids against 2 current
        // ids returns true without comparing values.
        if (originalSceneIds.size() != recipeEditInfo.sceneIds.size()) {
            return true;
        } for (int i = 0; i < recipeEditInfo.sceneIds.size(); i ++) {
            boolean found = false;
            for (int j = 0; j < originalSceneIds.size(); j ++) {
                if (originalSceneIds.get(i).equals(recipeEditInfo.sceneIds.get(j))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isSubmittable() {
        // Saving is allowed only when isChanged reports a change.
        return isChanged();
    }

    @Override
    public void onFailure(int requestType, Throwable e) {
        // Only a dialog is shown; the activity stays open and the selection is kept.
        final String message = getString(R.string.recipe_edit_save_recipe_error);

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok_btn_text, null)
                .show();
    }

    @Override
    public void onSuccess(int requestType, Object object) {
        // The presenter's result goes back to the caller as JSON with RESULT_OK, and the screen
        // closes.
        final Intent data = new Intent();
        data.putExtra("recipeEditInfo", JsonUtil.toJson(object));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onComplete(int requestType, Object object) {
    }
}
