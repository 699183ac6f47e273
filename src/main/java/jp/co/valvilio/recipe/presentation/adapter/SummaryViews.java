/*
 * Pairs a label TextView with a value TextView; both start null and are left for package code to
 * assign.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.widget.TextView;

class SummaryViews {

    TextView label;

    TextView value;

    SummaryViews() {
    }
}
