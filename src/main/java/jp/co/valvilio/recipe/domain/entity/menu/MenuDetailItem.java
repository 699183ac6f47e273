package jp.co.valvilio.recipe.domain.entity.menu;

import java.util.List;

/**
 * 「レシピメニュー詳細」画面で表示する情報を保持するEntity
 */
@SuppressWarnings("unused")
public class MenuDetailItem {
    /** メニュータイプ(レシピサーチなのか、メニューなのかを判定)  */
    public Short menuThemeType;
    /** 監修者情報 */
    public MenuDetailItem$Supervisor supervisor;
    /** テーマID */
    public Long menuThemeId;
    /** テーマ名 */
    public String menuThemeName;
    /** テーマタイトル */
    public String menuThemeTitle;
    /** テーマ説明文 */
    public String menuThemeDescription;
    /** 副次キーワード */
    public String menuKeyword;
    /** メニューID */
    public Long menuId;
    /** 関連キーワードのテーマリスト */
    public List<MenuThemeListItem> relatedMenuThemeList;
    /** レシピアイテムのリスト */
    public List<MenuRecipeListItem> menuRecipeList;
}
