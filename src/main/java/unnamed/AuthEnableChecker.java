/*
 * Decides whether the device's cellular state allows what isAuthEnable reports, combining SIM
 * readiness, airplane mode, the mobile data switch, the carrier label and the network generation.
 * Most readings come through reflection on hidden telephony methods or through system properties,
 * and each is wrapped in a catch that logs and returns a fallback value. The generation comes from
 * a chain: a per-subscription network type, then a per-slot system property, then the default
 * network type, each tried only while the previous step gives 0. The carrier label comes from
 * DeviceInfo, or failing that, from parsing the network operator code. Most failure paths lean
 * toward a true result, though an unreadable airplane setting counts as on.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class AuthEnableChecker {
    /**
     * Maps a platform network-type code to generation 2, 3, 4 or 5, and anything unlisted to 0,
     * including the -1 that callers return on failure; e.g. 13 gives 4, 20 gives 5, and 16, which
     * reaches the default branch, gives 2.
     */
    private static int toGeneration(int networkType) {
        ShanYanLog.d("CheckAuthEnableShanYanTask", "getNetwork1==" + networkType);
        switch (networkType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 3;
            case 13:
            case 19:
                return 4;
            case 20:
                return 5;
            default:
                if (networkType == 16) {
                    return 2;
                }
                if (networkType == 17) {
                    return 3;
                }
                if (networkType == 18) {
                    return 4;
                }
                return 0;
        }
    }

    /**
     * Turns slot index i into a subscription id through the hidden static getSubId(int), taking
     * the first id of the returned array. A negative slot, an empty array, any reflection failure,
     * or a returned id of -1 all fall back to getDefaultDataSubId, so -1 comes back only when that
     * fallback also gives -1.
     */
    static int getSubIdOrDefault(Context context, int i) {
        int subId;
        if (i >= 0) {
            try {
                Method declaredMethod = Class.forName("android.telephony.SubscriptionManager").getDeclaredMethod("getSubId", new Class[]{Integer.TYPE});
                declaredMethod.setAccessible(true);
                int[] subIds = (int[]) declaredMethod.invoke(null, new Object[]{i});
                if (subIds.length > 0) {
                    subId = subIds[0];
                } else {
                    subId = -1;
                }
            } catch (Throwable th) {
                subId = -1;
                ShanYanLog.d("CheckAuthEnableShanYanTask", "getSubId_Exception_e==" + th.toString());
            }
        } else {
            subId = -1;
        }
        if (subId == -1) {
            return getDefaultDataSubId(context);
        }
        return subId;
    }

    /**
     * Finds the slot of the default data SIM, or -1. On API 22 and up with permissionGranted, it
     * first asks the default data subscription info for its slot. If that info is absent, the call
     * fails, or the slot is negative, it calls the hidden getDefaultDataPhoneId instead. Below API
     * 22 the result stays -1.
     */
    private static Integer getSimSlotIndex(Context context, boolean permissionGranted) {
        int i = -1;
        try {
            if (Build.VERSION.SDK_INT >= 22) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context.getApplicationContext());
                if (permissionGranted) {
                    try {
                        SubscriptionInfo subscriptionInfo = (SubscriptionInfo) subscriptionManager.getClass().getMethod("getDefaultDataSubscriptionInfo", new Class[0]).invoke(subscriptionManager, new Object[0]);
                        if (subscriptionInfo != null) {
                            i = subscriptionInfo.getSimSlotIndex();
                        }
                    } catch (Throwable th) {
                        ShanYanLog.d("CheckAuthEnableShanYanTask", "getSimSlotIndex_isPermissionGranted_Exception_e==" + th.toString());
                    }
                }
                if (i < 0) {
                    Method method = subscriptionManager.getClass().getMethod("getDefaultDataPhoneId", new Class[0]);
                    if (method != null) {
                        i = ((Integer) method.invoke(subscriptionManager, new Object[0])).intValue();
                    }
                }
            }
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getSimSlotIndex_Exception_e==" + th.toString());
        }
        ShanYanLog.d("CheckAuthEnableShanYanTask", "getSimSlotIndex==" + i);
        return Integer.valueOf(i);
    }

    /**
     * Reads a system property through SystemProperties.get loaded by reflection; because get is
     * static, invoke ignores the class object passed as receiver. The empty string is returned
     * when the lookup throws.
     */
    public static String getSystemProperty(Context context, String key) {
        String value = "";
        try {
            Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            value = (String) loadClass.getMethod("get", String.class).invoke(loadClass, new String(key));
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getGMSType__Exception_e==" + th.toString());
        }
        ShanYanLog.d("CheckAuthEnableShanYanTask", "__type==" + key + "__simState==" + value);
        return value;
    }

    private static String parseOperatorName(String operator) {
        if (operator == null) {
            return "Unknown_Operator";
        }
        int index = -1;
        // A hash switch confirmed by equals maps each of the fourteen listed codes to an index,
        // and the second switch groups those indexes into three carrier labels. For example,
        // "46003" gets index 10 and the third label. Any other code stays at -1 and yields the
        // unknown label.
        switch (operator.hashCode()) {
            case 49679470:
                if (operator.equals("46000")) {
                    index = 0;
                    break;
                }
                break;
            case 49679471:
                if (operator.equals("46001")) {
                    index = 6;
                    break;
                }
                break;
            case 49679472:
                if (operator.equals("46002")) {
                    index = 1;
                    break;
                }
                break;
            case 49679473:
                if (operator.equals("46003")) {
                    index = 10;
                    break;
                }
                break;
            case 49679474:
                if (operator.equals("46004")) {
                    index = 2;
                    break;
                }
                break;
            case 49679475:
                if (operator.equals("46005")) {
                    index = 11;
                    break;
                }
                break;
            case 49679476:
                if (operator.equals("46006")) {
                    index = 7;
                    break;
                }
                break;
            case 49679477:
                if (operator.equals("46007")) {
                    index = 3;
                    break;
                }
                break;
            case 49679478:
                if (operator.equals("46008")) {
                    index = 4;
                    break;
                }
                break;
            case 49679479:
                if (operator.equals("46009")) {
                    index = 8;
                    break;
                }
                break;
            case 49679501:
                if (operator.equals("46010")) {
                    index = 9;
                    break;
                }
                break;
            case 49679502:
                if (operator.equals("46011")) {
                    index = 12;
                    break;
                }
                break;
            case 49679503:
                if (operator.equals("46012")) {
                    index = 13;
                    break;
                }
                break;
            case 49679504:
                if (operator.equals("46013")) {
                    index = 5;
                    break;
                }
                break;
        }
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return "CMCC";
            case 6:
            case 7:
            case 8:
            case 9:
                return "CUCC";
            case 10:
            case 11:
            case 12:
            case 13:
                return "CTCC";
            default:
                return "Unknown_Operator";
        }
    }

    public static boolean isAuthEnable(Context context) {
        boolean authEnable = false;
        try {
            if (context == null) {
                ShanYanLog.d("CheckAuthEnableShanYanTask", "checkAuthEnable__context == null");
                return false;
            }
            Context applicationContext = context.getApplicationContext();
            boolean simStateReady = isSimStateReady(applicationContext);
            boolean isAirplaneModeOn = isAirplaneModeOn(applicationContext);
            boolean mobileDataEnabled = isMobileDataEnabled(applicationContext);
            int i = getNetworkType2(applicationContext);
            // Any one of these three conditions makes the result false; the network type is read
            // beforehand only so it can be logged here.
            if (!simStateReady || isAirplaneModeOn || !mobileDataEnabled) {
                ShanYanLog.d("CheckAuthEnableShanYanTask", "simStateReady ==" + simStateReady + "_airplaneMode==" + isAirplaneModeOn + "__mobileDataEnabled==" + mobileDataEnabled + "__networkType==" + i);
            } else {
                String netOperatorName = getNetOperatorName(applicationContext);
                // An unidentified carrier or an undetermined generation of 0 counts as enabled
                // rather than blocking.
                if (netOperatorName == null || netOperatorName.equals("Unknown_Operator") || i == 0) {
                    authEnable = true;
                } else {
                    ShanYanLog.d("CheckAuthEnableShanYanTask", "__networkType==" + i + "__netOperatorName==" + netOperatorName);
                    // Each carrier label needs its own minimum generation, 2, 3 and 4 in that
                    // order; e.g. the second label on a generation 3 network passes, while the
                    // third label on the same network fails.
                    if (("CMCC".equals(netOperatorName) && i >= 2) || (("CUCC".equals(netOperatorName) && i >= 3) || ("CTCC".equals(netOperatorName) && i >= 4))) {
                        authEnable = true;
                    }
                }
            }
            ShanYanLog.d("CheckAuthEnableShanYanTask", "checkAuthEnable__isAuthEnable == " + authEnable);
            return authEnable;
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "checkAuthEnable__Exception_e==" + th.toString());
            return true;
        }
    }

    /**
     * Classifies a network type name by case-insensitive substring tests in a fixed order. lte or
     * iwlan gives 4, then nr gives 5, then unknown gives 0. After that, gprs, edge, cdma, 1xrtt or
     * iden give 2, and umts, evdo, hsdpa, hsupa, hspa, ehrpd or scdma give 3; anything else, or an
     * empty name, gives 0. cdma counts only when scdma, evdo and ehrpd are all absent, so "CDMA -
     * 1xRTT" gives 2 while "CDMA - EvDo rev. A" reaches the evdo test and gives 3.
     */
    private static int toNetworkType(String networkName) {
        if (StringUtils.isEmpty(networkName)) {
            return 0;
        }
        String lowerCase = networkName.toLowerCase();
        if (!lowerCase.contains("lte") && !lowerCase.contains("iwlan")) {
            if (lowerCase.contains("nr")) {
                return 5;
            }
            if (lowerCase.contains("unknown")) {
                return 0;
            }
            if (!lowerCase.contains("gprs") && !lowerCase.contains("edge") && (!lowerCase.contains("cdma") || lowerCase.contains("scdma") || lowerCase.contains("evdo") || lowerCase.contains("ehrpd")) && !lowerCase.contains("1xrtt")
                    && !lowerCase.contains("iden")) {
                if (!lowerCase.contains("umts") && !lowerCase.contains("evdo") && !lowerCase.contains("hsdpa") && !lowerCase.contains("hsupa")
                        && !lowerCase.contains("hspa") && !lowerCase.contains("ehrpd") && !lowerCase.contains("scdma")) {
                    return 0;
                }
                return 3;
            }
            return 2;
        }
        return 4;
    }

    /**
     * Reads the switch through the hidden getMobileDataEnabled method; if reflection fails the
     * switch is assumed on, so this check alone cannot make isAuthEnable return false.
     */
    public static boolean isMobileDataEnabled(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Method declaredMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled", new Class[0]);
            declaredMethod.setAccessible(true);
            return ((Boolean) declaredMethod.invoke(connectivityManager, new Object[0])).booleanValue();
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getMobileDataEnabled__Exception_e==" + th.toString());
            return true;
        }
    }

    /**
     * A stored 1 means on, and a failed read is forced to 1, so an unreadable setting counts as
     * airplane mode on and makes isAuthEnable return false.
     */
    public static boolean isAirplaneModeOn(Context context) {
        int i;
        try {
            i = Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0);
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "checkAuthEnable__Exception_e==" + th.toString());
            i = 1;
        }
        return i == 1;
    }

    /**
     * Reports whether at least one SIM looks usable: first from the SIM state properties of two
     * slots, then from per-slot and default state codes when none of the property entries
     * qualifies.
     */
    public static boolean isSimStateReady(Context context) {
        try {
            String systemProperty = getSystemProperty(context, "gsm.sim.state");
            String systemProperty2 = getSystemProperty(context, "gsm.sim.state.2");
            // The second slot's value is appended only when present, e.g. "READY" and "ABSENT"
            // become "READY,ABSENT".
            if (!StringUtils.isEmpty(systemProperty2)) {
                systemProperty = systemProperty + "," + systemProperty2;
            }
            ShanYanLog.d("CheckAuthEnableShanYanTask", "isSimStateReady__SIMStates == " + systemProperty);
            String[] split = StringUtils.isEmpty(systemProperty) ? null : systemProperty.split(",");
            if (split != null) {
                for (String state : split) {
                    // Any entry other than ABSENT or NOT_READY counts as ready, so "ABSENT,READY"
                    // returns true at its second entry.
                    if (!"ABSENT".equalsIgnoreCase(state) && !"NOT_READY".equalsIgnoreCase(state)) {
                        return true;
                    }
                }
            }
            int simState1 = getSimState2(context, 0);
            int simState2 = getSimState2(context, 1);
            ShanYanLog.d("CheckAuthEnableShanYanTask", "__simState1==" + simState1 + "__statesLength==" + simState2);
            // The default getSimState is consulted only when both slots report 1; a failed slot
            // read also counts as 1. In that case the SIM is ready only if the default state is
            // not 1.
            if (simState1 == 1) {
                if (simState2 != 1) {
                    return true;
                }
                int simState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
                ShanYanLog.d("CheckAuthEnableShanYanTask", "checkAuthEnable__SIMStates == " + simState);
                return simState != 1;
            }
            return true;
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "checkAuthEnable__Exception_e==" + th.toString());
            return true;
        }
    }

    /**
     * Prefers the label from DeviceInfo.getOperatorType and parses the operator code only when
     * that label is the unknown one. A null from getOperatorType is returned unchanged, and
     * isAuthEnable treats it like an unknown carrier.
     */
    private static String getNetOperatorName(Context context) {
        String operatorType = "Unknown_Operator";
        try {
            operatorType = DeviceInfo.getOperatorType(context);
            ShanYanLog.d("CheckAuthEnableShanYanTask", "__netOperatorType===" + operatorType);
            if ("Unknown_Operator".equals(operatorType)) {
                String netOperator = getNetOperator(context);
                return netOperator != null ? netOperator : "Unknown_Operator";
            }
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getNetOperatorName__Exception_e==" + th.toString());
        }
        return operatorType;
    }

    private static String getNetOperator(Context context) {
        try {
            return parseOperatorName(getOperatorCode(context));
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getNetOperator__Exception_e==" + th.toString());
            return "Unknown_Operator";
        }
    }

    /**
     * First asks for the operator code of the default data slot through the hidden
     * getNetworkOperatorForPhone, then uses the plain getNetworkOperator if that gave nothing. An
     * empty result becomes null, which parseOperatorName maps to the unknown label.
     */
    private static String getOperatorCode(Context context) {
        String operator = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Passing false skips the subscription-info lookup, so the slot comes only from
            // getDefaultDataPhoneId.
            Integer slotIndex = getSimSlotIndex(context, false);
            if (telephonyManager != null && slotIndex.intValue() != -1) {
                Method declaredMethod = Class.forName("android.telephony.TelephonyManager").getDeclaredMethod("getNetworkOperatorForPhone", new Class[]{Integer.TYPE});
                declaredMethod.setAccessible(true);
                operator = (String) declaredMethod.invoke(telephonyManager, new Object[]{slotIndex});
            }
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getSubscriberId__Exception_e==" + th.toString());
        }
        if (StringUtils.isEmpty(operator)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    operator = telephonyManager.getNetworkOperator();
                }
            } catch (Throwable th) {
                ShanYanLog.d("CheckAuthEnableShanYanTask", "getSubscriberId_operator_Exception_e==" + th.toString());
            }
        }
        if (StringUtils.isEmpty(operator)) {
            operator = null;
        }
        ShanYanLog.d("CheckAuthEnableShanYanTask", "__operator==" + operator);
        return operator;
    }

    /**
     * Computes the generation in up to three steps, each tried only while the result is still 0.
     * The first step uses the subscription's network type when READ_PHONE_STATE is granted, the
     * second the gsm.network.type entry for the slot, and the third the default getNetworkType.
     * For example, without the permission, with slot 1 and properties "LTE" and "EDGE", the first
     * step is skipped and the second gives 2.
     */
    private static int getNetworkType2(Context context) {
        boolean hasPermission = DeviceInfo.hasPermission(context, "android.permission.READ_PHONE_STATE");
        int intValue = getSimSlotIndex(context, hasPermission).intValue();
        try {
            // A failed subscription lookup yields -1, which toGeneration maps to 0, so the chain
            // moves on.
            int generation = hasPermission ? toGeneration(getNetworkTypeForSub(context, getSubIdOrDefault(context, intValue))) : 0;
            if (generation == 0 && intValue >= 0) {
                generation = getGsmNetworkType(context, intValue);
            }
            if (generation == 0) {
                int rawNetworkType = getRawNetworkType(context);
                generation = toGeneration(rawNetworkType);
                ShanYanLog.d("CheckAuthEnableShanYanTask", "__networkType==" + rawNetworkType + "__network==" + generation);
            }
            ShanYanLog.d("CheckAuthEnableShanYanTask", "__networkType==" + generation);
            return generation;
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getNetworkType_Exception_e==" + th.toString());
            return 0;
        }
    }

    /**
     * Returns the raw network type of one subscription through the hidden getNetworkType(int), or
     * -1 for an id of -1 or any failure.
     */
    private static int getNetworkTypeForSub(Context context, int subID) {
        if (subID != -1) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Method declaredMethod = Class.forName("android.telephony.TelephonyManager").getDeclaredMethod("getNetworkType", new Class[]{Integer.TYPE});
                declaredMethod.setAccessible(true);
                return ((Integer) declaredMethod.invoke(telephonyManager, new Object[]{Integer.valueOf(subID)})).intValue();
            } catch (Throwable th) {
                ShanYanLog.d("CheckAuthEnableShanYanTask", "getNetworkType_Exception_e==" + th.toString());
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Asks for the default data subscription id through a hidden static method. On API 22 and up,
     * when that gives -1, it falls back to the instance method getDefaultDataSubId. The fallback
     * is looked up before the -1 test, so a failed lookup lands in the catch and returns the first
     * value; if the first lookup itself throws, -1 is returned without trying the fallback.
     */
    private static int getDefaultDataSubId(Context context) {
        int intValue = -1;
        try {
            Method declaredMethod = Class.forName("android.telephony.SubscriptionManager").getDeclaredMethod("getDefaultDataSubscriptionId", new Class[0]);
            declaredMethod.setAccessible(true);
            intValue = ((Integer) declaredMethod.invoke(null, new Object[0])).intValue();
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getDefaultDataSubscriptionId==" + intValue);
            if (Build.VERSION.SDK_INT >= 22) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context.getApplicationContext());
                Method method = subscriptionManager.getClass().getMethod("getDefaultDataSubId", new Class[0]);
                if (intValue == -1) {
                    return ((Integer) method.invoke(subscriptionManager, new Object[0])).intValue();
                }
            }
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getDefaultDataSubscriptionId__Exception_e==" + th.toString());
        }
        return intValue;
    }

    /**
     * Picks this slot's entry from the gsm.network.type values, joined in slot order, and
     * classifies it with toNetworkType. split keeps leading empty entries, so ",EDGE" still puts
     * EDGE at slot 1; a slot past the end, such as slot 1 with only "LTE", gives null and then 0.
     */
    private static int getGsmNetworkType(Context context, int i) {
        String networkName;
        if (i < 0) {
            return 0;
        }
        try {
            String systemProperty = getSystemProperty(context, "gsm.network.type");
            String systemProperty2 = getSystemProperty(context, "gsm.network.type.2");
            if (!StringUtils.isEmpty(systemProperty2)) {
                systemProperty = systemProperty + "," + systemProperty2;
            }
            String[] split = StringUtils.isEmpty(systemProperty) ? null : systemProperty.split(",");
            if (split == null || split.length <= i) {
                networkName = null;
            } else {
                networkName = split[i];
            }
            return toNetworkType(networkName);
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getGSMNetwork__Exception_e==" + th.toString());
            return 0;
        }
    }

    /**
     * Reads one slot's SIM state code through the hidden getSimState(int); a failure returns 1,
     * which isSimStateReady treats the same as a reported 1.
     */
    private static int getSimState2(Context context, int i) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method declaredMethod = TelephonyManager.class.getDeclaredMethod("getSimState", new Class[]{Integer.TYPE});
            declaredMethod.setAccessible(true);
            return ((Integer) declaredMethod.invoke(telephonyManager, new Object[]{Integer.valueOf(i)})).intValue();
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "checkAuthEnable__Exception_e==" + th.toString());
            return 1;
        }
    }

    /**
     * Returns the default network type, or -1 on failure, which toGeneration maps to 0.
     */
    private static int getRawNetworkType(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
        } catch (Throwable th) {
            ShanYanLog.d("CheckAuthEnableShanYanTask", "getNetworkType2__Exception_e==" + th.toString());
            return -1;
        }
    }
}
