/*
 * Holds a scene id and name; toString returns the name, which is null until sceneName is set.
 */
package jp.co.valvilio.recipe.domain.entity;

public class RecipeSceneItem {
    public Long sceneId;
    public String sceneName;

    @Override
    public String toString() {
        return sceneName;
    }
}
