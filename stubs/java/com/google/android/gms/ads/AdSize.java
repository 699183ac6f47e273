// Stand-in for Google Play Services Ads' AdSize (not served by any registry); only the sizes and the
// getter that the app uses.
package com.google.android.gms.ads;

/**
 * An ad slot size in dp. SMART_BANNER spans the full width and picks its height on the device, so
 * its width and height are the FULL_WIDTH and AUTO_HEIGHT markers.
 */
public final class AdSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in dp (AUTO_HEIGHT for SMART_BANNER). */
    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
