/*
 * Holder for the title row; header is the TextView that bindThemeHeader fills with the page title
 * and the total count.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

class MenuThemeHeaderViewHolder extends BaseMenuViewHolder {

    final MenuThemeAdapter outerAdapter;
    TextView header;
    MenuThemeHeaderViewHolder(MenuThemeAdapter a, View rootView) {
        super(a, rootView);
        this.outerAdapter = a;
        header = (TextView) rootView.findViewById(R.id.menu_theme_header);

    }
}
