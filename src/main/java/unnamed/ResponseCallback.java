package unnamed;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The callback the API classes pass to RequestCall.enqueue/execute: the result is the body of
 * the answer as a String (the backend's JSON), handed to onResponse(Object, long), which by
 * default hands it on to onResponse(String, long).
 */
public abstract class ResponseCallback extends ResponseCallback2 {

    @Override
    public Object parseNetworkResponse(Response response, long id) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }

    @Override
    public abstract void onError(Call call, Exception e, long id);

    @Override
    public void onResponse(Object response, long id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, long id) {
    }
}
