/*
 * Edits a recipe's serving size and material rows, switching between a row-editing list and a
 * drag-to-reorder list. Both adapters work on the same currentDto object as
 * recipeEditInfo.materialDto. originalDto is a clone taken after blanks are normalized and serves
 * as the baseline for isChanged. The adapters call back through the
 * RecycleCallback/RecipeDetailCallback methods to start drags, delete or add rows, switch layouts
 * and refresh the save and add buttons. Saving validates, trims the strings in place, and sends
 * the edit info through the presenter; the result returns to the previous screen as JSON.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.dto.RecipeMaterialDto;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeEditMaterialItem;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.presentation.adapter.MaterialEditAdapter;
import jp.co.valvilio.recipe.presentation.adapter.MaterialSortAdapter;
import jp.co.valvilio.recipe.presentation.adapter.RecipeDetailCallback;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditPresenter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditView;
import jp.co.valvilio.recipe.touch.RecycleCallback;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * レシピ編集 材料画面
 */
public class EditRecipeMaterialActivity extends RecipeEditBaseActivity
        implements RecycleCallback, RecipeDetailCallback, RecipeEditView {

    private static final String TAG = EditRecipeMaterialActivity.class.getSimpleName();

    /** リスト */
    private MaterialEditAdapter materialAdapter;
    /**
     * Exists only in sort mode (displayMode 2), together with itemTouchHelper.
     */
    MaterialSortAdapter sortAdapter;
    private ItemTouchHelper itemTouchHelper;
    /** プレゼンタ */
    protected RecipeEditPresenter presenter;
    private RecyclerView listView;

    private ImageView backButton;

    /** 表示モード(1=一覧 or 2=並び替え) */
    private int displayMode;
    private int itemFocus;
    private int itemType;

    /** 現在の材料データ */
    RecipeMaterialDto currentDto;
    /** 修正前の材料データ */
    private RecipeMaterialDto originalDto;

    /** サブスクリプションのバスケット */
    protected CompositeSubscription saveSubscriptions = new CompositeSubscription();

    /**
     * レシピ編集 材料画面 Intent
     * @param recipeEditInfo レシピ編集情報
     * @param displayMode 表示モード (1=一覧 or 2=並び替え)
     * @param itemFocus フォーカス
     * @param itemType 編集アイテム
     * @return Intent
     */
    public static Intent createIntent(
            RecipeEditInfo recipeEditInfo, int displayMode, int itemFocus, int itemType) {

        Intent intent = new Intent(AnalyticsApplication.getAppContext(),
                EditRecipeMaterialActivity.class);
        intent.putExtra("recipeEditInfo", JsonUtil.toJson(recipeEditInfo));
        intent.putExtra("materialDisplayMode", displayMode);
        // The key includes the trailing semicolon and must match the key read in onEditInfoLoaded
        // exactly.
        intent.putExtra("materialItemFocus;", itemFocus);
        intent.putExtra("materialItemType", itemType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            loadEditInfo();
        } catch (RecipeAppException e) {
            finish();
            return;
        }
        presenter = new RecipeEditPresenter(this);

        // Blanks are normalized before the baseline copy is taken, so the current and original
        // data start out identical. Otherwise null against "" would count as an edit in
        // isChanged.
        escapeDto(recipeEditInfo.materialDto);
        // currentDto and recipeEditInfo.materialDto are the same object, so adapter edits,
        // validation and sanitizing all act on the data that is saved.
        currentDto = recipeEditInfo.materialDto;
        // The clone is the baseline for isChanged, taken once per onCreate.
        originalDto = (RecipeMaterialDto)currentDto.clone(); // コピーした材料
        setupLayout(displayMode);
        setBreadcrumb(R.string.sc_PN_EDIT_RECIPE_MATERIAL);
    }

    @Override
    public void onEditInfoLoaded() {
        // A missing display mode reads as 0, which neither layout case handles; a missing focus or
        // type falls back to -1.
        displayMode = extras.getInt("materialDisplayMode");
        itemFocus = extras.getInt("materialItemFocus;", -1);
        itemType = extras.getInt("materialItemType", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNetworkAvailable()) {
            validateAccessToken();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending save so its result is no longer delivered to a destroyed screen.
        saveSubscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * 一覧の並び替えハンドル押下時
     * @param holder ViewHolder
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // itemTouchHelper is created only in sort mode, so this drag start applies to the sort
        // list.
        itemTouchHelper.startDrag(holder);
    }

    /**
     * アイテム削除ボタン押下
     * @param itemPosition アイテムの位置
     */
    @Override
    public void onStampAdded(int itemPosition) {
        //アイテム削除
        MaterialDeleteClickListener listener =
                new MaterialDeleteClickListener(this, itemPosition);
        // Only confirms; the row at itemPosition is removed by MaterialDeleteClickListener.
        new AlertDialog.Builder(this)
                .setMessage(R.string.recipe_edit_delete_material_dialog_message)
                .setPositiveButton(R.string.delete_btn_text, listener)
                .setNegativeButton(R.string.cancel_btn_text, null)
                .show();
    }

    /**
     * 選択されたメニュー番号から表示リストを変更
     * @param viewType 選択されたリストの種類
     */
    @Override
    public void onStampRemoved(int viewType) {
        //選択されたリストから画面再取得
        setupLayout(viewType);
    }

    /**
     * 材料を1行追加し、保存ボタンと追加ボタンの表示を更新する
     */
    @Override
    public void showStamps() {
        // Appends a blank row, then refreshes the save button (onRetry) and the add button
        // (onClose).
        currentDto.items.add(new RecipeEditMaterialItem());
        // Only the new row is notified; the index is the adapter count minus two, so it depends on
        // how MaterialEditAdapter counts its rows.
        materialAdapter.notifyItemInserted(materialAdapter.getItemCount() - 2);
        onRetry();
        onClose();
    }

    /**
     * レシピ登録呼び出し
     */
    @Override
    public void onRefresh() {

        // 保存前入力チェック
        List<String> validationMessages = validateInput(recipeEditInfo);
        // All messages are collected and shown together in one dialog, one per line; nothing is
        // saved until the list is empty.
        if (!validationMessages.isEmpty()) {
            String message = CommonUtils.join(validationMessages, "\n");

            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok_btn_text, null)
                    .show();

        } else {
            // 入力値を整えて保存する
            RecipeMaterialDto materialDto = recipeEditInfo.materialDto;
            // Trims in place before saving, so currentDto also holds the trimmed strings
            // afterwards.
            sanitizeDto(materialDto);
            // Uses task id 0; onSuccess and onFailure here do not branch on the id.
            saveSubscriptions.add(presenter.saveRecipeStep(0, recipeEditInfo, isNewRecipe()));
        }
    }

    /**
     * <p>保存前の入力チェック</p>
     */
    private List<String> validateInput(RecipeEditInfo recipeEditInfo) {
        List<String> errorMessages = new ArrayList<>();

        // 必須チェック
        if (recipeEditInfo.isPublished() == true) {
            // 何人分
            if (CommonUtils.isEmptyAfterTrim(recipeEditInfo.materialDto.servingFor)) {
                errorMessages.add(getString(R.string.recipe_edit_save_serving_for_input_error));
            }
            // 材料の入力が1つもない時はエラー
            boolean emptyMaterialExists = false;
            for (RecipeEditMaterialItem item : recipeEditInfo.materialDto.items) {
                if ((CommonUtils.isEmptyAfterTrim(item.materialName)
                        && CommonUtils.isEmptyAfterTrim(item.quantity)) == false) {
                    // Despite its name, the flag becomes true once any row has a name or a
                    // quantity.
                    emptyMaterialExists = true;
                    break;
                }
            }
            if (emptyMaterialExists == false) {
                errorMessages.add(getString(R.string.recipe_edit_save_material_size_error));
            }
        }
        // Applies to every recipe: a quantity without a name is an error, reported once however
        // many rows have it.
        for (RecipeEditMaterialItem item : recipeEditInfo.materialDto.items) {
            if (CommonUtils.isEmptyAfterTrim(item.quantity) == false
                    && CommonUtils.isEmptyAfterTrim(item.materialName)) {
                errorMessages.add(getString(R.string.recipe_edit_save_material_input_error));
                break;
            }
        }
        // 最大文字チェック (6文字)
        if (currentDto.servingFor.length() > 6) {
            errorMessages.add(String.format(Locale.getDefault(), getString(R.string.recipe_edit_save_recipe_text_char_count_error),
                    getString(R.string.recipe_edit_field_serving_for), 6));
        }
        // 最大文字チェック (20文字)
        boolean isValid = true;
        // One row whose name or quantity is over 20 characters is enough for a single error
        // covering both fields.
        for (RecipeEditMaterialItem item : currentDto.items) {
            if (item.materialName.length() > 20
                    || item.quantity.length() > 20) {
                isValid = false;
                break;
            }
        }
        if (isValid == false) {
            errorMessages.add(String.format(Locale.getDefault(), getString(R.string.recipe_edit_save_recipe_text_char_count_error),
                    getString(R.string.recipe_edit_field_material_and_serving_for), 20));
        }

        return errorMessages;
    }

    public boolean isFormEmpty() {
        // The form is empty only when the serving size is blank and every row is blank in both
        // name and quantity.
        boolean isServingForEmpty = CommonUtils.isEmptyAfterTrim(currentDto.servingFor);
        boolean isDetailsEmpty = true;
        // 1つでも入力があれば空ではない
        for (RecipeEditMaterialItem item : currentDto.items) {
            if ((CommonUtils.isEmptyAfterTrim(item.materialName) &&
                    CommonUtils.isEmptyAfterTrim(item.quantity)) == false) {
                isDetailsEmpty = false;
                break;
            }
        }
        return isServingForEmpty && isDetailsEmpty;
    }

    @Override
    public boolean isSubmittable() {
        // すべてブランクになっている場合は登録不可能
        // 初期状態から編集がある場合は登録可能
       return !isFormEmpty() && isChanged();
    }

    /**
     * 保存ボタンの有効無効、背景色の変更.
     */
    @Override
    public void onRetry() {

        TextView saveButton = (TextView) findViewById(R.id.edit_recipe_save_button);
        // The null check skips the update when the current layout has no save button.
        if (saveButton != null) {
            if (isSubmittable()) {
                saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
                saveButton.setClickable(true);
            } else {
                saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
                saveButton.setClickable(false);
            }
        }
    }

    /**
     * 材料数が50件に達したら追加ボタンを非表示にする
     */
    @Override
    public void onClose() {

        LinearLayout addButton =
                (LinearLayout) this.findViewById(R.id.add_button);
        if (addButton != null) {
            // Example: with 49 rows the add button shows; at 50 it becomes INVISIBLE and keeps its
            // space.
            if (currentDto.items.size() < 50) {
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * レシピ情報登録失敗時の処理
     * @param taskId タスクID
     * @param e 例外
     */
    @Override
    public void onFailure(int taskId, Throwable e) {

        // Every failure shows the same save error, whatever the task id.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(R.string.recipe_edit_save_recipe_error)
                .setPositiveButton(R.string.ok_btn_text, null)
                .show();
    }

    /**
     * レシピ情報登録成功時の処理
     * @param taskId タスクID
     * @param data 取得データ
     */
    @Override
    public void onSuccess(int taskId, Object data) {
        // 編集情報を渡して前画面にもどる
        Intent intent = new Intent();
        // Returns the saved edit info as JSON under the key createIntent uses.
        intent.putExtra("recipeEditInfo", JsonUtil.toJson(data));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onComplete(int taskId, Object data) {
    }

    /**
     * 現在の材料と修正前の材料を比較する
     * @return 差異の有無
     */
    @Override
    public boolean isChanged() {
        // 「材料」を削除する、もしくは変更して戻ろうとしている場合のみダイアログを出す
        // serving_for と 材料のリストを比較
        if (!TextUtils.equals(originalDto.servingFor, currentDto.servingFor)) {
            return true;

        } else {
            // 件数が異なれば true
            if (originalDto.items.size() != currentDto.items.size()) {
                // Added or removed rows are a change without comparing contents.
                return true;

            } else {

                // 内容が変わってるかチェック
                // 差異を見つけたら true
                for (int i = 0; i < originalDto.items.size(); i++) {
                    RecipeEditMaterialItem originalItem = originalDto.items.get(i);
                    RecipeEditMaterialItem currentItem = currentDto.items.get(i);
                    if (!TextUtils.equals(originalItem.materialName, currentItem.materialName)) {
                        return true;
                    }

                    if (!TextUtils.equals(originalItem.quantity, currentItem.quantity)) {
                        return true;
                    }
                }
                // ここまで変化が無ければ false
                return false;
            }
        }
    }

    /**
     * エディットテキストの文字をトリムしてエンティティに渡す.
     * @param dto RecipeMaterialDto
     */
    private void sanitizeDto(RecipeMaterialDto dto) {
        // Trims first, then applies emptyIfBlank to the trimmed text, for the serving size and for
        // every row.
        dto.servingFor = CommonUtils.emptyIfBlank(CommonUtils.trim(dto.servingFor));

        for (RecipeEditMaterialItem item : dto.items) {
            item.materialName = CommonUtils.emptyIfBlank(CommonUtils.trim(item.materialName));
            item.quantity = CommonUtils.emptyIfBlank(CommonUtils.trim(item.quantity));
        }

    }

    /**
     * 材料データの文字列を編集用に整える
     * @param dto RecipeMaterialDto
     */
    private void escapeDto(RecipeMaterialDto dto) {
        // Only emptyIfBlank, without trimming, so the text shown for editing keeps its spacing.
        dto.servingFor = CommonUtils.emptyIfBlank(dto.servingFor);

        for (RecipeEditMaterialItem item : dto.items) {
            item.materialName = CommonUtils.emptyIfBlank(item.materialName);
            item.quantity = CommonUtils.emptyIfBlank(item.quantity);
        }
    }

    private void setupLayout(int displayMode) {

        switch (displayMode) {
            case 1:
                // layout
                setContentView(R.layout.layout_edit_material_list);
                // load
                listView = (RecyclerView) findViewById(R.id.material_edit_list_view);
                // layoutManager
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                listView.setLayoutManager(layoutManager);
                // Scrolls to itemFocus, which may be -1 when no focus extra was given.
                layoutManager.scrollToPosition(itemFocus);
                // adapter
                materialAdapter = new MaterialEditAdapter(this, currentDto, itemFocus,
                        itemType, this);

                // callback
                materialAdapter.callback = this;
                listView.setAdapter(materialAdapter);
                break;

            case 2:
                setContentView(R.layout.layout_edit_material_sort_list);
                // load
                listView = (RecyclerView) findViewById(R.id.material_edit_list_view);
                // adapter
                sortAdapter = new MaterialSortAdapter(this, currentDto, this, this);
                // callback
                sortAdapter.callback = this;
                listView.setAdapter(sortAdapter);
                // touchHelper
                MaterialDragCallback dragCallback = new MaterialDragCallback(this, sortAdapter);
                // Drag reordering is wired only for the sort list.
                itemTouchHelper = new ItemTouchHelper(dragCallback);
                itemTouchHelper.attachToRecyclerView(listView);
                break;

            default:
                break;
        }
        setHeaderTitle(R.string.recipe_material_label);

        // 戻るボタン
        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);
        // Looked up after setContentView, because each layout brings its own back button.
        backButton.setOnClickListener(new MaterialButtonClickListener(this));
    }
}
