/*
 * Two outcomes with an int result: a failure with one path, a finish with two.
 */
package unnamed;

public interface ErrorCallback {
    void onFailure(int result, String filePath);

    void onFinish(int result, String path, String filePath);
}
