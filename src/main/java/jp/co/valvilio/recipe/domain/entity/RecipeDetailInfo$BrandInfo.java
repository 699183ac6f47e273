package jp.co.valvilio.recipe.domain.entity;

/**
 * Brand shown with a recipe. rightNaviFlg and searchListFlg are Long codes rather than booleans,
 * so they can be null.
 */
public class RecipeDetailInfo$BrandInfo {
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
