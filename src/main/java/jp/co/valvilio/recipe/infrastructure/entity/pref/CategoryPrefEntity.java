/*
 * Holds a category entity together with a version string and a date, as plain public fields.
 */
package jp.co.valvilio.recipe.infrastructure.entity.pref;

import java.util.Date;

import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;

public class CategoryPrefEntity {

    public String   version;
    public Date     date;
    public CategoryEntity entity;

}
