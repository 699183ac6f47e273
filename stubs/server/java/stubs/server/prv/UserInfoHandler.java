/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/user/info/ (getUserInfo), the signed-in user (UserInfoEntity: user_id, nickname,
 * icon_image_path, mypage_image_path, mypage_name, profile); status 90E002 and no result for a
 * user not yet registered with the recipe service.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class UserInfoHandler extends PrvHandler {

    public static class Result {
        public long user_id;
        public String nickname;
        public String icon_image_path;
        public String mypage_image_path;
        public String mypage_name;
        public String profile;
    }

    public UserInfoHandler() {
        super(true);
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) {
        if (!user.isRegistered()) {
            return Envelope.status(UNREGISTERED, "not registered").toResponse();
        }
        Result result = new Result();
        result.user_id = user.id;
        result.nickname = user.nickname;
        result.icon_image_path = Prv.image(request, user.icon);
        result.mypage_image_path = Prv.image(request, user.mypage_image);
        result.mypage_name = user.mypage_name;
        result.profile = user.profile;
        return Envelope.ok(result).toResponse();
    }
}
