package unnamed;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with a method of its own (POST, PUT, DELETE, PATCH or HEAD). The body is the given
 * RequestBody, else the given text content, else the params as a form; HEAD has none.
 */
public class BodyRequest extends OkHttpRequest {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final RequestBody requestBody;
    private final String content;
    private final String method;

    public BodyRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                       Map<String, String> params, Map<String, String> headers, long id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
    }

    @Override
    protected RequestBody buildRequestBody() {
        if (HttpMethod.MethodNames.HEAD.equals(method)) {
            return null;
        }
        if (requestBody != null) {
            return requestBody;
        }
        if (content != null) {
            return RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return form.build();
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody body, ResponseCallback2 callback) {
        return body == null ? null : ProgressRequestBody.wrap(body, callback, id);
    }

    @Override
    protected Request buildRequest(Request.Builder builder, RequestBody body) {
        return builder.method(method, body).build();
    }
}
