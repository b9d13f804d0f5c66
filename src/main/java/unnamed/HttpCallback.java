package unnamed;

/**
 * Result of a backend request: onSuccess with the parsed data, or onFail with the error code and
 * message (-1 for a network failure, otherwise the backend's errno and content).
 * getInstance().clearSession() forgets the stored login after the backend reports it invalid.
 */
public abstract class HttpCallback<T> {

    private static final HttpCallback<Object> SESSION = new HttpCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onFail(int code, String msg) {
        }
    };

    public static HttpCallback<Object> getInstance() {
        return SESSION;
    }

    /** Drops the stored user id and password, so the next request is sent without a login. */
    public void clearSession() {
        UserSession.saveUserid("");
        UserSession.savePassword("");
    }

    public abstract void onSuccess(T result);

    public abstract void onFail(int code, String msg);
}
