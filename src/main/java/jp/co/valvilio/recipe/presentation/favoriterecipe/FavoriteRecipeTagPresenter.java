/*
 * Drives the favorite-tag screen: it adds a recipe to favorites, moves or removes the recipe's tag
 * link, and loads the tags the recipe belongs to. Each call shows a loading message on view2 and
 * runs the domain Observable on the io scheduler, delivering on the main thread. Results go to a
 * dedicated subscriber that reads view2 and TAG back from this presenter.
 */
package jp.co.valvilio.recipe.presentation.favoriterecipe;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.domain.logic.favorite.FavoriteRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.favorite.FavoriteRecipeTagLogic;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteRecipeTagPresenter extends jp.co.valvilio.recipe.presentation.favoritetag.FavoriteRecipeTagPresenter {

    static final String TAG = FavoriteRecipeTagPresenter.class.getSimpleName();

    /**
     * The same view object that is passed to super, kept under the subtype so the subscribers can
     * call showFavoriteLimitDialog, finishWithResultOk and showTagList.
     */
    FavoriteRecipeTagView view2;

    /**
     * Package-visible because FavoriteTagDeleteFunc calls deleteFavoriteRecipeTag on it inside the
     * edit chain.
     */
    FavoriteRecipeLogic favoriteRecipeLogic;

    private FavoriteRecipeTagLogic favoriteRecipeTagLogic;

    public FavoriteRecipeTagPresenter(FavoriteRecipeTagView view) {
        super(view);
        this.view2 = view;
        this.favoriteRecipeLogic = new FavoriteRecipeLogic();
        this.favoriteRecipeTagLogic = new FavoriteRecipeTagLogic();
    }

    /**
     * お気に入りレシピを保存する
     *
     * @param tagId 保存するお気に入りタグID
     * @param recipeDetailInfo レシピ詳細情報エンティティ
     */
    public Subscription addFavoriteRecipe(Integer tagId, RecipeDetailInfo recipeDetailInfo) {
        view2.showLoading(R.string.Mes0009);
        return favoriteRecipeLogic.addFavoriteRecipe(recipeDetailInfo, tagId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddFavoriteRecipeSubscriber(this));
    }

    /**
     * お気に入りレシピの紐づけのあるタグを変更する
     *
     * @param recipeId レシピのID
     * @param newTagId　新たな変更するタグ
     * @param oldTagId　紐づけいたタグID
     */
    public Subscription saveFavoriteRecipeTag(Long recipeId, Integer newTagId, Integer oldTagId) {

        Observable<Boolean> observable;

        // A newTagId of -1 only removes the link to oldTagId; for example, (5, -1, 3) deletes the
        // link between recipe 5 and tag 3. With (5, 7, 3) the code calls editFavoriteRecipeTag
        // with 7 first, and FavoriteTagDeleteFunc then decides whether to delete the link to 3.
        if (newTagId == -1) {
            observable = favoriteRecipeLogic.deleteFavoriteRecipeTag(recipeId, oldTagId);
        } else {
            observable = favoriteRecipeLogic.editFavoriteRecipeTag(recipeId, newTagId)
                    .flatMap(new FavoriteTagDeleteFunc(this, oldTagId, recipeId));
        }
        // Loading is shown after the chain is built but before subscribing, so it is visible while
        // the io work runs.
        view2.showLoading(R.string.Mes0009);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditTagSubscriber(this, oldTagId));
    }

    /**
     * お気に入りレシピが含まれているタグリストを取得する
     *
     * @param recipeId レシピID
     */
    public Subscription loadFavoriteRecipeTags(Long recipeId) {
        view2.showLoading(R.string.Mes0001);
        return favoriteRecipeTagLogic.getFavoriteRecipeTagList(recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TagListSubscriber(this, recipeId));
    }
}
