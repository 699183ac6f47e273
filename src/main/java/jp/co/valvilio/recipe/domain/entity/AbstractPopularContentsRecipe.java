package jp.co.valvilio.recipe.domain.entity;

/**
 * What every row of the popular lists shows: recipe id, title, image and author.
 */
public abstract class AbstractPopularContentsRecipe {
    public Long id;
    public String title;
    public String image;
    public String nickname;
}
