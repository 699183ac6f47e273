package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;

/**
 * A Daylicious article with its related articles, sub contents and writer.
 */
public class DayliciousDetailItem {
    public Article article;
    public List<RelatedNews> relatedNewsList;
    public List<SubContent> subContentList;
    public WriterInfo writerInfo;

    public static class Article {
        public Long newsId;
        public Long genreId;
        public String genreName;
        public String newsTitle;
        public String newsMainImagePath;
        public String newsDescription;
        public String newsContents;
        public Date newsPublishDate;
        public Long newsMovieType;
        public String newsMovieId;
        public Long pageViewScore;
    }

    public static class RelatedNews {
        public Long newsId;
        public String genreName;
        public String newsTitle;
        public String newsMainImagePath;
        public Date newsPublishDate;
        public long newsMovieType;
    }

    /**
     * A section of the article: a sub title (its type picks the style), text above and below an
     * image, and optionally a recipe.
     */
    public static class SubContent {
        public Long newsSubTitleType;
        public String newsSubTitle;
        public String newsSubContentsUpper;
        public String newsSubImagePath;
        public String newsSubContentsLower;
        public NewsRecipe newsRecipe;

        public static class NewsRecipe {
            public String nickname;
            public String iconImagePath;
            public Long recipeId;
            public String recipeTitle;
            public String recipeImagePath;
            public String[] recipeMaterialNames;
            /** 1 when the recipe can no longer be shown. */
            public Long invalidRecipeFlg;
        }
    }

    public static class WriterInfo {
        public String name;
        public String image;
        public String description;
    }
}
