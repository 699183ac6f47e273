/*
 * Stand-in for the login module's configuration files, for tests and the start command:
 * GET /file/privacy-policy.json, the privacy-policy change notice PrivacyPolicyRequest reads
 * ({"active", "label", "revise", "url"}); Data.setPrivacyPolicyActive turns it on and off.
 */
package stubs.server.module;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class PrivacyPolicyHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        return Response.json(data.privacyPolicy());
    }
}
