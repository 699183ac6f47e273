package jp.co.valvilio.recipe.constants;

/**
 * 記事の動画提供元 (news_movie_type)
 * Video provider of a news article; NO is an article without a video.
 */
public enum VideoProvider {
    NO(0L),
    YOUTUBE(1L);

    private final Long id;

    VideoProvider(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
