package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * Flags are Long, not boolean, so callers compare numeric values and must handle null.
 */
public class RecipeDetailEntity$RecipeDetailResultEntity$BrandInfo {
    public Long full_user_id;
    public String brand_name;
    public String brand_name_kana;
    public String company_offered_name;
    public String official_url;
    public String brand_url;
    public Long brand_id;
    public String banner_image;
    public String banner_url;
    public String banner_text;
    public Long search_list_flg;
    public Long right_navi_flg;

}
