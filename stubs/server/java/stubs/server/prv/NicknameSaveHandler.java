/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/user/save/nickname/ nickname (nicknameSave): 91E001 when blank, 82E002 with invalid
 * characters, 91E003 when another user has it (the app shows it as taken); else stored.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class NicknameSaveHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        String nickname = Prv.required(request, "nickname").trim();
        Prv.checkChars("nickname", nickname);
        for (Data.User other : data.users()) {
            if (other.id != user.id && nickname.equals(other.nickname)) {
                throw new ApiError(VALUE, "nickname is taken");
            }
        }
        user.nickname = nickname;
        data.saveUser(user);
        return Prv.ok();
    }
}
