/*
 * Declares two no-argument callbacks for start and stop events.
 */
package jp.co.valvilio.recipe.touch;

public interface LifecycleListener {
    public void onStart();
    public void onStop();
}
