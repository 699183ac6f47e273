/*
 * Drives the home screen. Each load method starts one domain stream on the io scheduler, delivers
 * results on the Android main thread, and subscribes a small observer that forwards data or errors
 * to the HomeView. The observers reach back through the package-visible view field and TAG. Every
 * method returns its Subscription and leaves unsubscribing to the caller. The two bind methods
 * turn list item clicks and plain view clicks into view callbacks.
 */
package jp.co.valvilio.recipe.presentation.home;

import android.view.View;
import android.widget.ListView;

import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RssListItem;
import jp.co.valvilio.recipe.domain.logic.daylicious.DayliciousLogic;
import jp.co.valvilio.recipe.domain.logic.menu.MenuLogic;
import jp.co.valvilio.recipe.domain.logic.recipe.RecipeInfoLogic;
import jp.co.valvilio.recipe.domain.logic.variation.VariationLogic;
import jp.co.valvilio.recipe.domain.logic.web.WebPageLogic;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter {
    static final String TAG = HomePresenter.class.getSimpleName();
    /**
     * Set in the constructor and read directly by this package's observers and click actions.
     */
    HomeView view;

    private WebPageLogic webPageLogic;
    private RecipeInfoLogic recipeInfoLogic;
    private VariationLogic variationLogic;
    private DayliciousLogic dayliciousLogic;
    private MenuLogic menuLogic;

    public HomePresenter(HomeView view) {
        this.view = view;
        webPageLogic = new WebPageLogic();
        recipeInfoLogic = new RecipeInfoLogic();
        variationLogic = new VariationLogic();
        dayliciousLogic = new DayliciousLogic();
        menuLogic = new MenuLogic();
    }

    public Subscription loadHotTrendWords() {
        // A new buffer is made for each call. RssListObserver fills it across emissions and trims
        // it on completion, so separate loads never share items.
        List<RssListItem> rssItems = new ArrayList<RssListItem>();
        // onBackpressureBuffer queues items the main-thread observer has not yet taken, rather
        // than signalling a backpressure error.
        return webPageLogic.getHotTrendWordRssListItem()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RssListObserver(this, rssItems));
    }

    public Subscription loadPickupRecipes() {
        // The window runs from the start date that getPickupStartDate returns for offset -6 up to
        // now. Both ends are formatted with the yyyyMMdd pattern as eight-digit strings.
        Date now = new Date(System.currentTimeMillis());
        Date startDate = recipeInfoLogic.getPickupStartDate(now, -6);
        return recipeInfoLogic.getPickupRecipe(DateUtil.formatDate(startDate, "yyyyMMdd"), DateUtil.formatDate(now, "yyyyMMdd"))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PickupRecipeObserver(this));
    }

    public Subscription loadVariationList() {
        return variationLogic.getHomeVariationList()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VariationListObserver(this));
    }

    public Subscription loadDayliciousList() {
        return dayliciousLogic.getHomeDayliciousList()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DayliciousListObserver(this));
    }

    public Subscription loadMenu() {
        return menuLogic.getHomeMenu()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MenuObserver(this));
    }

    public Subscription bindListItemClicks(ListView listView) {
        return RxAdapterView.itemClickEvents(listView).subscribe(new ListItemClickAction(this));
    }

    public Subscription bindClicks(View view) {
        return com.jakewharton.rxbinding.view.RxView.clicks(view).subscribe(new ClickAction(this));
    }

}
