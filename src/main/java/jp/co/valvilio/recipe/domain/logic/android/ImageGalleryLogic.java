/*
 * Loads a gallery or Google Drive image into a Bitmap sized for an ImageType, and saves a Bitmap
 * as a JPEG in the cache directory under a 4 MB limit. takeImage reads the stored orientation,
 * decodes only the bounds and swaps width and height for 90 or 270 degrees. It then picks a
 * power-of-two sample size, trims the height to the type's ratio and computes a down-scale, before
 * decoding again and cropping, rotating and scaling in one createBitmap call. ImageSize is the
 * mutable record these helpers update in turn, so they must run in that order. saveImage retries
 * with falling JPEG qualities until the file fits.
 */
package jp.co.valvilio.recipe.domain.logic.android;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observable;
import rx.Subscriber;

public class ImageGalleryLogic {

    static final String TAG = ImageGalleryLogic.class.getSimpleName();

    /**
     * Same authority string that takeImage compares against as a literal to tell Drive images from
     * device images.
     */
    private static final String GOOGLE_DRIVE_URI = "com.google.android.apps.docs.storage";

    /**
     * Only the orientation column is requested for device images. Drive queries pass a null
     * projection, so the column index is looked up rather than assumed.
     */
    static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.ORIENTATION
    };

    /**
     * Equals 4194304, the byte limit saveImage checks as a literal.
     */
    private static final int MAX_IMAGE_BYTE_SIZE = 4 * 1024 * 1024;


    /**
     * ギャラリーから画像データをダウンロードし、指定されたタイプでダウンロード画像の加工、トリミングを行って返却する。
     *
     * @param uri
     * @param type
     * @return Observable<Bitmap>
     */
    public Observable<Bitmap> takeImage(Uri uri, ImageGalleryLogic.ImageType type) {
        // Nothing runs until subscription, and the work runs on whatever thread subscribes, since
        // Observable.create adds no scheduler.
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
    final ImageGalleryLogic outer = ImageGalleryLogic.this;

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {

        InputStream inputStream = null;
        final ContentResolver contentResolver = AnalyticsApplication
                .getAppContext().getContentResolver();

        Cursor cursor;
        // GoogleDrive上の画像
        if ("com.google.android.apps.docs.storage".equals(uri.getAuthority())) {
            // Drive rows may lack the ORIENTATION column; the index check below then treats the
            // orientation as 0.
            cursor = contentResolver.query(uri, null, null, null, null);
        }
        // デバイスの画像
        else {
            cursor = MediaStore.Images.Media.query(contentResolver, uri,
                    ImageGalleryLogic.PROJECTION, null, null);
        }

        // The orientation column is read in degrees (0 when absent); only 90, 180 and 270 are acted on below.
        int orientation;
        try {
            cursor.moveToFirst();
            int orientationColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
            orientation = orientationColumn < 0 ? 0 : cursor.getInt(orientationColumn);
        } finally {
            // Closing in finally releases the cursor before any decoding starts.
            cursor.close();
        }

        BitmapFactory.Options decodeOps = new BitmapFactory.Options();
        // The first pass reads only the header, filling outWidth and outHeight without allocating
        // pixels.
        decodeOps.inJustDecodeBounds = true;

        try {
            inputStream = contentResolver.openInputStream(uri);

            BitmapFactory.decodeStream(inputStream, null, decodeOps);


        } catch (IOException e) {
            // An IOException ends the Observable with onError, and no Bitmap is emitted.
            subscriber.onError(e);
            return;
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
            }
        }

        // Dimensions start as stored in the file, before any rotation.
        ImageGalleryLogic.ImageSize imageSize = new ImageGalleryLogic.ImageSize(decodeOps.outWidth, decodeOps.outHeight);

        Matrix matrix = new Matrix();
        if (orientation == 270) {
            matrix.postRotate(270);
            // For 90 and 270 the sides are swapped so later sizing works on the upright shape.
            // isRotate records that the decoded bitmap itself is still unrotated.
            imageSize.rotate();
        } else if (orientation == 90) {
            matrix.postRotate(90);
            imageSize.rotate();
        } else if (orientation == 180) {
            // A 180-degree turn keeps the same dimensions, so no swap is needed.
            matrix.postRotate(180);
        }

        // 画像サイズを計算
        int inSampleSize = outer.calculateInSampleSize(imageSize, type);

        // These predict the sampled decode's size using integer division; for example, 4000x3000
        // with sample 2 becomes 2000x1500.
        imageSize.width = imageSize.width / inSampleSize;
        imageSize.height = imageSize.height / inSampleSize;

        // 指定サイズ外の場合、あらかじめ画像をトリミング。
        if (outer.isOutRatioRange(imageSize, type)) {
            // Trimming only reduces height and sets marginHeight, which becomes the crop offset
            // below.
            outer.setTrimmingInfo(imageSize, type);
        }

        // 指定サイズよりも大きい場合、縮小する時の設定
        float scale = outer.getScale(imageSize, type);
        // postScale follows the rotation already in matrix, so createBitmap rotates first and then
        // shrinks.
        matrix.postScale(scale, scale);


        // The second pass decodes pixels with the chosen power-of-two sample size.
        decodeOps.inSampleSize = inSampleSize;
        decodeOps.inJustDecodeBounds = false;
        Bitmap original;
        try {
            // The stream is opened again because the bounds pass consumed and closed the first
            // one.
            inputStream = contentResolver.openInputStream(uri);
            // bitmapの生成(画像のサイズを小さく)
            original = BitmapFactory.decodeStream(inputStream, null,
                    decodeOps);
        } catch (IOException e) {
            subscriber.onError(e);
            return;
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
            }
        }

        Bitmap bitmap;
        // For 90 or 270 the decoded bitmap is still sideways, so the crop swaps axes. marginHeight
        // becomes the x offset, and the upright height and width become the source width and
        // height.
        if (imageSize.isRotate) {
            bitmap = Bitmap.createBitmap(original, imageSize.marginHeight, 0,
                    imageSize.height, imageSize.width, matrix, false);
        } else {
            bitmap = Bitmap.createBitmap(original, 0, imageSize.marginHeight,
                    imageSize.width, imageSize.height, matrix, false);
        }

        // Emits exactly one Bitmap, then completes.
        subscriber.onNext(bitmap);
        subscriber.onCompleted();
    }
});
    }


    /**
     * 画像を保存する。
     *
     * @param fileName
     * @param image
     * @return saveFile case:成功したときのみ対象を返す
     */
    public Observable<File> saveImage(String fileName, Bitmap image) {
        return Observable.create(new Observable.OnSubscribe<File>() {
    final ImageGalleryLogic outer = ImageGalleryLogic.this;

    @Override
    public void call(Subscriber<? super File> subscriber) {

        // A name rejected by CommonUtils.isNullOrBlankLiteral ends with onError before any file is
        // touched.
        if (CommonUtils.isNullOrBlankLiteral(fileName)) {
            subscriber.onError(new Exception("fileName error:" + fileName));
            return;
        }

        if (null == image) {
            subscriber.onError(new Exception("image error"));
            return;
        }

        // Every quality attempt overwrites this same file in CacheDao's cache directory.
        File saveFile = new File(CacheDao.getCacheDir(), fileName);
        FileOutputStream out = null;
        boolean isAvailableSize = false;

        // Qualities are tried in declaration order (100, 75, 50, 25); the first output of at most
        // 4194304 bytes is kept.
        for (ImageGalleryLogic.JpgQuality qualityType : ImageGalleryLogic.JpgQuality.values()) {
            try {
                out = new FileOutputStream(saveFile);

                image.compress(Bitmap.CompressFormat.JPEG, qualityType.quality, out);

                // 4MB以内なら保存完了
                if (saveFile.length() <= 4194304L) {
                    isAvailableSize = true;
                    break;
                }
            } catch (FileNotFoundException e) {
                // Failing to open the file ends the Observable at once; the finally block still
                // runs for the current attempt.
                subscriber.onError(e);
                return;
            } finally {
                if (null != out) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // A close failure is only logged and does not fail the save.
                        Log.w(ImageGalleryLogic.TAG, "close error", e);
                    }
                }
            }
        }

        // ファイルサイズがオーバーした場合
        if (!isAvailableSize) {
            // If even quality 25 is too large, the oversized file stays on disk and the error
            // carries its path.
            subscriber.onError(new Exception("file size error:" + saveFile.getPath()));
            return;
        }

        subscriber.onNext(saveFile);
        subscriber.onCompleted();
    }
});
    }


    /**
     * 画像を圧縮したときの倍率を計算
     *
     * @param size 実際の画像サイズ
     * @param type 画像タイプ
     * @return 倍率
     */
    protected float getScale(ImageGalleryLogic.ImageSize size, ImageGalleryLogic.ImageType type) {

        float scale;
        // maxWidth and maxHeight are floats, so these are float divisions, and the smaller ratio
        // keeps both sides in bounds. For example, REPORT on 840x910 gives min(0.5, 1.0) = 0.5.
        scale = Math.min( type.maxWidth / size.width, type.maxHeight / size.height);

        if (scale < 1) {
            // Ratios below 1 are cut to three decimals, so 0.66666 becomes 0.666 and the result
            // never rounds up past the bound. Ratios of 1 or more become 1, so images are never
            // enlarged.
            scale = new BigDecimal(scale).setScale(3, BigDecimal.ROUND_DOWN).floatValue();
        } else {
            scale = 1f;
        }

        return scale;
    }


    /**
     * 指定サイズ外かどうかを判定
     *
     * @param size 実際の画像サイズ
     * @param imageType 画像タイプ
     * @return 指定サイズ外true 指定サイズ内false
     */
    protected boolean isOutRatioRange(ImageGalleryLogic.ImageSize size, ImageGalleryLogic.ImageType imageType) {
        // 最大サイズと一致する場合は対象外
        if (size.width == imageType.maxWidth && size.height == imageType.maxHeight) {
            return false;
        }

        // Both this value and trimRatio are height over width, and only taller shapes are flagged
        // because trimming removes height only. With FOOD's 2.166, a 1000x3000 image (ratio 3.0)
        // is flagged.
        float original = (float) size.height / size.width;

        if (imageType.trimRatio < original) {
            return true;
        }

        return false;
    }


    /**
     * 画像のサイズに対するMARGIN値の計算
     *
     * @param size 実際の画像サイズ
     * @param imageType 画像タイプ
     */
    protected void setTrimmingInfo(ImageGalleryLogic.ImageSize size, ImageGalleryLogic.ImageType imageType) {
        // The target height is width times trimRatio, floored, and half the excess, rounded up, is
        // cut from each end. For WALLPAPER on 1500x2001 the target is 1500 and the margin is
        // ceil(250.5) = 251, so the height becomes 1499.
        double _width = Math.floor(size.width * imageType.trimRatio);
        double marhinHeight = Math.ceil((size.height - _width) / 2);
        size.marginHeight = (int) marhinHeight;
        size.height = size.height - size.marginHeight * 2;
    }


    /**
     * bitmap取得時に適用するサンプリング（縮小）率を取得。 縮小後の画像は下記の条件を満たすように。 - 元画像より大きい場合は、元画像が保持。 -
     * 指定サイズより大きい場合は、指定サイズが最小となるように縮小。
     *
     * @param size 画像サイズ
     * @param type 画像タイプ
     * @return 縮小率
     */
    protected int calculateInSampleSize(ImageGalleryLogic.ImageSize size, ImageGalleryLogic.ImageType type) {
        int inSampleSize = 1;

        // Sampling applies only when a side exceeds the type's maximum. downRatio uses the shorter
        // side, so that side stays at or above its maximum after sampling.
        if (size.height > type.maxHeight || size.width > type.maxWidth) {
            int downRatio;

            if (size.width > size.height) {
                //横長画像
                downRatio = (int) Math.floor(size.height / type.maxHeight);
            } else {
                //縦長画像
                downRatio = (int) Math.floor(size.width / type.maxWidth);
            }

            // This keeps the largest power of two not above downRatio. For FOOD on 8000x6000,
            // floor(6000/2000) = 3, so the loop sets 2 and stops at 4.
            for (int i = 2; i <= downRatio; i *= 2) {
                inSampleSize = i;
            }
        }

        return inSampleSize;
    }

/**
 * The mutable working size for takeImage: rotate, sampling and trimming update width and height in
 * place, and marginHeight holds the rows cut from each end.
 */
public static class ImageSize {
    public boolean isRotate = false;
    public int width;
    public int height;
    public int marginHeight;

    ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Calling this twice swaps the sides back but leaves isRotate true.
     */
    public void rotate() {
        int temp = this.width;
        this.width = this.height;
        this.height = temp;

        this.isRotate = true;
    }
}

/**
 * CameraAPIより受け取った画像の加工タイプ enum)IMAGETYPE.
 *
 * @param float maxWidth 最大幅
 * @param float maxHeight 最大高さ
 * @param float trimWidth トリミング写真幅
 * @param float trimHeight トリミング写真高さ
 */
public enum ImageType {

    /**
     * The max sizes bound both sampling and scaling, while the trim sizes matter only through
     * their ratio, so FOOD and REPORT share 2.166.
     */
    FOOD(2000f, 2000f, 300f, 650f),
    PROCESS(175f, 250f, 175f, 250f),
    REPORT(420f, 910f, 300f, 650f),
    WALLPAPER(2000f, 2000f, 1f, 1f),
    PROFILE_ICON(380f, 380f, 76f, 76f);

    public float maxWidth;
    public float maxHeight;
    public float trimRatio;

    ImageType(float maxWidth, float maxHeight, float trimWidth, float trimHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;

        BigDecimal width = new BigDecimal(trimWidth);
        BigDecimal height = new BigDecimal(trimHeight);
        // Rounding down to three places stores a slightly smaller ratio, for example 250/175 =
        // 1.42857 becomes 1.428. An image exactly in the trim shape can therefore still be flagged
        // and lose a row or so.
        this.trimRatio = height.divide(width, 3, BigDecimal.ROUND_DOWN).floatValue();
    }
}

/**
 * Jpgファイルを余裕を持って4Mまでにしたいので、圧縮率を設定する
 */
enum JpgQuality {
    /**
     * saveImage tries qualities in this declaration order, so reordering the constants changes
     * which file is kept.
     */
    QUALITY_100(100),
    QUALITY_75(75),
    QUALITY_50(50),
    QUALITY_25(25);

    int quality;
    JpgQuality(int quality) {
        this.quality = quality;
    }
}
}
