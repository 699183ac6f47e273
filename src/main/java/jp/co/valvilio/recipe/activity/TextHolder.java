/*
 * Plain holder of three public strings, each null until assigned.
 */
package jp.co.valvilio.recipe.activity;

public class TextHolder {
    public String primary;
    public String secondary;
    public String tertiary;
}
