/*
 * Renders one recipe article inside RecipeArticleActivity and keeps it in sync with stamp,
 * favorite and related-recipe results. onCreate parses the recipe from saved state or from the
 * JSON argument written by newInstance, and creates the presenter. onCreateView wires click
 * streams and requests banner ads. Each onStart rebuilds every section from recipeInfo and then
 * either redraws the cached related or other-recipe list or asks the presenter to load it; onStop
 * tears the dynamic rows down again. The RecipeActionView callbacks store their data on the
 * fragment so a later rebuild or saved state matches what was shown.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.CategoryResultActivity;
import jp.co.valvilio.recipe.activity.CommonWebViewActivity;
import jp.co.valvilio.recipe.activity.PromotedProductDialogFragment;
import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
import jp.co.valvilio.recipe.activity.RecipeArticleFavoriteFolderAddActivity;
import jp.co.valvilio.recipe.activity.TextHolder;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.domain.dto.SearchRecipeResultDto;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;
import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.presentation.adapter.RelatedItemAdapter;
import jp.co.valvilio.recipe.presentation.adapter.RelatedItemListener;
import jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail.RecipeActionPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail.RecipeActionView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;
import jp.co.valvilio.recipe.util.FitMode;
import jp.co.valvilio.recipe.util.ImageUrlBuilder;
import jp.co.valvilio.recipe.util.JsonUtil;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo.RelatedItem;

import rx.subscriptions.CompositeSubscription;

public class RecipeArticleFragment extends BaseFragment implements RelatedItemListener, RecipeActionView {
    /**
     * Tag for the Log.d call in onCategoryClick.
     */
    private static final String logTag = RecipeArticleFragment.class.getSimpleName();
    final static String activityTag = PromotedProductDialogFragment.class.getSimpleName();

    /**
     * Bundle keys for the JSON round trip between onSaveInstanceState and onCreate; the
     * newInstance argument uses its own "current" key.
     */
    private final static String KEY_RECIPE = "recipe";
    private final static String KEY_RELATED = "related";
    private final static String KEY_OTHER_RECIPE = "other_recipe";

    /**
     * Holds click subscriptions made in onCreateView plus each saveStamp subscription from
     * stampRecipe; it is unsubscribed only in onDestroy, so all of these live as long as the
     * fragment.
     */
    @NonNull
    transient CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the click subscriptions of the related or other-recipe rows. clearViews calls clear()
     * on it during onStop, which ends them but leaves the composite usable for the rows rebuilt on
     * the next onStart.
     */
    @NonNull
    private transient CompositeSubscription rowSubscriptions = new CompositeSubscription();
    /**
     * Set once in onCreateView; bindAd, the show callbacks and the favorite guide look up views
     * through it.
     */
    private transient View rootView;
    /**
     * Non-null only between onAttach and onDetach.
     */
    transient RecipeArticleActivity activity;
    transient RecipeActionPresenter presenter;
    /**
     * The recipe being shown. showStamp, onActivityResult and showFavoriteRemoved mutate it, and
     * onSaveInstanceState saves the mutated copy, so counts and flags survive recreation.
     */
    RecipeDetailInfo recipeInfo;
    /**
     * Null until showRelatedRecipes runs; while null, onStart asks the presenter to load related
     * recipes instead of redrawing.
     */
    private SearchRecipeResultDto relatedRecipes;
    /**
     * Same role as relatedRecipes, but for brand recipes, filled by showUserRecipes.
     */
    private SearchRecipeEntity otherRecipes;
    /**
     * Kept in a field because bindHeader, onActivityResult and showFavoriteRemoved all change its
     * selected state.
     */
    transient View favoriteButton;
    /**
     * The stamp views below are cached by bindStamps so showStamp and updateStampColors can update
     * them directly; they are valid only once bindStamps has run.
     */
    private transient TextView allReportCount;
    private transient TextView repeatStampHeader;
    private transient TextView easyStampHeader;
    private transient TextView savingStampHeader;
    private transient ImageView repeatStampIcon;
    private transient ImageView easyStampIcon;
    private transient ImageView savingStampIcon;
    private transient TextView repeatStampCount;
    private transient TextView easyStampCount;
    private transient TextView savingStampCount;
    /**
     * Container for whichever list is shown, related recipes or the author's other recipes; it is
     * hidden when the filtered list is empty.
     */
    private transient View relatedRecipeArea;
    /**
     * Non-null exactly while the guide is showing; showFavoriteGuide and hideFavoriteGuide use it
     * as their on/off flag.
     */
    private transient View favoriteGuide;

    /**
     * Constructor
     */
    public RecipeArticleFragment() {
    }

    /**
     * The recipe travels as JSON under "current"; onCreate reads that argument only when there is
     * no saved state to restore from.
     */
    public static RecipeArticleFragment newInstance(final RecipeDetailInfo currentRecipe) {
        RecipeArticleFragment fragment = new RecipeArticleFragment();
        Bundle args = new Bundle();
        args.putString("current", JsonUtil.toJson(currentRecipe));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is read through getActivity rather than the context parameter. Anything other
        // than RecipeArticleActivity throws, because this fragment uses that class's
        // googleApiClient, firebaseAnalytics, setAppIndexInfo and hideLoading.
        final FragmentActivity activity = getActivity();
        if (activity instanceof RecipeArticleActivity) {
            this.activity = (RecipeArticleActivity) activity;
        } else {
            throw new ClassCastException("onAttach is not RecipeArticleActivity");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved JSON wins over the arguments, so stamp and favorite changes made
        // before the restart are kept, along with any related or other-recipe list already loaded.
        if (savedInstanceState != null) {
            recipeInfo = JsonUtil.fromJson(savedInstanceState.getString(KEY_RECIPE), RecipeDetailInfo.class);
            relatedRecipes = JsonUtil.fromJson(savedInstanceState.getString(KEY_RELATED), SearchRecipeResultDto.class);
            otherRecipes = JsonUtil.fromJson(savedInstanceState.getString(KEY_OTHER_RECIPE), SearchRecipeEntity.class);
        } else {
            final Bundle args = getArguments();
            recipeInfo = JsonUtil.fromJson(args.getString("current"), RecipeDetailInfo.class);
        }
        // Needs activity, so it runs after onAttach. Builds the app-index title from recipe title
        // and nickname, the description from title and up to ten material names, and the URL from
        // the base string plus the article path for recipeId.
        presenter = new RecipeActionPresenter(this);
        activity.setAppIndexInfo(
                getResources().getString(R.string.APP_INDEX_TITLE_ARTICLE, recipeInfo.recipeTitle, recipeInfo.nickname),
                getResources().getString(R.string.APP_INDEX_DESCRIPTION_ARTICLE, recipeInfo.recipeTitle, joinMaterialNames(recipeInfo.materialList)),
                Uri.parse(getResources().getString(R.string.APP_INDEX_URL_BASE) + getResources().getString(R.string.APP_INDEX_PATH_ARTICLE, recipeInfo.recipeId)),
                "http://schema.org/ViewAction");

    }

    // 先頭10件までの材料名を連結します
    private String joinMaterialNames(@NonNull final List<RecipeDetailInfo.Material> materialList) {
        // Capacity and loop both stop at ten. For example, 12 materials join only the first 10
        // with "、", 3 join all three, and an empty list gives the result of joining an empty list.
        final List<String> materialNames = new ArrayList<>(10);
        for (int i = 0; i < materialList.size() && i < 10; i++) {
            materialNames.add(materialList.get(i).materialName);
        }
        return CommonUtils.join(materialNames, "、");
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated without attaching; the framework adds it to container after this
        // method returns.
        final View rootView = inflater.inflate(R.layout.fragment_layout_recipe_article, container, false);

        // Every click stream is added to subscriptions and each action receives this fragment. The
        // report-send stream passes NotMineFilter before reaching SendReportAction.
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(rootView.findViewById(R.id.user_image_and_nickname)).subscribe(new ReloadAction(this)));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(rootView.findViewById(R.id.back_button)).subscribe(new FinishAction(this)));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(rootView.findViewById(R.id.recipe_share_button)).subscribe(new ReloadBindAction(this)));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(rootView.findViewById(R.id.report_send_button)).filter(new NotMineFilter(this)).subscribe(new SendReportAction(this)));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(rootView.findViewById(R.id.report_show_button)).subscribe(new ReportClickAction(this)));
        favoriteButton = rootView.findViewById(R.id.favorite_button);
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(favoriteButton).subscribe(new FavoriteClickAction(this)));

        // 関連レシピ・他のレシピ &　さらに表示
        View moreLayout = rootView.findViewById(R.id.layout_more_display);
        // The more-display row beneath the related list; its visibility is driven by
        // setMoreVisible.
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(moreLayout).subscribe(new MoreRecipesClickAction(this)));

        // Each stamp button has its own filter ahead of its action. updateStampColors additionally
        // turns clickability off for the user's own recipe.
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(rootView.findViewById(R.id.repeat_stamp_button)).filter(new RepeatStampFilter(this)).subscribe(new RepeatStampClickAction(this)));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(rootView.findViewById(R.id.easy_stamp_button)).filter(new EasyStampFilter(this)).subscribe(new EasyStampAction(this)));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(rootView.findViewById(R.id.saving_stamp_button)).filter(new SavingStampFilter(this)).subscribe(new SavingStampAction(this)));

        relatedRecipeArea = rootView.findViewById(R.id.related_recipe_area);

        // Assigned before the ads are requested because bindAd looks up the banner containers
        // through this field.
        this.rootView = rootView;

        // Brand recipes get no banner ads; both keys map to containers in bindAd.
        if (!recipeInfo.brandFlg) {
            loadAd(AdInfo.AdKey.RECIPE_UPPER_BANNER);
            loadAd(AdInfo.AdKey.RECIPE_LOWER_BANNER);
        }

        return this.rootView;
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        // The views are rebuilt on every start because onStop's clearViews strips the dynamic rows
        // and images.
        bindAll(rootView, LayoutInflater.from(activity));
        // Brand recipes list the author's other recipes by userId, and other recipes list related
        // ones by main category code. A list already held in a field, from an earlier load or
        // saved state, is redrawn without a new request.
        if (recipeInfo.brandFlg) {
            if (otherRecipes == null) {
                presenter.loadUserRecipes(recipeInfo.userId);
            } else {
                showUserRecipes(otherRecipes);
            }
        } else {
            if (relatedRecipes == null) {
                presenter.loadRelatedRecipes(recipeInfo.mainCategory.categoryCode);
            } else {
                showRelatedRecipes(relatedRecipes);
            }
        }
        // Connect comes before AppIndex start; onStop undoes them in reverse order, ending the
        // index action before disconnecting.
        activity.googleApiClient.connect();
        com.google.android.gms.appindexing.AppIndex.AppIndexApi.start(activity.googleApiClient, activity.buildAppIndexAction());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing JSON of a null relatedRecipes or otherRecipes is what lets onStart tell "not
        // loaded yet" apart after recreation.
        outState.putString(KEY_RECIPE, JsonUtil.toJson(recipeInfo));
        outState.putString(KEY_RELATED, JsonUtil.toJson(relatedRecipes));
        outState.putString(KEY_OTHER_RECIPE, JsonUtil.toJson(otherRecipes));
    }

    @Override
    @CallSuper
    public void onStop() {
        // Rows and images are removed before super.onStop; onStart rebuilds them.
        clearViews(rootView);
        com.google.android.gms.appindexing.AppIndex.AppIndexApi.end(activity.googleApiClient, activity.buildAppIndexAction());
        activity.googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Also ends the save-stamp requests added while the fragment lived, and any per-row click
        // subscriptions still held.
        subscriptions.unsubscribe();
        // unsubscribe, unlike clear, leaves the composite unusable, which is fine here because no
        // rows are built after destroy.
        rowSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // activity is null from here on, so nothing that reads it should run after detach.
        this.activity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to a successful return from openFavoriteFolderAdd's request code. It logs
        // the add_to_wishlist event with the recipe id and small-category name, then marks the
        // recipe favorite so the button, the next bindHeader and the saved state agree. super is
        // called for every result.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityRequest.ADD_FAVORITE_ON_RECIPE_ARTICLE.getRequestCode()) {
            Bundle params = new Bundle();
            params.putLong("item_id", recipeInfo.recipeId);
            params.putString("item_category", recipeInfo.mainCategory.categorySmallName);
            activity.firebaseAnalytics.logEvent("add_to_wishlist", params);
            recipeInfo.isFavorite = true;
            favoriteButton.setSelected(true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void bindAd(final AdInfo adInfo, @NonNull final com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        final FrameLayout adLayout;
        // Only the two recipe banner keys have a container; any other key returns before
        // super.bindAd, so that ad is never attached.
        if (adInfo.key == AdInfo.AdKey.RECIPE_UPPER_BANNER) {
            adLayout = (FrameLayout) rootView.findViewById(R.id.adViewUpper);
        } else if (adInfo.key == AdInfo.AdKey.RECIPE_LOWER_BANNER) {
            adLayout = (FrameLayout) rootView.findViewById(R.id.adViewLower);
        } else {
            return;
        }
        // The base binding runs before the view is added and its container, hidden by default, is
        // made visible.
        super.bindAd(adInfo, adView);
        adLayout.addView(adView);
        adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onStart each time. bindHeader uses favoriteButton from onCreateView, and
     * bindStamps must run before showStamp because it caches the stamp views showStamp updates.
     */
    protected void bindAll(@NonNull final View rootView, @NonNull LayoutInflater inflater) {
        bindHeader(rootView);
        bindStamps(rootView);
        bindIdAndDate(rootView);
        bindMaterials(rootView, inflater);
        bindProcesses(rootView, inflater);
        bindRelatedRanking(rootView, inflater);
        bindBrand(rootView);
    }

    private void bindHeader(@NonNull final View rootView) {
        final ImageView foodImage = (ImageView) rootView.findViewById(R.id.food_image);
        final View foodImageShadow = rootView.findViewById(R.id.food_image_shadow);

        // With a photo, the image is cropped to 1000x750 and shown with its drop shadow. Without
        // one, the centred noimg drawable sits on the no-image colour and the shadow is hidden but
        // keeps its space.
        if (!CommonUtils.isNullOrBlankLiteral(recipeInfo.foodImagePath)) {
            foodImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(new ImageUrlBuilder(recipeInfo.foodImagePath).setFit(FitMode.around, 1000, 750).setCrop(1000, 750, 0, 0).build()).into(foodImage);
            // 透過画像が設定されているので、背景（ロード時）をクリア
            foodImage.setBackgroundColor(Color.TRANSPARENT);
            // 影を表示
            foodImageShadow.setVisibility(View.VISIBLE);
        } else {
            foodImage.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(this).load(R.drawable.noimg).into(foodImage);
            // 画像無しなので「NO IMAGE」背景を設定
            foodImage.setBackgroundColor(ContextCompat.getColor(activity, R.color.RECIPE_NO_IMAGE));
            // 影を非表示
            foodImageShadow.setVisibility(View.INVISIBLE);
        }

        final TextView recipeTitleTextView = (TextView) rootView.findViewById(R.id.recipe_title_text);
        recipeTitleTextView.setText(recipeInfo.recipeTitle);

        final TextView timeTextView = (TextView) rootView.findViewById(R.id.time_text);
        // The time row is keyed on recipeIndicationId but shows recipeIndicationName; icon and
        // text are hidden together with GONE so the row collapses.
        if (recipeInfo.recipeIndicationId != null) {
            rootView.findViewById(R.id.label_time_image).setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(recipeInfo.recipeIndicationName);
        } else {
            rootView.findViewById(R.id.label_time_image).setVisibility(View.GONE);
            timeTextView.setVisibility(View.GONE);
        }


        final TextView costTextView = (TextView) rootView.findViewById(R.id.cost_text);
        // Same rule as the time row: cost id decides visibility and cost name supplies the text.
        if (recipeInfo.recipeCostId != null) {
            rootView.findViewById(R.id.label_cost_image).setVisibility(View.VISIBLE);
            costTextView.setVisibility(View.VISIBLE);
            costTextView.setText(recipeInfo.recipeCostName);
        } else {
            rootView.findViewById(R.id.label_cost_image).setVisibility(View.GONE);
            costTextView.setVisibility(View.GONE);
        }

        final TextView nicknameTextView = (TextView) rootView.findViewById(R.id.nickname_text);
        nicknameTextView.setText(recipeInfo.nickname);

        // With no icon path, the image view is left with whatever the layout or an earlier load
        // put there.
        if (!CommonUtils.isNullOrBlankLiteral(recipeInfo.userIconImagePath)) {
            final ImageView userIconImageView = (ImageView) rootView.findViewById(R.id.user_icon_image);
            Glide.with(this).load(recipeInfo.userIconImagePath)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(activity))
                    .into(userIconImageView);
        }

        final ImageView koushikirecipe = (ImageView) rootView.findViewById(R.id.recipe_koushiki_icon);
        // The official-recipe badge follows brandFlg.
        koushikirecipe.setVisibility(recipeInfo.brandFlg ? View.VISIBLE : View.GONE);

        final TextView recipeDescription = (TextView) rootView.findViewById(R.id.recipe_description_text);
        recipeDescription.setText(recipeInfo.recipeDescription);

        // Own recipes hide the favorite button with INVISIBLE, which keeps its layout space;
        // otherwise the selected state mirrors isFavorite.
        if (recipeInfo.isMine) {
            favoriteButton.setVisibility(View.INVISIBLE);
        } else {
            favoriteButton.setVisibility(View.VISIBLE);
            favoriteButton.setSelected(recipeInfo.isFavorite);
        }
    }

    private void bindStamps(@NonNull final View rootView) {
        // Null counts display "0"; others use "%,d", which groups digits by the default locale,
        // e.g. 12345 becomes "12,345" in an English locale.
        allReportCount = (TextView) rootView.findViewById(R.id.all_report_count);
        if (recipeInfo.allReportNum == null) {
            allReportCount.setText(String.valueOf(0));
        } else {
            allReportCount.setText(String.format("%,d", recipeInfo.allReportNum));
        }
        repeatStampHeader = (TextView) rootView.findViewById(R.id.repeat_stamp_header);
        easyStampHeader = (TextView) rootView.findViewById(R.id.easy_stamp_header);
        savingStampHeader = (TextView) rootView.findViewById(R.id.saving_stamp_header);
        repeatStampIcon = (ImageView) rootView.findViewById(R.id.repeat_stamp_icon);
        easyStampIcon = (ImageView) rootView.findViewById(R.id.easy_stamp_icon);
        savingStampIcon = (ImageView) rootView.findViewById(R.id.saving_stamp_icon);
        repeatStampCount = (TextView) rootView.findViewById(R.id.repeat_stamp_count);
        easyStampCount = (TextView) rootView.findViewById(R.id.easy_stamp_count);
        savingStampCount = (TextView) rootView.findViewById(R.id.saving_stamp_count);

        if (recipeInfo.repeatStampNum == null) {
            repeatStampCount.setText(String.valueOf(0));
        } else {
            repeatStampCount.setText(String.format("%,d", recipeInfo.repeatStampNum));
        }

        if (recipeInfo.easyStampNum == null) {
            easyStampCount.setText(String.valueOf(0));
        } else {
            easyStampCount.setText(String.format("%,d", recipeInfo.easyStampNum));
        }

        if (recipeInfo.savingStampNum == null) {
            savingStampCount.setText(String.valueOf(0));
        } else {
            savingStampCount.setText(String.format("%,d", recipeInfo.savingStampNum));
        }

        // Runs after all nine stamp views are cached, since updateStampColors writes to each of
        // them.
        updateStampColors(recipeInfo.stampType);

        // report
        TextView reportSendHeader = (TextView) rootView.findViewById(R.id.report_send_header);
        ImageView reportSendIcon = (ImageView) rootView.findViewById(R.id.report_send_icon);
        TextView tsukurepoCount = (TextView) rootView.findViewById(R.id.tsukurepo_count);
        // With no reports, null or zero, the count shows 0 and the show-reports area and its
        // bottom border are removed from layout. Otherwise the grouped count goes into both the
        // counter and the button label.
        if (recipeInfo.tsukurepoNum == null || recipeInfo.tsukurepoNum == 0) {
            tsukurepoCount.setText(String.valueOf(0));
            FrameLayout reportShowArea = (FrameLayout) rootView.findViewById(R.id.report_show_area);
            View reportShowAreaBottomBorder = (View) rootView.findViewById(R.id.report_show_area_bottom_border);
            reportShowArea.setVisibility(View.GONE);
            reportShowAreaBottomBorder.setVisibility(View.GONE);
        } else {
            tsukurepoCount.setText(String.format("%,d", recipeInfo.tsukurepoNum));
            ((TextView) rootView.findViewById(R.id.report_show_text)).setText(getString(R.string.label_report_show_button, String.format("%,d", recipeInfo.tsukurepoNum)));
        }

        // On the user's own recipe the send-report control is greyed out and made unclickable; for
        // other recipes both are restored, because views are reused across starts.
        if (recipeInfo.isMine) {
            reportSendHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
            reportSendIcon.setImageResource(R.drawable.chat_bubble_disabled);
            tsukurepoCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
            rootView.findViewById(R.id.report_send_button).setClickable(false);
        } else {
            reportSendHeader.setTextColor(ContextCompat.getColor(activity, R.color.C34));
            reportSendIcon.setImageResource(R.drawable.chat_bubble_off);
            tsukurepoCount.setTextColor(ContextCompat.getColor(activity, R.color.C34));
            rootView.findViewById(R.id.report_send_button).setClickable(true);
        }
    }

    private void bindIdAndDate(@NonNull final View rootView) {
        final TextView recipeIdTextView = (TextView) rootView.findViewById(R.id.recipe_id_text);
        recipeIdTextView.setText(String.valueOf(recipeInfo.recipeId));
        final TextView publishDateTextView = (TextView) rootView.findViewById(R.id.publish_date_text);
        // Publish day is formatted with DateUtil using the pattern year年month月day日.
        publishDateTextView.setText(DateUtil.formatDate(recipeInfo.recipePublishDay, "yyyy年MM月dd日"));
    }

    private void bindMaterials(@NonNull final View rootView, @NonNull final LayoutInflater inflater) {
        final TextView servingForTextView = (TextView) rootView.findViewById(R.id.serving_for_text);
        servingForTextView.setText(recipeInfo.servingFor);

        final TableLayout tableLayout = (TableLayout) rootView.findViewById(R.id.material_table);
        // The table must start empty: each inflate call below attaches one row at the end, so
        // child idx is the row just added.
        tableLayout.removeAllViews();

        final int materialCount = recipeInfo.materialList.size();
        for (int idx = 0; idx < materialCount; idx++) {
            inflater.inflate(R.layout.list_layout_recipe_article_material, tableLayout);
            final TableRow tableRow = (TableRow) tableLayout.getChildAt(idx);

            // Rows alternate by index: even rows, starting with the first, get C1_t and odd rows
            // get C12.
            if (idx % 2 == 0) {
                tableRow.setBackgroundColor(ContextCompat.getColor(activity, R.color.C1_t));
            } else {
                tableRow.setBackgroundColor(ContextCompat.getColor(activity, R.color.C12));
            }

            final RecipeDetailInfo.Material material = recipeInfo.materialList.get(idx);

            final TextView materialNameTextView = (TextView) tableRow.findViewById(R.id.material_name_text);
            materialNameTextView.setText(material.materialName);

            final TextView quantityTextView = (TextView) tableRow.findViewById(R.id.quantity_text);
            quantityTextView.setText(material.quantity);
        }
    }

    /**
     * Steps with neither text nor image are skipped. displayProcessNoIdx counts only shown rows,
     * so both the visible number and the child index stay gapless: for steps [A, blank, C], A is
     * labelled 1 at child 0 and C is labelled 2 at child 1.
     */
    private void bindProcesses(@NonNull final View rootView, @NonNull final LayoutInflater inflater) {
        final TableLayout tableLayout = (TableLayout) rootView.findViewById(R.id.process_table);
        tableLayout.removeAllViews();

        final int processCount = recipeInfo.processList.size();
        for (int idx = 0, displayProcessNoIdx = 0; idx < processCount; idx++) {
            final RecipeDetailInfo.Process process = recipeInfo.processList.get(idx);
            if (CommonUtils.isNullOrBlankLiteral(process.process) && CommonUtils.isNullOrBlankLiteral(process.processImagePath)) {
                continue;
            }

            ++displayProcessNoIdx;
            // Steps with an image use the layout that holds process_image; steps without one use
            // the no-image layout, which clearViews handles through its null check.
            if (!CommonUtils.isNullOrBlankLiteral(process.processImagePath)) {
                inflater.inflate(R.layout.list_layout_recipe_article_process, tableLayout);
            } else {
                inflater.inflate(R.layout.list_layout_recipe_article_process_no_image, tableLayout);
            }

            final TableRow tableRow = (TableRow) tableLayout.getChildAt(displayProcessNoIdx - 1);

            final TextView labelProcessNoTextView = (TextView) tableRow.findViewById(R.id.label_process_no);
            labelProcessNoTextView.setText(String.valueOf(displayProcessNoIdx));

            // The step text goes through linkifyRecipeIds with colour C9; LinkMovementMethod is
            // what makes link spans in it respond to taps.
            final SpannableString text = linkifyRecipeIds(process.process, R.color.C9);
            final TextView processTextView = (TextView) tableRow.findViewById(R.id.process_text);
            processTextView.setText(text);
            processTextView.setMovementMethod(LinkMovementMethod.getInstance());

            if (!CommonUtils.isNullOrBlankLiteral(process.processImagePath)) {
                final ImageView processImageView = (ImageView) tableRow.findViewById(R.id.process_image);
                // Step images are fitted inside a width of 600 and cropped to at most 600x800.
                Glide.with(this).load(new ImageUrlBuilder(process.processImagePath).setFit(FitMode.inside, 600, 0).setCrop(600, 800, 0, 0).build()).into(processImageView);
            }
        }

        // 一番終わりのレイアウトのMarginをなくす
        int processRowCount = tableLayout.getChildCount();
        // The last row's params are replaced with fresh TableLayout params keeping only width and
        // height, with all four margins set to zero. Any other margin the layout gave that row is
        // dropped.
        if (processRowCount > 0) {
            final TableRow lastRow = (TableRow) tableLayout.getChildAt(processRowCount - 1);
            ViewGroup.LayoutParams layoutParams = lastRow.getLayoutParams();
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(layoutParams.width, layoutParams.height);
            params.setMargins(0, 0, 0, 0);
            lastRow.setLayoutParams(params);
        }

        // ワンポイントアドバイス(recipeAdvice)
        if (CommonUtils.isNullOrBlankLiteral(recipeInfo.recipeAdvice)) {
            rootView.findViewById(R.id.recipe_advice_info_border).setVisibility(View.GONE);
            rootView.findViewById(R.id.recipe_advice_info).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.recipe_advice_info_border).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.recipe_advice_info).setVisibility(View.VISIBLE);
            TextView recipeAdvice = (TextView) rootView.findViewById(R.id.recipe_advice_text);
            recipeAdvice.setText(recipeInfo.recipeAdvice);
        }

        // レシピの由来(recipeHistory)
        if (CommonUtils.isNullOrBlankLiteral(recipeInfo.recipeHistory)) {
            rootView.findViewById(R.id.recipe_history_info_border).setVisibility(View.GONE);
            rootView.findViewById(R.id.recipe_history_info).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.recipe_history_info_border).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.recipe_history_info).setVisibility(View.VISIBLE);
            TextView recipeHistory = (TextView) rootView.findViewById(R.id.recipe_history_text);
            recipeHistory.setText(recipeInfo.recipeHistory);
        }
    }

    private void bindRelatedRanking(@NonNull final View rootView, @NonNull final LayoutInflater inflater) {
        // Only non-brand recipes with at least one sub-category show the ranking; otherwise the
        // whole ranking area is hidden.
        if (recipeInfo.subCategory != null && !recipeInfo.subCategory.isEmpty() && !recipeInfo.brandFlg) {
            final LinearLayout tableLayout = (LinearLayout) rootView.findViewById(R.id.recipe_related_ranking_table);
            tableLayout.removeAllViews();

            // Shuffles recipeInfo.subCategory in place. The order therefore changes on each
            // onStart, and the shuffled order is what onSaveInstanceState saves.
            Collections.shuffle(recipeInfo.subCategory);

            // Always builds three rows. bindCategoryRow turns rows past the end of the list
            // invisible, so two sub-categories still take three rows of space, the third blank.
            for (int i = 0; i < 3; i++) {
                View row = inflater.inflate(R.layout.list_layout_category_ranking, tableLayout, false);
                bindCategoryRow(i, recipeInfo.subCategory, row);
                // bindCategoryRow stores the row's Category as the view tag before this listener
                // is attached.
                row.setOnClickListener(new CategoryClickListener(this));
                tableLayout.addView(row);
            }
        } else {
            View view = rootView.findViewById(R.id.recipe_related_ranking_area);
            view.setVisibility(View.GONE);
        }
    }

    private void bindBrand(@NonNull final View rootView) {
        // Only brand recipes show the promotion card, related items and company info; each part
        // checks its own data.
        if (recipeInfo.brandFlg) {
            //  商品プロモーション
            if (recipeInfo.brandItemInfo != null) {
                final TextHolder textHolder = new TextHolder();
                textHolder.secondary = recipeInfo.brandItemInfo.brandItemName;
                textHolder.tertiary = recipeInfo.brandItemInfo.brandItemDescriptions;
                textHolder.primary = recipeInfo.brandItemInfo.brandItemImage;

                // The card appears only when image, name and description are all non-null. Only
                // image and name are shown here, while the whole holder, description included,
                // goes to the click listener.
                if (textHolder.secondary != null && textHolder.tertiary != null && textHolder.primary != null) {
                    rootView.findViewById(R.id.recipe_product_promotion_area).setVisibility(View.VISIBLE);
                    final ImageView promotedProductImage = (ImageView) rootView.findViewById(R.id.recipe_promoted_product_image);
                    Glide.with(this).load(textHolder.primary).into(promotedProductImage);
                    final TextView promotedProductTitle = (TextView) rootView.findViewById(R.id.recipe_promoted_product_title);
                    promotedProductTitle.setText(textHolder.secondary);

                    CardView view = (CardView) rootView.findViewById(R.id.recipe_product_promotion_card);
                    view.setOnClickListener(new ProductPromotionClickListener(this, textHolder));
                }
            }

            //  関連アイテム
            if (recipeInfo.relatedItemList != null && recipeInfo.relatedItemList.size() > 0) {
                View relatedProductsLayoutView = rootView.findViewById(R.id.recipe_ichiba_products);
                relatedProductsLayoutView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.ichiba_products_recycler_view);
                List<RelatedItem> relatedItemList = recipeInfo.relatedItemList;
                // At most four items are shown; subList is a view of the first four elements of
                // recipeInfo.relatedItemList.
                if (relatedItemList.size() > 4) {
                    relatedItemList = relatedItemList.subList(0, 4);
                }
                recyclerView.setAdapter(new RelatedItemAdapter(getContext(), this, relatedItemList));
                // The more-display row inside this product section is hidden, so the section ends
                // at the shown items.
                relatedProductsLayoutView.findViewById(R.id.layout_more_display).setVisibility(View.GONE);
            }

            //  会社情報
            if (recipeInfo.brandInfo != null && !recipeInfo.brandInfo.officialUrl.isEmpty() && !recipeInfo.brandInfo.companyOfferedName.isEmpty()) {
                ViewGroup v = (ViewGroup) rootView.findViewById(R.id.recipe_ichiba_company_info);
                v.setVisibility(View.VISIBLE);
                final TextView recipeIchibaCompanyInfoName = (TextView) v.findViewById(R.id.recipe_ichiba_company_info_name);
                recipeIchibaCompanyInfoName.setText(recipeInfo.brandInfo.companyOfferedName);
                final TextView recipeIchibaCompanyInfoHomePage = (TextView) v.findViewById(R.id.recipe_ichiba_company_info_home_page);
                recipeIchibaCompanyInfoHomePage.setText(recipeInfo.brandInfo.officialUrl);
                recipeIchibaCompanyInfoHomePage.setOnClickListener(new CompanyLinkClickListener(this));
            }
        }
    }

    /*
        画像の参照を外し、動的に追加した行を削除して GC しやすくします。
     */
    protected void clearViews(View rootView) {
        final ImageView childFoodImageView = (ImageView) rootView.findViewById(R.id.food_image);
        // Only the food image is cleared among the header images; the dynamic tables below are
        // emptied so onStart can rebuild them.
        childFoodImageView.setImageDrawable(null);
        // 以下 clear materialTableViews
        final TableLayout materialTable = (TableLayout) rootView.findViewById(R.id.material_table);
        materialTable.removeAllViews();
        // 以下 clear processTableViews
        final TableLayout processTable = (TableLayout) rootView.findViewById(R.id.process_table);
        // Rows built from the no-image layout have no process_image, hence the null check before
        // clearing.
        for (int i = 0; i < processTable.getChildCount(); i++) {
            View recipeRow = processTable.getChildAt(i);
            ImageView childImageView = (ImageView) recipeRow.findViewById(R.id.process_image);
            if (childImageView != null) {
                childImageView.setImageDrawable(null);
            }
        }
        processTable.removeAllViews();
        // 以下 clear relatedRecipeTableViews
        final LinearLayout relatedRecipeTable = (LinearLayout) rootView.findViewById(R.id.related_recipe_table);
        for (int i = 0; i < relatedRecipeTable.getChildCount(); i++) {
            View recipeRow = relatedRecipeTable.getChildAt(i);
            ImageView childImageView = (ImageView) recipeRow.findViewById(R.id.recipe_image);
            if (childImageView != null) {
                childImageView.setImageDrawable(null);
            }
        }
        relatedRecipeTable.removeAllViews();
        // The related rows are gone, so their click subscriptions are ended; clear keeps
        // rowSubscriptions usable for the next onStart.
        rowSubscriptions.clear();
        // 以下 clear categoryTableViews
        LinearLayout categoryTable = (LinearLayout) rootView.findViewById(R.id.recipe_related_ranking_table);
        // Category rows may hold an image loaded by bindCategoryRow; it is released before the
        // rows are removed.
        for (int i = 0; i < categoryTable.getChildCount(); i++) {
            View categoryRow = categoryTable.getChildAt(i);
            ImageView childImageView = (ImageView) categoryRow.findViewById(R.id.category_image);
            if (childImageView != null) {
                childImageView.setImageDrawable(null);
            }
        }
        categoryTable.removeAllViews();
    }

    /**
     * 関連カテゴリーの1行をバインドします。
     *
     * @param key        リスト内の何番目か
     * @param categories リスト
     * @param rootView   行ごとのview
     */
    protected void bindCategoryRow(int key, @NonNull final List<RecipeDetailInfo.Category> categories, @NonNull final View rootView) {
        // A key at or past the list size leaves categoryRow null, and the row is made INVISIBLE,
        // still taking space.
        RecipeDetailInfo.Category categoryRow = null;
        if (categories.size() > key) {
            categoryRow = categories.get(key);
        }
        if (categoryRow != null) {
            // The tag carries the Category for the row's click handling.
            rootView.setTag(categoryRow);

            final ImageView categoryImage = (ImageView) rootView.findViewById(R.id.category_image);
            final View categoryImageNone = rootView.findViewById(R.id.category_image_none);

            // A blank image path loads noimg square-cropped and shows the none overlay; otherwise
            // the path is loaded with the same thum query that bindRecipeImage uses and the
            // overlay is hidden.
            if (CommonUtils.isNullOrBlankLiteral(categoryRow.categoryImagePath)) {
                // 画像が無い場合は noimg を使用
                Glide.with(this)
                        .load(R.drawable.noimg)
                        .bitmapTransform(new jp.wasabeef.glide.transformations.CropSquareTransformation(activity))
                        .into(categoryImage);
                categoryImageNone.setVisibility(View.VISIBLE);
            } else {
                Glide.with(this).load(categoryRow.categoryImagePath + "?thum=57").into(categoryImage);
                categoryImageNone.setVisibility(View.GONE);
            }

            final TextView categoryLabel = (TextView) rootView.findViewById(R.id.category_label_name);
            categoryLabel.setText(categoryRow.categoryLabelName);
            final TextView categoryName = (TextView) rootView.findViewById(R.id.category_name);
            categoryName.setText(categoryRow.categoryName);
        } else {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    protected void onCategoryClick(final RecipeDetailInfo.Category category) {
        // Shows a toast with the related-ranking string, logs the choice, then opens
        // CategoryResultActivity for that code and name.
        showToast(getString(R.string.sc_recipe_related_ranking));
        Log.d(logTag, "click categoryCode:" + category.categoryCode + " categoryName:" + category.categoryName);
        startActivity(CategoryResultActivity.createIntent(category.categoryCode, category.categoryName));
    }

    protected void openFavoriteFolderAdd() {
        // The result comes back to onActivityResult under the same ADD_FAVORITE_ON_RECIPE_ARTICLE
        // request code.
        startActivityForResult(RecipeArticleFavoriteFolderAddActivity.createIntentFromRecipe(recipeInfo), ActivityRequest.ADD_FAVORITE_ON_RECIPE_ARTICLE.getRequestCode());
    }

    void stampRecipe(final StampType stampType) {
        // Logged-in users send the stamp through the presenter, and the subscription joins
        // subscriptions so onDestroy ends it. Otherwise a login dialog opens; its positive button
        // goes to DialogOkListener and the negative button only closes it.
        if (UserSession.getInstance().isLoggedIn()) {
            subscriptions.add(presenter.saveStamp(recipeInfo.recipeId, stampType));
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.recipe_article_stamp_login_title)
                    .setMessage(R.string.recipe_article_login_msg)
                    .setPositiveButton(R.string.login_btn_text, new DialogOkListener(this))
                    .setNegativeButton(R.string.cancel_btn_text, null)
                    .create();
            dialog.show();
        }
    }

    /**
     * With a stamp type, that stamp's header turns C11, its icon switches to the on drawable and
     * its count takes its own colour (C31, C32 or C33), while the other two turn C13 with disabled
     * icons. With no stamp on the user's own recipe, all three are greyed; with no stamp on
     * someone else's recipe, colours are left as they are.
     */
    private void updateStampColors(final StampType stampType) {
        if (stampType != null) {
            switch (stampType) {
                case repeat:
                    repeatStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C11));
                    easyStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    savingStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    repeatStampIcon.setImageResource(R.drawable.repeat_on);
                    easyStampIcon.setImageResource(R.drawable.easy_disabled);
                    savingStampIcon.setImageResource(R.drawable.saving_disabled);
                    repeatStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C31));
                    easyStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    savingStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    break;
                case easy:
                    repeatStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    easyStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C11));
                    savingStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    repeatStampIcon.setImageResource(R.drawable.repeat_disabled);
                    easyStampIcon.setImageResource(R.drawable.easy_on);
                    savingStampIcon.setImageResource(R.drawable.saving_disabled);
                    repeatStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    easyStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C32));
                    savingStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    break;
                case saving:
                    repeatStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    easyStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    savingStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C11));
                    repeatStampIcon.setImageResource(R.drawable.repeat_disabled);
                    easyStampIcon.setImageResource(R.drawable.easy_disabled);
                    savingStampIcon.setImageResource(R.drawable.saving_on);
                    repeatStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    easyStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                    savingStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C33));
                    break;
            }
        } else {
            if (recipeInfo.isMine) {
                repeatStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                easyStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                savingStampHeader.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                repeatStampIcon.setImageResource(R.drawable.repeat_disabled);
                easyStampIcon.setImageResource(R.drawable.easy_disabled);
                savingStampIcon.setImageResource(R.drawable.saving_disabled);
                repeatStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                easyStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
                savingStampCount.setTextColor(ContextCompat.getColor(activity, R.color.C13));
            }
        }

        // Clickability depends only on isMine, whatever the stamp type, so stamps stay clickable
        // on other users' recipes even after one has been chosen.
        rootView.findViewById(R.id.repeat_stamp_button).setClickable(!recipeInfo.isMine);
        rootView.findViewById(R.id.easy_stamp_button).setClickable(!recipeInfo.isMine);
        rootView.findViewById(R.id.saving_stamp_button).setClickable(!recipeInfo.isMine);
    }

    @Override
    public void showFavoriteRemoved() {
        // toast
        recipeInfo.isFavorite = false;
        favoriteButton.setSelected(false);
        Toast.makeText(activity, R.string.item_text002, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRelatedRecipes(@Nullable final SearchRecipeResultDto recipes) {
        // Stored before any check, even when null, so a null result makes the next onStart request
        // the list again.
        relatedRecipes = recipes;
        // The count field decides emptiness; a non-zero count still goes on to filtering.
        if (recipes == null || recipes.count == 0) {
            relatedRecipeArea.setVisibility(View.GONE);
            return;
        }
        final List<RecipeDetailItem> filteredResults = new ArrayList<>();
        // Drops the recipe being viewed. For example, five results including this recipe leave
        // four; three rows are filled and the more row shows because 4 > 3.
        for (RecipeDetailItem item : recipes.list) {
            if (!item.recipe_id.equals(recipeInfo.recipeId)) {
                filteredResults.add(item);
            }
        }

        if (filteredResults.isEmpty()) {
            relatedRecipeArea.setVisibility(View.GONE);
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(activity);

        TextView relatedRecipeLabel = (TextView) relatedRecipeArea.findViewById(R.id.related_recipe_label);
        relatedRecipeLabel.setText(getString(R.string.recipe_article_related_recipe_label, recipeInfo.mainCategory.categoryName));

        final LinearLayout tableLayout = (LinearLayout) relatedRecipeArea.findViewById(R.id.related_recipe_table);
        tableLayout.removeAllViews();

        // Always adds three rows. Rows with no matching result are added without any binding, so
        // their look comes from the layout alone.
        for (int i = 0; i < 3; i++) {
            final View view = inflater.inflate(R.layout.list_layout_recipe_article_related_recipe, tableLayout, false);
            if (i < filteredResults.size()) {
                final RecipeDetailItem recipe = filteredResults.get(i);
                if (recipe != null) {

                    bindRecipeImage(view, recipe.food_image_path);
                    bindRecipeTitle(view, recipe.recipe_title);
                    bindNickname(view, recipe.nickname);
                    bindReportCount(view, recipe.tsukurepo_count);
                    bindRecipeClick(view, recipe.recipe_id, R.string.sc_recipe_related_recipe);
                    view.setVisibility(View.VISIBLE);
                }
            }
            tableLayout.addView(view);
        }

        setMoreVisible(filteredResults.size() > 3);
        relatedRecipeArea.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors showRelatedRecipes for brand recipes, but the label is fixed, there is no nickname,
     * and ranks are added. recipes is not checked for null.
     */
    @Override
    public void showUserRecipes(@NonNull SearchRecipeEntity recipes) {
        otherRecipes = recipes;
        List<SearchRecipeEntity.SearchRecipeResultEntity> filteredResults = new ArrayList<>();
        for (SearchRecipeEntity.SearchRecipeResultEntity item : recipes.result) {
            if (!item.recipe_id.equals(recipeInfo.recipeId)) {
                filteredResults.add(item);
            }
        }
        if (filteredResults.isEmpty()) {
            relatedRecipeArea.setVisibility(View.GONE);
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(activity);

        TextView relatedRecipeLabel = (TextView) relatedRecipeArea.findViewById(R.id.related_recipe_label);
        relatedRecipeLabel.setText(R.string.recipe_article_users_other_recipe_label);

        final LinearLayout tableLayout = (LinearLayout) relatedRecipeArea.findViewById(R.id.related_recipe_table);
        tableLayout.removeAllViews();

        // rank rises only when a row is bound, so the filled rows get 1, 2 and 3 in order.
        for (int i = 0, rank = 1; i < 3; i++) {
            final View view = inflater.inflate(R.layout.list_layout_recipe_article_related_recipe, tableLayout, false);
            if (i < filteredResults.size()) {
                final SearchRecipeEntity.SearchRecipeResultEntity recipe = filteredResults.get(i);
                if (recipe != null) {

                    bindRecipeImage(view, recipe.food_image_path);
                    bindRecipeTitle(view, recipe.recipe_title);
                    bindReportCount(view, recipe.tsukurepo_count);
                    bindRecipeClick(view, recipe.recipe_id, R.string.sc_recipe_other_promotion_recipe_tap);
                    bindRank(view, rank++);
                    view.setVisibility(View.VISIBLE);
                }
            }
            // Runs on every row, filled or empty, so all three share the shorter 110dp detail
            // height without nickname.
            hideRelatedDetails(view);
            tableLayout.addView(view);
        }

        setMoreVisible(filteredResults.size() > 3);
        relatedRecipeArea.setVisibility(View.VISIBLE);
    }

    private void bindRecipeImage(final View view, final String imagePath) {
        final ImageView recipeImage = (ImageView) view.findViewById(R.id.recipe_image);
        final View recipeImageNone = view.findViewById(R.id.recipe_image_none);

        // A blank path shows only the placeholder overlay and leaves the ImageView untouched; a
        // real path loads the thum variant and hides the overlay.
        if (CommonUtils.isNullOrBlankLiteral(imagePath)) {
            // 画像が無い場合は noimg を使用
            recipeImageNone.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).load(imagePath + "?thum=57").into(recipeImage);
            recipeImageNone.setVisibility(View.GONE);
        }
    }

    private void bindRecipeTitle(View view, String title) {
        final TextView recipeTitle = (TextView) view.findViewById(R.id.recipe_title);
        recipeTitle.setText(title);
    }

    private void bindNickname(final View view, final String nickname) {
        TextView tv = (TextView) view.findViewById(R.id.nickname_text);
        tv.setText(nickname);
    }

    private void hideRelatedDetails(final View view) {
        ((TextView) view.findViewById(R.id.nickname_label)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.nickname_text)).setVisibility(View.GONE);
        LinearLayout detailsArea = (LinearLayout) view.findViewById(R.id.details_area);
        ViewGroup.LayoutParams params = detailsArea.getLayoutParams();
        // CommonUtils.dpToPx turns 110dp into pixels for the fixed height of the detail area.
        params.height = CommonUtils.dpToPx(110);
        detailsArea.setLayoutParams(params);
    }

    private void bindReportCount(final View containerView, final Long reportCount) {
        final View reportCountWidget = containerView.findViewById(R.id.reportCountWidget);
        // The badge is made visible only for positive counts; at zero it keeps its layout
        // visibility.
        if (reportCount > 0) {
            reportCountWidget.setVisibility(View.VISIBLE);
            final TextView reportCountTextView = (TextView) containerView.findViewById(R.id.reportCount);
            reportCountTextView.setText(String.format("%,d", reportCount));
        }
    }

    private void bindRecipeClick(final View view, final Long recipeId, @StringRes final int scRecipeRelatedOrOtherRecipe) {
        // Added to rowSubscriptions rather than subscriptions so clearViews drops it together with
        // the row.
        rowSubscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(view).subscribe(new ArticleOpenAction(this, scRecipeRelatedOrOtherRecipe, recipeId)));
    }

    private void bindRank(final View view, final int rank) {
        final ImageView rankImage = (ImageView) view.findViewById(R.id.recipe_rank_image);

        // Ranks 1 to 3 map to their icons. Any other rank leaves resId at 0, so nothing is set and
        // the image keeps its layout visibility.
        int resId = 0;
        if (rank == 1) {
            resId = R.drawable.icon_rank_1;
        } else if (rank == 2) {
            resId = R.drawable.icon_rank_2;
        } else if (rank == 3) {
            resId = R.drawable.icon_rank_3;
        }

        if (resId > 0) {
            rankImage.setImageResource(resId);
            rankImage.setVisibility(View.VISIBLE);
        }
    }

    private void setMoreVisible(final boolean visible) {
        // Looked up within relatedRecipeArea, so only the more row under the related list is
        // toggled.
        View moreLayout = relatedRecipeArea.findViewById(R.id.layout_more_display);
        moreLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStamp(@NonNull final StampType stampType) {
        // A null count counts as zero before adding one. For example, a null allReportNum becomes
        // 1, and a repeat count of 41 becomes 42 and shows "42". It relies on the views cached by
        // bindStamps.
        recipeInfo.stampType = stampType;
        recipeInfo.allReportNum = (recipeInfo.allReportNum == null ? 0L : recipeInfo.allReportNum) + 1L;
        allReportCount.setText(String.format("%,d", recipeInfo.allReportNum));
        switch (stampType) {
            case repeat:
                recipeInfo.repeatStampNum = (recipeInfo.repeatStampNum == null ? 0L : recipeInfo.repeatStampNum) + 1L;
                repeatStampCount.setText(String.format("%,d", recipeInfo.repeatStampNum));
                break;
            case easy:
                recipeInfo.easyStampNum = (recipeInfo.easyStampNum == null ? 0L : recipeInfo.easyStampNum) + 1L;
                easyStampCount.setText(String.format("%,d", recipeInfo.easyStampNum));
                break;
            case saving:
                recipeInfo.savingStampNum = (recipeInfo.savingStampNum == null ? 0L : recipeInfo.savingStampNum) + 1L;
                savingStampCount.setText(String.format("%,d", recipeInfo.savingStampNum));
                break;
        }

        // Recolouring runs after the counts change so the chosen stamp is highlighted.
        updateStampColors(stampType);
    }

    @Override
    public void hideProgress() {
        // Delegates to the host activity's loading indicator.
        activity.hideLoading();
    }

    public void showFavoriteGuide() {
        // Does work only while no guide is shown: it fades the guide in from alpha 0 to 1, sets
        // its click listener, and adds a scroll listener. A call while it is already showing does
        // nothing.
        if (favoriteGuide == null) {
            favoriteGuide = rootView.findViewById(R.id.favorite_guide);
            favoriteGuide.setVisibility(View.VISIBLE);
            favoriteGuide.setAlpha(0);
            favoriteGuide.animate().alpha(1.0f);
            favoriteGuide.setOnClickListener(new RefreshClickListener(this));

            NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
            //noinspection ConstantConditions
            scrollView.getViewTreeObserver()
                    .addOnScrollChangedListener(new ScrollChangedListener(this, scrollView));
        }
    }

    public void hideFavoriteGuide() {
        // Fades the guide out and drops the field. The view keeps VISIBLE at alpha 0, and a later
        // show looks it up again and adds another scroll listener.
        if (favoriteGuide != null) {
            favoriteGuide.setOnClickListener(null);
            favoriteGuide.animate().alpha(0);
            favoriteGuide = null;
        }
    }

    @Override
    public void onItemClick(final RelatedItem info) {
        // Opens the item URL in CommonWebViewActivity with two true flags and two tracking
        // strings, after showing the related-product toast.
        Intent intent = CommonWebViewActivity.createIntent(info.itemUrl,
                true,
                true,
                getString(R.string.sc_CH_OTHER),
                getString(R.string.sc_PN_CORPORATE_CLIENT_PRODUCT_ITEM),
                null);
        showToast(getString(R.string.sc_recipe_related_product_tap));
        startActivity(intent);
    }
}
