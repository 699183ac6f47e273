/*
 * Lets the user edit the nickname passed in through createIntent and save it through a
 * NicknamePresenter. onCreate reads the starting nickname from the extras, sets up the field with
 * a 25-character counter, and binds taps on the blank area, the save button and the back button to
 * action objects. onTextEdited is the TextEditListener callback; this activity is handed to the
 * TextLengthWatcher. It enables saving only for a changed, non-blank nickname within the limit.
 * showNicknameSaved stores the saved value in UserSession and makes it the new baseline, which
 * disables the button again.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.TextEditListener;
import jp.co.valvilio.recipe.e.TextLengthWatcher;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.presentation.mypagesetting.NicknamePresenter;
import jp.co.valvilio.recipe.presentation.mypagesetting.NicknameView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * ニックネーム設定画面
 *
 * マイページ編集
 */
public class MypageNicknameSettingActivity extends BaseActivity2 implements TextEditListener, NicknameView {
    /**
     * Last text seen by onTextEdited; it is compared with initialNickname to tell whether anything
     * changed.
     */
    String currentNickname; // 現在のニックネーム
    /**
     * Baseline for the change check. It starts as the nickname received at launch, is replaced by
     * each saved value, and onResume writes it back into the field.
     */
    private String initialNickname;  // 初期のニックネーム

    CompositeSubscription subscriptions = new CompositeSubscription();
    InputMethodManager inputMethodManager;

    private EditText nicknameEdit;
    private TextView saveButton;

    NicknamePresenter nicknamePresenter;

    /**
     * 画面の遷移先へのIntent生成
     *
     * @param nickname ニックネーム
     * @return Intent
     */
    public static Intent createIntent(String nickname) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), MypageNicknameSettingActivity.class);
        // The key "initialNickname" must match the one onCreate reads back.
        intent.putExtra("initialNickname", nickname);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Launching with no extras at all throws. Extras without this key leave initialNickname
        // null, and isNicknameChanged then treats any typed text as a change.
        if (bundle == null) {
            throw new RecipeAppException();
        }
        initialNickname = bundle.getString("initialNickname");
        currentNickname = initialNickname;

        setContentView(R.layout.layout_mypage_setting_nickname);
        TextView headerTextView = (TextView) findViewById(R.id.recipe_edit_header);
        headerTextView.setText(R.string.mypage_setting_nickname_title);

        // Makes the soft keyboard show with the window, together with the requestFocus on the
        // field below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        nicknamePresenter = new NicknamePresenter(this, this);

        // 画面の部品設定
        nicknameEdit = (EditText) findViewById(R.id.mypage_nickname_edit);
        // The TextLengthWatcher below drives this counter. Its limit of 25 must stay equal to the
        // length check in onTextEdited, or the counter and the save button disagree.
        TextView characterCountView = (TextView) findViewById(R.id.char_counter);
        saveButton = (TextView) findViewById(R.id.edit_recipe_save_button);
        ImageView backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);

        // 文字数カウンタ設定
        nicknameEdit.addTextChangedListener(
                new TextLengthWatcher(this, nicknameEdit, characterCountView,
                        25));
        nicknameEdit.requestFocus();

        // ソフトキーボード制御
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 空領域タップ
        subscriptions.add(RxView.clicks(findViewById(R.id.layout_edit_nickname))
                .subscribe(new MypageNicknameKeyboardHideAction(this)));
        // 保存ボタンタップ
        subscriptions.add(RxView.clicks(saveButton)
                .subscribe(new MypageNicknameSaveAction(this)));
        // 戻るボタンタップ
        subscriptions.add(RxView.clicks(backButton)
                .subscribe(new MypageNicknameBackAction(this)));

        // 画面開始のタグ送信
        setTrackingInfo(getString(R.string.sc_CH_MY_PAGE), getString(R.string.sc_PN_MYPATE_NICKNAME_SETTING));
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isNetworkAvailable()) {
            // The access token is validated only when a network is available; offline, the screen
            // opens without that check.
            validateAccessToken();
        }

        // 初期ニックネームを入力欄に設定
        nicknameEdit.setText(initialNickname);
        // Puts the cursor at the end of the restored text. Every resume resets the field to
        // initialNickname, so unsaved typing is replaced, while a saved nickname stays because
        // showNicknameSaved moved the baseline.
        nicknameEdit.setSelection(nicknameEdit.getText().length());
    }

    @Override
    public void onTextEdited(Editable s, EditText editText) {
        currentNickname = editText.getText().toString();
        // Example with initial "Taro": "  " is blank after trim, so saving stays disabled; "Jiro"
        // enables it; typing "Taro" again disables it because nothing changed. length() counts
        // UTF-16 units, so a character outside the BMP counts as two toward the 25.
        if (!CommonUtils.isEmptyAfterTrim(currentNickname)
                && currentNickname.length() <= 25 && isNicknameChanged()) {
            // 入力値有 かつ 文字数制限以下 かつ 変更済
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
            saveButton.setClickable(true);
        } else {
            disableSaveButton();
        }
    }

    /**
     * ニックネームが変更されているかチェック
     *
     * @return true/false
     */
    final boolean isNicknameChanged() {
        // TextUtils.equals treats two nulls as equal, and null against any string as a change.
        return !TextUtils.equals(initialNickname, currentNickname);
    }

    @Override
    public void showNicknameSaved(String nickname) {
        UserSession userSession = UserSession.getInstance();
        // The nickname is kept in the session field userId, which MypageSettingActivity reads in
        // its nickname result branch.
        userSession.userId = nickname;
        // With the saved value as the baseline, isNicknameChanged stays false until the text is
        // edited again.
        initialNickname = nickname;
        disableSaveButton();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super stops the click handlers before the base teardown runs.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * 保存ボタン無効化
     */
    private void disableSaveButton() {
        saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
        saveButton.setClickable(false);
    }
}
