package unnamed;

/** Another name for PackageUtils' app and package helpers. */
public class AppInstallUtils extends PackageUtils {
}
