/*
 * Builds image URLs for a resizing image server: the source URL's host is swapped for the image
 * host, and query parameters for interpolation, fit and crop are added. Setters return this so
 * calls chain, and build reads whatever fit and crop were last set.
 */
package jp.co.valvilio.recipe.util;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class ImageUrlBuilder {

    // The code's own image host, unless the system property recipe.host names a server
    private static final String IMAGE_HOST = URI.create(System.getProperty("recipe.host", "https://recipe-image.example")).getHost();

    String fitParam;
    String cropParam;
    String interpolation;
    String sourceUrl;

    public ImageUrlBuilder(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        this.interpolation = "lanczos-none";
    }

    private String formatDimension(int param) {
        // Zero or negative values become "*"; e.g. setFit(inside, 300, 0) gives "inside|300:*".
        return param > 0 ? String.valueOf(param) : "*";
    }

    public ImageUrlBuilder setFit(FitMode fitMode, int width, int height) {
        StringBuilder builder = new StringBuilder();
        builder.append(fitMode).append("|")
                .append(formatDimension(width)).append(":").append(formatDimension(height));

        this.fitParam = builder.toString();

        return this;
    }

    public ImageUrlBuilder setCrop(int width, int height, int offsetX, int offsetY) {
        StringBuilder builder = new StringBuilder();
        // The size comes first and the offset second: (100, 50, 0, 10) gives "100:50;*,10", since
        // zero also becomes "*".
        builder.append(formatDimension(width)).append(":").append(formatDimension(height))
                .append(";")
                .append(formatDimension(offsetX)).append(",").append(formatDimension(offsetY));

        this.cropParam = builder.toString();

        return this;
    }

    public String build() {
        // A null or blank source returns null instead of a URL.
        if (CommonUtils.isNullOrBlankLiteral(sourceUrl)) {
            return null;
        } else {
            String host;
            try {
                host = new URL(sourceUrl).getHost();

            } catch (MalformedURLException e) {
                // An unparsable source throws IllegalStateException carrying the source string as
                // its message.
                throw new IllegalStateException(sourceUrl);
            }

            // Only the first occurrence of the source host in the string is replaced.
            String url = sourceUrl.replaceFirst(host, IMAGE_HOST);

            StringBuilder builder = new StringBuilder();
            // interpolation is always present; fit and crop are appended only after their setters
            // have run, e.g. ?interpolation=lanczos-none&fit=inside|300:*.
            builder.append(url).append("?").append("interpolation=").append(interpolation);
            if (!CommonUtils.isNullOrBlankLiteral(fitParam)) {
                builder.append("&").append("fit=").append(fitParam);
            }
            if (!CommonUtils.isNullOrBlankLiteral(cropParam)) {
                builder.append("&").append("crop=").append(cropParam);
            }
            return builder.toString();
        }
    }
}
