package unnamed;

/** PermissionHelper under another name. */
public class PermissionUtils extends PermissionHelper {
}
