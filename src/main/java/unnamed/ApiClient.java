package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Posts an authenticated request to a full URL and binds the whole reply to the type the
 * callback is declared with (new ResultCallback<NewVipListBean>() {...} gets a NewVipListBean;
 * a raw callback or one declared for String gets the reply text). The bean carries errno and
 * content, so the caller checks them. A transport error reaches onFail with -1.
 */
public class ApiClient extends BaseApiClient {

    private static volatile ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public <T> void request(String url, final LoadCallback<T> callback) {
        final Type type = resultType(callback);
        applyAuthHeaders(HttpMethod.post(), url)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @SuppressWarnings("unchecked")
                    private void handleResponse(String response) {
                        T result;
                        try {
                            result = type == String.class ? (T) response : (T) gson.fromJson(response, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApiResponse apiResponse = parseResponse(response);
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            return;
                        }
                        callback.onSuccess(result);
                    }
                });
    }

    /** The type argument of LoadCallback (or a sub-interface) on the callback's class, else String. */
    private static Type resultType(Object callback) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    ParameterizedType p = (ParameterizedType) t;
                    Type raw = p.getRawType();
                    if (raw instanceof Class && LoadCallback.class.isAssignableFrom((Class<?>) raw)) {
                        Type arg = p.getActualTypeArguments()[0];
                        if (arg instanceof Class || arg instanceof ParameterizedType) {
                            return arg;
                        }
                    }
                }
            }
        }
        return String.class;
    }
}
