/*
 * Stand-in replacement of the recipe API, for tests and the start command: the image host. Data
 * names images by paths relative to IMAGE_ROOT ("recipe/1000000001/food.jpg"); answers carry them
 * as absolute URLs on this server (url()), except where the app adds the root itself (the cooked
 * and stamped lists). Images the data names are served as one small generated solid PNG; uploaded
 * images are served as stored.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Images {
    /** The app's image path prefix (the same one CookingRecipeLogic puts before a relative path). */
    public static final String IMAGE_ROOT = "/recipe-space/d/strg/ctrl/3/";

    private static byte[] placeholder;

    private Images() {
    }

    /**
     * The absolute URL of an image path of the data; null for none.
     */
    public static String url(Request request, String path) {
        return path == null || path.isEmpty() ? null : request.baseUrl() + IMAGE_ROOT + path;
    }

    /**
     * An 8x8 solid PNG (a warm beige), made once.
     */
    public static synchronized byte[] placeholderPng() {
        if (placeholder == null) {
            placeholder = solidPng(8, 8, 0xE8, 0xD5, 0xB0);
        }
        return placeholder.clone();
    }

    static byte[] solidPng(int width, int height, int r, int g, int b) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
                raw.writeTo(deflater);
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(width);
            ihdr.writeInt(height);
            ihdr.write(new byte[] {8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", compressed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
