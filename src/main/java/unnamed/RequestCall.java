package unnamed;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A built request ready to be sent on HttpMethod's client. enqueue and execute both send it
 * asynchronously; the callback is answered on the main thread.
 */
public class RequestCall {

    private final OkHttpRequest okHttpRequest;
    private Request request;
    private Call call;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public Call buildCall(ResponseCallback2 callback) {
        request = okHttpRequest.generateRequest(callback);
        call = HttpMethod.getInstance().getOkHttpClient().newCall(request);
        return call;
    }

    public void enqueue(ResponseCallback2 callback) {
        buildCall(callback);
        if (callback != null) {
            callback.onBefore(request, okHttpRequest.getId());
        }
        HttpMethod.getInstance().enqueue2(this, callback);
    }

    public void execute(ResponseCallback2 callback) {
        enqueue(callback);
    }

    public Call getCall() {
        return call;
    }

    public Request getRequest() {
        return request;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
