package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

/**
 * Action used to pick a picture from images in the device.
 */
class MypageWallpaperPickAction implements Action1<Void> {

    final MypageSettingActivity activity;

    MypageWallpaperPickAction(MypageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        pickWallpaper(aVoid);
    }

    public void pickWallpaper(Void aVoid) {
        // Track on sc.
        activity.sendTapEvent(activity.getString(R.string.sc_mypage_setting_wallpaper_tap));

        // Start an intent with ACTION_GET_CONTENT as the action.
        // This will allow the user to choose a custom image.
        Intent sendIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image MIME type is accepted; the chooser lists every provider offering images.
        sendIntent.setType("image/*");
        // This request code lets onActivityResult tell the wallpaper pick from the icon pick,
        // which builds the same intent.
        activity.startActivityForResult(sendIntent, ActivityRequest.MYPAGE_SETTING_WALLPAPER_SAVE_IMAGE.getRequestCode());
    }
}
