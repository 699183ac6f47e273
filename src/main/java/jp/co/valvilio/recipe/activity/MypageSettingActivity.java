/*
 * Shows and edits the user's profile: wallpaper, icon and nickname. onCreate starts
 * loadMypageSettingInfo and binds taps on the wallpaper, icon and nickname areas to their actions.
 * Results come back in onActivityResult: a picked image URI goes to saveWallpaper or saveIcon, and
 * a nickname edit is re-read from UserSession. The view callbacks redraw from UserSession, where
 * userEmail holds the wallpaper URL, userName the icon URL and userId the nickname.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.presentation.mypagesetting.MypageSettingPresenter;
import jp.co.valvilio.recipe.presentation.mypagesetting.MypageSettingView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * マイページ編集画面
 */
public class MypageSettingActivity extends BaseActivity2 implements MypageSettingView {
    private MypageSettingPresenter settingPresenter;

    private ImageView wallpaperImage;
    private ImageView wallpaperNoImage;
    private ImageView iconImage;
    private ImageView iconNoImage;
    private TextView nicknameView;

    /** イベント購読情報 */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 画面の遷移先へのIntent生成
     *
     * @return Intent
     */
    public static Intent createIntent() {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), MypageSettingActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_mypage_setting);

        // 画面開始のタグ送信
        setTrackingInfo(getString(R.string.sc_CH_MY_PAGE), getString(R.string.sc_PN_MYPATE_SETTING));

        // ***** 画面の部品設定 *****
        FrameLayout wallpaperImageArea = (FrameLayout) findViewById(R.id.mypage_setting_wallpaper_image_area);
        // The presenter has to exist before loadMypageSettingInfo is called below and before
        // onActivityResult hands it an image to save.
        settingPresenter = new MypageSettingPresenter(this, this);

        wallpaperImage = (ImageView) findViewById(R.id.mypage_setting_wallpaper_image);
        wallpaperNoImage = (ImageView) findViewById(R.id.mypage_setting_wallpaper_no_image);
        wallpaperImageArea.setLayoutParams(setViewSizeByScreenRatio(wallpaperImageArea, 1.0, 0.5));

        iconImage = (ImageView) findViewById(R.id.mypage_setting_icon_image);
        iconNoImage = (ImageView) findViewById(R.id.mypage_setting_icon_no_image);
        nicknameView = (TextView) findViewById(R.id.mypage_setting_nickname_edit);

        // タイトル設定
        setScreenTitleRes(R.drawable.icon_title_mypagesetting, R.string.mypage_setting_title, 14, 14);

        // ***** プロフィールロード *****
        subscriptions.add(settingPresenter.loadMypageSettingInfo());

        // 壁紙をタップしたとき
        subscriptions.add(RxView.clicks(findViewById(R.id.mypage_setting_wallpaper_area))
                .subscribe(new MypageWallpaperPickAction(this)));
        // アイコンをタップしたとき
        subscriptions.add(RxView.clicks(findViewById(R.id.mypage_setting_icon_area))
                .subscribe(new MypageIconPickAction(this)));
        // ニックネームをタップしたとき
        subscriptions.add(RxView.clicks(nicknameView)
                .subscribe(new MypageNicknameTapAction(this)));
    }

    /**
     * Redraws all three profile parts from the given session; the nickname text comes from userId.
     */
    @Override
    public void showMypageSettingInfo(UserSession userSession) {
        // 壁紙設定
        bindWallpaper(userSession);
        // プロフィール画像設定
        bindIcon(userSession);

        // ニックネーム設定
        nicknameView.setText(userSession.userId);
    }

    /**
     * 壁紙設定
     *
     * @param userSession セッション
     */
    private void bindWallpaper(UserSession userSession) {
        // Exactly one of the two wallpaper views is visible. The placeholder shows when
        // isNoImageUrl accepts the stored URL; otherwise the image shows and Glide loads it from
        // that URL.
        if (CommonUtils.isNoImageUrl(userSession.userEmail)) {
            wallpaperImage.setVisibility(View.GONE);
            wallpaperNoImage.setVisibility(View.VISIBLE);
        } else {
            wallpaperImage.setVisibility(View.VISIBLE);
            wallpaperNoImage.setVisibility(View.GONE);
            Glide.with(this).load(userSession.userEmail).into(wallpaperImage);
        }
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * アイコン設定
     *
     * @param userSession セッション
     */
    private void bindIcon(UserSession userSession) {
        // Same switch as bindWallpaper, but it uses the icon URL held in userName and crops the
        // loaded image to a circle.
        if (CommonUtils.isNoImageUrl(userSession.userName)) {
            iconImage.setVisibility(View.GONE);
            iconNoImage.setVisibility(View.VISIBLE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            iconNoImage.setVisibility(View.GONE);
            Glide.with(this)
                    .load(userSession.userName)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(this))
                    .into(iconImage);
        }
    }

    @Override
    public void showWallpaperSaved(String userImageUrl) {
        UserSession userSession = UserSession.getInstance();
        // The new URL goes into the shared session first, so bindWallpaper and any later reader of
        // UserSession see it.
        userSession.userEmail = userImageUrl;
        bindWallpaper(userSession);
    }

    @Override
    public void showIconSaved(String iconImageUrl) {
        UserSession userSession = UserSession.getInstance();
        // Same order as showWallpaperSaved: update userName in the session, then rebind from it.
        userSession.userName = iconImageUrl;
        bindIcon(userSession);
    }

    /**
     * 画面結果取得
     *
     * @param requestCode リクエストコード
     * @param resultCode  結果コード
     * @param data        データ
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, as are request codes other than the three
        // below.
        if (resultCode == RESULT_OK) {
            // Request codes come from ActivityRequest. A screen must be launched with one of these
            // codes for its result to reach a branch here.
            if (requestCode == ActivityRequest.MYPAGE_SETTING_WALLPAPER_SAVE_IMAGE.getRequestCode()) {
                // 壁紙画像保存
                Uri imageUri = data.getData();
                // The save subscription joins subscriptions, so onDestroy ends it along with the
                // click bindings.
                subscriptions.add(this.settingPresenter.saveWallpaper(imageUri));
            } else if (requestCode == ActivityRequest.MYPAGE_SETTING_ICON_SAVE_IMAGE.getRequestCode()) {
                // アイコン画像保存
                Uri imageUri = data.getData();
                subscriptions.add(this.settingPresenter.saveIcon(imageUri));
            } else if (requestCode == ActivityRequest.MYPAGE_SETTING_NICKNAME_EDIT.getRequestCode()) {
                // ニックネーム設定
                UserSession userSession = UserSession.getInstance();
                // Nothing is read from the returned Intent. The nickname comes from
                // UserSession.userId, which MypageNicknameSettingActivity.showNicknameSaved sets.
                nicknameView.setText(userSession.userId);
            }
        }
    }
}
