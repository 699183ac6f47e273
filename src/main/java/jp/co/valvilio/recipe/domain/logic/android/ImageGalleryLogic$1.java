package jp.co.valvilio.recipe.domain.logic.android;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;

import rx.Observable;
import rx.Subscriber;

class ImageGalleryLogic$1 implements Observable.OnSubscribe<Bitmap> {
    final ImageGalleryLogic outer;
    final Uri uri;
    final ImageGalleryLogic$ImageType type;

    ImageGalleryLogic$1(ImageGalleryLogic this$0, Uri uri, ImageGalleryLogic$ImageType type) {
        outer = this$0;
        this.uri = uri;
        this.type = type;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {

        InputStream inputStream = null;
        final ContentResolver contentResolver = AnalyticsApplication
                .getAppContext().getContentResolver();

        Cursor cursor;
        // GoogleDrive上の画像
        if ("com.google.android.apps.docs.storage".equals(uri.getAuthority())) {
            cursor = contentResolver.query(uri, null, null, null, null);
        }
        // デバイスの画像
        else {
            cursor = MediaStore.Images.Media.query(contentResolver, uri,
                    ImageGalleryLogic.PROJECTION, null, null);
        }

        // Column 0 is read as the orientation in degrees; only 90, 180 and 270 are acted on below.
        cursor.moveToFirst();
        int orientation = cursor.getInt(0);

        BitmapFactory.Options decodeOps = new BitmapFactory.Options();
        // First pass reads only outWidth and outHeight without allocating pixels.
        decodeOps.inJustDecodeBounds = true;

        try {
            inputStream = contentResolver.openInputStream(uri);

            BitmapFactory.decodeStream(inputStream, null, decodeOps);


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

        ImageGalleryLogic$ImageSize imageSize = new ImageGalleryLogic$ImageSize(decodeOps.outWidth, decodeOps.outHeight);

        Matrix matrix = new Matrix();
        // For 90 and 270 the size is swapped so the checks below use the displayed width and
        // height.
        if (orientation == 270) {
            matrix.postRotate(270);
            imageSize.rotate();
        } else if (orientation == 90) {
            matrix.postRotate(90);
            imageSize.rotate();
        } else if (orientation == 180) {
            matrix.postRotate(180);
        }

        // 画像サイズを計算
        int inSampleSize = outer.calculateInSampleSize(imageSize, type);

        // Brings the size down to what the sampled decode will produce.
        imageSize.width = imageSize.width / inSampleSize;
        imageSize.height = imageSize.height / inSampleSize;

        // 指定サイズ外の場合、あらかじめ画像をトリミング。
        if (outer.isOutRatioRange(imageSize, type)) {
            outer.setTrimmingInfo(imageSize, type);
        }

        // 指定サイズよりも大きい場合、縮小する時の設定
        float scale = outer.getScale(imageSize, type);
        matrix.postScale(scale, scale);


        decodeOps.inSampleSize = inSampleSize;
        // Second pass decodes pixels; the stream is reopened because the first decode consumed the
        // previous one.
        decodeOps.inJustDecodeBounds = false;
        Bitmap original;
        try {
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
        // The crop runs on the unrotated source before the matrix, so a rotated size is swapped
        // back and the margin becomes an x offset.
        if (imageSize.isRotate) {
            bitmap = Bitmap.createBitmap(original, imageSize.marginHeight, 0,
                    imageSize.height, imageSize.width, matrix, false);
        } else {
            bitmap = Bitmap.createBitmap(original, 0, imageSize.marginHeight,
                    imageSize.width, imageSize.height, matrix, false);
        }

        subscriber.onNext(bitmap);
        subscriber.onCompleted();
    }
}
