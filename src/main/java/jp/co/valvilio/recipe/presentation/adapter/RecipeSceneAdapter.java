/*
 * ListView adapter listing every scene from editInfo.masterDto.sceneItems with a checkbox ticked
 * when the scene's id appears in editInfo.sceneIds. Rows are reused through a tagged
 * RecipeSceneViewHolder, and the tick is recomputed from editInfo on every getView call.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeSceneItem;

/**
 * レシピ編集のシーンキーワードのアダプタクラス
 */
public class RecipeSceneAdapter extends ArrayAdapter<RecipeSceneItem> {
    /**
     * 呼び出し元のデータ項目
     */
    private RecipeEditInfo editInfo;

    private LayoutInflater inflater;

    /**
     * 指定されたシーンIDが選択されているかを判断します
     *
     * @param sceneItem シーンの項目
     * @return 選択されている場合true
     */
    public boolean isSceneChecked(RecipeSceneItem sceneItem) {
        // Linear scan of editInfo.sceneIds that stops at the first match; an empty list yields
        // false. equals is used rather than == so boxed Long ids are compared by value.
        boolean check = false;
        for (Long sceneId : editInfo.sceneIds) {
            if (sceneId.equals(sceneItem.sceneId)) {
                check = true;
                break;
            }
        }
        return check;
    }

    /**
     * コンストラクタ
     *
     * @param context  呼び出し元のコンテキスト
     * @param editInfo レシピ編集情報
     */
    public RecipeSceneAdapter(Context context, RecipeEditInfo editInfo) {
        // Resource id 0 because getView inflates its own row layout.
        super(context, 0, editInfo.masterDto.sceneItems);
        this.editInfo = editInfo;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // レイアウトの設定
        RecipeSceneViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_layout_edit_recipe_scene, null);
            viewHolder = new RecipeSceneViewHolder();
            viewHolder.sceneName = (TextView) convertView.findViewById(R.id.scene_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.scene_check_box);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecipeSceneViewHolder) convertView.getTag();
        }

        // ビューの値を設定
        RecipeSceneItem item = getItem(position);
        viewHolder.sceneName.setText(item.sceneName);
        // Setting the tick on every bind overwrites whatever state a recycled row's checkbox had.
        viewHolder.checkBox.setChecked(isSceneChecked(item));
        return convertView;
    }
}
