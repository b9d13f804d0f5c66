/*
 * Generic load callback that also reports progress as a float plus current and total longs.
 */
package unnamed;

public interface ProgressLoadCallback<T> {
    void inProgress(float progress, long current, long total);

    void onFail(int code, String msg);

    void onSuccess(T data);
}
