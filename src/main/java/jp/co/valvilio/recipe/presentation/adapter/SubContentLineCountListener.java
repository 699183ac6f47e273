/*
 * Resizes the medium-subtitle marker once the subtitle has been laid out, by multiplying the
 * marker's layout height by the subtitle's line count.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class SubContentLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DayliciousSubContentAdapter adapter;
    final SubItemViewHolder holder;

    SubContentLineCountListener(DayliciousSubContentAdapter adapter, SubItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the resize runs once. Otherwise the layout pass
        // triggered by setLayoutParams would call it again and multiply the height again.
        holder.subTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (holder.subTitle.getLineCount() > 0) {
            ViewGroup.LayoutParams params = holder.subTitleTypeMedium.getLayoutParams();
            // For example, a marker 20px tall beside a three-line subtitle becomes 60px. A line
            // count of 0 leaves the height unchanged.
            params.height *= holder.subTitle.getLineCount();
            holder.subTitleTypeMedium.setLayoutParams(params);
        }
    }
}
