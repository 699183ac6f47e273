/*
 * Holds the code-built FrameLayout row that MenuThemeAdapter fills with its shared ad view;
 * container is the root view itself, cast.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.FrameLayout;

class AdViewHolder extends BaseMenuViewHolder {

    final MenuThemeAdapter outerAdapter;
    FrameLayout container;

    AdViewHolder(MenuThemeAdapter adapter, View view) {
        super(adapter, view);
        outerAdapter = adapter;
        container = (FrameLayout) view;
    }
}
