// Stand-in for se.akerfeldt:okhttp-signpost's OkHttpRequestAdapter, written for OkHttp 2 (Maven
// Central serves only 1.1.0, which is made for OkHttp 3). Presents an immutable OkHttp 2 Request
// to signpost-core as its HttpRequest; each change builds a new Request, which unwrap() returns.
package se.akerfeldt.okhttp.signpost;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import oauth.signpost.http.HttpRequest;
import okio.Buffer;

public class OkHttpRequestAdapter implements HttpRequest {

    private Request request;

    public OkHttpRequestAdapter(Request request) {
        this.request = request;
    }

    @Override
    public String getMethod() {
        return request.method();
    }

    @Override
    public String getRequestUrl() {
        return request.urlString();
    }

    @Override
    public void setRequestUrl(String url) {
        request = request.newBuilder().url(url).build();
    }

    @Override
    public void setHeader(String name, String value) {
        request = request.newBuilder().header(name, value).build();
    }

    @Override
    public String getHeader(String name) {
        return request.header(name);
    }

    @Override
    public Map<String, String> getAllHeaders() {
        Map<String, String> headers = new HashMap<>();
        Headers all = request.headers();
        for (int i = 0; i < all.size(); i++) {
            headers.put(all.name(i), all.value(i));
        }
        return headers;
    }

    @Override
    public InputStream getMessagePayload() throws IOException {
        RequestBody body = request.body();
        if (body == null) {
            return null;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.inputStream();
    }

    @Override
    public String getContentType() {
        RequestBody body = request.body();
        if (body == null) {
            return null;
        }
        MediaType type = body.contentType();
        return type == null ? null : type.toString();
    }

    @Override
    public Object unwrap() {
        return request;
    }
}
