/*
 * Ranking screen for one category. onCreate reads the category from the intent, sets up the recipe
 * and sub-category lists and the more button, then asks the presenter to load the ranking. The
 * presenter calls showRanking, which rebuilds the recipe list with a header row first and refills
 * the sub-category list. Tapping a sub category opens another instance of this same screen for it.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.dto.category.CategoryRankingDto;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;
import jp.co.valvilio.recipe.presentation.adapter.CategoryRankingAdapter;
import jp.co.valvilio.recipe.presentation.adapter.RecipeDetailAdapter;
import jp.co.valvilio.recipe.presentation.popularpresenter.categoryranking.CategoryRankingPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.categoryranking.CategoryRankingView;

/**
 * カテゴリランキング画面
 * The top recipes of one category under a ranking header, its sub categories (each opens its own
 * ranking) and a button to the category's full result list.
 */
public class CategoryRankingActivity extends BaseActivity2 implements CategoryRankingView, View.OnClickListener {

    /**
     * Extra key shared by newIntent and onCreate.
     */
    private static final String KEY_CATEGORY = "categoryItem";

    /**
     * Set once in onCreate and read again by showRanking for the header's name.
     */
    CategoryListItem categoryItem;

    private CategoryRankingPresenter presenter;

    /**
     * Element 0 is the header row (category name and recipe count); the ranked recipes follow.
     */
    private ArrayList<RecipeDetailItem> recipes = new ArrayList<>();
    private RecipeDetailAdapter recipeAdapter;
    private CategoryRankingAdapter categoryAdapter;

    public static Intent newIntent(CategoryListItem categoryItem) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), CategoryRankingActivity.class);
        intent.putExtra(KEY_CATEGORY, categoryItem);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_category_ranking);

        // Comes from the Serializable extra that newIntent puts in, so the screen must be started
        // through newIntent.
        categoryItem = (CategoryListItem) getIntent().getSerializableExtra(KEY_CATEGORY);
        presenter = new CategoryRankingPresenter(this);

        RecyclerView recipeList = (RecyclerView) findViewById(R.id.category_ranking_recipe_list);
        recipeList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps this same list object, so showRanking edits recipes in place and then
        // notifies the adapter.
        recipeAdapter = new RecipeDetailAdapter(recipes, this);
        recipeList.setAdapter(recipeAdapter);

        RecyclerView categoryList = (RecyclerView) findViewById(R.id.category_ranking_category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryRankingAdapter(this, new ArrayList<CategoryListItem>());
        // Sub-category rows are handled by this activity's onClick, which reads each row's tag.
        categoryAdapter.setClickListener(this);
        categoryList.setAdapter(categoryAdapter);

        subscriptions.add(RxView.clicks(findViewById(R.id.category_ranking_more_button))
                .subscribe(new CategoryRankingMoreAction(this)));

        // Loading starts only after both adapters exist, because the presenter's callback writes
        // to them.
        subscriptions.add(presenter.loadRanking(categoryItem));
    }

    @Override
    public void showRanking(CategoryRankingDto rankingDto) {
        // Header built by hand: for a category named Soup with 120 recipes, element 0 carries
        // keyword Soup and count 120.
        RecipeDetailItem header = new RecipeDetailItem();
        header.keyword = categoryItem.categoryName;
        header.recipe_all_count = rankingDto.recipeCount;
        // Clearing first stops a second load from adding a second header and duplicate recipes.
        recipes.clear();
        recipes.add(header);
        recipes.addAll(rankingDto.recipeList);
        // Needed because the list was changed directly and not through the adapter.
        recipeAdapter.notifyDataSetChanged();

        // Cleared before refilling, in the same way as the recipe list.
        categoryAdapter.clear();
        categoryAdapter.addAll(rankingDto.categoryList);
    }

    /**
     * A sub category row was tapped; its item is the row's tag.
     */
    @Override
    public void onClick(View view) {
        CategoryListItem item = (CategoryListItem) view.getTag();
        // Opens a new instance of this screen for the sub category, placed on top of the current
        // one.
        startActivity(newIntent(item));
    }
}
