package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class RecipeDetailEntity$RecipeDetailResultEntity$Material {
    /**
     * One serving_for string covers every entry in list.
     */
    public String serving_for;
    public List<RecipeDetailEntity$RecipeDetailResultEntity$Material$MaterialList> list;
}
