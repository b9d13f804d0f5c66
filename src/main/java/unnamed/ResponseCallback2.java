package unnamed;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of one HTTP request sent through HttpMethod.enqueue2: the response is checked with
 * validateReponse and turned into the result by parseNetworkResponse on the network thread;
 * onResponse or onError, then onAfter, run on the main thread. The long id is the request's id.
 */
public abstract class ResponseCallback2 {

    /** Used when a request is sent without a callback: reads and drops the response. */
    public static final ResponseCallback2 DEFAULT_CALLBACK = new ResponseCallback2() {
        @Override
        public Object parseNetworkResponse(Response response, long id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, long id) {
        }

        @Override
        public void onResponse(Object response, long id) {
        }
    };

    public void onBefore(Request request, long id) {
    }

    public void onAfter(long id) {
    }

    /** Upload progress from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, long id) {
    }

    /** A 2xx answer is a response; anything else is an error. */
    public boolean validateReponse(Response response, long id) {
        return response.isSuccessful();
    }

    public abstract Object parseNetworkResponse(Response response, long id) throws Exception;

    public abstract void onError(Call call, Exception e, long id);

    public abstract void onResponse(Object response, long id);
}
