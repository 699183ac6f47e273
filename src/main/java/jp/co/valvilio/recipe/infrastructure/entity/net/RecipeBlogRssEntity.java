/*
 * One blog update item stored as five plain strings; it does not extend RecipeApiEntity, so it has
 * no header.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * レシピブログ更新情報を表すAPIエンティティ
 */
public class RecipeBlogRssEntity {
    public String title;
    public String link;
    public String description;
    public String creator;
    public String date;
}
