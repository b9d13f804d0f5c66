package unnamed;

/** The support library's ContextCompat under the same simple name in this package. */
public class ContextCompat extends android.support.v4.content.ContextCompat {
}
