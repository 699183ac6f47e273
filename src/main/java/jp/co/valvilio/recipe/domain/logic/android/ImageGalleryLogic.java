package jp.co.valvilio.recipe.domain.logic.android;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.math.BigDecimal;

import rx.Observable;

public class ImageGalleryLogic {

    static final String TAG = ImageGalleryLogic.class.getSimpleName();

    private static final String GOOGLE_DRIVE_URI = "com.google.android.apps.docs.storage";

    /**
     * Single column, so for device images the cursor's column 0 is the orientation.
     */
    static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.ORIENTATION
    };

    /**
     * 4 * 1024 * 1024 = 4194304 bytes, the same limit written out when saving.
     */
    private static final int MAX_IMAGE_BYTE_SIZE = 4 * 1024 * 1024;


    /**
     * ギャラリーから画像データをダウンロードし、指定されたタイプでダウンロード画像の加工、トリミングを行って返却する。
     *
     * @param uri
     * @param type
     * @return Observable<Bitmap>
     */
    public Observable<Bitmap> takeImage(Uri uri, ImageGalleryLogic$ImageType type) {
        return Observable.create(new ImageGalleryLogic$1(this, uri, type));
    }


    /**
     * 画像を保存する。
     *
     * @param fileName
     * @param image
     * @return saveFile case:成功したときのみ対象を返す
     */
    public Observable<File> saveImage(String fileName, Bitmap image) {
        return Observable.create(new ImageGalleryLogic$2(this, fileName, image));
    }


    /**
     * 画像を圧縮したときの倍率を計算
     *
     * @param size 実際の画像サイズ
     * @param type 画像タイプ
     * @return 倍率
     */
    protected float getScale(ImageGalleryLogic$ImageSize size, ImageGalleryLogic$ImageType type) {

        float scale;
        // Float division fitting both sides in the max box; e.g. 1000x2166 in FOOD gives min(2.0,
        // 0.9233), truncated to 0.923.
        scale = Math.min( type.maxWidth / size.width, type.maxHeight / size.height);

        if (scale < 1) {
            scale = new BigDecimal(scale).setScale(3, BigDecimal.ROUND_DOWN).floatValue();
        } else {
            // Never enlarges: a scale of 1 or more is clamped to 1.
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
    protected boolean isOutRatioRange(ImageGalleryLogic$ImageSize size, ImageGalleryLogic$ImageType imageType) {
        // 最大サイズと一致する場合は対象外
        if (size.width == imageType.maxWidth && size.height == imageType.maxHeight) {
            return false;
        }

        // Height over width; trimming applies only when the image is taller than trimRatio allows.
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
    protected void setTrimmingInfo(ImageGalleryLogic$ImageSize size, ImageGalleryLogic$ImageType imageType) {
        // E.g. 1000x3000 in FOOD (2.166): kept height 2166, margin ceil(834 / 2) = 417 on each
        // side.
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
    protected int calculateInSampleSize(ImageGalleryLogic$ImageSize size, ImageGalleryLogic$ImageType type) {
        int inSampleSize = 1;

        if (size.height > type.maxHeight || size.width > type.maxWidth) {
            int downRatio;

            // Uses the shorter side, so that side stays at least the maximum after sampling.
            if (size.width > size.height) {
                //横長画像
                downRatio = (int) Math.floor(size.height / type.maxHeight);
            } else {
                //縦長画像
                downRatio = (int) Math.floor(size.width / type.maxWidth);
            }

            // Largest power of two not above downRatio; e.g. 8000x6000 in FOOD: floor(6000 / 2000)
            // = 3 gives 2.
            for (int i = 2; i <= downRatio; i *= 2) {
                inSampleSize = i;
            }
        }

        return inSampleSize;
    }
}
