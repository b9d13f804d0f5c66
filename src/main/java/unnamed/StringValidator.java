package unnamed;

/** Another name for StringUtils.isEmpty. */
public class StringValidator {

    public static boolean isEmpty(CharSequence str) {
        return StringUtils.isEmpty(str);
    }
}
