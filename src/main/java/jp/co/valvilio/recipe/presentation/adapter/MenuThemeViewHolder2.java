/*
 * Holds the views of a menu theme row, which shows one theme type icon and three recipe slots.
 * Each slot has an image, a no-image placeholder, a type icon and a name. All views are looked up
 * once in the constructor, so binding code reaches them without further findViewById calls.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

class MenuThemeViewHolder2 extends MenuBaseViewHolder {
  /**
   * ownerAdapter and the inherited adapter field are given the same instance.
   */
  final MenuThemeLimitAdapter ownerAdapter;
  ImageView recipeImage1;
  ImageView recipeImage2;
  ImageView recipeImage3;
  ImageView noRecipeImage1;
  ImageView noRecipeImage2;
  ImageView noRecipeImage3;
  ImageView themeTypeIcon;
  ImageView recipeTypeIcon1;
  ImageView recipeTypeIcon2;
  ImageView recipeTypeIcon3;
  TextView recipeName1;
  TextView recipeName2;
  TextView recipeName3;

  MenuThemeViewHolder2(MenuThemeLimitAdapter adapter, View view) {
    super(adapter, view);
    this.ownerAdapter = adapter;
    // Slot suffixes 1 to 3 match the layout ids ending in _1 to _3. Code that fills slots by
    // number must keep one slot's image, placeholder, type icon and name together.
    this.recipeImage1 = (ImageView) view.findViewById(R.id.menu_recipe_image_1);
    this.recipeImage2 = (ImageView) view.findViewById(R.id.menu_recipe_image_2);
    this.recipeImage3 = (ImageView) view.findViewById(R.id.menu_recipe_image_3);
    this.noRecipeImage1 = (ImageView) view.findViewById(R.id.menu_recipe_no_image_1);
    this.noRecipeImage2 = (ImageView) view.findViewById(R.id.menu_recipe_no_image_2);
    this.noRecipeImage3 = (ImageView) view.findViewById(R.id.menu_recipe_no_image_3);
    this.themeTypeIcon = (ImageView) view.findViewById(R.id.menu_theme_type);
    this.recipeTypeIcon1 = (ImageView) view.findViewById(R.id.menu_recipe_type_1);
    this.recipeTypeIcon2 = (ImageView) view.findViewById(R.id.menu_recipe_type_2);
    this.recipeTypeIcon3 = (ImageView) view.findViewById(R.id.menu_recipe_type_3);
    this.recipeName1 = (TextView) view.findViewById(R.id.menu_recipe_name_1);
    this.recipeName2 = (TextView) view.findViewById(R.id.menu_recipe_name_2);
    this.recipeName3 = (TextView) view.findViewById(R.id.menu_recipe_name_3);
  }
}
