/*
 * Holds the data for the recipe menu detail screen as public, mutable fields: the theme's type, id
 * and texts, a supervisor, the menu id, related themes and the recipe list. The nested Supervisor
 * pairs a name with an image string, both set through its constructor.
 */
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
    public MenuDetailItem.Supervisor supervisor;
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

/** メニュー詳細の監修者情報 */
@SuppressWarnings("WeakerAccess")
public static class Supervisor {
    /** 監修者名 */
    public String name;
    /** 監修者画像 */
    public String image;

    /**
     * Both arguments are stored exactly as given, with no null or blank check, so either field can
     * end up null.
     */
    public Supervisor(String md_name, String md_image) {
        this.name = md_name;
        this.image = md_image;
    }
}
}
