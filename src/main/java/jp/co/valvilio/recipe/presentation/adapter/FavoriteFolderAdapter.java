/*
 * Builds the rows of a favorite-folder list, inflating a new row on every getView call. Each row
 * shows the folder name and its recipe count. A folder with a tagId of -1 is labelled with the
 * all-recipes string; any other folder gets its option menu wired to the parent when the parent is
 * a click listener. A wall image is loaded through Glide when the item has one.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;
import jp.co.valvilio.recipe.util.FitMode;
import jp.co.valvilio.recipe.util.ImageUrlBuilder;

public class FavoriteFolderAdapter extends ArrayAdapter<FavoriteRecipeTagItem> {
    private LayoutInflater inflater;

    public FavoriteFolderAdapter(Context context, List<FavoriteRecipeTagItem> list) {
        // Resource id 0 is passed because getView does its own inflation.
        super(context, 0, list);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View.OnClickListener onClickListener;
        // The option menu's click listener is the parent list itself, when the parent implements
        // View.OnClickListener; otherwise the menu is left alone.
        if (viewGroup instanceof View.OnClickListener) {
            onClickListener = (View.OnClickListener) viewGroup;
        } else {
            onClickListener = null;
        }
        FavoriteRecipeTagItem favoriteRecipeTagItem = getItem(i);
        View inflate = this.inflater.inflate(R.layout.list_favoritefoldercheck, null);
        TextView textView = (TextView) inflate.findViewById(R.id.folderName);
        ((TextView) inflate.findViewById(R.id.recipeCount)).setText(String.format("%1$,3d", Integer.valueOf(favoriteRecipeTagItem.recipeCount)));
        // A tag id of -1 stands for the "all recipes" folder, which has no option menu
        if (favoriteRecipeTagItem.tagId.intValue() == -1) {
            textView.setText(R.string.favorite_recipe_tag_all);
        } else {
            textView.setText(favoriteRecipeTagItem.tagName);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.favoriteOptionMenu);
            if (onClickListener != null) {
                // The position stored in the tag lets the one shared listener tell which folder's
                // menu was tapped.
                relativeLayout.setTag(Integer.valueOf(i));
                relativeLayout.setOnClickListener(onClickListener);
                relativeLayout.setVisibility(0);
            }
        }
        if (favoriteRecipeTagItem.tagImage != null) {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.recipeWallImage);
            // The image URL asks for a fit around 1000x750 and a 1000x750 crop from offset 0,0,
            // and CENTER_CROP then fills the view.
            Glide.with(getContext()).load(new ImageUrlBuilder(favoriteRecipeTagItem.tagImage).setFit(FitMode.around, 1000, 750).setCrop(1000, 750, 0, 0).build()).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return inflate;
    }
}
