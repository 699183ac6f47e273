/*
 * Loads the menu-theme screen: a category's details, a first page built by zipping the category
 * list with page 1 of themes, and later pages by number. Each load runs on the io scheduler and
 * reports on the main thread. An observer tied to the view index receives the result. On pull to
 * refresh the status is saved before the first page is fetched.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.logic.category.CategoryLogic;
import jp.co.valvilio.recipe.domain.logic.menu.MenuLogic;
import jp.co.valvilio.recipe.domain.values.MenuThemeStatus;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.util.CategoryUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuThemePresenter {
    static final String TAG = MenuThemePresenter.class.getSimpleName();

    /**
     * Pages are numbered from 1, and each request asks for 10 items.
     */
    static final Long PAGE_SIZE = 10L;
    static final Integer FIRST_PAGE = 1;

    MenuThemeView view;
    private CategoryLogic categoryLogic;
    MenuLogic menuLogic;

    public MenuThemePresenter(MenuThemeView view) {
        this.view = view;
        this.menuLogic = new MenuLogic();
        this.categoryLogic = new CategoryLogic();
    }

    /**
     * Blocks the calling thread until the status emits. single() throws if it emits none or more
     * than one value.
     */
    public MenuThemeStatus getMenuThemeStatus() {
        return menuLogic.getMenuThemeListStatus()
                .toBlocking()
                .single();
    }

    public Subscription loadCategory(int index, String categoryCode) {
        RecipePubApi.CategoryType categoryType = CategoryUtil.parseCategoryType(categoryCode);
        Long cateId = CategoryUtil.parseCategoryId(categoryType, categoryCode);
        return categoryLogic.getSelectCategory(categoryType, cateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoryInfoSubscriber(this, index));
    }

    public Subscription loadMenuThemeList(int index, String categoryCode, MenuThemeStatus status, boolean isPullToRefresh) {
        // The fetch starts only when the status step emits, so on pull to refresh nothing is
        // requested until the save has produced a value.
        return saveMenuThemeStatus(status, isPullToRefresh)
                .flatMap(new MenuThemeZipFunc(this, categoryCode, status))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MenuThemePageObserver(this, index));
    }

    Observable<List<CategoryListItem>> fetchMenuCategories(String categoryCode, MenuThemeStatus status) {
        CategoryListItem category = CategoryUtil.toCategoryListItem(categoryCode);
        if (category == null) {
            // This is called inside flatMap via MenuThemeZipFunc, so the exception reaches
            // MenuThemePageObserver.onError rather than the caller.
            throw new RecipeAppException(
                    String.format(Locale.getDefault(), "getMenuCategoryList error. categoryCode:%s", categoryCode)
            );
        }
        // カテゴリ省略時または小カテゴリの場合、APIアクセスしない
        boolean isDisp = categoryLogic.isCategoryOmit(category);
        RecipePubApi.CategoryType type = CategoryUtil.parseCategoryType(categoryCode);
        // Either case yields a one-item Observable of an empty list, so the zip still emits a
        // page.
        if (isDisp || RecipePubApi.CategoryType.Small.equals(type)) {
            return Observable.just(Collections.emptyList());
        }

        return menuLogic.getMenuCategoryList(categoryCode, status);
    }

    public Subscription loadMenuThemePage(
            int index, String categoryCode, MenuThemeStatus status, Integer page) {

        // Unlike loadMenuThemeList, this shows a loading message on subscribe. It hides the
        // message on unsubscribe, which also follows completion or an error.
        return menuLogic.getMenuThemeList(page, PAGE_SIZE, categoryCode, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new LoadingMessageAction(this))
                .doOnUnsubscribe(new UnsubscribeAction(this))
                .subscribe(new MenuThemeListObserver(this, index));
    }

    private Observable<Boolean> saveMenuThemeStatus(MenuThemeStatus status, boolean isPullToRefresh) {
        // Without pull to refresh nothing is saved. A single TRUE is emitted so the flatMap still
        // runs once.
        return isPullToRefresh ? menuLogic.saveMenuThemeListStatus(status) : Observable.just(Boolean.TRUE);
    }
}
