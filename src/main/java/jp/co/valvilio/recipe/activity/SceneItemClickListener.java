/*
 * Toggles a scene when its row is tapped on the scene edit screen. The new state is the inverse of
 * the adapter's current check. It is applied to the activity's selection, then to the row's
 * checkbox, then to the save button state.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;
import android.widget.AdapterView;

import jp.co.valvilio.recipe.domain.entity.RecipeSceneItem;
import jp.co.valvilio.recipe.presentation.adapter.RecipeSceneViewHolder;

class SceneItemClickListener implements AdapterView.OnItemClickListener {
    final EditRecipeSceneActivity activity;

    SceneItemClickListener(EditRecipeSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        RecipeSceneItem item = activity.sceneAdapter.getItem(position);
        // The row view's tag must be a RecipeSceneViewHolder, or the cast fails.
        RecipeSceneViewHolder viewHolder = (RecipeSceneViewHolder) view.getTag();
        // Toggle: a checked scene becomes unchecked and vice versa
        boolean sceneChecked = !activity.sceneAdapter.isSceneChecked(item);
        activity.toggleScene(sceneChecked, item.sceneId);
        activity.setCheckBoxChecked(sceneChecked, viewHolder.checkBox);
        // Runs last so the save button reflects the selection just changed.
        activity.updateSaveButton();
    }
}
