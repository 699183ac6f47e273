/*
 * Shows the detail screen for one menu, whose ids come in the Intent: a header with theme badge,
 * title, keyword, description and an optional supervisor, up to three recipe images, a recipe
 * list, a list of related themes and three ad slots. onCreate reads the ids, binds the views and
 * sets tracking. Each onStart rebuilds both list adapters empty and starts a load through
 * MenuDetailPresenter. This activity is that presenter's MenuDetailView, and its showMenuDetail
 * fills the screen. The description area starts clipped to a fixed height and switches between
 * clipped and full height through expandArea and collapseArea.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.menu.MenuDetailItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuRecipeListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;
import jp.co.valvilio.recipe.presentation.adapter.MenuRecipeActionListener;
import jp.co.valvilio.recipe.presentation.adapter.MenuRecipeAdapter;
import jp.co.valvilio.recipe.presentation.adapter.MenuThemeLimitAdapter;
import jp.co.valvilio.recipe.presentation.adapter.MenuThemeListener;
import jp.co.valvilio.recipe.presentation.menudetail.MenuDetailPresenter;
import jp.co.valvilio.recipe.presentation.menudetail.MenuDetailView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.ImageSize;
import jp.co.valvilio.recipe.util.RecipeImageHelper;

import rx.subscriptions.CompositeSubscription;

public class MenuDetailActivity extends AdBaseActivity implements
        MenuRecipeActionListener,
        MenuThemeListener,
        MenuDetailView {
    private static final String TAG = MenuDetailActivity.class.getSimpleName();
    private View themeTitleArea;
    private View themeDetailArea;
    private ImageView backButton;
    private ImageView themeLabelImage;
    private TextView themeTitle;
    private TextView themeDescription;
    private TextView menuKeyword;
    private LinearLayout supervisorArea;
    private ImageView supervisorImage;
    private TextView supervisorName;
    private RecyclerView menuRecipeRecyclerView;
    private MenuRecipeAdapter menuRecipeAdapter;
    private TextView relatedMenuThemeHeader;
    private RecyclerView relatedMenuThemeRecyclerView;
    private MenuThemeLimitAdapter relatedThemeAdapter;
    private LinearLayout hideButton;
    private TextView hideText;
    private ImageView hideArrowIcon;
    private View hideButtonBorder;
    private LinearLayout expandButton;
    private TextView expandText;
    private ImageView expandArrowIcon;
    private LinearLayout expandableArea;
    private ImageView hideGradation;
    /**
     * Holds every load started in onStart and is only unsubscribed in onDestroy, after which it
     * cannot take new subscriptions.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * initViews fills this with three holders, one main-size and two sub-size, in the order
     * bindRecipeImages indexes them.
     */
    private List<MenuDetailImageHolder> recipeImageHolders = new ArrayList<>();

    private FrameLayout adContainer;
    private FrameLayout adContainer2;

    /**
     * Set in onCreate and formatted into the tap-event strings of both click handlers.
     */
    String screenName;

    private Long menuId;
    /**
     * Null when the Intent carried no theme id or a zero one; it is handed to the presenter as it
     * is.
     */
    private Long menuThemeId;
    private MenuDetailPresenter presenter;

    /**
     * The keys must match the ones read in onCreate. A null menuThemeId arrives there as 0, and
     * onCreate turns it back into null.
     */
    public static Intent createIntent(Long menuId, Long menuThemeId) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), MenuDetailActivity.class);
        intent.putExtra("MENU_ID", menuId);
        intent.putExtra("MENU_THEME_ID", menuThemeId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_menu_detail);
        try {
            // getExtras is null when nothing was put, so getLong then throws and the catch closes
            // the screen; a missing MENU_ID alone is not caught and reads as 0.
            Bundle params = getIntent().getExtras();
            menuId = params.getLong("MENU_ID");
            // Zero means no theme, so the presenter gets null instead of 0.
            menuThemeId = params.getLong("MENU_THEME_ID") != 0
                    ? params.getLong("MENU_THEME_ID") : null;
        } catch (Exception e) {
            Log.w(TAG, "Failed to handle parameter");
            showLoadErrorAndFinish();
            return;
        }

        // Views must be bound before the presenter and the back listener use them.
        initViews();
        presenter = new MenuDetailPresenter(this);
        backButton.setOnClickListener(new MenuDetailBackClickListener(this));

        HashMap<String, Object> data = new HashMap<>();
        data.put(getString(R.string.sc_cdkey_kondateId), String.valueOf(menuId));
        setTrackingInfoWithData(getString(R.string.sc_CH_MENU), getString(R.string.sc_PN_MENU_DETAIL), data);
        this.screenName = getString(R.string.sc_menu_detail);

        // Each ad comes back later through bindAd, which places it by its key.
        loadAdForKey(AdInfo.AdKey.KONDATE_DETAIL_BANNER);
        loadAdForKey(AdInfo.AdKey.KONDATE_DETAIL_BANNER_2);
        loadAdForKey(AdInfo.AdKey.KONDATE_DETAIL_ANCHOR);
    }

    @Override
    protected void onStart() {
        // Drops the adapters of a previous start so that a restart reloads into fresh, empty
        // lists; on the first start both adapters are still null.
        detachLists();
        menuRecipeAdapter = new MenuRecipeAdapter(this, new ArrayList<MenuRecipeListItem>());
        menuRecipeRecyclerView.setAdapter(menuRecipeAdapter);
        // Nested scrolling is turned off for both lists, so they do not start nested scrolls of
        // their own.
        menuRecipeRecyclerView.setNestedScrollingEnabled(false);
        relatedThemeAdapter = new MenuThemeLimitAdapter(this, new ArrayList<MenuThemeListItem>(), -1);
        relatedMenuThemeRecyclerView.setAdapter(relatedThemeAdapter);
        relatedMenuThemeRecyclerView.setNestedScrollingEnabled(false);

        // A new load starts on every start, and each one is kept until onDestroy.
        subscriptions.add(presenter.loadMenuDetail(menuId, menuThemeId));
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Clearing both lists here means list data is not kept across a stop; onStart loads it
        // again.
        detachLists();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels every load still pending, including those from earlier starts.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private void detachLists() {
        if (menuRecipeRecyclerView != null) {
            menuRecipeRecyclerView.setAdapter(null);
        }
        if (menuRecipeAdapter != null) {
            menuRecipeAdapter.clear();
        }

        if (relatedMenuThemeRecyclerView != null) {
            relatedMenuThemeRecyclerView.setAdapter(null);
        }
        if (relatedThemeAdapter != null) {
            relatedThemeAdapter.clear();
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_button);

        recipeImageHolders.add(new MenuDetailImageHolder(this, ImageSize.MAIN,
                (ImageView) findViewById(R.id.menu_recipe_image_1),
                (ImageView) findViewById(R.id.menu_recipe_no_image_1)
        ));
        recipeImageHolders.add(new MenuDetailImageHolder(this, ImageSize.SUB,
                (ImageView) findViewById(R.id.menu_recipe_image_2),
                (ImageView) findViewById(R.id.menu_recipe_no_image_2)
        ));
        recipeImageHolders.add(new MenuDetailImageHolder(this, ImageSize.SUB,
                (ImageView) findViewById(R.id.menu_recipe_image_3),
                (ImageView) findViewById(R.id.menu_recipe_no_image_3)
        ));

        themeLabelImage = (ImageView) findViewById(R.id.theme_label_image);
        themeTitle = (TextView) findViewById(R.id.theme_title);
        menuKeyword = (TextView) findViewById(R.id.menu_keyword);
        themeDescription = (TextView) findViewById(R.id.theme_description);

        supervisorArea = (LinearLayout) findViewById(R.id.supervisor_area);
        supervisorImage = (ImageView) findViewById(R.id.supervisor_image);
        supervisorName = (TextView) findViewById(R.id.supervisor_name);

        menuRecipeRecyclerView = (RecyclerView) findViewById(R.id.menu_recipe_recycler_view);

        relatedMenuThemeHeader = (TextView) findViewById(R.id.related_menu_theme_header);
        relatedMenuThemeRecyclerView = (RecyclerView) findViewById(R.id.related_menu_theme_recycler_view);

        expandableArea = (LinearLayout) findViewById(R.id.expandable_area);
        hideGradation = (ImageView) findViewById(R.id.hide_gradation);
        hideButton = (LinearLayout) findViewById(R.id.hide_button);
        // Both buttons contain views with the same ids, so each lookup is scoped to its own
        // button.
        hideArrowIcon = (ImageView) hideButton.findViewById(R.id.arrow_icon);
        hideText = (TextView) hideButton.findViewById(R.id.expanded_text);
        hideButtonBorder = findViewById(R.id.hide_button_border);
        expandButton = (LinearLayout) findViewById(R.id.expand_button);
        expandArrowIcon = (ImageView) expandButton.findViewById(R.id.arrow_icon);
        expandText = (TextView) expandButton.findViewById(R.id.expanded_text);

        adContainer = (FrameLayout) findViewById(R.id.adView);
        adContainer2 = (FrameLayout) findViewById(R.id.adView2);

        themeDetailArea = findViewById(R.id.menu_theme_detail_area);
        themeTitleArea = findViewById(R.id.menu_theme_title_area);
    }

    @Override
    public void showMenuDetail(MenuDetailItem menuDetailItem) {
        themeLabelImage.setImageResource(RecipeImageHelper.getBadgeIcon(menuDetailItem.menuThemeType));
        // The badge width depends on the theme type, like the badge image set above.
        themeLabelImage.getLayoutParams().width = RecipeImageHelper.getThumbnailSize(menuDetailItem.menuThemeType);
        bindRecipeImages(menuDetailItem.menuRecipeList);
        themeTitle.setText(menuDetailItem.menuThemeTitle);
        menuKeyword.setText(getString(R.string.menu_detail_keyword, menuDetailItem.menuKeyword));
        themeDescription.setText(menuDetailItem.menuThemeDescription);
        setSupervisor(menuDetailItem.supervisor);

        // Cleared first so that a later result replaces the list instead of appending to it.
        menuRecipeAdapter.clear();
        menuRecipeAdapter.addAll(menuDetailItem.menuRecipeList);
        setRelatedThemes(menuDetailItem.relatedMenuThemeList);

        Glide.with(this)
                .load(Integer.valueOf(R.drawable.arrow_up))
                .into(hideArrowIcon);
        hideText.setText(R.string.close_text);
        Glide.with(this).load(Integer.valueOf(R.drawable.arrow_down)).into(expandArrowIcon);
        expandText.setText(R.string.more_show_text);

        setupExpandArea(menuDetailItem);
    }

    private void setRelatedThemes(@NonNull List<MenuThemeListItem> menuThemeList) {
        boolean hasThemes = menuThemeList.size() > 0;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) menuRecipeRecyclerView.getLayoutParams();
        // With related themes shown, the recipe list's bottom margin is set to 0; without them the
        // margin from the layout stays.
        if (hasThemes) {
            menuRecipeRecyclerView.setLayoutParams(params);
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
            menuRecipeRecyclerView.setLayoutParams(params);
        }
        setRelatedVisibility(hasThemes);
        relatedThemeAdapter.clear();
        relatedThemeAdapter.setItems(menuThemeList);
    }

    private void setRelatedVisibility(boolean hasThemes) {
        // GONE rather than INVISIBLE, so an empty section takes no space.
        int visibility = hasThemes ? View.VISIBLE : View.GONE;
        relatedMenuThemeHeader.setVisibility(visibility);
        relatedMenuThemeRecyclerView.setVisibility(visibility);
    }

    private void setSupervisor(MenuDetailItem.Supervisor supervisor) {
        // With no supervisor the whole area is hidden, image and name included.
        if (supervisor == null) {
            supervisorArea.setVisibility(View.GONE);
        } else {
            Glide.with(this)
                    .load(supervisor.image)
                    .into(supervisorImage);

            // The style span starts right after the name and runs to the end, so it covers only
            // the appended honorific: a 4-character name with a 2-character honorific gives a span
            // from 4 to 6.
            int offset = supervisor.name.length();
            String honorific = getString(R.string.supervisor_honorific);
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder(supervisor.name).append(honorific);
            nameBuilder.setSpan(new TextAppearanceSpan(this, R.style.TextAppearanceMenuSupervisorHonorific),
                    offset, nameBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            supervisorName.setText(nameBuilder);
        }
    }

    private void setupExpandArea(MenuDetailItem menuDetailItem) {
        // With nothing to show below the title, the hide button, its border and the detail area
        // are hidden and no click listeners are set; the expand button keeps the visibility the
        // layout gave it.
        if (menuDetailItem.supervisor == null
                && TextUtils.isEmpty(menuDetailItem.menuThemeDescription)) {
            hideButton.setVisibility(View.GONE);
            hideButtonBorder.setVisibility(View.GONE);
            themeDetailArea.setVisibility(View.GONE);
        } else {
            // With a supervisor but no description, the title area keeps its other padding but
            // gets a 4 dp bottom padding, and the description view is hidden.
            if (TextUtils.isEmpty(menuDetailItem.menuThemeDescription)) {
                int paddingLeft = themeTitleArea.getPaddingLeft();
                int paddingTop = themeTitleArea.getPaddingTop();
                int paddingRight = themeTitleArea.getPaddingRight();
                int paddingBottom = CommonUtils.dpToPx(4);
                themeTitleArea.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                themeDescription.setVisibility(View.GONE);
            }
            // The area always starts clipped, with the more button shown.
            expandArea();

            hideButton.setOnClickListener(new MenuDetailCloseClickListener(this));
            expandButton.setOnClickListener(new MenuDetailMoreClickListener(this));
        }
    }

    /**
     * Shows the full content at wrap-content size, shows the hide button and its border, and hides
     * the fade and the more button. A new RelativeLayout.LayoutParams replaces the old one, so
     * margins or rules set on the old params are not kept, and the parent must be a
     * RelativeLayout.
     */
    final void collapseArea() {
        hideGradation.setVisibility(View.GONE);
        expandButton.setVisibility(View.GONE);
        hideButtonBorder.setVisibility(View.VISIBLE);
        hideButton.setVisibility(View.VISIBLE);
        expandableArea.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Clips the area to a fixed 110 dp height under a fade image and shows the more button. Unlike
     * collapseArea it edits the current params, so width and margins stay.
     */
    final void expandArea() {
        hideGradation.setVisibility(View.VISIBLE);
        expandButton.setVisibility(View.VISIBLE);
        hideButtonBorder.setVisibility(View.GONE);
        hideButton.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams;
        layoutParams = expandableArea.getLayoutParams();
        layoutParams.height = CommonUtils.dpToPx(110);
        expandableArea.setLayoutParams(layoutParams);
    }

    /**
     * Recipe i goes to holder i, and only three holders exist, so recipes past the third are not
     * shown here. An empty image URL shows the no-image view. Otherwise the image is loaded at the
     * holder's size, and holders past the list length keep their previous state.
     */
    private void bindRecipeImages(@NonNull List<MenuRecipeListItem> menuRecipeList) {
        for (int i = 0; i < menuRecipeList.size() && i < recipeImageHolders.size(); i++) {
            MenuRecipeListItem item = menuRecipeList.get(i);
            MenuDetailImageHolder holder = recipeImageHolders.get(i);
            if (TextUtils.isEmpty(item.recipeFoodImage)) {
                holder.firstImage.setVisibility(View.GONE);
                holder.secondImage.setVisibility(View.VISIBLE);
            } else {
                String url = RecipeImageHelper.getResizedImageUrl(holder.item, item);
                Glide.with(this)
                        .load(url)
                        .into(holder.firstImage);

                // Both views are set in each branch, so a holder filled again by a later result
                // switches cleanly between its image and its no-image view.
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoadErrorAndFinish() {
        // onCreate also calls this when the Intent extras cannot be read.
        super.showErrorToast(R.string.menu_detail_error);
        finish();
    }

    @Override
    public void onRecipeClicked(Long recipeId) {
        sendTapEvent(getString(R.string.sc_menu_detail_recipe_tap, screenName));
        startActivity(RecipeArticleActivity.createIntent(recipeId));
    }

    @Override
    public void onMenuThemeClick(Long menuId, Long menuThemeId) {
        sendTapEvent(getString(R.string.sc_menu_detail_tap, screenName));
        // Opens another instance of this same screen for the chosen related theme, on top of the
        // current one.
        startActivity(createIntent(menuId, menuThemeId));
    }

    @Override
    public void onShowMoreClick() {

    }

    @Override
    public void bindAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView ad) {
        // super.bindAd runs first for every key. The two banners then go into their own
        // containers, which become visible only now, and the anchor is placed by
        // showAdWithBottomMargin against the scroll view.
        super.bindAd(adInfo, ad);
        switch (adInfo.key) {
            case KONDATE_DETAIL_BANNER:
                adContainer.addView(ad);
                adContainer.setVisibility(View.VISIBLE);
                break;
            case KONDATE_DETAIL_BANNER_2:
                adContainer2.addView(ad);
                adContainer2.setVisibility(View.VISIBLE);
                break;
            case KONDATE_DETAIL_ANCHOR:
                showAdWithBottomMargin(adInfo, ad, R.id.menu_detail_nested_scroll_view);
                break;
            // Any other key is ignored here.
            default:
                break;
        }
    }
}
