package unnamed;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP request as the builders describe it (url, tag, params, headers, id); the subclasses
 * give the method and the body. build() wraps it in a RequestCall.
 */
public abstract class OkHttpRequest {

    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected long id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params,
                            Map<String, String> headers, long id) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(Request.Builder builder, RequestBody requestBody);

    /** Reports the upload progress of the body to the callback; the body as it is by default. */
    protected RequestBody wrapRequestBody(RequestBody requestBody, final ResponseCallback2 callback) {
        return requestBody;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest(ResponseCallback2 callback) {
        RequestBody requestBody = wrapRequestBody(buildRequestBody(), callback);
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    headerBuilder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        builder.headers(headerBuilder.build());
        return buildRequest(builder, requestBody);
    }

    public long getId() {
        return id;
    }
}
