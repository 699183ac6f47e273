/*
 * Drives the recipe editing screen, both for a brand-new recipe and for an existing one whose id
 * arrives in the launch intent. onCreate wires every field to a click action that opens a
 * sub-editor for that field. onActivityResult then swaps in the RecipeEditInfo JSON that the
 * sub-editor returns, and onResume loads the recipe, or only the code master, through the
 * presenter. Presenter callbacks land in onSuccess and onFailure, keyed by request code; saves
 * there chain into reloads, and reloads end in refreshViews, which redraws every section from
 * recipeEditInfo. The steps list switches between an edit view and a drag-sort view, and the
 * visibility of the sort view is the shared flag that blocks other actions until sorting is
 * finished.
 */
package jp.co.valvilio.recipe.activity;

import static jp.co.valvilio.recipe.activity.RecipeApiRequest.ADD_PROCESS;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.DELETE_RECIPE;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.DELETE_RECIPE_IMAGE;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.GET_CODE_MASTER;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.GET_RECIPE;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.GET_RECIPE_FOR_PROCESS;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.GET_RECIPE_FOR_PROCESS_SORT;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.PUBLISH_RECIPE;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.SAVE_FOOD_IMAGE;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.SAVE_PROCESS_ORDER;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.SAVE_RECIPE_COST;
import static jp.co.valvilio.recipe.activity.RecipeApiRequest.SAVE_RECIPE_INDICATION;
import static jp.co.valvilio.recipe.activity.RecipeListMode.EDIT;
import static jp.co.valvilio.recipe.activity.RecipeListMode.SORT;
import static jp.co.valvilio.recipe.activity.TagType.TAG1;
import static jp.co.valvilio.recipe.activity.TagType.TAG2;
import static jp.co.valvilio.recipe.activity.TagType.TAG3;
import static jp.co.valvilio.recipe.activity.TagType.TAG4;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_ADVICE_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_CATEGORY_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_DESCRIPTION_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_FOOD_NAME_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_HISTORY_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_MATERIAL_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_PROCESS_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_PRODUCT_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_SCENE_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_SHOW_GALLERY;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_TAG_EDIT;
import static jp.co.valvilio.recipe.constants.ActivityRequest.EDIT_RECIPE_TITLE_EDIT;
import static jp.co.valvilio.recipe.presentation.adapter.HintType.COST;
import static jp.co.valvilio.recipe.presentation.adapter.HintType.INDICATION;
import static jp.co.valvilio.recipe.util.FitMode.around;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.dto.RecipeMasterDto;
import jp.co.valvilio.recipe.domain.dto.RecipeMaterialDto;
import jp.co.valvilio.recipe.domain.entity.RecipeCostItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo.RecipeStatus;
import jp.co.valvilio.recipe.domain.entity.RecipeEditMaterialItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditProcessItem;
import jp.co.valvilio.recipe.domain.entity.RecipeIndicationItem;
import jp.co.valvilio.recipe.domain.entity.RecipeSceneItem;
import jp.co.valvilio.recipe.touch.RecycleCallback;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil.STATUS;
import jp.co.valvilio.recipe.presentation.adapter.HintSpinnerAdapter;
import jp.co.valvilio.recipe.presentation.adapter.MaterialActionListener;
import jp.co.valvilio.recipe.presentation.adapter.MaterialAdapter;
import jp.co.valvilio.recipe.presentation.adapter.MaterialListListener;
import jp.co.valvilio.recipe.presentation.adapter.RecipeEditProcessAdapter;
import jp.co.valvilio.recipe.presentation.adapter.RecipeProductAdapter;
import jp.co.valvilio.recipe.presentation.adapter.RecipeSortAdapter;
import jp.co.valvilio.recipe.presentation.adapter.SelectCategoryArrayAdapter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditPresenter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;
import jp.co.valvilio.recipe.util.ImageUrlBuilder;

public class EditRecipeActivity extends RecipeEditBaseActivity implements RecycleCallback, MaterialListListener, MaterialActionListener,
        RecipeEditView {

    /**
     * Log tag; only bindFoodImage and onComplete write debug lines with it.
     */
    private static final String TAG = EditRecipeActivity.class.getSimpleName();
    private ImageView backButton;
    private ListView materialListView;

    Spinner indicationSpinner;
    Spinner costSpinner;

    HintSpinnerAdapter indicationAdapter;
    HintSpinnerAdapter costAdapter;
    ProgressBar progressBar;

    private LinearLayout showMoreButton;
    private LinearLayout showMoreArea;

    private ListView productListView;

    private RecyclerView processShowView;
    private RecyclerView processSortView;

    private LinearLayout processEditArea;
    private LinearLayout processAddButton;

    private EditText tag1Edit;
    private EditText tag2Edit;
    private EditText tag3Edit;
    private EditText tag4Edit;

    private CheckBox guideLineCheckBox;

    private View processField;
    /**
     * One holder per EditFieldError, built in onCreate from the ids stored on each enum value;
     * collectErrors, showErrors and scrollToFirstError look sections up here.
     */
    private HashMap<EditFieldError, RecipeEditViewHolder> sectionViewMap;

    /**
     * Created only when setProcessMode(SORT) runs, so onViewRecycled relies on sort mode having
     * been opened first.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Holds the placeholder title generated for a new recipe; while recipeTitle still equals it,
     * the title counts as not entered. A returned title edit sets it to null.
     */
    private String originalTitle;
    protected RecipeEditPresenter presenter;
    private SelectCategoryArrayAdapter categoryAdapter;
    private MaterialAdapter materialAdapter;
    private RecipeProductAdapter productAdapter;
    private RecipeEditProcessAdapter processAdapter;
    private RecipeSortAdapter sortAdapter;

    private ScrollView scrollView;
    private RelativeLayout headerLayout;
    private ListView categoryListView;
    private RelativeLayout foodImageArea;
    private LinearLayout noFoodImageArea;
    private ImageView foodImage;
    /**
     * Set when the gallery picker returns, so the next onResume does not reload the recipe over
     * the image upload that onActivityResult has just started; onResume clears it again.
     */
    private boolean skipLoad = false;

    /**
     * Create intent.
     *
     * @param recipeId the recipe id
     * @return the intent
     */
    public static Intent createIntent(final String recipeId) {
        // onCreate accepts this extra only if CommonUtils.isInteger passes, so callers must pass a
        // numeric id.
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), EditRecipeActivity.class);
        intent.putExtra("RECIPE_ID", recipeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_recipe);
        // Keeps the soft keyboard hidden on entry, because the text fields here only open separate
        // editors when tapped.
        setBreadcrumb((Integer) null);

        // Always hide the soft keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        recipeEditInfo = new RecipeEditInfo();
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen is a new recipe; with extras, a non-numeric id closes the
        // screen instead of loading.
        if (bundle != null) {
            String recipeId = bundle.getString("RECIPE_ID");
            if (CommonUtils.isInteger(recipeId)) {
                recipeEditInfo.recipeId = Long.valueOf(recipeId);
                setHeaderTitle(R.string.recipe_edit_header_edit);
            } else {
                finish();
            }
        } else {
            setHeaderTitle(R.string.recipe_edit_header_new);
        }

        scrollView = (ScrollView) findViewById(R.id.edit_recipe_scroll_view);
        headerLayout = (RelativeLayout) findViewById(R.id.edit_recipe_header);
        materialListView = (ListView) findViewById(R.id.recipe_material_area);
        tag1Edit = (EditText) findViewById(R.id.recipe_tag1_edit);
        tag2Edit = (EditText) findViewById(R.id.recipe_tag2_edit);
        tag3Edit = (EditText) findViewById(R.id.recipe_tag3_edit);
        tag4Edit = (EditText) findViewById(R.id.recipe_tag4_edit);

        // A new recipe gets a placeholder title, three empty material rows, one visible tag field
        // and an empty scene list, so refreshViews and collectErrors find non-null data before
        // anything is loaded.
        if (isNewRecipe()) {
            // set title
            recipeEditInfo.recipeTitle = createTemporaryTitle();
            originalTitle = recipeEditInfo.recipeTitle;

            // set materials
            recipeEditInfo.materialDto = new RecipeMaterialDto();
            // Three blank rows give the user something to tap before any material is entered;
            // refreshViews restores the same three rows whenever the list is empty.
            recipeEditInfo.materialDto.items = new ArrayList<>(Collections.nCopies(3, new RecipeEditMaterialItem()));

            materialAdapter = new MaterialAdapter(this, recipeEditInfo.materialDto.items, this);
            materialAdapter.listener = this;
            materialListView.setAdapter(materialAdapter);
            CommonUtils.setListViewHeightByChildren(materialListView);

            // set tags
            tag1Edit.setVisibility(View.VISIBLE);
            tag2Edit.setVisibility(View.GONE);
            tag3Edit.setVisibility(View.GONE);
            tag4Edit.setVisibility(View.GONE);

            recipeEditInfo.sceneIds = new ArrayList<>();
        }

        indicationSpinner = (Spinner) findViewById(R.id.indication_spinner);
        costSpinner = (Spinner) findViewById(R.id.cost_spinner);

        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button); // back button
        backButton.setOnClickListener(new EditRecipeBackClickListener(this));

        presenter = new RecipeEditPresenter(this);

        foodImageArea = (RelativeLayout) findViewById(R.id.recipe_food_image_area);
        noFoodImageArea = (LinearLayout) findViewById(R.id.recipe_no_food_image_area);
        foodImage = (ImageView) findViewById(R.id.recipe_food_image);
        progressBar = (ProgressBar) findViewById(R.id.recipe_food_image_progress_bar);

        // Each subscription goes into the subscriptions collection that the base activity owns,
        // and each action receives this activity so it can call back into it.
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_food_image_tap_area)).subscribe(new EditRecipeGalleryAction(this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_food_image_delete_button)).subscribe(new DeleteImageAction(this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_title_edit)).subscribe(new EditTitleAction(this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_description_edit)).subscribe(new EditDescriptionAction(this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.serving_for_text)).subscribe(new EditFirstMaterialAction(this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.material_sort_button)).subscribe(new EditSecondMaterialAction(this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.material_add_button)).subscribe(new AddMaterialAction(this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_advice_edit)).subscribe(new EditAdviceAction(this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_history_edit)).subscribe(new EditRecipeHistoryAction(this)));

        // set category
        categoryAdapter = new SelectCategoryArrayAdapter(this, new ArrayList<>());
        categoryListView = (ListView) findViewById(R.id.recipe_category_list_view);
        categoryListView.setAdapter(categoryAdapter);

        findViewById(R.id.recipe_edit_category_error_message).setVisibility(View.GONE);
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_category_edit)).subscribe(new EditRecipeCategoryAction(this)));

        showMoreButton = (LinearLayout) findViewById(R.id.recipe_show_more_button); // show more button
        showMoreArea = (LinearLayout) findViewById(R.id.recipe_show_more_area); // show more area

        subscriptions.add(RxView.clicks(showMoreButton).subscribe(new EditRecipeRefreshAction(this)));
        subscriptions.add(RxView.clicks(tag1Edit).subscribe(new EditTagAction(this, TAG1)));
        subscriptions.add(RxView.clicks(tag2Edit).subscribe(new EditTagAction(this, TAG2)));
        subscriptions.add(RxView.clicks(tag3Edit).subscribe(new EditTagAction(this, TAG3)));
        subscriptions.add(RxView.clicks(tag4Edit).subscribe(new EditTagAction(this, TAG4)));

        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_scene_edit)).subscribe(new EditRecipeSceneAction(this)));

        // The product adapter is built on recipeEditInfo, so productItems must be non-null before
        // it is created; refreshViews later swaps in the loaded info through setEditInfo.
        if (recipeEditInfo.productItems == null) {
            recipeEditInfo.productItems = new ArrayList<>();
        }

        productAdapter = new RecipeProductAdapter(this, recipeEditInfo);
        productListView = (ListView) findViewById(R.id.recipe_product_list_view);
        productListView.setAdapter(productAdapter);
        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_product_edit)).subscribe(new EditRecipeProductAction(this)));

        processField = findViewById(R.id.recipe_process_field);

        processShowView = (RecyclerView) findViewById(R.id.process_edit_list_show_view);
        processSortView = (RecyclerView) findViewById(R.id.process_edit_list_sort_view);
        processEditArea = (LinearLayout) findViewById(R.id.process_edit_list_edit_area);
        processAddButton = (LinearLayout) findViewById(R.id.process_add_button);

        // Starts in edit mode, which makes isProcessSortMode false and so leaves the other actions
        // unblocked.
        setProcessMode(EDIT);

        findViewById(R.id.process_sort_button).setOnClickListener(new EditRecipeViewClickListener(this)); // sort

        processAddButton.setOnClickListener(new EditRecipeAddClickListener(this)); // add process

        guideLineCheckBox = (CheckBox) findViewById(R.id.guide_line_checkBox);

        subscriptions.add(RxView.clicks(findViewById(R.id.recipe_food_name_edit)).subscribe(new EditRecipeFoodNameAction(this))); // food name
        subscriptions.add(RxView.clicks(findViewById(R.id.edit_recipe_delete_button)).subscribe(new EditRecipeStepAction(this))); // delete button
        subscriptions.add(RxView.clicks(findViewById(R.id.guide_line_link)).subscribe(new EditRecipeGuideLineAction(this))); // guide link button
        subscriptions.add(RxView.clicks(findViewById(R.id.edit_recipe_publish_button)).subscribe(new EditRecipeStepSortAction(this))); // publish button

        // Every enum constant must have both views in this layout, because showErrors and
        // scrollToFirstError call get() on the map without a null check.
        sectionViewMap = new HashMap<>();
        for (EditFieldError error : EditFieldError.values()) {
            RecipeEditViewHolder holder = new RecipeEditViewHolder();
            holder.titleView = (TextView) findViewById(error.errorMessageViewId);
            holder.containerView = findViewById(error.fieldViewId);
            holder.titleView.setText(error.message);
            // Only the food image section centers its error text; every other section keeps the
            // default gravity.
            if (error.equals(EditFieldError.FOOD_IMAGE_PATH)) {
                holder.titleView.setGravity(Gravity.CENTER);
            }
            sectionViewMap.put(error, holder);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing loads while offline. An existing recipe reloads fully on each resume unless
        // skipLoad is set; a new recipe only fetches the code master once, because the masterDto
        // check stops later fetches.
        if (isNetworkAvailable()) {
            validateAccessToken();
            if (recipeEditInfo.recipeId != null && !skipLoad) {
                // GET_RECIPE success replaces recipeEditInfo and redraws the whole screen through
                // refreshViews.
                subscriptions.add(this.presenter.loadRecipeEdit(GET_RECIPE.getRequestCode(), recipeEditInfo.recipeId));
            } else {
                if (recipeEditInfo.masterDto == null) {
                    subscriptions.add(this.presenter.loadRecipeMaster(GET_CODE_MASTER.getRequestCode()));
                }
            }
        }

        skipLoad = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // This check runs before the result code is examined, so a cancelled gallery pick also
        // skips the next reload.
        if (requestCode == EDIT_RECIPE_SHOW_GALLERY.getRequestCode()) {
            skipLoad = true;
        }

        if (resultCode == Activity.RESULT_OK) {
            // Each sub-editor returns the whole edited RecipeEditInfo, so applyEditInfo replaces
            // the local copy; the following onResume then reloads it from the server, because
            // skipLoad is only set for the gallery.
            if (intent != null && (requestCode == EDIT_RECIPE_TITLE_EDIT.getRequestCode() || requestCode == EDIT_RECIPE_DESCRIPTION_EDIT.getRequestCode()
                    || requestCode == EDIT_RECIPE_CATEGORY_EDIT.getRequestCode() || requestCode == EDIT_RECIPE_MATERIAL_EDIT.getRequestCode()
                    || requestCode == EDIT_RECIPE_PRODUCT_EDIT.getRequestCode() || requestCode == EDIT_RECIPE_PROCESS_EDIT.getRequestCode()
                    || requestCode == EDIT_RECIPE_ADVICE_EDIT.getRequestCode() || requestCode == EDIT_RECIPE_HISTORY_EDIT.getRequestCode()
                    || requestCode == EDIT_RECIPE_SCENE_EDIT.getRequestCode() || requestCode == EDIT_RECIPE_TAG_EDIT.getRequestCode()
                    || requestCode == EDIT_RECIPE_FOOD_NAME_EDIT.getRequestCode())) {
                applyEditInfo(intent);
                if (requestCode == EDIT_RECIPE_TITLE_EDIT.getRequestCode()) {
                    // Once the user has edited the title, originalTitle becomes null, so
                    // isTitleUnchanged and the title check in collectErrors stop treating the
                    // stored text as the placeholder, unless the title itself is null.
                    originalTitle = null;
                }
            } else if (intent != null && requestCode == EDIT_RECIPE_SHOW_GALLERY.getRequestCode()) {
                Uri uri = intent.getData();
                // The picked image URI goes straight to the presenter; SAVE_FOOD_IMAGE success
                // triggers a GET_RECIPE reload that shows the new image.
                subscriptions.add(this.presenter.uploadRecipeImage(SAVE_FOOD_IMAGE.getRequestCode(), recipeEditInfo, uri, isNewRecipe()));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Re-measures the material list after any cancelled sub-screen. For a new recipe, a
            // cancelled step editor may still return the id the server assigned, so later saves
            // target that recipe.
            CommonUtils.setListViewHeightByChildren(materialListView);
            if (isNewRecipe()) {
                if (requestCode == EDIT_RECIPE_PROCESS_EDIT.getRequestCode()) {
                    applyProcessResult(intent);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Apply edit info.
     *
     * @param intent the intent
     */
    protected void applyEditInfo(final Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String recipeEditInfoString = bundle.getString("recipeEditInfo");
                if (!TextUtils.isEmpty(recipeEditInfoString)) {
                    // A missing or empty extra leaves the current recipeEditInfo in place rather
                    // than clearing it.
                    recipeEditInfo = JsonUtil.fromJson(recipeEditInfoString, RecipeEditInfo.class);
                }
            }
        }
    }

    /**
     * Apply process result.
     *
     * @param intent the intent
     */
    protected void applyProcessResult(final Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Reads the id only when the key exists, because getLong would otherwise give 0
                // and overwrite the recipeId with a value that was never sent.
                Long receivedRecipeId = bundle.containsKey("recipeId") ? bundle.getLong("recipeId") : null;
                if (receivedRecipeId != null) {
                    recipeEditInfo.recipeId = receivedRecipeId;
                }
            }
        }
    }

    /**
     * Refresh views.
     */
    protected void refreshViews() {
        // Only a collapsed optional area is re-evaluated; once the user has expanded it, it stays
        // open across refreshes.
        if (showMoreButton.getVisibility() == View.VISIBLE && showMoreArea.getVisibility() == View.GONE) {
            updateShowMore();
        }

        // set food image
        bindFoodImage();

        // Title
        if (isTitleUnchanged()) {
            // An untouched placeholder title is shown as empty text so it does not look like a
            // typed title.
            setTextViewText(R.id.recipe_title_edit, "");
        } else {
            setTextViewText(R.id.recipe_title_edit, recipeEditInfo.recipeTitle);
        }

        // time
        bindIndications();

        // cost
        bindCosts();

        // Description
        setTextOrHint(R.id.recipe_description_edit, recipeEditInfo.recipeDescription, R.string.recipe_edit_description_hint);

        // Advice
        setTextOrHint(R.id.recipe_advice_edit, recipeEditInfo.recipeAdvice, R.string.recipe_edit_recipe_advice_hint);

        // History
        setTextOrHint(R.id.recipe_history_edit, recipeEditInfo.recipeHistory, R.string.recipe_edit_recipe_history_hint);

        // Food name
        setTextViewText(R.id.recipe_food_name_edit, recipeEditInfo.foodName);

        // material list
        if (recipeEditInfo.materialDto == null) {
            // Loaded data may lack a material block or rows; the same three blank rows as a new
            // recipe are put back so the list and the material check in collectErrors always have
            // rows.
            recipeEditInfo.materialDto = new RecipeMaterialDto();
        }
        if (recipeEditInfo.materialDto.items == null || recipeEditInfo.materialDto.items.isEmpty()) {
            recipeEditInfo.materialDto.items = new ArrayList<>(Collections.nCopies(3, new RecipeEditMaterialItem()));
        }
        setTextViewText(R.id.serving_for_text, recipeEditInfo.materialDto.servingFor);
        // The adapter is created once and refilled afterwards, so listener and ListView bindings
        // survive repeated refreshes.
        if (materialAdapter == null) {
            materialAdapter = new MaterialAdapter(this, recipeEditInfo.materialDto.items, this);
            materialAdapter.listener = this;
            materialListView.setAdapter(materialAdapter);
        } else {
            materialAdapter.clear();
            materialAdapter.addAll(recipeEditInfo.materialDto.items);
        }
        CommonUtils.setListViewHeightByChildren(materialListView);

        // Material rows are capped at 50: at 50 or more the add button becomes INVISIBLE, keeping
        // its space, whereas the step add button at the same limit is set to GONE.
        if (recipeEditInfo.materialDto.items.size() >= 50) {
            findViewById(R.id.material_add_button).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.material_add_button).setVisibility(View.VISIBLE);
        }

        // categories
        categoryAdapter.clear();
        // categoryItems must be non-null here; the list is hidden completely when no category is
        // chosen.
        categoryAdapter.addAll(recipeEditInfo.categoryItems);
        CommonUtils.setListViewHeightByChildren(categoryListView);

        if (recipeEditInfo.categoryItems.size() == 0) {
            categoryListView.setVisibility(View.GONE);
        } else {
            categoryListView.setVisibility(View.VISIBLE);
        }

        // tags
        bindTags();

        // scenes
        bindScenes();

        // product words
        productAdapter.setEditInfo(recipeEditInfo);
        productAdapter.clear();
        productAdapter.addAll(recipeEditInfo.productItems);
        CommonUtils.setListViewHeightByChildren(productListView);

        // process list
        setProcessMode(EDIT);

        // publish area
        View publishArea = findViewById(R.id.recipe_publish_area);
        // The publish controls are shown only until the recipe is published.
        if (recipeEditInfo.isPublished()) {
            publishArea.setVisibility(View.GONE);
        } else {
            publishArea.setVisibility(View.VISIBLE);
        }

        // guide line
        View guideLineArea = findViewById(R.id.recipe_guide_line_area);
        // recipeStatus must be non-null here. The guideline checkbox area appears only for drafts,
        // matching the GUIDE_LINE rule in collectErrors.
        if (recipeEditInfo.recipeStatus.equals(RecipeStatus.Draft)) {
            guideLineArea.setVisibility(View.VISIBLE);
        } else {
            guideLineArea.setVisibility(View.GONE);
        }

    }

    private void bindFoodImage() {
        Log.d(TAG, "setFoodImage");
        // A path that CommonUtils treats as no-image shows the empty placeholder area instead of
        // the photo.
        if (CommonUtils.isNoImageUrl(recipeEditInfo.foodImagePath)) {
            foodImageArea.setVisibility(View.GONE);
            noFoodImageArea.setVisibility(View.VISIBLE);
        } else {
            // The progress bar stays visible until EditRecipeImageLoadListener reacts to Glide
            // finishing.
            this.progressBar.setVisibility(View.VISIBLE);
            this.foodImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Requests a 1000 by 750 version of the image with fit mode around and a crop from the
            // top-left corner, then center-crops it into the view.
            Glide.with(this)
                    .load(new ImageUrlBuilder(recipeEditInfo.foodImagePath).setFit(around, 1000, 750).setCrop(1000, 750, 0, 0).build())
                    .listener(new EditRecipeImageLoadListener(this))
                    .into(foodImage);
            foodImageArea.setVisibility(View.VISIBLE);
            noFoodImageArea.setVisibility(View.GONE);
        }
    }

    private void bindTags() {
        // tags
        if (TextUtils.isEmpty(recipeEditInfo.tag1) && TextUtils.isEmpty(recipeEditInfo.tag2) &&
                TextUtils.isEmpty(recipeEditInfo.tag3) && TextUtils.isEmpty(recipeEditInfo.tag4)) {

            tag1Edit.setText("");

            tag1Edit.setVisibility(View.VISIBLE);
            tag2Edit.setVisibility(View.GONE);
            tag3Edit.setVisibility(View.GONE);
            tag4Edit.setVisibility(View.GONE);
        } else {
            bindTagField(tag1Edit, recipeEditInfo.tag1);
            bindTagField(tag2Edit, recipeEditInfo.tag2);
            bindTagField(tag3Edit, recipeEditInfo.tag3);
            bindTagField(tag4Edit, recipeEditInfo.tag4);
        }
    }

    private void bindTagField(EditText tagEdit, String tagValue) {
        if (TextUtils.isEmpty(tagValue)) {
            tagEdit.setText("");
            tagEdit.setVisibility(View.GONE);
        } else {
            tagEdit.setText(tagValue);
            tagEdit.setVisibility(View.VISIBLE);
        }
    }

    private void bindScenes() {
        // scenes
        List<String> scenes = new ArrayList<>();

        // Needs both sceneIds and masterDto to be non-null. Names follow the order of sceneIds, so
        // ids [5, 2] with master entries 2 "Lunch" and 5 "Party" give "Party, Lunch"; ids missing
        // from the master are dropped silently.
        for (Long sceneId : recipeEditInfo.sceneIds) {
            for (RecipeSceneItem sceneItem : recipeEditInfo.masterDto.sceneItems) {
                if (sceneId.equals(sceneItem.sceneId)) {
                    scenes.add(sceneItem.sceneName);
                }
            }
        }

        setTextViewText(R.id.recipe_scene_edit, CommonUtils.join(scenes, ", "));
    }

    @Override
    public void onFailure(final int requestCode, Throwable e) {
        // A zero resource id means the dialog has no title or message; an unmatched request code
        // therefore shows a dialog with only the OK button.
        int titleResId = 0;
        int messageResId = 0;
        DialogInterface.OnClickListener onOkClick = null;
        if (requestCode == GET_RECIPE.getRequestCode() || requestCode == GET_CODE_MASTER.getRequestCode()) {
            messageResId = R.string.recipe_edit_get_recipe_error;
        } else if (requestCode == SAVE_RECIPE_INDICATION.getRequestCode()) {
            messageResId = R.string.recipe_edit_save_recipe_indication_error;
            // Only the indication and cost save failures attach an OK handler; every other failure
            // closes the dialog with no further action.
            onOkClick = new EditRecipeDeleteSpinnerScrollListener(this);
        } else if (requestCode == SAVE_RECIPE_COST.getRequestCode()) {
            messageResId = R.string.recipe_edit_save_recipe_cost_error;
            onOkClick = new EditRecipeCostSpinnerScrollListener(this);
        } else if (requestCode == SAVE_FOOD_IMAGE.getRequestCode()) {
            messageResId = R.string.recipe_edit_save_recipe_image_error;
        } else if (requestCode == DELETE_RECIPE_IMAGE.getRequestCode()) {
            messageResId = R.string.recipe_edit_delete_recipe_image_error;
        } else if (requestCode == SAVE_PROCESS_ORDER.getRequestCode()) {
            messageResId = R.string.recipe_edit_process_order_save_error;
        } else if (requestCode == ADD_PROCESS.getRequestCode() || requestCode == GET_RECIPE_FOR_PROCESS.getRequestCode()) {
            messageResId = R.string.recipe_edit_process_add_error;
        } else if (requestCode == DELETE_RECIPE.getRequestCode()) {
            messageResId = R.string.Mes0014;
        } else if (requestCode == PUBLISH_RECIPE.getRequestCode()) {
            titleResId = R.string.recipe_edit_publish_recipe_error_dialog_title;
            messageResId = R.string.recipe_edit_publish_recipe_error_dialog_message;

            // A publish failure whose API status maps to RECIPE_PUBLISHED_LIMIT_ERROR keeps the
            // generic title but swaps in the limit message; any other exception type keeps the
            // generic message.
            if (e instanceof RecipeApiException) {
                RecipeApiException recipeApiException = (RecipeApiException) e;
                if (STATUS.get(recipeApiException.status) == STATUS.RECIPE_PUBLISHED_LIMIT_ERROR) {
                    messageResId = R.string.recipe_edit_publish_recipe_limit_error_dialog_message;
                }
            }
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        if (titleResId != 0) {
            dialog.setTitle(titleResId);
        }

        if (messageResId != 0) {
            dialog.setMessage(messageResId);
        }

        dialog.setPositiveButton(R.string.ok_btn_text, onOkClick);
        dialog.show();
    }

    @Override
    public void onSuccess(final int requestCode, Object entity) {
        // Each branch handles one link of a request chain: a save succeeds, a reload is started,
        // and the reload's own request code decides whether to redraw, scroll or open the step
        // editor.
        if (requestCode == GET_RECIPE.getRequestCode()) {
            recipeEditInfo = (RecipeEditInfo) entity;
            refreshViews();
        } else if (requestCode == GET_CODE_MASTER.getRequestCode()) {
            // Used for a new recipe, which has no recipe to fetch; only the two spinners depend on
            // the master, so only they are rebound.
            recipeEditInfo.masterDto = (RecipeMasterDto) entity;
            bindIndications();
            bindCosts();
        } else if (requestCode == SAVE_RECIPE_INDICATION.getRequestCode() || requestCode == SAVE_RECIPE_COST.getRequestCode()
                || requestCode == SAVE_FOOD_IMAGE.getRequestCode() || requestCode == DELETE_RECIPE_IMAGE.getRequestCode()) {
            // These four saves change server-side data, so the full recipe is reloaded and redrawn
            // instead of being patched locally.
            subscriptions.add(this.presenter.loadRecipeEdit(GET_RECIPE.getRequestCode(), recipeEditInfo.recipeId));
        } else if (requestCode == SAVE_PROCESS_ORDER.getRequestCode()) {
            // A saved step order reloads under a separate code so that onSuccess can scroll back
            // to the steps after redrawing.
            subscriptions.add(this.presenter.loadRecipeEdit(GET_RECIPE_FOR_PROCESS_SORT.getRequestCode(), recipeEditInfo.recipeId));
        } else if (requestCode == ADD_PROCESS.getRequestCode()) {
            subscriptions.add(this.presenter.loadRecipeEdit(GET_RECIPE_FOR_PROCESS.getRequestCode(), recipeEditInfo.recipeId));
        } else if (requestCode == GET_RECIPE_FOR_PROCESS.getRequestCode()) {
            recipeEditInfo = (RecipeEditInfo) entity;
            // Opens the step editor on the last step, the one addProcess just appended; with four
            // steps after the add, the index passed is 3.
            startActivityForResult(EditRecipeProcessActivity.createIntent(recipeEditInfo, recipeEditInfo.processItems.size() - 1)
                    , EDIT_RECIPE_PROCESS_EDIT.getRequestCode());
        } else if (requestCode == GET_RECIPE_FOR_PROCESS_SORT.getRequestCode()) {
            recipeEditInfo = (RecipeEditInfo) entity;
            refreshViews();
            scrollToProcess();
        } else if (requestCode == DELETE_RECIPE.getRequestCode()) {
            finish();
        } else if (requestCode == PUBLISH_RECIPE.getRequestCode()) {
            // A successful publish returns RESULT_OK to the caller before closing; a successful
            // delete closes without setting a result.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onComplete(final int requestCode, Object entity) {
        Log.d(TAG, "onCompleted: " + requestCode);
    }

    @Override
    public void onMaterialAction(int mode, int position) {
        // Material edits are refused while steps are being sorted, so the unsaved sort order is
        // not lost in a sub-editor round trip.
        if (isProcessSortMode()) {
            showUncompletedSortError();
        } else {
            // The sub-editor receives the whole recipe plus the row mode and position the list
            // reported, and returns the edited recipe under EDIT_RECIPE_MATERIAL_EDIT.
            startActivityForResult(EditRecipeMaterialActivity.createIntent(recipeEditInfo, 1, mode, position)
                    , EDIT_RECIPE_MATERIAL_EDIT.getRequestCode());
        }
    }

    @Override
    public void deleteItem(int position) {
        // Despite the name, this callback opens the step editor for the step at position; any
        // change comes back through onActivityResult as EDIT_RECIPE_PROCESS_EDIT.
        startActivityForResult(EditRecipeProcessActivity.createIntent(recipeEditInfo, position)
                , EDIT_RECIPE_PROCESS_EDIT.getRequestCode());
    }

    @Override
    protected boolean isChanged() {
        // Both answers are fixed at true, so whatever the base activity gates on these always
        // passes.
        return true;
    }

    @Override
    protected boolean isSubmittable() {
        return true;
    }

    @Override
    protected void handleBackPressed() {
        // Back is refused during a sort, like the other actions; otherwise the screen closes
        // without saving anything further.
        if (isProcessSortMode()) {
            showUncompletedSortError();
        } else {
            finish();
        }
    }

    @Override
    protected void onRefresh() {
        // Nothing to do.
    }

    /**
     * Deletion asks for confirmation first and, unlike publish, is allowed even in sort mode; the
     * positive listener starts the DELETE_RECIPE request.
     */
    final void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.recipe_edit_delete_recipe_dialog_message)
                .setPositiveButton(R.string.delete_btn_text, new EditRecipeDeleteConfirmListener(this))
                .setNegativeButton(R.string.cancel_btn_text, null)
                .show();
    }

    final void confirmPublish() {
        if (isProcessSortMode()) {
            showUncompletedSortError();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.recipe_edit_publish_recipe_dialog_message)
                    .setPositiveButton(R.string.recipe_edit_publish_recipe_dialog_ok, new EditRecipePublishConfirmListener(this))
                    .setNegativeButton(R.string.cancel_btn_text, null)
                    .show();
        }
    }

    @Override
    public void onEditInfoLoaded() {
        // Ignore this event.
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Called by the sort adapter when a row's drag handle is used; the helper exists only
        // after sort mode has been opened.
        itemTouchHelper.startDrag(holder);
    }

    /**
     * Open sort.
     */
    public void openSort() {
        // Builds the sort view from a copy of the current steps, then scrolls it into view below
        // the header.
        setProcessMode(SORT);
        scrollToProcess();
    }

    /**
     * Add process.
     */
    public void addProcess() {
        // The blank step is appended locally and the whole recipe is saved; ADD_PROCESS success
        // reloads under GET_RECIPE_FOR_PROCESS, which opens the editor on that new last step.
        recipeEditInfo.processItems.add(new RecipeEditProcessItem());
        subscriptions.add(this.presenter.saveRecipeDetail(ADD_PROCESS.getRequestCode(), recipeEditInfo, isNewRecipe()));
    }

    /**
     * Finish sorting the processes.
     */
    @Override
    public void refreshView() {
        // A new recipe has no server copy of its steps, so finishing a sort just returns to edit
        // mode; note that edit mode rebuilds a new recipe's steps as three blanks.
        if (isNewRecipe()) {
            setProcessMode(EDIT);
            scrollToProcess();
        } else {
            recipeEditInfo.processItems.clear();
            // Copies the dragged order from the sort adapter's own list back into recipeEditInfo
            // before saving; SAVE_PROCESS_ORDER success reloads and leaves sort mode through
            // refreshViews.
            recipeEditInfo.processItems.addAll(sortAdapter.getItems());
            subscriptions.add(this.presenter.saveRecipeMaterial(SAVE_PROCESS_ORDER.getRequestCode(), recipeEditInfo, isNewRecipe()));
        }
    }

    private void setProcessMode(RecipeListMode mode) {
        switch (mode) {
            case EDIT:
                initProcessItems();
                // Each adapter gets its own copy of the step list, so dragging in the sort view
                // leaves recipeEditInfo unchanged until refreshView copies the order back.
                processAdapter = new RecipeEditProcessAdapter(this, new ArrayList<>(recipeEditInfo.processItems), this);
                processShowView.setAdapter(processAdapter);
                processEditArea.setVisibility(View.VISIBLE);
                processSortView.setVisibility(View.GONE);

                // Steps are capped at 50: below that the add button shows, at 50 or more it is
                // removed from the layout.
                if (recipeEditInfo.processItems.size() < 50) {
                    processAddButton.setVisibility(View.VISIBLE);
                } else {
                    processAddButton.setVisibility(View.GONE);
                }

                break;
            case SORT:
                initProcessItems();
                sortAdapter = new RecipeSortAdapter(this, new ArrayList<>(recipeEditInfo.processItems), this, this);
                processSortView.setAdapter(sortAdapter);
                // A new helper and callback are attached every time sort mode opens, tied to the
                // sort adapter just created.
                itemTouchHelper = new ItemTouchHelper(new EditRecipeDragSortCallback(this, sortAdapter));
                itemTouchHelper.attachToRecyclerView(processSortView);
                processEditArea.setVisibility(View.GONE);
                processSortView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initProcessItems() {
        // While isNewRecipe holds, every call replaces the list with three blank steps numbered 1,
        // 2 and 3; for an existing recipe it only fills in a missing list.
        if (isNewRecipe()) {
            recipeEditInfo.processItems = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                RecipeEditProcessItem editProcessItem = new RecipeEditProcessItem();
                editProcessItem.sequence = i;
                recipeEditInfo.processItems.add(editProcessItem);
            }
        } else {
            if (recipeEditInfo.processItems == null) {
                recipeEditInfo.processItems = new ArrayList<>();
            }
        }
    }

    private void bindIndications() {
        // Appends the no-selection entry to the master list before the adapter shows it; it is
        // added again on every bind, and masterDto must already be loaded.
        recipeEditInfo.masterDto.indicationItems.add(RecipeIndicationItem.noSelectedItem);
        // The adapter and listener are created on the first bind only; later binds just re-apply
        // the selection, so the listener is attached after the initial selection is made.
        if (indicationAdapter == null) {
            indicationAdapter = new HintSpinnerAdapter<>(this,
                    R.layout.spinner_layout_edit_recipe, recipeEditInfo.masterDto.indicationItems, INDICATION);
            indicationAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout_edit_recipe);
            indicationSpinner.setAdapter(indicationAdapter);
            selectIndication();
            indicationSpinner.setOnItemSelectedListener(new EditRecipeIndicationSelectedListener(this));
        } else {
            selectIndication();
        }
    }

    private void selectIndication() {
        if (recipeEditInfo.timeId == null || recipeEditInfo.timeId == 0) {
            // With no time chosen (null or 0), the spinner moves to the position the adapter
            // reports as its count, without animation.
            indicationSpinner.setSelection(indicationAdapter.getCount(), false);
        } else {
            for (int i = 0; i < indicationAdapter.getCount(); i++) {
                // Matches the stored timeId against each item's indicationId; if nothing matches,
                // the current selection is left as it is.
                if (((RecipeIndicationItem) indicationAdapter.getItem(i)).indicationId.equals(recipeEditInfo.timeId)) {
                    indicationSpinner.setSelection(i, false);
                    break;
                }
            }
        }
    }

    private void bindCosts() {
        // Works the same way as bindIndications, but for costs: the no-selection entry is
        // appended, the adapter is built once, and the selection is re-applied on each call.
        recipeEditInfo.masterDto.costItems.add(RecipeCostItem.noSelectedItem);

        if (costAdapter == null) {
            costAdapter = new HintSpinnerAdapter<>(this, R.layout.spinner_layout_edit_recipe, recipeEditInfo.masterDto.costItems, COST);
            costAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout_edit_recipe);
            costSpinner.setAdapter(costAdapter);
            selectCost();
            costSpinner.setOnItemSelectedListener(new EditRecipeCostSelectedListener(this));
        } else {
            selectCost();
        }
    }

    private void selectCost() {
        if (recipeEditInfo.costId == null || recipeEditInfo.costId == 0) {
            // A null or 0 costId moves to the count position, as with the time spinner; otherwise
            // the first item whose costId matches is selected.
            costSpinner.setSelection(costAdapter.getCount(), false);
        } else {
            for (int i = 0; i < costAdapter.getCount(); i++) {
                if (((RecipeCostItem) costAdapter.getItem(i)).costId.equals(recipeEditInfo.costId)) {
                    costSpinner.setSelection(i, false);
                    break;
                }
            }
        }
    }

    /**
     * Expand more area.
     */
    protected void expandMoreArea() {
        // Called by the show-more action; once expanded, refreshViews no longer collapses the
        // area.
        showMoreButton.setVisibility(View.GONE);
        showMoreArea.setVisibility(View.VISIBLE);
    }

    /**
     * Update more area if necessary.
     */
    protected void updateShowMore() {
        // The optional area starts collapsed only while every optional field is empty; any filled
        // tag, scene, product word or food name opens it.
        if (isEmptyForm()) {
            showMoreButton.setVisibility(View.VISIBLE);
            showMoreArea.setVisibility(View.GONE);
        } else {
            showMoreButton.setVisibility(View.GONE);
            showMoreArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Check whether the show more fields are all empty.
     *
     * @return true if all show more fields are empty, otherwise false
     */
    protected boolean isEmptyForm() {
        // A null scene list counts as empty, but the string fields rely on TextUtils.isEmpty,
        // which treats null as empty.
        return TextUtils.isEmpty(recipeEditInfo.tag1)
                && TextUtils.isEmpty(recipeEditInfo.tag2)
                && TextUtils.isEmpty(recipeEditInfo.tag3)
                && TextUtils.isEmpty(recipeEditInfo.tag4)
                && (recipeEditInfo.sceneIds == null || recipeEditInfo.sceneIds.isEmpty())
                && TextUtils.isEmpty(recipeEditInfo.productWord1)
                && TextUtils.isEmpty(recipeEditInfo.productWord2)
                && TextUtils.isEmpty(recipeEditInfo.productWord3)
                && TextUtils.isEmpty(recipeEditInfo.productWord4)
                && TextUtils.isEmpty(recipeEditInfo.foodName);
    }

    final boolean isTitleUnchanged() {
        // TextUtils.equals treats two nulls as equal, so after a title edit has set originalTitle
        // to null, only a null title still counts as unchanged.
        return TextUtils.equals(originalTitle, recipeEditInfo.recipeTitle);
    }

    boolean hasNoErrors(@NonNull List<EditFieldError> errors) {
        return errors.isEmpty();
    }

    /**
     * Runs the publish checks in a fixed order, so the first entry is the topmost failing section,
     * which scrollToFirstError scrolls to.
     */
    final List<EditFieldError> collectErrors() {
        List<EditFieldError> errors = new ArrayList<>();
        if (CommonUtils.isNoImageUrl(recipeEditInfo.foodImagePath)) {
            errors.add(EditFieldError.FOOD_IMAGE_PATH);
        }
        // A blank title, or one still equal to the generated placeholder, fails.
        if (CommonUtils.isEmptyAfterTrim(recipeEditInfo.recipeTitle) || TextUtils.equals(recipeEditInfo.recipeTitle, originalTitle)) {
            errors.add(EditFieldError.RECIPE_TITLE);
        }
        if (recipeEditInfo.timeId == null || recipeEditInfo.timeId == 0) {
            errors.add(EditFieldError.TIME);
        }
        if (CommonUtils.isEmptyAfterTrim(recipeEditInfo.recipeDescription)) {
            errors.add(EditFieldError.RECIPE_DESCRIPTION);
        }
        // Materials pass only when servingFor is non-blank and at least one row has a name or a
        // quantity; a blank servingFor fails even if rows are filled.
        if (!CommonUtils.isEmptyAfterTrim(recipeEditInfo.materialDto.servingFor)) {
            boolean noMaterial = true;
            for (RecipeEditMaterialItem item : recipeEditInfo.materialDto.items) {
                if (!CommonUtils.isEmptyAfterTrim(item.materialName) || !CommonUtils.isEmptyAfterTrim(item.quantity)) {
                    noMaterial = false;
                    break;
                }
            }
            if (noMaterial) {
                errors.add(EditFieldError.MATERIAL);
            }
        } else {
            errors.add(EditFieldError.MATERIAL);
        }
        // Steps pass if any single step has text or an image URL; an empty step list fails.
        boolean noProcess = true;
        for (RecipeEditProcessItem item : recipeEditInfo.processItems) {
            if (!CommonUtils.isEmptyAfterTrim(item.process) || !CommonUtils.isEmptyAfterTrim(item.processImageUrl)) {
                noProcess = false;
                break;
            }
        }
        if (noProcess) {
            errors.add(EditFieldError.PROCESS);
        }
        if (CommonUtils.isEmptyAfterTrim(recipeEditInfo.recipeHistory)) {
            errors.add(EditFieldError.RECIPE_HISTORY);
        }
        if (recipeEditInfo.categoryItems == null || recipeEditInfo.categoryItems.isEmpty()) {
            errors.add(EditFieldError.CATEGORY);
        }
        // The guideline checkbox is required only for drafts or recipes with no status yet;
        // published recipes skip this check.
        if ((recipeEditInfo.recipeStatus == null || recipeEditInfo.recipeStatus.equals(RecipeStatus.Draft)) && !guideLineCheckBox.isChecked()) {
            errors.add(EditFieldError.GUIDE_LINE);
        }
        return errors;
    }

    boolean isOnlyGuideLine(@NonNull List<EditFieldError> errors) {
        // True when the guideline checkbox is the sole problem, for example [GUIDE_LINE]; [TIME,
        // GUIDE_LINE] gives false.
        return errors.size() == 1 && errors.get(0).equals(EditFieldError.GUIDE_LINE);
    }

    void showErrors(List<EditFieldError> errors) {
        // Hides every section message first, so sections fixed since the last check lose their
        // error; a null list only clears.
        for (Map.Entry<EditFieldError, RecipeEditViewHolder> viewHolderEntry : sectionViewMap.entrySet()) {
            viewHolderEntry.getValue().titleView.setVisibility(View.GONE);
        }
        if (errors != null) {
            for (EditFieldError error : errors) {
                sectionViewMap.get(error).titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    final void scrollToFirstError() {
        // Recomputes the errors instead of taking a list, and reads element 0, so it may be called
        // only when collectErrors returns at least one error.
        List<EditFieldError> errors = collectErrors();
        scrollToView(sectionViewMap.get(errors.get(0)).containerView);
    }

    private void scrollToProcess() {
        scrollToView(processField);
    }

    // Scrolls so that the target view sits just below the header.
    private void scrollToView(View targetView) {
        final int[] location = new int[2];
        targetView.getLocationInWindow(location);
        // Scroll offset is the target's window y minus the header height minus the top of the
        // visible frame; for a target at 1200 with a 150 header and a visible top of 60, the view
        // scrolls by 990.
        scrollView.smoothScrollBy(0, location[1] - headerLayout.getHeight() - getVisibleTop(this));
    }

    private int getVisibleTop(Activity activity) {
        Rect rect = new Rect();
        // The top of the visible display frame is the space the system bars take above the window
        // content.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    final boolean isProcessSortMode() {
        // Sort mode is read from view visibility, which setProcessMode alone switches, so there is
        // no separate flag to keep in sync.
        return processSortView.getVisibility() == View.VISIBLE;
    }

    // The editor actions ask isBusy/isProcessing: busy means the steps are being sorted.
    final boolean isBusy() { return isProcessSortMode(); }
    /**
     * Same check and same dialog as isBusy and showBusyError; all four delegate to the sort-mode
     * helpers.
     */
    final boolean isProcessing() { return isProcessSortMode(); }
    final void showBusyError() { showUncompletedSortError(); }
    final void showProcessingMessage() { showUncompletedSortError(); }

    final void showUncompletedSortError() {
        // A simple notice with an OK button and no handler; the user stays in sort mode until
        // refreshView finishes it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.recipe_edit_uncompleted_process_sort_error)
                .setPositiveButton(R.string.ok_btn_text, null)
                .show();
    }
}
