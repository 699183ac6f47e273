/*
 * Renders the sub-sections of a news detail item. Each row may hold a subtitle, upper and lower
 * article text, a wide image and a recipe card. The constructor measures the screen once, through
 * the hosting DayliciousDetailActivity, to fix the image size for every row. onBindViewHolder
 * first hides and empties every optional part, then turns on only the parts whose data is present.
 * Medium subtitles hand off to SubContentLineCountListener to stretch their marker after layout,
 * and a valid recipe card gets a SubContentRecipeClickListener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.constants.ThumbnailParam;
import jp.co.valvilio.recipe.domain.entity.DayliciousDetailItem;
import jp.co.valvilio.recipe.util.ArticleTextBuilder;
import jp.co.valvilio.recipe.util.CommonUtils;

public class DayliciousSubContentAdapter extends EditableListAdapter<DayliciousDetailItem.SubContent, SubItemViewHolder> {

    Context context;

    private int width;

    private int imageHeight;

    private LayoutInflater inflater;

    public DayliciousSubContentAdapter(Context context, List<DayliciousDetailItem.SubContent> items) {
        super(items);
        this.context = context;
        // The context must be a DayliciousDetailActivity, because the window manager is read
        // through that cast.
        DisplayMetrics dm = new DisplayMetrics();
        ((DayliciousDetailActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is the screen width in pixels less 16dp of margin, which CommonUtils.dpToPx
        // converts to pixels.
        width = dm.widthPixels - CommonUtils.dpToPx(16);
        // The height is 0.526 of the width, truncated. For example, a 1080px screen where 16dp
        // converts to 48px gives width 1032 and height (int)(1032 × 0.526) = 542.
        imageHeight = (int) (width * 0.526f);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SubItemViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        View view = inflater.inflate(R.layout.list_layout_daylicious_detail_sub_contents, parent, false);
        SubItemViewHolder viewHolder = new SubItemViewHolder(this, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SubItemViewHolder holder, int position) {
        DayliciousDetailItem.SubContent item = getItem(position);
        // Every optional part is hidden and every text cleared first, because holders are
        // recycled. Without this, a row would keep the subtitle, image or recipe card of whatever
        // item it showed before.
        holder.subTitleArea.setVisibility(View.GONE);
        holder.subTitleTypeMedium.setVisibility(View.GONE);
        holder.subTitleTypeSmall.setVisibility(View.GONE);
        holder.subContentsUpper.setVisibility(View.GONE);
        holder.subContentsLower.setVisibility(View.GONE);
        holder.subImage.setVisibility(View.GONE);
        holder.noPartsCard.setVisibility(View.GONE);
        holder.partsCard.setVisibility(View.GONE);
        holder.subTitle.setText("");
        holder.recipeMaterials.setText("");
        holder.nickname.setText("");
        // Old child views must be removed because the text blocks below only add views. Skipping
        // this would append the new paragraphs after the previous item's.
        holder.subContentsUpper.removeAllViews();
        holder.subContentsLower.removeAllViews();

        if (!CommonUtils.isBlank(item.newsSubTitle)) {
            holder.subTitleArea.setVisibility(View.VISIBLE);
            holder.subTitle.setText(item.newsSubTitle);
            // A subtitle type of 0 gets the medium marker; any other value falls to the small one.
            if (0 == item.newsSubTitleType) {
                // 中
                holder.subTitleTypeMedium.setVisibility(View.VISIBLE);
                // The marker can only be sized once the subtitle's line count is known after
                // layout, so a global layout listener does the resizing.
                holder.subTitle.getViewTreeObserver().addOnGlobalLayoutListener(new SubContentLineCountListener(this, holder));
            }
            else {
                // 小
                holder.subTitleTypeSmall.setVisibility(View.VISIBLE);
            }
        }

        if (!CommonUtils.isBlank(item.newsSubContentsUpper)) {
            holder.subContentsUpper.setVisibility(View.VISIBLE);
            // ArticleTextBuilder turns the content string into a list of views, which are appended
            // in order.
            List<View> views = ArticleTextBuilder.buildArticleViews(context, item.newsSubContentsUpper);
            for (View v : views) {
                holder.subContentsUpper.addView(v);
            }
        }

        if (!CommonUtils.isBlank(item.newsSubContentsLower)) {
            holder.subContentsLower.setVisibility(View.VISIBLE);
            List<View> views = ArticleTextBuilder.buildArticleViews(context, item.newsSubContentsLower);
            for (View v : views) {
                holder.subContentsLower.addView(v);
            }
        }

        if (!CommonUtils.isBlank(item.newsSubImagePath)) {
            holder.subImage.setVisibility(View.VISIBLE);
            // The image's layout size is forced to the precomputed width and height, so every sub
            // image uses the same aspect whatever the source picture's shape.
            ViewGroup.LayoutParams params = holder.subImage.getLayoutParams();
            params.width = width;
            params.height = imageHeight;
            holder.subImage.setLayoutParams(params);
            CommonUtils.loadImage(context, item.newsSubImagePath, holder.subImage);
        }

        if (item.newsRecipe != null) {
            DayliciousDetailItem.SubContent.NewsRecipe recipe = item.newsRecipe;
            // An invalidRecipeFlg of 1 shows only the placeholder card; any other value fills the
            // full recipe card.
            if (1 == recipe.invalidRecipeFlg) {
                holder.noPartsCard.setVisibility(View.VISIBLE);
            }
            else {
                holder.partsCard.setVisibility(View.VISIBLE);
                holder.recipeTitle.setText(recipe.recipeTitle);
                String imagePath = CommonUtils.appendSuffix(recipe.recipeImagePath, ThumbnailParam.RECIPE_FOOD_THUM_57);
                CommonUtils.loadImageWithPlaceholder(context, imagePath, holder.recipeImage, holder.recipeLoadImage, holder.recipeNoImage);

                // Material names are joined into one line with the ideographic comma as separator.
                holder.recipeMaterials.setText(CommonUtils.join(recipe.recipeMaterialNames, "、"));

                // A blank nickname leaves the text that was cleared at the top of the method.
                if (!CommonUtils.isBlank(recipe.nickname)) {
                    holder.nickname.setText(recipe.nickname);
                }
                // A no-photo icon URL falls back to the default user drawable. Otherwise the icon
                // is loaded through Glide and cropped to a circle.
                if (CommonUtils.isNoPhotoUrl(recipe.iconImagePath)) {
                    Resources r = context.getResources();
                    holder.nicknameImage.setImageDrawable(ResourcesCompat.getDrawable(r, R.drawable.user_default_m, null));
                } else {
                    Glide.with(context).load(recipe.iconImagePath).bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).into(holder.nicknameImage);
                }
                // Only valid recipe cards receive a click listener.
                holder.partsCard.setOnClickListener(new SubContentRecipeClickListener(this, recipe));
            }
        }
    }
}
