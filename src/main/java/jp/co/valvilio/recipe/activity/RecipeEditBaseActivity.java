/*
 * Base for recipe edit screens: it reads the RecipeEditInfo passed as JSON in the intent extras,
 * provides helpers that skip missing header, right-icon and text views, and asks for confirmation
 * before leaving with unsaved changes. Subclasses supply isChanged and the onEditInfoLoaded hook,
 * which loadEditInfo calls after a successful parse. Until then recipeEditInfo is null and
 * isNewRecipe reports true.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.util.DateUtil;
import jp.co.valvilio.recipe.util.JsonUtil;

import rx.subscriptions.CompositeSubscription;

public abstract class RecipeEditBaseActivity extends BaseActivity2 {

    /**
     * Collects click subscriptions such as those from bindKeyboardHide; onDestroy unsubscribes all
     * of them before the base class tears down.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    protected Bundle extras;
    /**
     * Null until bindKeyboardHide runs, and HideKeyboardAction skips hiding while it is null.
     */
    protected InputMethodManager inputMethodManager;

    protected RecipeEditInfo recipeEditInfo;

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    protected abstract boolean isSubmittable();
    protected abstract void onEditInfoLoaded();
    protected abstract void onRefresh();
    protected abstract boolean isChanged();
    /**
     * Back handling consults this method; by default it defers to isChanged, and subclasses may
     * override it to widen the check.
     */
    protected boolean hasUnsavedChanges() { return isChanged(); }

    protected void setHeaderTitle(@StringRes int headerResoreceId){
        TextView headerTextView = (TextView) findViewById(R.id.recipe_edit_header);
        if(headerTextView != null) {
            headerTextView.setText(headerResoreceId);
        }
    }

    protected void setRightIcon(@DrawableRes int iconResourceId, @Nullable View.OnClickListener onClickListener){
        ImageView rightIcon = (ImageView) findViewById(R.id.recipe_edit_right_icon);
        if(rightIcon != null) {
            rightIcon.setImageResource(iconResourceId);
            rightIcon.setVisibility(View.VISIBLE);
            if(onClickListener != null){
                rightIcon.setOnClickListener(onClickListener);
            }
        }
    }

    protected void setTextViewText(@IdRes int textViewId, String text){
        TextView textView = (TextView) findViewById(textViewId);
        if(textView != null) {
            textView.setText(text);
        }
    }

    protected void setTextOrHint(@IdRes int textViewId, String text, @StringRes int hintResourceId){
        TextView textView = (TextView) findViewById(textViewId);
        if(textView != null){
            // Both are cleared first so nothing from an earlier call lingers; null or empty text
            // shows only the hint.
            textView.setHint("");
            textView.setText("");
            if(TextUtils.isEmpty(text)){
                textView.setHint(hintResourceId);
            } else {
                textView.setText(text);
            }
        }
    }

    protected String createTemporaryTitle(){
        String format = "yyyyMMddHHmmss";
        // Gives the localized prefix followed by a 14-digit local timestamp running from year to
        // second.
        return getString(R.string.recipe_edit_tmp_title_prefix) + DateUtil.formatDate(new Date(), format);
    }

    protected void handleBackPressed(){
        // The dialog's positive button runs BackDialogClickListener, which cancels and finishes;
        // the negative button has no listener, so it only closes the dialog and the user stays on
        // the screen.
        if (hasUnsavedChanges()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.recipe_edit_back_dialog_text)
                    .setPositiveButton(R.string.recipe_edit_back_dialog_ok, new BackDialogClickListener(this))
                    .setNegativeButton(R.string.cancel_btn_text, null)
                    .show();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    protected void loadEditInfo(){
        recipeEditInfo = new RecipeEditInfo();
        extras = getIntent().getExtras();
        // Without extras there is no edit data to work on, so RecipeAppException is thrown.
        if (extras == null) {
            throw new RecipeAppException();
        }

        String recipeEditInfoJson = extras.getString("recipeEditInfo");
        // Reset so that an empty string or a null parse leaves the field null and triggers the
        // exception below.
        recipeEditInfo = null;
        if (!TextUtils.isEmpty(recipeEditInfoJson)) {
            recipeEditInfo = JsonUtil.fromJson(recipeEditInfoJson, RecipeEditInfo.class);
        }

        if (recipeEditInfo == null) {
            throw new RecipeAppException();
        }

        onEditInfoLoaded();
    }

    protected boolean isNewRecipe(){
        // A missing info object and a null recipeId both count as a new recipe.
        return recipeEditInfo == null || recipeEditInfo.recipeId == null;
    }

    protected void setBreadcrumb(@StringRes Integer pageTitleId) {
        String breadcrumb;
        // With null, only the edit-recipe page name is tracked; otherwise the page title is joined
        // after it with AnalyticsTracker.joinWithColon.
        if(pageTitleId == null){
            breadcrumb = AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_EDIT_RECIPE));
        } else {
            breadcrumb = AnalyticsTracker.joinWithColon(new String[]{getString(R.string.sc_PN_EDIT_RECIPE), getString(pageTitleId)});
        }

        setTrackingInfo(getString(R.string.sc_CH_MY_PAGE), breadcrumb);
    }

    protected void showCharCountError(@StringRes int titleId, int charCount) {
        // The format string receives the localized field name and the count, using the default
        // locale.
        new AlertDialog.Builder(this).setMessage(
                String.format(Locale.getDefault(), getString(R.string.recipe_edit_save_recipe_text_char_count_error),
                        getString(titleId), charCount))
                .setPositiveButton(R.string.ok_btn_text, null)
                .show();
    }

    protected void bindKeyboardHide(View view) {
        // Fetched before the null check, so the manager is set even when no view is bound.
        inputMethodManager = (InputMethodManager) getSystemService(RecipeEditBaseActivity.INPUT_METHOD_SERVICE);
        if(view != null) {
            // Each tap on the view hides the keyboard through HideKeyboardAction.
            subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(view).subscribe(new HideKeyboardAction(this)));
        }
    }
}
