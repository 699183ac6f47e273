/*
 * Holds the editable state of one recipe: basic fields, category ids and selections, tags,
 * material and master DTOs, process and product items, and a status. isPublished checks that
 * status against three published states. The nested RecipeStatus maps numeric codes both ways:
 * Gson reads the quoted codes "0" to "4" through @SerializedName, and get looks a code up by
 * number.
 */
package jp.co.valvilio.recipe.domain.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import jp.co.valvilio.recipe.domain.dto.RecipeMasterDto;
import jp.co.valvilio.recipe.domain.dto.RecipeMaterialDto;

public class RecipeEditInfo {

    public Long recipeId;
    public String foodName;
    public Long costId;
    public Long timeId;
    public List<Long> sceneIds;
    public String recipeDescription;
    public String recipeTitle;
    public String foodImagePath;
    public String publishDay;
    public Long categoryLargeId;
    public Long categoryMediumId;
    public Long categorySmallId;
    public List<RecipeEditCategorySelectItem> categoryItems;
    public String tag1;
    public String tag2;
    public String tag3;
    public String tag4;
    public RecipeMaterialDto materialDto;
    public RecipeMasterDto masterDto;
    public String recipeHistory;
    public List<RecipeEditProcessItem> processItems;
    public RecipeEditInfo.RecipeStatus recipeStatus;
    public List<RecipeEditProductItem> productItems;
    public String recipeAdvice;
    public String productWord1;
    public String productWord2;
    public String productWord3;
    public String productWord4;

    /**
     * A null status reads as unpublished, and so do Draft and Return; only Publish, RePublish and
     * CheckedPublish return true.
     */
    public boolean isPublished() {
        if (recipeStatus == null) {
            return false;
        }

        return recipeStatus == RecipeEditInfo.RecipeStatus.Publish
            || recipeStatus == RecipeEditInfo.RecipeStatus.RePublish
            || recipeStatus == RecipeEditInfo.RecipeStatus.CheckedPublish;
    }

public enum RecipeStatus {
    /**
     * Each serialized name is the constant's own code as text, so JSON "3" becomes RePublish.
     */
    @SerializedName("0") Draft(0),
    @SerializedName("1") Publish(1),
    @SerializedName("2") Return(2),
    @SerializedName("3") RePublish(3),
    @SerializedName("4") CheckedPublish(4);

    public final int code;

    RecipeStatus(final int code) {
        this.code = code;
    }

    /**
     * Scans every constant for a matching code; an unknown code such as 7 or -1 falls back to
     * Draft instead of failing.
     */
    public static RecipeEditInfo.RecipeStatus get(final int code) {
        for(RecipeEditInfo.RecipeStatus status : values()) {
            if(code == status.code) {
                return status;
            }
        }
        return Draft;
    }
}
}
