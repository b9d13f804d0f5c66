/*
 * Callback given the error code and text when a send fails.
 */
package unnamed;

public interface SendResultListener
{
	void onResult(int error, String message);
}
