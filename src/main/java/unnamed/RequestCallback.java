package unnamed;

/**
 * Result of sending a live-room message: onSuccess with what was sent, onError with the room id,
 * the error code and the message id.
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    void onError(String roomId, int errorCode, String msg);
}
