package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

/**
 * Lets the user pick a device image for the icon.
 */
class MypageIconPickAction implements Action1<Void> {

    final MypageSettingActivity activity;

    MypageIconPickAction(MypageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        pickIcon(aVoid);
    }

    public void pickIcon(Void aVoid) {
        // Track on sc.
        activity.sendTapEvent(activity.getString(R.string.sc_mypage_setting_icon_tap));

        // Start an intent with ACTION_GET_CONTENT as the action.
        // This will allow the user to choose a custom image.
        Intent sendIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image MIME type is accepted; the chooser lists every provider offering images.
        sendIntent.setType("image/*");
        // This request code separates the icon result from the wallpaper pick's identical intent.
        activity.startActivityForResult(sendIntent, ActivityRequest.MYPAGE_SETTING_ICON_SAVE_IMAGE.getRequestCode());
    }
}
