/*
 * Maps the three menu themes between their numeric codes and their tab titles. Gson reads and
 * writes each constant by its string code, getStatusTitle resolves the title from the constant's
 * string resource, and get turns a numeric code back into a constant.
 */
package jp.co.valvilio.recipe.domain.values;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.recipe.R;

/**
 * Menu theme status enum class<br>
 *
 */

public enum MenuThemeStatus {

    @SerializedName("0")EASY((short) 0, R.string.menu_theme_tab_title_easy),
    @SerializedName("1")ECONOMY((short) 1, R.string.menu_theme_tab_title_economy),
    @SerializedName("2")NUTRITIOUS((short) 2, R.string.menu_theme_tab_title_nutritious),;

    public Short code;
    public int statusTitleResId;

    MenuThemeStatus(Short code, int statusTitleResId) {
        this.code = code;
        this.statusTitleResId = statusTitleResId;
    }

    public String getStatusTitle(final Context context) {
        return context.getString(statusTitleResId);
    }

    /**
     * Scans the constants in declaration order and returns null rather than a default when no code
     * matches, such as for 3, so callers must check for null.
     */
    public static MenuThemeStatus get(short code){
        for (MenuThemeStatus menuThemeStatus : MenuThemeStatus.values()) {
            // The boxed Short field is unboxed, so the codes are compared as numbers rather than
            // as object references.
            if (code == menuThemeStatus.code){
                return menuThemeStatus;
            }
        }
        return null;
    }

}
