/*
 * Holds everything one recipe detail view carries, as plain public fields. Nested holder types
 * cover brand, brand item, category, material, process step and related item data. Repeated parts
 * sit in lists (materialList, processList, relatedItemList, subCategory), and single nested
 * objects hold mainCategory, brandInfo and brandItemInfo. The nested Cache wraps one instance and
 * stamps it with the time it was built, through the date and data fields inherited from
 * CacheEntity.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

public class RecipeDetailInfo {
    public Long                                     recipeId;
    public Long                                     userId;
    public Long                                     recipeCostId;
    public String                                   recipeCostName;
    public Long                                     recipeIndicationId;
    public String                                   recipeIndicationName;
    /**
     * Primitive flag, so it reads false until set; RecipeDetailItem keeps its pickup as a boxed
     * Long instead.
     */
    public boolean                                  pickup;
    public boolean                                  brandFlg;
    public String                                   foodName;
    public String                                   recipeDescription;
    public String                                   nickname;
    public String                                   userIconImagePath;
    public Long                                     tsukurepoCampaignId;
    public List<Long>                               recipeSceneIdList;
    public List<String>                             recipeSceneNameList;
    public String                                   tag1;
    public String                                   tag2;
    public String                                   tag3;
    public String                                   tag4;
    public List<RecipeDetailInfo.Category>          subCategory;
    public String                                   foodImagePath;
    /**
     * The publish day is a Date, while createDate and lastUpdate below stay raw strings whose
     * format is not checked here.
     */
    public Date                                     recipePublishDay;
    public String                                   createDate;
    public String                                   lastUpdate;
    /**
     * These counts are boxed Long, so each can be null when nothing filled it, unlike the
     * primitive boolean fields that default to false.
     */
    public Long                                     tsukurepoNum;
    public Long                                     allReportNum;
    public Long                                     tsukurepoPosterNum;
    public Long                                     easyStampNum;
    public Long                                     repeatStampNum;
    public Long                                     savingStampNum;
    public boolean                                  campaignAcceptFlg;
    public String                                   servingFor;
    /**
     * Boxed Long, matching the type of shop in RecipeDetailItem.
     */
    public Long shop;
    public String                                   productWord1;
    public String                                   productWord2;
    public String                                   productWord3;
    public String                                   productWord4;
    public List<RecipeDetailInfo.RelatedItem>       relatedItemList;
    public RecipeDetailInfo.BrandItemInfo           brandItemInfo;
    public List<RecipeDetailInfo.Material>          materialList;
    public String                                   recipeHistory;
    public List<RecipeDetailInfo.Process>           processList;
    public String                                   recipeTitle;
    public String                                   recipeAdvice;
    public RecipeDetailInfo.Category                mainCategory;
    public RecipeDetailInfo.BrandInfo               brandInfo;
    /**
     * Both per-viewer flags are primitives and default to false.
     */
    public boolean                                  isFavorite;
    public boolean                                  isMine;
    public StampType                                stampType;

/**
 * Brand details; rightNaviFlg and searchListFlg are Long values, not booleans, so callers compare
 * numbers rather than test truth.
 */
public static class BrandInfo {
    public Long brandId;
    public Long fullUserId;
    public String brandName;
    public String brandNameKana;
    public String companyOfferedName;
    public String brandUrl;
    public String officialUrl;
    public String bannerImage;
    public String bannerText;
    public String bannerUrl;
    public Long rightNaviFlg;
    public Long searchListFlg;

}

public static class BrandItemInfo {
    public Long brandItemId;
    public Long brandId;
    public String brandItemName;
    public String brandItemImage;
    public String brandItemDescriptions;

}

/**
 * The constructor stores the given reference as is, so later changes to that RecipeDetailInfo are
 * seen through the cache entry too.
 */
public static class Cache extends CacheEntity<RecipeDetailInfo> {
    public Cache(RecipeDetailInfo data) {
        // The timestamp is the construction moment, not the time the data was fetched.
        date = new Date();
        this.data = data;
    }
}

/**
 * Serves both as mainCategory and as each entry of subCategory; isSmallOmission is primitive and
 * defaults to false.
 */
public static class Category {
    public Long categoryRecipeId;
    public Long categoryLabelId;
    public Long categoryLargeId;
    public String categoryLargeName;
    public Long categoryMediumId;
    public String categoryMediumName;
    public Long categorySmallId;
    public String categoryCode;
    public String categoryName;
    public String categorySmallName;
    public boolean isSmallOmission;
    public String categoryImagePath;
    public String categoryLabelName;
}

/**
 * The quantity is free text, not a number, so no unit or arithmetic is implied.
 */
public static class Material {
    public String quantity;
    public String materialName;

}

/**
 * One step: an optional image path and the step text.
 */
public static class Process {
    public String processImagePath;
    public String process;

}

/**
 * itemPrice is a boxed Long and may be null when no price was given.
 */
public static class RelatedItem {
    public String itemName;
    public String shopUrl;
    public String itemUrl;
    public String imagePath;
    public Long itemPrice;

}
}
