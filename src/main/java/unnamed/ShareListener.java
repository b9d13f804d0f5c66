/*
 * Outcomes a share handler reports: completion with the platform response, failure, or cancel.
 */
package unnamed;

public interface ShareListener {

    void onComplete(Object response);

    void onError(Exception e);

    void onCancel();
}
