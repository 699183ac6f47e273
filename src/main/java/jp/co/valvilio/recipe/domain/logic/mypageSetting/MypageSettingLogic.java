/*
 * Uploads a wallpaper or profile icon chosen by gallery URI, and saves the user's nickname,
 * through the recipe APIs. Each upload is one chain: load the bitmap with ImageGalleryLogic and
 * write it to a JPEG named after the session token. Then request a fresh image token from the
 * private API and post the file to the public API. Finally delete the local file and emit the
 * image path the server returns. The constructor creates the public API client and gallery helper
 * once, and both upload chains share them. A private API client is built on each call from the
 * current access token.
 */
package jp.co.valvilio.recipe.domain.logic.mypageSetting;

import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Locale;

import jp.co.valvilio.recipe.domain.logic.android.ImageGalleryLogic;
import jp.co.valvilio.recipe.domain.logic.android.ImageGalleryLogic.ImageType;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserIssueTokenEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserSaveIconEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserSaveMypageImgEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.e.UserSession;

import rx.Observable;
import rx.functions.Func1;

public class MypageSettingLogic {
    /**
     * The session token is put in for %s, so token "abc" gives "mypage_abc.jpg".
     */
    private static final String WALLPAPER_FILE_NAME = "mypage_%s.jpg";
    private static final String ICON_FILE_NAME = "mypageicon_%s.jpg";

    /**
     * The public client's upload endpoints are authorised by the token from issueImageToken, not
     * by the access token.
     */
    RecipePubApi recipePubApi;
    ImageGalleryLogic imageGalleryLogic;

    public MypageSettingLogic() {
        recipePubApi = RecipeApiFactory.createRecipePubApi();
        imageGalleryLogic = new ImageGalleryLogic();
    }

    /**
     * The login check runs only when this method is invoked. The upload chains invoke it inside
     * flatMap after the image file is written, so for a logged-out user the IllegalStateException
     * ends the chain before any upload.
     */
    protected Observable<String> issueImageToken() {
        final UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }

         return RecipeApiFactory.createRecipePrvApi(userSession.accessToken)
                 .userIssueToken(userSession.sessionToken)
                 .map(new Func1<UserIssueTokenEntity, String>() {
                     @Override
                     public String call(final UserIssueTokenEntity response) {
                         // checkError runs before result is read. Any exception thrown inside map
                         // reaches subscribers as onError.
                         RecipeApiUtil.checkError(response);
                         return response.result.token;
                     }
                 });
    }

    public Observable<String> postWallpaperImage(final Uri imageUri) {
        return imageGalleryLogic.takeImage(imageUri, ImageType.WALLPAPER)
                .flatMap(new Func1<Bitmap, Observable<File>>() {
                    @Override
                    public Observable<File> call(final Bitmap bmp) {
                        // The session token is read at this stage and is used only in the file
                        // name. A null token is formatted as "null", giving "mypage_null.jpg".
                        final UserSession userSession = UserSession.getInstance();
                        return imageGalleryLogic.saveImage(String.format(Locale.getDefault(),
                                WALLPAPER_FILE_NAME, userSession.sessionToken), bmp);
                    }
                }).flatMap(new Func1<File, Observable<String>>() {
                    @Override
                    public Observable<String> call(final File file) {
                        // A new image token is requested for each upload, and only after the file
                        // exists on disk.
                        return issueImageToken().flatMap(new Func1<String, Observable<String>>() {
                            @Override
                            public Observable<String> call(final String token) {
                                // The body is built from the file, so the file has to stay on disk
                                // until the request is sent. That is why it is deleted only after
                                // the response is mapped.
                                RequestBody body = RequestBody.create(MediaType
                                        .parse("image/jpeg"), file);
                                return recipePubApi
                                        .saveMypageImg(token, body)
                                        .map(new Func1<UserSaveMypageImgEntity, String>() {
                                            @Override
                                            public String call(UserSaveMypageImgEntity entity) {
                                                RecipeApiUtil.checkError(entity);
                                                // The server's stored wallpaper path is what
                                                // postWallpaperImage finally emits.
                                                return entity.result.mypage_image_path;
                                            }
                                        })
                                        .flatMap(new Func1<String, Observable<String>>() {
                                            @Override
                                            public Observable<String> call(String s) {
                                                // This step runs only after checkError passes on the
                                                // response. The return value of delete is ignored,
                                                // and the path is emitted whether or not the file
                                                // was removed.
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                                return Observable.just(s);
                                            }
                                        });
                            }
                        });
                    }
                });
    }

    public Observable<String> postIconImage(final Uri imageUri) {
        // This follows the wallpaper chain step for step. It differs only in the PROFILE_ICON
        // image type, the icon file name pattern and the saveUserIcon endpoint.
        return imageGalleryLogic.takeImage(imageUri, ImageType.PROFILE_ICON)
                .flatMap(new Func1<Bitmap, Observable<File>>() {
                    @Override
                    public Observable<File> call(Bitmap bitmap) {
                        final UserSession userSession = UserSession.getInstance();
                        return imageGalleryLogic.saveImage(String.format(Locale.getDefault(),
                                ICON_FILE_NAME, userSession.sessionToken), bitmap);
                    }
                })
                .flatMap(new Func1<File, Observable<String>>() {
                    @Override
                    public Observable<String> call(final File file) {
                        // As with the wallpaper, a fresh image token is fetched per upload, and it
                        // fails with IllegalStateException when no one is logged in.
                        return issueImageToken().flatMap(new Func1<String, Observable<String>>() {
                            @Override
                            public Observable<String> call(final String token) {
                                RequestBody body = RequestBody.create(MediaType
                                        .parse("image/jpeg"), file);
                                return recipePubApi
                                        .saveUserIcon(token, body)
                                        .map(new Func1<UserSaveIconEntity, String>() {
                                            @Override
                                            public String call(UserSaveIconEntity entity) {
                                                // An error response is checked before iconPath is
                                                // read, and an exception here skips the deletion
                                                // step below.
                                                RecipeApiUtil.checkError(entity);
                                                return entity.result.iconPath;
                                            }
                                        })
                                        .flatMap(new Func1<String, Observable<String>>() {
                                            @Override
                                            public Observable<String> call(String iconPath) {
                                                // The temporary icon file is removed only on a
                                                // successful response, and then the server's icon
                                                // path is passed on.
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                                return Observable.just(iconPath);
                                            }
                                        });
                            }
                        });
                    }
                });
    }

    /**
     * Unlike the uploads, the login check happens before anything is subscribed. The whole
     * response entity is emitted after checkError passes, not one extracted field.
     */
    public Observable<RecipeApiEntity> saveNickname(final String nickname) {
        final UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }

        return RecipeApiFactory.createRecipePrvApi(userSession.accessToken)
                .nicknameSave(nickname).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
                    @Override
                    public RecipeApiEntity call(final RecipeApiEntity entity) {
                        RecipeApiUtil.checkError(entity);
                        return entity;
                    }
                });
    }
}
