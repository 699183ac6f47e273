/*
 * Volley image cache that keeps bitmaps by URL in an LRU cache whose size limit is counted in
 * bytes.
 */
package jp.co.valvilio.recipe.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;

import com.android.volley.toolbox.ImageLoader;

/**
 * image cache for volley
 *
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Bytes per row times the row count is the bitmap's pixel memory, so maxSize must be given in
     * bytes.
     */
    protected int bitmapSize(String url, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    protected int sizeOf(String url, Bitmap value) {
        return bitmapSize(url, value);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    /**
     * Calculates and returns the cache size based on DisplayMetrics.
     *
     * @return cache size
     */
    public static int calculateCacheSize(Context context) {
        // Allows room for three full-screen images at 4 bytes per pixel: a 1080×1920 screen gives
        // 1080 × 1920 × 4 × 3 = 24,883,200 bytes.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int bytesPerPixel = 4;
        return (metrics.widthPixels * metrics.heightPixels * bytesPerPixel) * 3;
    }
}
