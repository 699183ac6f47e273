/*
 * The constant names are written verbatim into ImageUrlBuilder's fit parameter.
 */
package jp.co.valvilio.recipe.util;

public enum FitMode {

    inside,

    around
}
