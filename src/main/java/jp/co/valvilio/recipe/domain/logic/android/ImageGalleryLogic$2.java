package jp.co.valvilio.recipe.domain.logic.android;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observable;
import rx.Subscriber;

class ImageGalleryLogic$2 implements Observable.OnSubscribe<File> {
    final ImageGalleryLogic outer;
    final String fileName;
    final Bitmap image;

    ImageGalleryLogic$2(ImageGalleryLogic this$0, String fileName, Bitmap image) {
        outer = this$0;
        this.fileName = fileName;
        this.image = image;
    }

    @Override
    public void call(Subscriber<? super File> subscriber) {

        // Rejects a blank name or a null image before anything is written.
        if (CommonUtils.isNullOrBlankLiteral(fileName)) {
            subscriber.onError(new Exception("fileName error:" + fileName));
            return;
        }

        if (null == image) {
            subscriber.onError(new Exception("image error"));
            return;
        }

        File saveFile = new File(CacheDao.getCacheDir(), fileName);
        FileOutputStream out = null;
        boolean isAvailableSize = false;

        // Tries qualities in declaration order, 100 down to 25; each attempt truncates and
        // rewrites the same file.
        for (ImageGalleryLogic$JpgQuality qualityType : ImageGalleryLogic$JpgQuality.values()) {
            try {
                out = new FileOutputStream(saveFile);

                image.compress(Bitmap.CompressFormat.JPEG, qualityType.quality, out);

                // 4MB以内なら保存完了
                if (saveFile.length() <= 4194304L) {
                    isAvailableSize = true;
                    break;
                }
            } catch (FileNotFoundException e) {
                subscriber.onError(e);
                return;
            } finally {
                if (null != out) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.w(ImageGalleryLogic.TAG, "close error", e);
                    }
                }
            }
        }

        // ファイルサイズがオーバーした場合
        if (!isAvailableSize) {
            subscriber.onError(new Exception("file size error:" + saveFile.getPath()));
            return;
        }

        subscriber.onNext(saveFile);
        subscriber.onCompleted();
    }
}
