/*
 * Declares a class whose only member is a private static string constant.
 */
package unnamed;

public class InstanceIdConstants {
    private static final String TAG = "InstanceID";
}
