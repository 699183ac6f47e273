/*
 * Caches the views of one theme card: a badge icon for the theme type and three recipe slots, each
 * with an image, a placeholder, a type icon and a name. Suffix 1 is the main slot, bound at
 * ImageSize.MAIN, while 2 and 3 are sub slots, following the order of menuRecipeListItemList.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

class MenuThemeViewHolder extends BaseMenuViewHolder {

    final MenuThemeAdapter outerAdapter;
    /**
     * These receive the loaded photos; the NoImage views replace them when a recipe has no image
     * path.
     */
    ImageView recipeImage1;
    ImageView recipeImage2;
    ImageView recipeImage3;
    ImageView recipeNoImage1;
    ImageView recipeNoImage2;
    ImageView recipeNoImage3;
    /**
     * Badge whose image and width bindMenuTheme sets from the theme type.
     */
    ImageView themeTypeIcon;
    ImageView recipeType1;
    ImageView recipeType2;
    ImageView recipeType3;
    TextView recipeName1;
    TextView recipeName2;
    TextView recipeName3;
    MenuThemeViewHolder(MenuThemeAdapter a, View rootView ) {
        super(a, rootView);
        this.outerAdapter = a;
        recipeImage1 = (ImageView) rootView.findViewById(R.id.menu_recipe_image_1);
        recipeImage2 = (ImageView) rootView.findViewById(R.id.menu_recipe_image_2);
        recipeImage3 = (ImageView) rootView.findViewById(R.id.menu_recipe_image_3);
        recipeNoImage1 = (ImageView) rootView.findViewById(R.id.menu_recipe_no_image_1);
        recipeNoImage2 = (ImageView) rootView.findViewById(R.id.menu_recipe_no_image_2);
        recipeNoImage3 = (ImageView) rootView.findViewById(R.id.menu_recipe_no_image_3);

        themeTypeIcon = (ImageView) rootView.findViewById(R.id.menu_theme_type);
        recipeType1 = (ImageView) rootView.findViewById(R.id.menu_recipe_type_1);
        recipeType2 = (ImageView) rootView.findViewById(R.id.menu_recipe_type_2);
        recipeType3 = (ImageView) rootView.findViewById(R.id.menu_recipe_type_3);

        recipeName1 = (TextView) rootView.findViewById(R.id.menu_recipe_name_1);
        recipeName2 = (TextView) rootView.findViewById(R.id.menu_recipe_name_2);
        recipeName3 = (TextView) rootView.findViewById(R.id.menu_recipe_name_3);

    }
}
