/*
 * Image cache that stores nothing: getBitmap always returns null and putBitmap drops the bitmap,
 * so every ImageLoader lookup misses this cache.
 */
package jp.co.valvilio.sdtd.discover;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

final class NoOpImageCache implements ImageLoader.ImageCache {
    @Override
    public Bitmap getBitmap(String url) {
        return null;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        return;
    }
}
