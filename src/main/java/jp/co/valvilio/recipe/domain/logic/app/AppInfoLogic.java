/*
 * Supplies app-level startup information: per-OS-level version settings and maintenance state from
 * the public API, a tracking identifier kept in preferences, and a classification of this launch
 * as install, plain launch or update. The result of getSdkVersionInfo is meant to be passed to
 * isUpdate and isForceUpdate, which compare its version codes with the fixed value 20903. getUuId
 * and getFirstLaunch read and write AppPrefDao when subscribed, so their side effects happen on
 * each subscription. The update branch of getFirstLaunch also wipes the cache directory.
 */
package jp.co.valvilio.recipe.domain.logic.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.CacheClearActivity;
import jp.co.valvilio.recipe.domain.entity.MaintenanceStatusInfo;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeAppInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeAppMaintenanceInfoEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class AppInfoLogic {

    static final String TAG = AppInfoLogic.class.getSimpleName();
    private RecipePubApi pubApi = RecipeApiFactory.createRecipePubApi();

    AppPrefDao appPrefDao  = RecipePrefDaoFactory.getAppPrefDao();

    /**
     * Looks up the entry keyed by the device's Build.VERSION.SDK_INT. It emits null when the
     * result, the map or that key is missing, so callers must accept a null item.
     */
    public Observable<RecipeAppInfoEntity.SdkVersionInfo> getSdkVersionInfo() {

        return pubApi.getAppInfo().map(new Func1<RecipeAppInfoEntity, RecipeAppInfoEntity.SdkVersionInfo>() {
            @Override
            public RecipeAppInfoEntity.SdkVersionInfo call(RecipeAppInfoEntity recipeAppInfoEntity) {

                RecipeAppInfoEntity.SdkVersionInfo sdkVersionInfo = null;
                if (recipeAppInfoEntity.result != null && recipeAppInfoEntity.result.sdk_version_info != null) {
                    sdkVersionInfo = recipeAppInfoEntity.result.sdk_version_info.get(Build.VERSION.SDK_INT);
                }
                return sdkVersionInfo;
            }
        });
    }

    public Observable<MaintenanceStatusInfo> getMaintenanceStatus() {
        return pubApi.getMaintenanceInfo().map(new Func1<RecipeAppMaintenanceInfoEntity, MaintenanceStatusInfo>() {
            @Override
            public MaintenanceStatusInfo call(RecipeAppMaintenanceInfoEntity recipeAppMaintenanceInfoEntity) {

                // Maintenance is flagged only when header.status equals the literal code exactly;
                // header and status must be non-null or equals throws. The message is copied only
                // in maintenance mode and only when it is not blank, so otherwise
                // maintenanceMessage keeps its default.
                MaintenanceStatusInfo info = new MaintenanceStatusInfo();
                // 定数もしくはファイル化して管理したほうがいいかもしれない
                info.isMaintenance = recipeAppMaintenanceInfoEntity.header.status.equals("FFE101");
                if (info.isMaintenance) {
                    if (recipeAppMaintenanceInfoEntity.result != null && !CommonUtils.isNullOrBlankLiteral(recipeAppMaintenanceInfoEntity.result.message)) {
                        info.maintenanceMessage = recipeAppMaintenanceInfoEntity.result.message;
                    }
                }
                return info;
            }
        });
    }

    public Observable<String> getUuId() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String trackingIdentifier = appPrefDao.getUuid();
                // Only the first subscription with nothing stored asks Analytics. The value is
                // persisted so later subscriptions emit the same identifier.
                if (trackingIdentifier == null) {
                    trackingIdentifier = Analytics.getTrackingIdentifier();
                    appPrefDao.setUuid(trackingIdentifier);
                }

                subscriber.onNext(trackingIdentifier);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits a map of tracking keys to values, built from string resources. Each branch adds the
     * launch entry; install and update add one more.
     */
    public Observable<HashMap> getFirstLaunch(final Context context) {

        return Observable.create(new Observable.OnSubscribe<HashMap>() {
            @Override
            public void call(Subscriber<? super HashMap> subscriber) {

                HashMap<String, String> m = new HashMap<>();

                // Fallback used when the package lookup throws, so the comparison below still has
                // a non-null value.
                String version = "1";
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                            32768);

                    version = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w(TAG, "", e);
                }

                // Stored "0" marks that no version has been recorded yet. getVersion must not
                // return null or equals throws. Example: stored "2.9.0" with installed "2.9.1"
                // takes the last branch.
                String oldVersion = appPrefDao.getVersion();
                if (oldVersion.equals("0")) {
                    appPrefDao.setVersion(version);
                    m.put(context.getString(R.string.sc_cdkey_install), context.getString(R.string.sc_value_install));
                    m.put(context.getString(R.string.sc_cdkey_launch), context.getString(R.string.sc_value_launch));

                } else if (oldVersion.equals(version)) {
                    m.put(context.getString(R.string.sc_cdkey_launch), context.getString(R.string.sc_value_launch));

                } else {
                    // Runs only when the stored version differs from the installed one. It records
                    // the new version, deletes the cache directory recursively, and emits update
                    // plus launch.
                    appPrefDao.setVersion(version);
                    CacheClearActivity.deleteRecursively(CacheDao.getCacheDir());
                    m.put(context.getString(R.string.sc_cdkey_update), context.getString(R.string.sc_value_update));
                    m.put(context.getString(R.string.sc_cdkey_launch), context.getString(R.string.sc_value_launch));
                }

                subscriber.onNext(m);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Strict comparison: latest_version_code 21000 gives true, 20903 gives false. A null info or
     * null code gives false.
     */
    public boolean isUpdate(RecipeAppInfoEntity.SdkVersionInfo sdkVersionInfo) {
        boolean isUpdate = false;
        if (sdkVersionInfo != null && sdkVersionInfo.latest_version_code != null) {
            isUpdate = 20903 < sdkVersionInfo.latest_version_code.intValue();
        }
        return isUpdate;

    }

    /**
     * Same rule applied to required_version_code. It is independent of isUpdate, so each flag is
     * computed from its own field.
     */
    public boolean isForceUpdate(RecipeAppInfoEntity.SdkVersionInfo sdkVersionInfo) {
        boolean isForceUpdate = false;
        if (sdkVersionInfo != null && sdkVersionInfo.required_version_code != null) {
            isForceUpdate = 20903 < sdkVersionInfo.required_version_code.intValue();
        }
        return isForceUpdate;

    }
}
