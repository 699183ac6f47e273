/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/user/registration/ user_id (userRegistration): registers the signed-in user with the
 * recipe service under the nickname typed on the app's registration screen, which the app sends as
 * user_id: 91E001 when blank, 91E002 over 25 characters, 91E003 when another user has it. Answers
 * UserRegistrationEntity {userId, affiliateTag (the user's link, if the data has one)}; registering
 * again changes nothing.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class UserRegistrationHandler extends PrvHandler {
    static final String LENGTH = "91E002";


    public static class Result {
        public long userId;
        public String affiliateTag;
    }

    public UserRegistrationHandler() {
        super(true);
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        String nickname = Prv.required(request, "user_id");
        if (nickname.length() > 25) {
            throw new ApiError(LENGTH, "nickname is longer than 25 characters");
        }
        for (Data.User other : data.users()) {
            if (other.id != user.id && nickname.equals(other.nickname)) {
                throw new ApiError(VALUE, "nickname is taken");
            }
        }
        if (!user.isRegistered()) {
            user.registered = true;
            user.nickname = nickname;
            data.saveUser(user);
        }
        Result result = new Result();
        result.userId = user.id;
        result.affiliateTag = user.affiliate_tag;
        return Envelope.ok(result).toResponse();
    }
}
