package jp.co.valvilio.sdtd.user.namelookup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.TimeUnit;

import jp.co.valvilio.api.rae.memberinformation.MemberInformationConfig;
import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.sdtd.user.auth.Token;

/**
 * NameSource that asks the member-information GetName API with a token of the module's internal
 * provider. The name is "last first"; the API gives no email, so the email is null.
 */
class MemberInformationNameSource implements NameSource {

    private final RequestQueue queue;
    private final LoginService loginService;
    private final MemberInformationConfig config;

    MemberInformationNameSource(RequestQueue queue, LoginService loginService, String baseUrl) {
        this.queue = queue;
        this.loginService = loginService;
        this.config = MemberInformationConfig.builder()
            .setDomain(baseUrl)
            .build();
    }

    @Override
    public NameResult fetchName() throws Exception {
        Token token = loginService.authRequest("user__internal_jid");

        RequestFuture<GetNameResult> future = RequestFuture.newFuture();
        config.setAccessToken(token.getAccessToken());
        queue.add(config.newGetNameRequest(future, future));

        GetNameResult result = future.get(10L, TimeUnit.SECONDS);
        return new NameResult(result.getLastName() + " " + result.getFirstName(), null);
    }
}
