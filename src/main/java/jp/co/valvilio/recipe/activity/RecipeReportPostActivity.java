/*
 * Composes and posts a new report for a recipe, showing the title, the poster's nickname and icon,
 * and the current date. Clicks are RxBinding streams subscribed to observer classes that receive
 * this activity, and every subscription goes into compositeSubscription, which is released in
 * onDestroy. A gallery result comes back through onActivityResult to presenter.selectImage, which
 * calls showSelectedImage. The post outcome arrives either through onReportPosted, which logs
 * analytics and returns RESULT_OK, or through showErrorMessage.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Date;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.presentation.edit.ReportPresenter;
import jp.co.valvilio.recipe.presentation.edit.ReportView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * つくれぽ投稿画面
 */
public class RecipeReportPostActivity extends BaseActivity2 implements ReportView {

    ReportPresenter presenter;
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    EditText commentInput;
    ImageView recipeImage;

    /** つくれぽ画像取消ボタン */
    private ImageView recipeImageDeleteButton;
    // 投稿ボタン（無効状態）
    TextView disableApprovalButton;
    // 投稿ボタン（有効状態）
    TextView enableApprovalButton;

    // レシピID
    private Long recipeId;
    private String recipeTitle;

    // ニックネーム
    private String nickname;
    private TextView guideLine;

    // コメント残り長さ
    TextView remainCommentCount;

    // キーボード消去に必要
    InputMethodManager inputMethodManager;

    /**
     * RecipeReportPostActivityのインテントを作る
     *
     * @param recipeId    レシピID
     * @param recipeTitle レシピ名
     * @return Intent Intent
     */
    public static Intent createIntent(final Long recipeId, final String recipeTitle, final String nickname, final String userIconImgPath) {
        // These keys must match the ones onCreate reads; userIconImgPath is used only to load the
        // icon.
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), RecipeReportPostActivity.class);
        intent.putExtra("RecipeID", recipeId);
        intent.putExtra("TITLE", recipeTitle);
        intent.putExtra("NICKNAME", nickname);
        intent.putExtra("USERICONIMGPATH", userIconImgPath);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recipe_report_post);

        setupToolBarVisibility();

        // Intentからデータを取得
        Bundle bundle = getIntent().getExtras();
        String iconImgPath = null;
        // Reset so that a missing extra leaves the nickname null instead of a stale value.
        nickname = null;
        if (bundle != null) {
            recipeTitle = bundle.getString("TITLE");
            // getLong returns 0 when "RecipeID" is absent, which the check below rejects.
            recipeId = bundle.getLong("RecipeID");

            nickname = bundle.getString("NICKNAME");
            iconImgPath = bundle.getString("USERICONIMGPATH");
        }

        // A blank title or a zero id closes the screen. Unlike the list screen, this check runs
        // after setContentView.
        if (CommonUtils.isNullOrBlankLiteral(recipeTitle) || (recipeId == 0)) {
            finish();
            return;
        }

        ((TextView) findViewById(R.id.recipeTitle)).setText(
                getString(R.string.recipe_report_post_title_label, recipeTitle));

        ((TextView) findViewById(R.id.recipeReportUser)).setText(nickname);

        ((TextView) findViewById(R.id.reportCreateDate)).setText(
                DateUtil.formatDate(new Date(), "yyyy年MM月dd日 HH時mm分"));

        ImageView userIconImageview = (ImageView) findViewById(R.id.recipeReportUserIcon);
        Glide.with(this)
                .load(iconImgPath)
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(this))
                .into(userIconImageview);

        // The presenter is created only after validation, so it always receives a non-zero recipe
        // id.
        presenter = new ReportPresenter(this, recipeId);
        commentInput = (EditText) findViewById(R.id.reportCommentArea);
        commentInput.setHintTextColor(ContextCompat.getColor(this, R.color.C7));

        recipeImage = (ImageView) findViewById(R.id.recipeImage);
        remainCommentCount = (TextView) findViewById(R.id.remainCommentCount);
        // Disabled and enabled states are separate views; only enableApprovalButton has a click
        // subscription.
        disableApprovalButton = (TextView) findViewById(R.id.disableApprovalButton);
        enableApprovalButton = (TextView) findViewById(R.id.enableApprovalButton);
        // つくれぽ画像取り消しボタン
        recipeImageDeleteButton = (ImageView) findViewById(R.id.recipeImageDeleteButton);
        // ガイドライン
        guideLine = (TextView) findViewById(R.id.postGuideLine);

        // 完了ボタンを押した場合の処理
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.back_button))
                .subscribe(new ReportPostFinishObserver(this)));

        // つくれぽ画像をアップロードするときの処理
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(recipeImage).subscribe(new PostImageListener(this)));
        // つくれぽ画像をリセットするときの処理
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(recipeImageDeleteButton).subscribe(new ReportPostResetObserver(this)));
        // ガイドラインを押した場合の処理
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(guideLine).subscribe(new ReportPostGuideObserver(this)));
        // コメントの残り文字数を取得
        commentInput.addTextChangedListener(new ReportPostTextWatcher(this));
        // つくれぽ投稿ボタンを押した場合
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.enableApprovalButton)).subscribe(new ReportPostSubmitObserver(this)));

        // キーボード隠蔽のためコンテクストを取得
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard when the screen opens; taps on the root layout hide it again through
        // the observer below.
        inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // キーボード隠蔽処理
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.layout_recipe_report_post)).subscribe(new ReportPostHideKeyboardObserver(this)));

        setTrackingInfo(getString(R.string.sc_CH_REPORT),
                AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_REPORT), getString(R.string.sc_PN_POST)));
    }

    @Override
    public void onStart() {
        // reportActivityStart here is paired with reportActivityStop in onStop.
        super.onStart();

        //Google Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        // Google Analytics
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops all click streams and any image processing still running, before the
        // superclass teardown.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the gallery request is handled; cancelled picks and other
        // request codes are ignored.
        if (resultCode == RESULT_OK) {

            if (requestCode == ActivityRequest.SHOW_GALLERY.getRequestCode()) {
                Uri imageUri = data.getData();
                // The image-processing subscription is kept so it is cancelled if the screen is
                // destroyed first.
                compositeSubscription.add(presenter.selectImage(imageUri));
            }
        }
    }

    @Override
    public void showSelectedImage(File file) {
        // キャッシュを無視して表示
        Glide.with(this)
                .load(file)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(recipeImage);

        // カメラボタンを隠して取り消しボタンを表示
        findViewById(R.id.recipeImageCameraButton).setVisibility(View.GONE);
        // Swapping the camera button for the delete button lets ReportPostResetObserver clear the
        // selection.
        findViewById(R.id.recipeImageDeleteButton).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReportPosted(@StringRes int messageId) {
        // The loading indicator is hidden before the analytics calls and finish.
        hideLoading();

        UserSession accountInfo = UserSession.getInstance();

        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putLong(FirebaseAnalytics.Param.ITEM_ID, recipeId);
        firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, recipeTitle);
        // Long.parseLong throws NumberFormatException when the session token is not a decimal
        // long.
        firebaseBundle.putLong(getResources().getString(R.string.FA_PARAM_REPORT_POST_USER_ID), Long.parseLong(accountInfo.sessionToken));    // 書き込み対称つくれぽユーザーID
        firebaseAnalytics.logEvent(getResources().getString(R.string.FA_EVENT_SEND_REPORT), firebaseBundle); // イベント「つくれぽ」でFirebaseに送信

        // The Google Analytics event has category "Complete", action "TsukurepoRegist", the recipe
        // id as its label and value 1.
        AnalyticsApplication.getAnalyticsTracker().send(
                new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory("Complete")
                        .setAction("TsukurepoRegist")
                        .setLabel(String.valueOf(recipeId))
                        .setValue(1L)
                        .build());

        // RESULT_OK tells a caller that used startActivityForResult that the post succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorMessage(@StringRes int messageId) {
        hideLoading();

        // The dialog cannot be cancelled, so the user must press OK, whose listener receives this
        // activity.
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(R.string.ok_btn_text, new ReportPostCancelListener(this))
                .show();
    }
}
