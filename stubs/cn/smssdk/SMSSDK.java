// Stand-in for MobTech SMSSDK (cn.smssdk.SMSSDK), which is not served.
// No SMS is sent. Asking for a code issues a random code for that country code and phone number
// and tells every registered EventHandler the result; checking a code accepts only the code that
// was last issued for that number (once), and refuses any other. The issued code is what
// the phone would receive: peekSentCode reads it, as a person would read the message.
package cn.smssdk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VOICE_VERIFY_CODE = 8;

    /** The error status put in the message of the Throwable handed to the EventHandler. */
    public static final int STATUS_INVALID_NUMBER = 603;

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
    private static final Map<String, String> issuedCodes = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        if (handler == null) {
            return;
        }
        synchronized (handlers) {
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /** Issues a text-message code for the number and reports the result to the handlers. */
    public static void getVerificationCode(String country, String phone) {
        sendCode(EVENT_GET_VERIFICATION_CODE, country, phone);
    }

    /** Issues a voice code for the number and reports the result to the handlers. */
    public static void getVoiceVerifyCode(String country, String phone) {
        sendCode(EVENT_GET_VOICE_VERIFY_CODE, country, phone);
    }

    /**
     * True only when the code is the one last issued for this number; a matching code is used up.
     * This is the check a server behind the SDK makes.
     */
    public static boolean checkCode(String country, String phone, String code) {
        if (code == null || !isValidNumber(phone)) {
            return false;
        }
        String key = key(country, phone);
        synchronized (issuedCodes) {
            String issued = issuedCodes.get(key);
            if (issued != null && issued.equals(code.trim())) {
                issuedCodes.remove(key);
                return true;
            }
        }
        return false;
    }

    /** The code the phone received for this number, or null when none is outstanding. */
    public static String peekSentCode(String country, String phone) {
        synchronized (issuedCodes) {
            return issuedCodes.get(key(country, phone));
        }
    }

    private static void sendCode(int event, String country, String phone) {
        if (!isValidNumber(phone)) {
            dispatch(event, RESULT_ERROR, error(STATUS_INVALID_NUMBER, "invalid phone number"));
            return;
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        synchronized (issuedCodes) {
            issuedCodes.put(key(country, phone), code);
        }
        dispatch(event, RESULT_COMPLETE, Boolean.FALSE);
    }

    private static boolean isValidNumber(String phone) {
        return phone != null && phone.trim().matches("\\d{5,15}");
    }

    private static String key(String country, String phone) {
        String c = country == null ? "" : country.trim();
        if (c.startsWith("+")) {
            c = c.substring(1);
        }
        return c + ":" + (phone == null ? "" : phone.trim());
    }

    /** The SDK's errors carry a JSON message with a status and a detail, which the app parses. */
    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void dispatch(int event, int result, Object data) {
        List<EventHandler> copy;
        synchronized (handlers) {
            copy = new ArrayList<EventHandler>(handlers);
        }
        for (EventHandler handler : copy) {
            handler.afterEvent(event, result, data);
        }
    }
}
