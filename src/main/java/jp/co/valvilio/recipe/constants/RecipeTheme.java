package jp.co.valvilio.recipe.constants;

/**
 * 記事のジャンル (API の genre_id パラメータ)
 * News genre, sent as the "genre_id" query value; ALL lists every genre.
 */
public enum RecipeTheme {
    ALL(0L);

    private final Long id;

    RecipeTheme(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
