/*
 * Single callback the presenter uses once the guide status is saved.
 */
package jp.co.valvilio.recipe.presentation.pushsettingguide;

public interface PushSettingGuideView {
    void onGuideFinished();
}
