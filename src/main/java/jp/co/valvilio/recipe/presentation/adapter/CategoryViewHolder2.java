/*
 * Holder for the category card row; categoryArea is the LinearLayout that MenuThemeAdapter clears
 * and refills with category cells and the expand button.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;

import jp.co.valvilio.recipe.R;

class CategoryViewHolder2 extends BaseMenuViewHolder {

    final MenuThemeAdapter outerAdapter;
    LinearLayout categoryArea;
    CategoryViewHolder2(MenuThemeAdapter a, View rootView) {
        super(a, rootView);
        this.outerAdapter = a;
        categoryArea = (LinearLayout)rootView.findViewById(R.id.menu_category_area);
    }
}
