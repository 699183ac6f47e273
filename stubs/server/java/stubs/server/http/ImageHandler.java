/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /recipe-space/d/strg/ctrl/3/<path> (Images.IMAGE_ROOT), the image host: an uploaded image as
 * stored (JPEG), an image the data names as the generated placeholder PNG, anything else 404.
 */
package stubs.server.http;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class ImageHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        String path = request.path().substring(Images.IMAGE_ROOT.length());
        byte[] uploaded = data.uploadedImage(path);
        if (uploaded != null) {
            return new Response(200, "image/jpeg", uploaded);
        }
        if (!path.isEmpty() && data.namesImage(path)) {
            return new Response(200, "image/png", Images.placeholderPng());
        }
        return Response.text(404, "no such image: " + path);
    }
}
