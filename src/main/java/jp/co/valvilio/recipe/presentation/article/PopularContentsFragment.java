/*
 * Shows a list of popular recipes filtered by one of five content types, with a row of type
 * buttons above it. onAttach insists on a HomeActivity host and creates the presenter.
 * onCreateView binds the views, reads the selected type from the arguments, styles the buttons and
 * starts the first load. A type change, driven by ContentsTypeClickListener, reconfigures the
 * shared adapter and asks the presenter for data, whose results come back through showRecipes or
 * showStampedRecipes. Every load's subscription goes into one composite that onDestroy cancels,
 * and onDetach writes the selected type back into the arguments for the next view.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.HomeActivity;
import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
import jp.co.valvilio.recipe.adapter.ItemIdListener;
import jp.co.valvilio.recipe.adapter.RecipeListAdapter;
import jp.co.valvilio.recipe.domain.entity.AbstractPopularContentsRecipe;
import jp.co.valvilio.recipe.domain.entity.PoplarContentsRecipe;
import jp.co.valvilio.recipe.domain.entity.StampedPoplarContentsRecipe;
import jp.co.valvilio.recipe.presentation.popularpresenter.PopularContentsPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.PopularContentsView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

public class PopularContentsFragment extends BaseFragment implements ItemIdListener, PopularContentsView {
    /**
     * Shared with the listeners in this package as their log tag.
     */
    static final String TAG = PopularContentsFragment.class.getSimpleName();
    /**
     * Holds every load subscription, including paging loads added by RecipeScrollListener, so
     * onDestroy can cancel them together.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    PopularContentsPresenter presenter;
    private RecyclerView recipeList;
    transient HomeActivity homeActivity;
    /**
     * Type currently shown: read in readArguments, replaced by ContentsTypeClickListener, and
     * stored back into the arguments in onDetach.
     */
    PopularContentsType selectedType;
    private RecipeListAdapter adapter;
    private RelativeLayout noResultArea;
    private List<AbstractPopularContentsRecipe> recipes = new ArrayList<>();
    /**
     * The header view and the factor that turns scroll distance into background alpha are both
     * filled in lazily by RecipeScrollListener, the first time the list is scrolled at its top.
     */
    RelativeLayout headerArea;
    double headerAlpha;
    LinearLayout headerButtonArea;
    /**
     * One entry per type button, in layout order, rebuilt by bindViews each time the view is
     * created.
     */
    List<ContentsTypeButton> buttons = new ArrayList<>();

    // Life cycle
    // ============================================================================================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity fragmentActivity = getActivity();

        // The host must be a HomeActivity because type changes and paging loads are reported to
        // it, so any other host fails here.
        if (fragmentActivity instanceof HomeActivity) {
            this.homeActivity = (HomeActivity) fragmentActivity;
        } else {
            throw new ClassCastException("onAttach is not HomeActivity");
        }

        // The presenter is created here, before onCreateView, because readArguments starts a load
        // through it.
        presenter = new PopularContentsPresenter(this);
    }

    @Override
    public void onDetach() {
        // Storing the type in the arguments lets the next onCreateView restore the last selection
        // rather than the first one, which assumes the fragment was given an arguments bundle.
        super.onDetach();

        // backup state
        getArguments().putSerializable("popularContentsItem", this.selectedType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_layout_home_popular, null, false);
        // bindViews must run before readArguments, since readArguments styles and wires the
        // buttons that bindViews creates.
        bindViews(view);
        readArguments();

        return view;
    }

    private void readArguments() {
        // The arguments must carry a PopularContentsType under this key. Enum constants are
        // Serializable, so they round-trip through the bundle.
        this.selectedType = (PopularContentsType) this.getArguments().getSerializable("popularContentsItem");

        if (this.selectedType == null) {
            throw new IllegalStateException("selectedContentsType is not specified");
        }

        // Buttons are styled only after selectedType is known, so the right one is highlighted.
        initButtons();
        loadRecipes();
    }

    private void bindViews(View view) {
        this.recipeList = (RecyclerView) view.findViewById(R.id.popular_contents_recipe_list);
        this.headerButtonArea = (LinearLayout) view.findViewById(R.id.header_button_area);
        this.noResultArea = (RelativeLayout) view.findViewById(R.id.layout_result_none);
        // Clearing first keeps the list at five entries when the view is recreated, instead of
        // appending a second set.
        buttons.clear();
        View buttonView;
        ImageView imageView;
        buttonView = view.findViewById(R.id.cooking_recipe_button);
        imageView = (ImageView) buttonView.findViewById(R.id.icon_image);
        // The last two numbers are the icon width and height in dp, applied by initButtons: the
        // cooking icon, for example, becomes 32 by 21 dp.
        buttons.add(new ContentsTypeButton(this, PopularContentsType.COOKING, buttonView, imageView, R.drawable.icon_p_cook_on, R.drawable.icon_p_cook_off, 32, 21));
        buttonView = view.findViewById(R.id.ranking_recipe_button);
        imageView = (ImageView) buttonView.findViewById(R.id.icon_image);
        buttons.add(new ContentsTypeButton(this, PopularContentsType.RANKING, buttonView, imageView, R.drawable.icon_p_rank_on, R.drawable.icon_p_rank_off, 29, 23));
        buttonView = view.findViewById(R.id.repeat_recipe_button);
        imageView = (ImageView) buttonView.findViewById(R.id.icon_image);
        buttons.add(new ContentsTypeButton(this, PopularContentsType.REPEAT_STAMP, buttonView, imageView, R.drawable.icon_p_rep_on, R.drawable.icon_p_rep_off, 27, 21));
        buttonView = view.findViewById(R.id.easy_recipe_button);
        imageView = (ImageView) buttonView.findViewById(R.id.icon_image);
        buttons.add(new ContentsTypeButton(this, PopularContentsType.EASY_STAMP, buttonView, imageView, R.drawable.icon_p_easy_on, R.drawable.icon_p_easy_off, 25, 26));
        buttonView = view.findViewById(R.id.saving_recipe_button);
        imageView = (ImageView) buttonView.findViewById(R.id.icon_image);
        buttons.add(new ContentsTypeButton(this, PopularContentsType.SAVING_STAMP, buttonView, imageView, R.drawable.icon_p_save_on, R.drawable.icon_p_save_off, 29, 27));
    }

    private void initButtons() {
        for (ContentsTypeButton button : buttons) {
            // Sizes are converted from dp to pixels for the current display, and requestLayout
            // makes the new size take effect.
            button.iconView.getLayoutParams().width = CommonUtils.dpToPx(button.iconWidthDp);
            button.iconView.getLayoutParams().height = CommonUtils.dpToPx(button.iconHeightDp);
            button.iconView.requestLayout();
            updateButtonStyle(button, button.type.equals(selectedType));
            // Each button gets its own listener bound to its own entry, so the listener knows
            // which type it stands for.
            button.buttonView.setOnClickListener(new ContentsTypeClickListener(this, button));
        }
    }

    /**
     * A selected button gets the c10 rounded background and its on icon, and any other button gets
     * the c36 background and its off icon. Callers pass whether the button's type equals
     * selectedType.
     */
    void updateButtonStyle(ContentsTypeButton button, boolean selected) {
        if (selected) {
            button.buttonView.setBackgroundResource(R.drawable.round_corner_2dp_c10);
            button.iconView.setImageResource(button.onIconRes);
        } else {
            button.buttonView.setBackgroundResource(R.drawable.round_corner_2dp_c36);
            button.iconView.setImageResource(button.offIconRes);
        }
    }

    private void setupRecipeList() {
        // The adapter is built once and kept across type changes. Later calls only switch its
        // display mode to the new type.
        if (this.adapter == null) {
            this.adapter = new RecipeListAdapter(homeActivity, recipes, selectedType, this);
        } else {
            this.adapter.setDisplayMode(selectedType);
        }

        // Removing earlier scroll listeners before adding the new one keeps a single
        // RecipeScrollListener attached, so paging and header fading run once per scroll.
        recipeList.clearOnScrollListeners();
        recipeList.addOnScrollListener(new RecipeScrollListener(this, (LinearLayoutManager) this.recipeList.getLayoutManager()));
        recipeList.setAdapter(this.adapter);
    }

    /**
     * Prepares the list for selectedType, then starts the presenter's load. The returned
     * subscription joins the composite, so it is cancelled with the fragment.
     */
    final void loadRecipes() {
        this.setupRecipeList();
        subscriptions.add(this.presenter.loadContents(this.selectedType));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load still in flight, so results are no longer delivered to this fragment.
        subscriptions.unsubscribe();
        this.recipes.clear();
    }

    // ui refresh
    @Override
    public void showRecipes(@NonNull List<PoplarContentsRecipe> recipes, boolean showHeader) {
        // The empty check runs before the header slot is added; after the insert, an empty result
        // would have size 1 and count as non-empty.
        this.showResultArea(!recipes.isEmpty());
        if (showHeader) {
            // A null at index 0 reserves the header position, and it is written into the very list
            // the presenter passed in. Ranking pages after the first pass false and get no slot.
            recipes.add(0, null);
        }
        this.adapter.addAll(recipes);

    }


    @Override
    public void showStampedRecipes(List<StampedPoplarContentsRecipe> stampedRecipes) {
        this.showResultArea(!stampedRecipes.isEmpty());
        // Stamped lists always get the header slot, even when the result is empty.
        stampedRecipes.add(0, null);
        this.adapter.addAll(stampedRecipes);
    }

    /**
     * In both cases the list stays visible; only the no-result area and its text change.
     */
    private void showResultArea(boolean hasResult) {
        if (hasResult) {
            this.recipeList.setVisibility(View.VISIBLE);
            this.noResultArea.setVisibility(View.GONE);
        } else {
            TextView nonText = (TextView) this.noResultArea.findViewById(R.id.result_none_text);
            nonText.setText(R.string.popular_contents_no_result);
            this.recipeList.setVisibility(View.VISIBLE);
            this.noResultArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIdSelected(Long id) {

        // selectedType is formatted through its constant name, since the enum does not override
        // toString.
        showToast(getString(R.string.sc_popular_contents_recipe_tap, selectedType));
        startActivity(RecipeArticleActivity.createIntent(id));
    }


    @Override
    public void showLoading(@StringRes int message) {
        // The loading indicator is shown only while the fragment is visible to the user, so a
        // hidden instance does not put one up.
        if (getUserVisibleHint()) {
            super.showLoading(message);
        }
    }
}
