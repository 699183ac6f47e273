/*
 * Shows one page of the category guide in a dialog: a TOP page with two choice buttons, or a guide
 * page with an image and a back button for choosing from search or from the list. newInstance
 * stores the page type in the arguments. onCreateView reads the type back, fills the shared layout
 * for that page and sets pageName, which onResume reports to analytics. The click listeners move
 * between pages by showing a new instance of this fragment and dismissing the current one, so each
 * page is its own dialog.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.util.CommonUtils;

/**
 * カテゴリガイドのページ DialogFragment クラス。
 */
public class CategoryGuideDialogFragment extends DialogFragment {
    private static final String TAG = CategoryGuideDialogFragment.class.getSimpleName();
    /**
     * Set in onCreateView, which the fragment lifecycle runs before onResume, so the name is ready
     * by the time it is tracked.
     */
    private String pageName;

    /**
     * カテゴリ表示ガイドのインスタンスを生成して取得します。
     *
     * @param type 表示するガイドセットの種別
     * @return カテゴリ表示ガイドのインスタンス
     */
    public static CategoryGuideDialogFragment newInstance(CategoryGuideType type) {
        CategoryGuideDialogFragment fragment = new CategoryGuideDialogFragment();
        Bundle arguments = new Bundle();
        // The type is stored by its enum name so onCreateView can rebuild it with valueOf.
        // Fragment arguments survive recreation of the fragment, which a plain field would not.
        arguments.putString("DIALOG_TYPE", type.name());
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // requestFeature must run before the window gets its content. DialogFragment adds the view
        // from onCreateView later, so calling it here is early enough, and it keeps the dialog
        // from showing a title area.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // The view is inflated with no parent, so the attach flag has no effect; the fragment
        // itself places the returned view in the dialog.
        View view = inflater.inflate(R.layout.layout_alert_category_guide, null, true);
        // A missing argument falls back to TOP. A stored name that matches no constant would make
        // valueOf throw IllegalArgumentException.
        CategoryGuideType type = CategoryGuideType.valueOf(getArguments().getString("DIALOG_TYPE",
                CategoryGuideType.TOP.name()));

        switch (type) {
            case TOP:
                // TOP reports a two-part name, edit recipe plus category guide. The two guide
                // pages add a third part for search or list.
                pageName = AnalyticsTracker.joinWithColon(
                        getString(R.string.sc_PN_EDIT_RECIPE),
                        getString(R.string.sc_PN_TYPE_CATEGORY_GUIDE));
                showTopView(view);
                break;

            case SELECT_FROM_SEARCH:
                pageName = AnalyticsTracker.joinWithColon(
                        getString(R.string.sc_PN_EDIT_RECIPE),
                        getString(R.string.sc_PN_TYPE_CATEGORY_GUIDE),
                        getString(R.string.sc_PN_TYPE_CATEGORY_FROM_SEARCH));
                // Both guide pages use the same layout parts; only the description text and the
                // image differ.
                showGuideView(view, R.string.category_guide_select_from_search_description,
                        R.drawable.img_guides_search1);
                break;

            case SELECT_FROM_LIST:
                pageName = AnalyticsTracker.joinWithColon(
                        getString(R.string.sc_PN_EDIT_RECIPE),
                        getString(R.string.sc_PN_TYPE_CATEGORY_GUIDE),
                        getString(R.string.sc_PN_TYPE_CATEGORY_FROM_LIST));
                showGuideView(view, R.string.category_guide_select_from_list_description,
                        R.drawable.img_guides_search2);
                break;

            // All three constants are handled above, so this branch does nothing and sets no
            // pageName.
            default:
                break;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        // ダイアログの横幅の調整
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width is set to 312 dp converted to pixels. The params are read, changed and written
        // back, because a change to the window attributes takes effect only when setAttributes is
        // called.
        params.width = CommonUtils.dpToPx(312);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // A page view is reported each time the dialog resumes, with the channel string
        // sc_CH_MY_PAGE and the name chosen in onCreateView.
        AnalyticsTracker.trackState(getString(R.string.sc_CH_MY_PAGE), pageName);
    }

    /**
     * All pages share one layout, so every visibility is set explicitly here. TOP is the only page
     * without a back button, since back leads to it.
     */
    private void showTopView(View view) {
        Log.d(TAG, "createTopView");

        // タイトルの設定
        TextView text = (TextView) view.findViewById(R.id.category_guide_description);
        text.setText(R.string.category_guide_top_description);

        // トップビューの表示
        view.findViewById(R.id.category_guide_top_selection_area).setVisibility(View.VISIBLE);

        // 検索から選択するボタンの設定
        View button = view.findViewById(R.id.category_guide_top_select_from_search_button);
        button.setOnClickListener(new CategoryGuideSearchClickListener(this));

        // 一覧から選択するボタンの設定
        button = view.findViewById(R.id.category_guide_top_select_from_list_button);
        button.setOnClickListener(new CategoryGuideListClickListener(this));

        // ガイド画像領域の非表示
        view.findViewById(R.id.category_guide_image).setVisibility(View.GONE);

        // 戻るの非表示
        view.findViewById(R.id.category_guide_back_button).setVisibility(View.GONE);

        // 閉じるの表示設定
        setupCloseButton(view);
    }

    /**
     * The image is applied as the view's background, not as content. Both guide types go through
     * this method, so their back buttons always return to TOP.
     */
    private void showGuideView(View view, @StringRes int descriptionRes,
                               @DrawableRes int imageRes) {
        Log.d(TAG, "createGuideView");

        // タイトルの設定
        TextView text = (TextView) view.findViewById(R.id.category_guide_description);
        text.setText(descriptionRes);

        // トップビュー自体の非表示
        view.findViewById(R.id.category_guide_top_selection_area).setVisibility(View.GONE);

        // ガイド画像領域の表示
        View image = view.findViewById(R.id.category_guide_image);
        image.setBackgroundResource(imageRes);
        image.setVisibility(View.VISIBLE);

        // 戻るの表示設定
        setupBackButton(view);

        // 閉じるの表示設定
        setupCloseButton(view);
    }

    /**
     * Every page calls this, so the close button is visible on all of them.
     */
    private void setupCloseButton(View view) {
        View button = view.findViewById(R.id.category_guide_close_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new CategoryGuideCloseClickListener(this));
    }

    /**
     * Only guide pages call this; the TOP page hides the back button instead.
     */
    private void setupBackButton(View view) {
        View button = view.findViewById(R.id.category_guide_back_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new CategoryGuideBackClickListener(this));
    }
}
