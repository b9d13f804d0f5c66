// Stand-in for an internal class of the ShanYan one-key-login SDK (obfuscated name, not served), as
// ShanYanAuthManager calls it: device information. g(Context) names the SIM's operator.
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ayx {

    public static String g(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return "Unknown_Operator";
        }
        switch (op) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "Unknown_Operator";
        }
    }
}
