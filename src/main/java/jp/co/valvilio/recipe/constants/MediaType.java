package jp.co.valvilio.recipe.constants;

/**
 * 記事のメディア種別 (API の movie パラメータ)
 * Media type of news articles, sent as the "movie" query value.
 */
public enum MediaType {
    IMAGE(0L),
    MOVIE(1L);

    private final Long id;

    MediaType(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
