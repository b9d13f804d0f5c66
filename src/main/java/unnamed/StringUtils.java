package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 字符串工具类功能接口
 */
public class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 转unicode
     */
    public static String toEscapedUnicode(String content) {

        try {
            StringBuffer result = new StringBuffer();

            for (int i = 0, length = content.length(); i < length; i++) {
                char ch = content.charAt(i);

                //判断是否为非ASCII字符
                if (ch > 31 && ch < 127) {
                    result.append(ch);
                } else {
                    result.append(String.format("\\u%04x", (int) ch));
                }
            }

            return result.toString();
        } catch (Exception e) {
        }
        return "";
    }

    public static boolean isValidUtf16Text(String input) {
        if (input != null && input.length() > 0) {
            for (int i = 0; i < input.length(); i++) {
                String temp = String.valueOf(input.charAt(i));
                if (!TextUtils.isEmpty(temp)) {
                    int codePoint;
                    for (int j = 0; j < temp.length(); j += Character.charCount(codePoint)) {
                        codePoint = temp.codePointAt(j);
                        if ((codePoint >= 0xD800 && codePoint <= 0xDFFF) || codePoint > 0x10FFFF) {
                            // 判定为无效的utf-16字符
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    // 获取指定长度的随机字符串
    public static String randomAlphaNum(int length) {
        String result = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            String kind = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(kind)) {
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
                result += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(kind)) {
                result += String.valueOf(random.nextInt(10));
            }
        }
        return result;
    }










    /**
     * Return whether str is null or empty.
     *
     * @param str The string.
     * @return True to empty, false not.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Return whether str is null or white space.
     *
     * @param str The string.
     * @return True to empty, false not.
     */
    public static boolean isSpace(String str) {
        return (str == null || str.trim().length() == 0);
    }

    /**
     * Return whether string1 is equals to string2.
     *
     * @param a The first string.
     * @param b The second string.
     * @return True to equal, false otherwise.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Return whether string1 is equals to string2, ignoring case considerations.
     *
     * @param a The first string.
     * @param b The second string.
     * @return {@code true}: same<br>{@code false}: different
     */
    public static boolean equalsIgnoreCase2(String a, String b) {
        return (a == b) || (a != null) && (b != null) && (a.length() == b.length()) && a.regionMatches(true, 0, b, 0, b.length());
    }

    /**
     * Return the length of CharSequence.
     *
     * @param cs The CharSequence.
     * @return the length of CharSequence
     */
    public static int length2(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * Return the string with first letter capitalized.
     *
     * @param message The string.
     * @return the string with first letter capitalized
     */
    public static String capitalize(final String message) {
        if (isEmpty(message) || !Character.isLowerCase(message.charAt(0))) return message;
        return String.valueOf((char) (message.charAt(0) - 32)) + message.substring(1);
    }

    /**
     * Return the string with first letter of lower-case.
     *
     * @param message The string.
     * @return the string with first letter of lower-case
     */
    public static String decapitalize(final String message) {
        if (isEmpty(message) || !Character.isUpperCase(message.charAt(0))) return message;
        return String.valueOf((char) (message.charAt(0) + 32)) + message.substring(1);
    }

    /**
     * Return the reversed string.
     *
     * @param message The string.
     * @return the reversed string
     */
    public static String reverse(final String message) {
        int len = length2(message);
        if (len <= 1) return message;
        int mid = len >> 1;
        char[] chars = message.toCharArray();
        char tmp;
        for (int i = 0; i < mid; ++i) {
            tmp = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = tmp;
        }
        return new String(chars);
    }
    /**
     * Convert the string of full-width to half-width.
     *
     * @param message The string.
     * @return the string of half-width
     */
    public static String toHalfWidth(final String message) {
        if (isEmpty(message)) return message;
        char[] cs = message.toCharArray();
        for (int i = 0, len = cs.length; i < len; ++i) {
            if (cs[i] == 12288) {
                cs[i] = ' ';
            } else if (65281 <= cs[i] && cs[i] <= 65374) {
                cs[i] -= 65248;
            } else {
                cs[i] = cs[i];
            }
        }
        return new String(cs);
    }

    /**
     * Convert the string of half-width to full-width.
     *
     * @param message The string.
     * @return the string of full-width
     */
    public static String toFullWidth(final String message) {
        if (isEmpty(message)) return message;
        char[] cs = message.toCharArray();
        for (int i = 0, len = cs.length; i < len; ++i) {
            if (cs[i] == 32) {
                cs[i] = (char) 12288;
            } else if (33 <= cs[i] && cs[i] <= 126) {
                cs[i] += 65248;
            } else {
                cs[i] = cs[i];
            }
        }
        return new String(cs);
    }
    /**
     * Format a duration as HH:mm:ss.
     *
     * @param duration 时长（毫秒）
     * @return the formatted duration
     */
    public static String formatDurationHms(int duration) {
        int mSecond = duration / 1000;  //秒
        int mHour = mSecond / (60 * 60);
        int mMin = (mSecond % (60 * 60)) / 60;
        int s = mSecond % 60;
        String mHourString = String.valueOf(mHour);
        if (mHour < 10) {
            mHourString = "0" + mHourString;
        }
        String minStr = String.valueOf(mMin);
        if (mMin < 10) {
            minStr = "0" + minStr;
        }
        String sStr = String.valueOf(s);
        if (s < 10) {
            sStr = "0" + sStr;
        }
        return mHourString + ":" + minStr + ":" + sStr;
    }

    /**
     * Format a duration as mm:ss.
     *
     * @param duration 时长（毫秒）
     * @return the formatted duration
     */
    public static String formatDurationMs(int duration) {
        int mSecond = duration / 1000;  //秒
        int mMin = (mSecond % (60 * 60)) / 60;
        int s = mSecond % 60;
        String minStr = String.valueOf(mMin);
        if (mMin < 10) {
            minStr = "0" + minStr;
        }
        String sStr = String.valueOf(s);
        if (s < 10) {
            sStr = "0" + sStr;
        }
        return minStr + ":" + sStr;
    }

    /** The names the live room formats its timer by (HH:mm:ss and mm:ss of milliseconds). */
    public static String formatHourTime(int duration) {
        return formatDurationHms(duration);
    }

    public static String formatMinuteTime(int duration) {
        return formatDurationMs(duration);
    }

    /**
     * Parse string to int.
     *
     * @param message The string.
     * @return the int value of string
     */
    public static int parseInt(final String message) {
        return parseInt(message, 0);
    }

    /**
     * Parse string to int.
     *
     * @param message The string.
     * @param defaultValue The default value of string.
     * @return the int value of string
     */
    public static int parseInt(final String message, final int defaultValue) {
        if (isEmpty(message)) return defaultValue;
        try {
            return Integer.valueOf(message);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Parse string to long.
     *
     * @param message The string.
     * @return the long value of string
     */
    public static long parseLong(final String message) {
        return parseLong(message, 0L);
    }

    /**
     * Parse string to long.
     *
     * @param message The string.
     * @param defaultValue The default value of string.
     * @return the long value of string
     */
    public static long parseLong(final String message, final long defaultValue) {
        if (isEmpty(message)) return defaultValue;
        try {
            return Long.valueOf(message);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String join(String separator, List<String> list){
        String joined = "";
        try {
            StringBuffer sb = new StringBuffer();
            Iterator iterator = list.iterator();
            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                sb.append(item);
                if (iterator.hasNext()) sb.append(separator);
            }
            joined = sb.toString();
        } catch (Exception e) {
        }
        return joined;
    }

    public static void setVerifyStyle(Context context,String verifyStr, String verifyColor, TextView verify){
        if (context == null || verify == null) return;
        try {
            GradientDrawable drawable = (GradientDrawable)verify.getBackground();
            verify.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verify, 0, 0, 0);
            if (!TextUtils.isEmpty(verifyStr)){
                verify.setText(verifyStr);
                verify.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(verifyColor)){
                    drawable.setColor(Color.parseColor(verifyColor));
                }else {
                    drawable.setColor(context.getResources().getColor(R.color.bgverify1));
                }
            }else {
                verify.setVisibility(View.GONE);
            }
            verify.setBackgroundResource(R.drawable.bg_verify);
        }catch (Resources.NotFoundException | IllegalArgumentException e){
            e.printStackTrace();
        }

    }

    /** The name the profile screens call {@link #setVerifyStyle} by. */
    public static void setVerifyColorAndName(Context context, String verifyStr, String verifyColor, TextView verify) {
        setVerifyStyle(context, verifyStr, verifyColor, verify);
    }

    public static String trimLeft(String s){
        if(isEmpty(s)) return s;
        String leftStr ="";
        String rightStr="";
        StringBuffer sb=new StringBuffer(s);
        try {
            leftStr =sb.substring(0, 1);
            rightStr =sb.substring(1);
            if (leftStr.indexOf(" ") != -1) {
                return trimLeft(rightStr);
            }else if("".equals(stripWhitespace(leftStr))){
                return trimLeft(rightStr);
            }else{
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String trimRight(String s){
        if(isEmpty(s)) return s;
        if(s.length()<1) return s;
        String leftStr ="";
        String rightStr="";
        StringBuffer sb=new StringBuffer(s);
        try {
            leftStr =sb.substring(sb.length()-1);
            rightStr =sb.substring(0, sb.length()-1);
            if (leftStr.indexOf(" ") != -1) {
                return trimRight(rightStr);
            }else if("".equals(stripWhitespace(leftStr))){
                return trimRight(rightStr);
            }else{
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private static String stripWhitespace(final String text) {
        String tempStr=text;
        if (text.contains("\n")) {
            tempStr= text.replace("\n", "");
        }
        if (text.contains("\t")) {
            tempStr= text.replace("\t", "");
        }
        if (text.contains("\r")) {
            tempStr= text.replace("\r", "");
        }
        return tempStr;
    }

    public static String nullToEmpty(String param){
        if(param == null){
            return "";
        }else{
            return param;
        }
    }

    /**
     * Return whether c is outside the XML character ranges (NUL excluded).
     */
    public static boolean isInvalidXmlChar(char c)
    {
        return (
                c != 0x0 &&
                        // not #x9 | #xA | #xD
                        c != 0x9 && c != 0xA && c != 0xD &&
                        // outside [#x20-#xD7FF]
                        (c < 0x20 || c > 0xD7FF) &&
                        // outside [#xE000-#xFFFD]
                        (c < 0xE000 || c > 0xFFFD) &&
                        // outside [#x10000-#x10FFFF]
                        (c < 0x10000 || c > 0x10FFFF));
    }
}
