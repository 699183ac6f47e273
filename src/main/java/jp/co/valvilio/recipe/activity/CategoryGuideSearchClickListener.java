/*
 * Opens the guide page for choosing a category from search in place of the current guide dialog.
 * No analytics event is sent for this tap.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

class CategoryGuideSearchClickListener implements View.OnClickListener {
    final CategoryGuideDialogFragment fragment;

    CategoryGuideSearchClickListener(CategoryGuideDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        CategoryGuideDialogFragment f =
                CategoryGuideDialogFragment.newInstance(CategoryGuideType.SELECT_FROM_SEARCH);
        // getFragmentManager is read and the new page shown before dismiss, while the current
        // fragment is still attached.
        f.show(fragment.getFragmentManager(), CategoryGuideType.SELECT_FROM_SEARCH.name());
        fragment.dismiss();
    }
}
