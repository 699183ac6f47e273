package jp.co.valvilio.recipe.domain.values;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo.RecipeStatus;

/**
 * Recipe Edit Status enums<br>
 * Available edit statuses of a recipe
 *
 */

public enum RecipeEditStatus {

    /**
     * ALL maps to no recipe status, so searchRecipeEditStatus never returns it. It exists only as
     * the "show everything" choice.
     */
    @SerializedName("0")ALL(0, "すべて"),
    @SerializedName("1")PUBLISH(1, "公開中", RecipeStatus.CheckedPublish),
    /**
     * Both Publish and RePublish count as pending. A recipe status should appear under only one
     * edit status, because the search returns the first match.
     */
    @SerializedName("2")PENDING(2, "公開待ち", RecipeStatus.Publish, RecipeStatus.RePublish),
    @SerializedName("3")DRAFT(3, "下書き", RecipeStatus.Draft),
    @SerializedName("4")RETURN(4, "差戻し", RecipeStatus.Return),;

    public int code;
    public String statusTitle;
    public List<RecipeStatus> recipeStatus;

    /**
     * Calling with no statuses passes an empty array, so recipeStatus is always a non-null list,
     * possibly empty.
     */
    RecipeEditStatus(int code, String title, RecipeStatus... status) {
        this.code = code;
        this.statusTitle = title;
        this.recipeStatus = new ArrayList<>();
        if (status != null) {
            for (int i = 0; i < status.length; i++) {
                this.recipeStatus.add(status[i]);
            }
        }
    }


    /**
     * Searches for Edit Status with use of Recipe Status
     *
     * @return matching edit status, or null if none matches
     */
    public static RecipeEditStatus searchRecipeEditStatus(RecipeStatus status) {
        // Scans in declaration order and returns the first edit status whose list holds the given
        // status. Returns null if none does.
        RecipeEditStatus[] items = RecipeEditStatus.values();
        for (RecipeEditStatus item : items) {
            for (RecipeStatus checkStatus : item.recipeStatus) {
                if (checkStatus.equals(status)) {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * A code from user's selection on edit status on recipe, research and return  parameter to enum status
     *
     * @param code edit status type code
     * @return matching edit status, or ALL if none matches
     */
    public static RecipeEditStatus get(int code) {
        RecipeEditStatus[] items = RecipeEditStatus.values();
        for (RecipeEditStatus item : items) {
            if (code == item.code) {
                return item;
            }
        }
        // Unknown codes fall back to ALL instead of null, so a stale or invalid selection shows
        // the unfiltered list.
        return RecipeEditStatus.ALL;
    }

}
