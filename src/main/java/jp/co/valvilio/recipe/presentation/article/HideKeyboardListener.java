/*
 * Callback that CategoryTopFragment registers with HomeActivity as its touch listener; execute
 * forwards to hideKeyboard.
 */
package jp.co.valvilio.recipe.presentation.article;

import jp.co.valvilio.recipe.activity.Callback;

class HideKeyboardListener implements Callback {
    final CategoryTopFragment fragment;

    HideKeyboardListener(CategoryTopFragment categorytopfragment) 
    {
        super();
        fragment = categorytopfragment;
    }

    @Override
	public void execute() 
    {
        fragment.hideKeyboard();
    }
}
