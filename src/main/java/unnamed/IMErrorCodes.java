package unnamed;

/**
 * Codes with which the app's backend answers an IM message through its send callback (the range
 * the IM service keeps for the app's own refusals).
 */
public class IMErrorCodes {
    /** The sender must bind a mobile number before chatting; the text carries "in://bindmobile". */
    public static final int BIND_MOBILE_REQUIRED = 120001;
    public static final int ERROR_BIND_MOBILE = BIND_MOBILE_REQUIRED;
    /** The text carries an encoded answer whose data has a link to open. */
    public static final int ERROR_REDIRECT = 120002;
    /** A keep-alive message was taken by the backend (it is not delivered, so it comes back as a refusal). */
    public static final int keepAliveOkCode = 120003;

    private IMErrorCodes() {
    }
}
