package jp.co.valvilio.recipe.domain.entity.menu;

import java.util.List;

/** レシピ詳細のリストアイテム */
public class MenuRecipeListItem {
    /**　レシピID */
    public Long recipeId;
    /**　オーナーニックネーム */
    public String ownerNickName;
    /**　お気に入り数(レポート数) */
    public Long reportNum;
    /**　レシピタイトル */
    public String recipeTitle;
    /**　食事情報 */
    public String menuFoodName;
    /**　レシピ種類 */
    public Short menuRecipeType;
    /**　メニューネーム */
    public String menuRecipeName;
    /**　レシピ材料リスト */
    public List<String> recipeMaterials;
    /**　写真のURL */
    public String recipeFoodImage;
}
