package jp.co.valvilio.api.core;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.api.rae.engine.EngineException;
import jp.co.valvilio.api.rae.globalmemberinformation.GlobalMemberInformationException;
import jp.co.valvilio.api.rae.idinformation.IdInformationException;
import jp.co.valvilio.api.rae.memberinformation.MemberInformationException;

import org.json.JSONException;

/**
 * Base Volley request that builds its URL, form encoded body, headers and cache entry.
 *
 * @param <T> return type
 */

public abstract class BaseRequest<T> extends Request<T> {

    /**
     * Resolved at runtime, so log lines carry the concrete subclass name rather than BaseRequest.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * setHost keeps the current path and setPath keeps the scheme and authority, so either can be
     * called first.
     */
    private Uri baseUri = Uri.EMPTY;
    private String overrideUrl = null;
    @Nullable private final Response.Listener<T> listener;
    private Map<String, String> headers = new HashMap<>();
    /**
     * Lists rather than maps, so insertion order is kept and the same name may appear more than
     * once.
     */
    private List<NameValuePair> queryParams = new ArrayList<>();
    private List<NameValuePair> bodyParams = new ArrayList<>();

    // caching info
    private long maxAgeSeconds = 0;
    /**
     * Seconds; zero together with a null etag means no locally built cache entry is made.
     */
    private long softTtlSeconds = 0;
    private String etag = null;
    private CachingStrategy cachingStrategy = CachingStrategy.SERVER;
    /**
     * Built once on the first getCacheKey call and then reused, so later changes to method, URL,
     * params or suffix do not change it.
     */
    private String cacheKey;
    private String cacheSuffix = "";

    // request info
    private int method;
    private Request.Priority priority = Request.Priority.NORMAL;

    public BaseRequest(int method, String baseUrl, @Nullable Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener){
        super(method, baseUrl, errorListener);
        this.method = method;
        this.listener = listener;
    }

    /**
     * Starts with an empty URL; subclasses fill in host, path and params through the setters
     * below.
     */
    public BaseRequest(@Nullable Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener){
        this(Request.Method.GET, "", listener, errorListener);
    }

    @Override
    public int getMethod() {
        return method;
    }

    /**
     * getMethod and the cache key read this value, so it should be set before the request is
     * queued.
     */
    protected void setMethod(int method) {
        this.method = method;
    }

    protected void setBaseUri(String baseUri) {
        this.baseUri = Uri.parse(baseUri);
    }

    protected void setHost(String host) {
        this.baseUri = this.baseUri.buildUpon()
            .scheme(Uri.parse(host).getScheme())
            .encodedAuthority(Uri.parse(host).getEncodedAuthority()).build();
    }

    /**
     * Replaces the whole path, not appends to it.
     */
    protected void setPath(String path) {
        this.baseUri = this.baseUri.buildUpon().path(path).build();
    }

    @Override
    public String getUrl() {
        // A redirect URL is used exactly as given; the params are not appended to it.
        return overrideUrl != null ? overrideUrl : getOriginUrl();
    }

    @Override
    public String getOriginUrl() {
        Uri.Builder builder = this.baseUri.buildUpon();
        for (NameValuePair pair : this.queryParams) {
            builder.appendQueryParameter(pair.name, pair.value);
        }
        return builder.build().toString();
    }

    /**
     * Method to override the requesting URL.
     *
     * @param url Complete URL string
     */
    @Override
    public void setRedirectUrl(String url) {
        // Only getUrl sees this; getOriginUrl and the cache key still use base URI and params.
        overrideUrl = url;
    }

    /**
     * Replaces the body params with the given name; a null value only removes them.
     *
     * @param name  param name
     * @param value param value, can be null
     */
    protected void setQueryParam(String name, @Nullable Object value) {
        // Removing first means repeated calls leave a single value for the name rather than
        // accumulating.
        removeBodyParam(name);
        if (value != null) {
            addBodyParam(name, String.valueOf(value));
        }
    }

    /**
     * Adds a new body param.
     *
     * @param name  param name
     * @param value param value
     */
    protected void addBodyParam(String name, Object value) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        if (value == null) {
            throw new IllegalArgumentException("Value cannot be null");
        }
        // The value is turned into a string now, so later changes to the passed object are not
        // seen.
        bodyParams.add(new NameValuePair(name, String.valueOf(value)));
    }

    /**
     * Removes a named body param.
     *
     * @param name param name
     */
    protected void removeBodyParam(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        removeParamsNamed(this.bodyParams, name);
    }

    /**
     * Params cannot be retrieved with this method. Please use getBody instead
     */
    @Override
    protected Map<String, String> getParams() {
        // getBody is overridden below, so this class never calls it.
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Encodes the body params, or returns null when there are none.
     *
     * @return encoded body
     */
    @Override
    public byte[] getBody() {
        // Null means the request is sent with no body.
        return bodyParams.isEmpty() ? null : encodeParams(bodyParams, getParamsEncoding());
    }

    protected void setHeader(String name, @Nullable String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        if (value == null) {
            removeHeader(name);
        } else {
            // Replaces any earlier value; names are matched exactly, including case.
            headers.put(name, value);
        }
    }

    public void removeHeader(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        headers.remove(name);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A read-only view over the live map, so later setHeader calls show through.
        return Collections.unmodifiableMap(headers);
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> volleyResponse;
        try {
            // this calls the method below
            T jsonResponse = parseResponseBody(response);
            // Volley stores non-null entries in the cache.
            Cache.Entry cacheEntry = parseCacheEntry(response);
            // A null entry still gives a successful response; it is just not cached.
            volleyResponse = Response.success(jsonResponse, cacheEntry);
        } catch (JsonSyntaxException jsonException) {
            Log.e(logTag, "Json Exception", jsonException);
            volleyResponse = Response.error(new ParseError(jsonException));
        } catch (JSONException jsonException) {
            Log.e(logTag, "Json Exception", jsonException);
            volleyResponse = Response.error(new ParseError(jsonException));
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            Log.e(logTag, "Encoding Exception", unsupportedEncodingException);
            volleyResponse = Response.error(new ParseError(unsupportedEncodingException));
        } catch (VolleyError volleyError) {
            Log.e(logTag, volleyError.toString());
            volleyResponse = Response.error(volleyError);
        } catch (Exception exception) {
            // all other unknown errors, unable to create new parse failure.
            Log.e(logTag, "Uncaught exception: " + exception.toString());
            // Catches unchecked failures from subclasses, such as a NullPointerException when a
            // required JSON field is absent.
            volleyResponse = Response.error(new VolleyError(exception));
        } catch (OutOfMemoryError memoryError) {
            Log.e(logTag, memoryError.toString());
            volleyResponse = Response.error(new VolleyError(memoryError));
        }
        return volleyResponse;
    }

    /**
     * This method takes a valid NetworkResponse object, and returns a
     * generic type for this java class.
     *
     * @param networkResponse NetworkResponse object received from Volley.
     * @return object of type T, specified at construction of request
     */
    protected T parseResponseBody(NetworkResponse networkResponse)
        throws UnsupportedEncodingException, EngineException, GlobalMemberInformationException,
        IdInformationException, MemberInformationException, JSONException {
        String jsonString = new String(networkResponse.data, this.parseCharset(networkResponse).name());

        return parseResult(jsonString);
    }

    /**
     * Reads the charset from the Content-Type header. If the charset is not found,
     * or is invalid, it defaults to UTF-8.
     *
     * @param response This is the NetworkResponse object returned from Volley
     * @return The charset described by the Content-Type header, or UTF-8
     */
    protected Charset parseCharset(NetworkResponse response) {
        String contentType =
            response.headers.get("Content-Type");
        if (contentType != null) {
            String[] fields = contentType.split(";");
            // Field 0 is the media type, so the scan starts at 1; "application/json;
            // charset=\"utf-8\"" yields utf-8.
            for (int ii = 1; ii < fields.length; ii++) {
                String[] values = fields[ii].trim().split("=");
                // The name must be exactly lowercase "charset", and a field like "a=b=c" is
                // skipped because it splits into three parts.
                if (values.length == 2 && values[0].equals("charset")) {
                    try {
                        return Charset.forName(values[1].replaceAll("\"", ""));
                    } catch (IllegalCharsetNameException ice) {
                        Log.e(logTag, "Provided charset " + values[1] + " is invalid.");
                    } catch (UnsupportedCharsetException uce) {
                        Log.e(logTag, "Provided charset " + values[1] + " is not supported.");
                    }
                }
            }
        }
        // Also reached when every charset field was invalid or unsupported.
        return Charset.forName("UTF-8");
    }

    protected Cache.Entry parseCacheEntry(NetworkResponse response) {
        Cache.Entry entry = null;
        if (cachingStrategy != CachingStrategy.NEVER) {
            // Server headers are used only under SERVER and only when at least one caching header
            // is present.
            if (cachingStrategy == CachingStrategy.SERVER && (response.headers.get(
                "Expires") != null
                || response.headers.get("Cache-Control") != null
                || response.headers.get("ETag") != null)) {
                entry = HttpHeaderParser.parseCacheHeaders(response);
            } else if (maxAgeSeconds != 0 || softTtlSeconds != 0 || etag != null) {
                long now = System.currentTimeMillis();

                // Reached for other strategies, or SERVER without caching headers; maxAgeSeconds
                // 60 gives ttl = now + 60000 ms.
                entry = new Cache.Entry();
                entry.data = response.data;
                entry.etag = etag;
                entry.softTtl = now + softTtlSeconds * 1000;
                entry.ttl = now + maxAgeSeconds * 1000;
                entry.serverDate = 0;
                entry.responseHeaders = response.headers;
            }
        }
        return entry;
    }

    /**
     * Override this method in your subclasses to parse the JSON into your Java objects.
     *
     * @param responseBody String representation of the response body
     * @return Object received from your endpoint, of a specific type
     */
    protected abstract T parseResult(String responseBody) throws EngineException,
        GlobalMemberInformationException, IdInformationException, MemberInformationException,
        JSONException;

    /**
     * Sets the priority of this request
     *
     * @param priority priority, default is Request.Priority.NORMAL
     */
    public BaseRequest<T> setPriority(Request.Priority priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Gets the priority for this request
     *
     * @return priority of this request
     */
    @Override
    public Request.Priority getPriority() {
        return this.priority;
    }

    /**
     * Set tag for this request
     *
     * @param tag tag
     */
    @Override
    public BaseRequest<T> setTag(Object tag) {
        // Returns this request typed as BaseRequest so calls can be chained.
        return (BaseRequest) super.setTag(tag);
    }

    /**
     * Set retry policy for this request. Override this if need be
     *
     * @param retryPolicy retry policy for this request
     */
    @Override
    public BaseRequest<?> setRetryPolicy(RetryPolicy retryPolicy) {
        return (BaseRequest) super.setRetryPolicy(retryPolicy);
    }

    /**
     * Add this request to the queue
     *
     * @param queue request queue
     */
    public BaseRequest<T> addToQueue(RequestQueue queue) {
        // Returns this request so the caller can keep a handle for tagging or cancelling.
        queue.add(this);
        return this;
    }

    /**
     * Passes the response to the listener. The listener can be null, which means that the
     * client does not want a callback.
     *
     * @param response Object representing the network response
     */
    @Override
    public void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Generate a cache key for this request, based on the request method,
     * url and the cache suffix.
     *
     * @return A unique cache key
     */
    @Override
    public synchronized String getCacheKey() {

        // Check if the cache key has already been generated.
        // If not, generate it and store it.
        if (cacheKey == null) {

            // Generate cache key.
            cacheKey = method + ":" +
                getOriginUrl() + ":" +
                cacheSuffix;
        }

        // Return the generated cache key.
        return cacheKey;
    }

    /**
     * Removes all the params with the given name from the list.
     * @param params params list
     * @param name name of param
     */
    private static void removeParamsNamed(List<NameValuePair> params, String name) {
        // Removal goes through the iterator so the list can be changed while being walked.
        Iterator<NameValuePair> iterator = params.iterator();
        while (iterator.hasNext()) {
            NameValuePair current = iterator.next();
            if (current.name.equals(name)) {
                iterator.remove();
            }
        }
    }

    /**
     * Encodes the list of parameters in URL format using the specified charset.
     * @param params List of parameters to encode
     * @param encoding charset to use for encoding
     * @return Encoded string of the parameters
     */
    private static byte[] encodeParams(List<NameValuePair> params, String encoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            // Example: [(a,1),(b,"x y")] becomes "a=1&b=x+y&", including the trailing '&'.
            for (NameValuePair pair : params) {

                encodedParams.append(URLEncoder.encode(pair.name, encoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(pair.value, encoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException uee) {
            // Wrapped as unchecked because getBody declares no checked exceptions.
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
    }

}
