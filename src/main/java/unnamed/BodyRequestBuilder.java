/*
 * Stores an HTTP method name and an optional OkHttp RequestBody or string content. On build, these
 * go with the inherited url, tag, params, headers and id to a BodyRequest, and its build gives the
 * RequestCall.
 */
package unnamed;

import okhttp3.RequestBody;

public class BodyRequestBuilder extends RequestBuilder2<BodyRequestBuilder> {
    private RequestBody requestBody;
    private String content;
    private String method;


    public BodyRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        return new BodyRequest(requestBody, content, method, url, tag, params, headers, id).build();
    }

    public BodyRequestBuilder setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public BodyRequestBuilder setContent(String content) {
        this.content = content;
        return this;
    }


}
