package unnamed;

/** PhoneInfoUtil under another name. */
public class TelephonyUtil extends PhoneInfoUtil {
}
