/*
 * Builds the feedback POST from a SendFeedbackParam and turns the reply body into a
 * SendFeedbackResult. The constructor fixes the method, address and body fields before
 * FeedbackManager queues the request; BaseRequest later calls parseResult with the response text.
 */
package jp.co.valvilio.sdtd.feedback;

import com.android.volley.Response;
import com.google.gson.Gson;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackParam;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackResult;

/**
 * POSTs one feedback as form fields and reads the JSON reply ({"id": ...}) into a
 * SendFeedbackResult. Fields without a value are left out of the body.
 */
class SendFeedbackRequest extends BaseRequest<SendFeedbackResult> {

    SendFeedbackRequest(String url, SendFeedbackParam param, Response.Listener<SendFeedbackResult> listener,
                        Response.ErrorListener errorListener) {
        // The listeners are handed to BaseRequest; this class keeps no reference of its own to
        // them.
        super(listener, errorListener);
        setMethod(Method.POST);
        setBaseUri(url);

        // setQueryParam writes body params; a null value adds nothing.
        setQueryParam("category", param.getCategory().getValue());
        // Category is read through getValue(), so a param without a category fails with
        // NullPointerException here. The getters from here on are passed as they are.
        setQueryParam("title", param.getTitle());
        setQueryParam("description", param.getDescription());
        setQueryParam("userId", param.getUserId());
        setQueryParam("customAppData", param.getCustomAppData());
        setQueryParam("sdkVersion", param.getSdkVersion());
        setQueryParam("rating", param.getRating());
        setQueryParam("resolved", param.getResolved());
        setQueryParam("attachment", param.getAttachment());
        setQueryParam("appId", param.getAppId());
        setQueryParam("appRevision", param.getAppRevision());
        setQueryParam("deviceId", param.getDeviceId());
        setQueryParam("deviceModel", param.getDeviceModel());
        setQueryParam("deviceOs", param.getDeviceOs());
        setQueryParam("regionalSettings", param.getRegionalSettings());
        setQueryParam("feedbackId", param.getFeedbackId());
    }

    @Override
    protected SendFeedbackResult parseResult(String responseBody) {
        // Uses a new Gson for each parse. An empty body gives null instead of a result, and text
        // that is not JSON makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(responseBody, SendFeedbackResult.class);
    }
}
