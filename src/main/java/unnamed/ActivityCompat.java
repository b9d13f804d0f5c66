package unnamed;

/** The support library's ActivityCompat under the same simple name in this package. */
public class ActivityCompat extends android.support.v4.app.ActivityCompat {
}
