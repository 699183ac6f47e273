/*
 * Shows one pending recipe report (つくれぽ) and lets the user approve it with either a comment or a
 * stamp, or reject it, each through a confirmation dialog. onCreate decodes the item from the JSON
 * extra, fills the preview views, attaches the character counter and chooses the starting tab from
 * the "IsCommentApproval" extra. The two tab methods flip isCommentApproval and write the same
 * value back into the launch Intent. approveReport checks the comment only in comment mode before
 * the confirmation dialog, and showMessage, the ReportView callback, shows a toast, logs a
 * Firebase approval event and closes the screen.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.firebase.analytics.FirebaseAnalytics;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.domain.entity.RecipeReportApprovalItem;
import jp.co.valvilio.recipe.presentation.report.ReportPresenter;
import jp.co.valvilio.recipe.presentation.report.ReportView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * つくれぽ承認画面Activity
 */
public class RecipeReportApprovalActivity extends BaseActivity2 implements ReportView {
    private static final String TAG = RecipeReportApprovalActivity.class.getSimpleName();
    ReportPresenter presenter;

    /**
     * Released in onDestroy; any subscription added here is cancelled when the screen is
     * destroyed.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    // 承認するつくれぽ
    RecipeReportApprovalItem reportItem = new RecipeReportApprovalItem();

    // コメント承認かどうか
    boolean isCommentApproval;

    // スタンプ・コメント切り替え
    private LinearLayout commentSwitch;
    private LinearLayout stampSwitch;

    // スタンプ・コメント切り替えのテキスト
    private TextView commentSwitchText;
    private TextView stampSwitchText;

    // コメントエリア
    EditText commentArea;

    // 残りコメント文字数
    TextView remainCommentCount;

    // スタンプ画像エリア
    private ImageView stampImage;

    // つくれぽ画像全画面
    private RelativeLayout expandedImage;

    // キーボード消去に必要
    private InputMethodManager inputMethodManager;
    private LinearLayout approvalBackground;

    /**
     * RecipeReportApprovalActivityのインテントを作る
     *
     * @param reportItem 詳細
     * @return Intent Intent
     */
    public static Intent createIntent(final RecipeReportApprovalItem reportItem) {
        // Uses the application context, so callers need no Context of their own. The item travels
        // as a JSON string under "RecipeApprovalObject", which onCreate reads back with
        // JsonUtil.fromJson. No "IsCommentApproval" extra is set here, so a screen opened only
        // through this method starts in comment mode.
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), RecipeReportApprovalActivity.class);
        intent.putExtra("RecipeApprovalObject", JsonUtil.toJson(reportItem));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_recipe_report_approval);

        // The layout contains an EditText, and this keeps the soft keyboard from opening as soon
        // as the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The presenter receives this activity as its ReportView and reports results back through
        // showMessage.
        presenter = new ReportPresenter(this);

        // 初期状態はコメント承認状態
        isCommentApproval = true;

        // つくれぽ情報のセット
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When there are no extras, reportItem stays the empty instance created at field
            // declaration, and the views below are filled from its default field values.
            reportItem = JsonUtil.fromJson(bundle.getString("RecipeApprovalObject"), RecipeReportApprovalItem.class);

            // コメントタブからか、スタンプタブからかの判断
            isCommentApproval = bundle.getBoolean("IsCommentApproval", true);
        }

        // 下部にある承認対象プレビューのセット
        ((TextView) findViewById(R.id.recipeTitle)).setText(reportItem.recipe_title);

        // つくレポイメージ
        if (!CommonUtils.isDefaultTsukurepoImage(reportItem.report_image_path)) {
            // The thumbnail is loaded only for a non-default image. Otherwise the expand button is
            // hidden, so imageExpansion cannot be reached from it.
            Glide.with(this)
                    .load(reportItem.report_image_path + "?thum=54")
                    .into((ImageView) findViewById(R.id.recipeImage));
        } else {
            findViewById(R.id.recipeImageExpandButton).setVisibility(View.GONE);
        }

        // つくレポイメージ全画面
        Glide.with(this)
                .load(reportItem.report_image_path)
                .priority(Priority.HIGH)
                .into((ImageView) findViewById(R.id.expandedImageSrc));

        // 作成日
        ((TextView) findViewById(R.id.reportCreateDate)).setText(
                DateUtil.formatDate(reportItem.create_date, "yyyy年MM月dd日 HH時mm分"));

        // コメント
        ((TextView) findViewById(R.id.recipeReportComment)).setText(reportItem.comment);

        // ユーザーニックネーム
        ((TextView) findViewById(R.id.recipeReportUser)).setText(reportItem.poster_nickname);

        // ユーザーアイコン
        if(reportItem.poster_icon_image_path != null) {
            // The icon is loaded only when a path exists; otherwise the layout's own image stays
            // in place.
            Glide.with(this)
                    .load(reportItem.poster_icon_image_path)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(this))
                    .into((ImageView) findViewById(R.id.recipeReportUserIcon));
        }

        // 作成つくれぽ数
        if (reportItem.poster_user_post_count != null && reportItem.poster_user_post_count.intValue() != 0) {
            ((TextView) findViewById(R.id.tsukurepoCountNum)).setText(
                    String.format("%,d", reportItem.poster_user_post_count));
        }

        // These views are kept in fields because the tab methods, approveReport and
        // dispatchTouchEvent use them later. They must be assigned before stampApproveActive is
        // called below.
        commentSwitch = (LinearLayout) findViewById(R.id.switchComment);
        stampSwitch = (LinearLayout) findViewById(R.id.switchStamp);
        commentArea = (EditText) findViewById(R.id.reportCommentArea);
        remainCommentCount = (TextView) findViewById(R.id.remainCommentCount);
        stampImage = (ImageView) findViewById(R.id.stampImage);
        expandedImage = (RelativeLayout) findViewById(R.id.expandedImage);

        commentSwitchText = (TextView) findViewById(R.id.switchCommentText);
        stampSwitchText = (TextView) findViewById(R.id.switchStampText);

        // コメントの文字数設定
        commentArea.addTextChangedListener(new ReportTextCounterWatcher(this));

        // キーボード隠蔽のためコンテクストを取得
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // This view is used as the window-token source and the focus target when
        // dispatchTouchEvent hides the keyboard.
        approvalBackground = (LinearLayout) findViewById(R.id.tsukurepoApprovalBackGround);

        // コメント切り替え状態の判別
        if (!isCommentApproval) {
            // The view is passed only to satisfy the method signature; stampApproveActive does not
            // read it.
            stampApproveActive(approvalBackground);
        }

        setTrackingInfo(getString(R.string.sc_CH_MY_PAGE),
                AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_RECIPE_REPORT_APPROVAL)));
    }

    /**
     * Sizes the full-screen image container to the scroll view's current width and height, so the
     * overlay covers exactly the scrolling area. View sizes are only known after layout, so this
     * is done here rather than in onCreate. It runs on every focus change, whether focus is gained
     * or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // ScrollViewのスクロール領域の高さを取得
        int height = findViewById(R.id.tsukurepoApprovalScrollView).getHeight();

        // ScrollViewのスクロール領域の幅を取得
        int width = findViewById(R.id.tsukurepoApprovalScrollView).getWidth();

        RelativeLayout expandedImageContainer = (RelativeLayout) findViewById(R.id.expandedImage);

        expandedImageContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    @Override
    protected void onDestroy() {
        // The superclass teardown runs first and the subscriptions are released afterwards.
        super.onDestroy();

        // サブスクライバーの解放
        compositeSubscription.unsubscribe();
    }

    /**
     * つくれぽ画像の全画面表示
     */
    public void imageExpansion(View view) {
        expandedImage.setVisibility(View.VISIBLE);
    }

    /**
     * つくれぽ画像の全画面表示を閉じる
     */
    public void imageExpansionClose(View view) {
        expandedImage.setVisibility(View.GONE);
    }

    /**
     * 未承認つくれぽ削除
     */
    public void rejectReport(View v) {
        // The cancel button has no listener, so it only dismisses the dialog. The reject listener
        // receives this activity so it can act on the screen.
        new AlertDialog.Builder(this)
                .setMessage(R.string.pending_report_msg_reject_notice)
                .setNegativeButton(R.string.pending_report_menu_button_cancel, null) // とじるボタン
                .setPositiveButton(R.string.pending_report_menu_button_reject_message,
                        new ReportRejectClickListener(this))
                .show();
    }

    /**
     * つくれぽを承認しますか？
     *
     * @param v ボタンview
     */
    public void approveReport(View v) {
        // Validation applies only in comment mode; stamp mode goes straight to the confirmation.
        // The length limit uses the raw text including whitespace, while the blank check uses a
        // copy with all whitespace and line breaks removed. For example, "  \n " has length 4,
        // which passes the limit, but it strips to "" and triggers the enter-a-comment alert.
        if (isCommentApproval) {
            String reportComment = commentArea.getText().toString().replaceAll("[\\r\\n\\s]", "");
            int reportTextSize = commentArea.getText().toString().length();

            // The length check runs first: 81 characters shows the over-limit alert even if they
            // are all spaces.
            if (reportTextSize > 80) {
                // 文字数オーバー
                new AlertDialog.Builder(this)
                        .setMessage(R.string.pending_report_msg_over_letter_alert)
                        .setPositiveButton(R.string.ok_btn_text, null)
                        .show();
                return;
            }

            if (CommonUtils.isNullOrBlankLiteral(reportComment)) {
                // コメントを入力してください。
                new AlertDialog.Builder(this)
                        .setMessage(R.string.pending_report_msg_error_comment)
                        .setPositiveButton(R.string.ok_btn_text, null).show();
                return;
            }
        }
        // Reached for a valid comment or in stamp mode. The positive button's listener receives
        // this activity.
        new AlertDialog.Builder(this)
                .setMessage(R.string.report_approval_confirmation)
                .setNegativeButton(R.string.pending_report_menu_button_cancel, null) // とじるボタン
                .setPositiveButton(R.string.pending_report_menu_button_approve,
                        new ReportApproveClickListener(this))
                .show();
    }

    /**
     * コメントの入力を促す
     *
     * @param v ボタンview
     */
    public void commentApproveActive(View v) {
        // コメント承認状態に変更
        isCommentApproval = true;
        // Keeps the "IsCommentApproval" extra, the key onCreate reads for the starting tab, in
        // step with the field.
        getIntent().putExtra("IsCommentApproval", true);

        commentSwitch.setBackgroundResource(R.drawable.tsukurepo_approval_active_underline);
        stampSwitch.setBackgroundResource(R.drawable.tsukurepo_approval_deactive_underline);

        // The active tab's text is coloured C11 and the inactive tab's C17; stampApproveActive
        // swaps the two colours.
        commentSwitchText.setTextColor(getResources().getColor(R.color.C11));
        stampSwitchText.setTextColor(getResources().getColor(R.color.C17));

        // In comment mode the input and its counter are shown and the stamp image is hidden;
        // stampApproveActive applies the opposite.
        commentArea.setVisibility(View.VISIBLE);
        remainCommentCount.setVisibility(View.VISIBLE);
        stampImage.setVisibility(View.GONE);
    }

    /**
     * スタンプの入力を促す
     *
     * @param v ボタンview
     */
    public void stampApproveActive(View v) {
        // コメント承認状態ではない状態に変更
        isCommentApproval = false;
        // Mirror of commentApproveActive, with the underline, colour and visibility choices
        // reversed.
        getIntent().putExtra("IsCommentApproval", false);

        commentSwitch.setBackgroundResource(R.drawable.tsukurepo_approval_deactive_underline);
        stampSwitch.setBackgroundResource(R.drawable.tsukurepo_approval_active_underline);

        stampSwitchText.setTextColor(getResources().getColor(R.color.C11));
        commentSwitchText.setTextColor(getResources().getColor(R.color.C17));

        commentArea.setVisibility(View.GONE);
        remainCommentCount.setVisibility(View.GONE);
        stampImage.setVisibility(View.VISIBLE);
    }

    /**
     * 承認するつくれぽのレシピに遷移
     */
    public void checkThisRecipe(View v) {
        // Opens the article screen for the recipe this report belongs to.
        startActivity(RecipeArticleActivity.createIntent(this.reportItem.recipe_id));
    }

    /**
     * ユーザーの作ったレシピに遷移
     *
     * @param view クリックしたView
     */
    public void checkUserRecipe(View view) {
        Intent userRecipeIntent = new Intent(AnalyticsApplication.getAppContext(), UserRecipeResultActivity.class);
        // The poster's numeric user id is passed as a String under "KEY_USER", together with the
        // nickname.
        userRecipeIntent.putExtra("KEY_USER", reportItem.poster_user_id.toString());
        userRecipeIntent.putExtra("KEY_NICKNAME", reportItem.poster_nickname);
        startActivity(userRecipeIntent);
    }

    @Override
    public void showMessage(int messageId) {
        // The toast uses the message id supplied by the presenter, and the Firebase event is
        // logged before the screen closes.
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();

        UserSession accountInfo = UserSession.getInstance();

        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putLong(FirebaseAnalytics.Param.ITEM_ID, reportItem.recipe_id);
        firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, reportItem.recipe_title);
        firebaseBundle.putLong(getResources().getString(R.string.FA_PARAM_REPORT_POST_USER_ID), reportItem.poster_user_id);    // 書き込み対称つくれぽユーザーID
        // Long.parseLong throws NumberFormatException when the session token is not a decimal
        // long.
        firebaseBundle.putLong(getResources().getString(R.string.FA_PARAM_RECIPE_POST_USER_ID), Long.parseLong(accountInfo.sessionToken));   // つくれぽ対象レシピ投稿ユーザーID
        // firebaseAnalytics is not declared in this class, so it comes from the superclass.
        firebaseAnalytics.logEvent(getResources().getString(R.string.FA_EVENT_APPROVE_REPORT), firebaseBundle);    // イベント「承認」でFirebaseに送信

        finish();
    }

    /**
     * 画像以外の箇所をタップしたときに
     * キーボードを表示させないようにする
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is dispatched to the views first, so taps still work normally. Afterwards, any
        // ACTION_DOWN while commentArea has focus hides the keyboard and moves focus to the
        // background layout.
        boolean ret = super.dispatchTouchEvent(event);
        int action = event.getAction();

        if(commentArea.hasFocus() && action == MotionEvent.ACTION_DOWN){
            this.inputMethodManager.hideSoftInputFromWindow(approvalBackground.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            approvalBackground.requestFocus();
        }
        return ret;
    }
}
