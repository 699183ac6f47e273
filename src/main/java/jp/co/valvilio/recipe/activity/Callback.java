/*
 * Single-method interface; implementers put the work to run in execute.
 */
package jp.co.valvilio.recipe.activity;

public interface Callback {
    void execute();
}
