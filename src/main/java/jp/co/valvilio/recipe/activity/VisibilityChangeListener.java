/*
 * Callback told when the detected soft keyboard visibility changes.
 */
package jp.co.valvilio.recipe.activity;

public interface VisibilityChangeListener {
    void onKeyboardVisibilityChanged(boolean shown);
}
