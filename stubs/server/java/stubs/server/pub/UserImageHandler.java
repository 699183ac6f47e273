/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /pub/user/save/icon/?token= (app entity UserSaveIconEntity, result.iconPath) and
 * POST /pub/user/save/mypageimg/?token= (UserSaveMypageImgEntity, result.mypage_image_path),
 * multipart part image: stores the picture as the token's user's icon or my-page wallpaper and
 * answers its URL. The token is a one-time user-image token the private API issued
 * (Data.issueToken(user, TOKEN_USER_IMAGE)). No token or image gives 91E001, a token that is not a
 * live user-image token 91E003.
 */
package stubs.server.pub;

import java.io.IOException;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Multipart;
import stubs.server.Request;
import stubs.server.Response;

public class UserImageHandler implements Handler {

    public static class IconResult {
        public String iconPath;
    }

    public static class MypageResult {
        public String mypage_image_path;
    }

    /** true: the icon; false: the my-page wallpaper. */
    private final boolean icon;

    public UserImageHandler(boolean icon) {
        this.icon = icon;
    }

    @Override
    public Response handle(Request request, Data data) throws IOException {
        String token = request.param("token");
        Multipart.Part image = Multipart.parse(request).get("image");
        if (token == null || token.isEmpty() || image == null || image.body.length == 0) {
            return Recipes.required(token == null || token.isEmpty() ? "token" : "image").toResponse();
        }
        Data.Token issued = data.takeToken(token);
        if (issued == null || !Data.TOKEN_USER_IMAGE.equals(issued.purpose) || data.user(issued.user_id) == null) {
            return Recipes.invalid("token").toResponse();
        }
        String dir = "user/" + issued.user_id;
        if (icon) {
            String path = data.putImage(dir, "icon", image.body);
            data.setUserIcon(issued.user_id, path);
            IconResult result = new IconResult();
            result.iconPath = Images.url(request, path);
            return Envelope.ok(result).toResponse();
        }
        String path = data.putImage(dir, "mypage", image.body);
        data.setUserMypageImage(issued.user_id, path);
        MypageResult result = new MypageResult();
        result.mypage_image_path = Images.url(request, path);
        return Envelope.ok(result).toResponse();
    }
}
