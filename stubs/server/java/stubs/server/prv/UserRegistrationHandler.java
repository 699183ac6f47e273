/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/user/registration/ user_id (userRegistration): registers the signed-in user with the
 * recipe service. user_id is the name the user signed in with (else 91E003); a user without a
 * nickname gets that name. Answers UserRegistrationEntity {userId, affiliateTag (the user's link,
 * if the data has one)}; registering again changes nothing.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class UserRegistrationHandler extends PrvHandler {

    public static class Result {
        public long userId;
        public String affiliateTag;
    }

    public UserRegistrationHandler() {
        super(true);
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        String login = Prv.required(request, "user_id");
        if (!login.equals(user.login)) {
            throw new ApiError(VALUE, "user_id is not the signed-in user: " + login);
        }
        if (!user.isRegistered()) {
            user.registered = true;
            if (user.nickname == null || user.nickname.isEmpty()) {
                user.nickname = user.login;
            }
            data.saveUser(user);
        }
        Result result = new Result();
        result.userId = user.id;
        result.affiliateTag = user.affiliate_tag;
        return Envelope.ok(result).toResponse();
    }
}
