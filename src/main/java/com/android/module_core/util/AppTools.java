/*
 * Static helpers for an Android app: decimal arithmetic and comparison on numeric strings through
 * BigDecimal, defaults for empty text, bit tests on integers, date and time-zone formatting, input
 * checks, key lookup in JSON objects and maps matched by a pinyin spelling, and queries to system
 * services for the keyboard, clipboard, network, location and Bluetooth. The class has no fields,
 * so no state is shared between calls and every method is static and can be called in any order.
 * Most parsing helpers catch exceptions and return a fallback (zero, an empty string, false or -2)
 * instead of throwing. Key matching goes through converterToSpell, and several text and number
 * helpers reuse textNull and textToBigDecimal.
 */
package com.android.module_core.util;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.android.module_core.BaseApplication;
import com.android.module_core.common.IAppConstant;
import com.android.module_core.common.MyPreference;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import org.json.JSONObject;

public class AppTools {

    /**
     * BigDecimal.compareTo ignores scale, so "1.0" and "1.00" count as equal here, while equals
     * would not treat them so. A null or non-numeric argument makes the constructor throw, and the
     * result is then false.
     */
    public static boolean isCompare(String num1, String num2) {
        try {
            BigDecimal big1 = new BigDecimal(num1);
            BigDecimal big2 = new BigDecimal(num2);
            return big1.compareTo(big2) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns -1, 0 or 1 as compareTo does, for example -1 for ("2.5", "10"). The value -2 can
     * only come from a null or unparseable argument, so callers can tell a parse failure apart
     * from a real ordering.
     */
    public static int isPriceCompare(String num1, String num2) {
        try {
            BigDecimal big1 = new BigDecimal(num1);
            BigDecimal big2 = new BigDecimal(num2);
            return big1.compareTo(big2);
        } catch (Exception e) {
            return -2;
        }
    }

    /**
     * Compares only calendar days, reading each Calendar's own YEAR and DAY_OF_YEAR fields, so the
     * time of day does not matter. The result is 1 when the second calendar's day is later, -1
     * when it is earlier, 0 for the same day and -2 if either calendar is null.
     */
    public static int isDayCalendarToCompare(Calendar mCalendar, Calendar mCalendar2) {
        if (mCalendar == null || mCalendar2 == null) {
            return -2;
        }
        int year1 = mCalendar.get(Calendar.YEAR);
        int year2 = mCalendar2.get(Calendar.YEAR);

        // The year is checked first because DAY_OF_YEAR restarts each year: day 5 of the next year
        // must still count as later than day 360 of the current one.
        if (year1 != year2) {
            return year2 <= year1 ? -1 : 1;
        }
        year1 = mCalendar.get(Calendar.DAY_OF_YEAR);

        year2 = mCalendar2.get(Calendar.DAY_OF_YEAR);
        if (year1 == year2) {
            return 0;
        }
        return year2 <= year1 ? -1 : 1;
    }

    /**
     * @param type 1 按月比较，其他值按天比较
     */
    public static int isDayCalendarToCompare(Calendar mCalendar, Calendar mCalendar2, int type) {
        // Any type other than 0 or 1 is turned into 2, so only 1 selects the month comparison and
        // every other value falls back to the day comparison.
        if (type != 0 && 1 != type) {
            type = 2;
        }
        if (type == 0 || 2 == type) {
            return isDayCalendarToCompare(mCalendar, mCalendar2);
        } else {
            if (mCalendar == null || mCalendar2 == null) {
                return -2;
            }
            // Year and month are compared; the day is not.
            int year1 = mCalendar.get(Calendar.YEAR) * 12 + mCalendar.get(Calendar.MONTH);
            int year2 = mCalendar2.get(Calendar.YEAR) * 12 + mCalendar2.get(Calendar.MONTH);
            if (year1 == year2) {
                return 0;
            }
            return year2 <= year1 ? -1 : 1;
        }
    }

    /**
     * Uses two decimal places with half-up rounding.
     */
    public static BigDecimal bigDivideDecimal(String num1, String num2) {
        return bigDivideDecimal(num1, num2, 2);
    }

    public static BigDecimal bigDivideDecimal(String num1, String num2, int decimal) {
        try {
            BigDecimal bigDecimal = new BigDecimal(num1);
            BigDecimal b2 = new BigDecimal(num2);
            // Rounds twice: first to six places, then to the requested scale. "2" / "3" gives
            // 0.666667 and then 0.67. Division by zero or an unparseable argument throws, is
            // printed and leads to ZERO, so a zero result does not by itself mean the quotient is
            // zero.
            return bigDecimal.divide(b2, 6, RoundingMode.HALF_UP).setScale(decimal, RoundingMode.HALF_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BigDecimal.ZERO;
    }

    /**
     * @param decimal      保留小数点位数
     * @param type         舍入模式
     */
    public static BigDecimal bigDivideDecimal(String num1, String num2, int decimal, int type) {
        try {
            BigDecimal bigDecimal = new BigDecimal(num1);
            BigDecimal b2 = new BigDecimal(num2);
            // Here type is one of the legacy int rounding modes such as BigDecimal.ROUND_HALF_UP,
            // and the division goes straight to the requested scale, so the following setScale
            // keeps the value unchanged. A rounding mode out of range throws
            // IllegalArgumentException, which is caught and gives ZERO.
            return bigDecimal.divide(b2, decimal, type).setScale(decimal, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BigDecimal.ZERO;
    }

    public static BigDecimal bigMultiplyDecimal(String num1, String num2) {
        try {
            BigDecimal big1 = new BigDecimal(num1);
            BigDecimal big2 = new BigDecimal(num2);
            // The product's scale is the sum of the input scales, so "1.5" times "2.25" gives
            // 3.375 with three places; parse failures give ZERO.
            return big1.multiply(big2);
        } catch (Exception e) {

        }
        return BigDecimal.ZERO;
    }

    public static BigDecimal bigMultiplyDecimal(String num1, String num2, int decimal) {
        // With half-up rounding, "1.5" times "2.25" at two places becomes 3.38.
        return bigMultiplyDecimal(num1, num2, decimal, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal bigMultiplyDecimal(String num1, String num2, int decimal, int type) {
        try {
            BigDecimal big1 = new BigDecimal(num1);
            BigDecimal big2 = new BigDecimal(num2);
            // setScale with ROUND_UNNECESSARY throws when digits would be dropped; that exception
            // is caught like a parse failure and ZERO is returned.
            return big1.multiply(big2).setScale(decimal, type);
        } catch (Exception e) {

        }
        return BigDecimal.ZERO;
    }

    public static BigDecimal bigAddDecimal(String num1, String num2) {
        try {
            BigDecimal big1 = new BigDecimal(num1);
            BigDecimal big2 = new BigDecimal(num2);
            // The sum keeps the larger input scale, so "1.10" plus "2" gives 3.10. Either argument
            // failing to parse gives ZERO.
            return big1.add(big2);
        } catch (Exception e) {

        }
        return BigDecimal.ZERO;
    }

    public static BigDecimal bigSubDecimal(String num1, String num2) {
        try {
            BigDecimal big1 = new BigDecimal(num1);
            BigDecimal big2 = new BigDecimal(num2);
            // The difference keeps the larger input scale, so "5" minus "1.25" gives 3.75. Either
            // argument failing to parse gives ZERO.
            return big1.subtract(big2);
        } catch (Exception e) {

        }
        return BigDecimal.ZERO;
    }

    /**
     * Empty, null and unparseable text all count as zero, as do "0.00" and "-0" because compareTo
     * ignores scale and sign of zero.
     */
    public static boolean isZero(String num1) {
        try {
            if (TextUtils.isEmpty(num1)) {
                return true;
            }
            BigDecimal big1 = new BigDecimal(num1);
            BigDecimal big2 = BigDecimal.ZERO;
            return big2.compareTo(big1) == 0;
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Anything isZero accepts, including unparseable text, becomes "0". Other values go through
     * BigDecimal.toString, which keeps trailing zeros and may use exponent form: "1.50" stays
     * "1.50" and "1E+2" stays "1E+2".
     */
    public static String formatUnit(String num) {
        try {
            if (isZero(num)) {
                return "0";
            }
            return new BigDecimal(num).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    public static String textNull(String sBuffer) {
        if (TextUtils.isEmpty(sBuffer)) {
            return "";
        }
        return sBuffer;
    }


    public static String textNullZero(String sBuffer) {
        if (TextUtils.isEmpty(sBuffer)) {
            return "0";
        }
        return sBuffer;
    }

    public static String textNullValue(String sBuffer) {
        return textNullValue(sBuffer, "-");
    }

    /**
     * An empty value is replaced by replaceS, and an empty or null replaceS becomes "", so the
     * method never returns null.
     */
    public static String textNullValue(String sBuffer, String replaceS) {
        String default_replaceS = textNull(replaceS);
        if (TextUtils.isEmpty(sBuffer)) {
            return default_replaceS != null ? default_replaceS : "";
        }
        return sBuffer;
    }

    public static String textNumberValue(String sBuffer) {
        return textNumberValue(sBuffer, "0");
    }

    /**
     * Trailing zeros are trimmed only when a dot appears after the first character: "12.500"
     * becomes "12.5", "3.00" becomes "3." and then "3", while "100" keeps its zeros because it has
     * no dot and ".50" is left as is because its dot is at index 0.
     */
    public static String textNumberValue(String sBuffer, String replaceS) {
        String default_replaceS = textNull(replaceS);
        if (TextUtils.isEmpty(sBuffer)) {
            return default_replaceS != null ? default_replaceS : "";
        }
        if (sBuffer.indexOf(".") > 0) {
            //正则表达
            sBuffer = sBuffer.replaceAll("0+?$", "");//去掉多余的0
            sBuffer = sBuffer.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return sBuffer;
    }

    public static String textNumberValue(BigDecimal liftStrength) {
        // toPlainString avoids exponent form, so a value written as 1E+3 arrives as "1000" and its
        // zeros are kept because there is no dot.
        return textNumberValue(liftStrength.toPlainString(), "0");
    }

    /**
     * Keeps the first max characters and appends "...": "abcdef" with 3 gives "abc...". A string
     * no longer than max is returned unchanged.
     */
    public static String textMaxEmsEllipsize(String s, int max) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        if (max >= s.length()) {
            return s;
        }
        return s.substring(0, max) + "...";
    }


    /**
     * Rather than cutting text, this inserts a single line break at index max: "abcdef" with 3
     * gives "abc\ndef". Only one break is added, however long the rest is.
     */
    public static String textMaxLineEllipsize(String s, int max) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        if (max >= s.length()) {
            return s;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(s);
        sb.insert(max, "\n");
        return sb.toString();
    }

    // 统计字符串中单个字符target出现的次数
    public static int countString(String s, String target) {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(target)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            // Each one-character substring is compared with target, so a target of two or more
            // characters never matches and the count is 0.
            if (target.equals(s.substring(i, i + 1))) {
                count++;
            }
        }
        return count;
    }

    // 银行卡号脱敏：保留前几位，其余按四位一组显示为****
    public static String formatBank(String bankNo, int type) {
        if (TextUtils.isEmpty(bankNo)) {
            return "";
        }
        if (bankNo.length() <= 4) {
            return bankNo;
        }
        StringBuilder sb = new StringBuilder();
        if (2 == type) {
            sb.append(bankNo.substring(0, 4));
        } else {
            sb.append(bankNo.substring(0, 3));
        }
        // remainder is only 0 or 1, so it only records whether the masked part divides into whole
        // groups of four; groups is that length divided by four, rounded up.
        int remainder = (bankNo.length() - sb.length()) % 4 == 0 ? 0 : 1;
        int groups = (bankNo.length() - sb.length()) / 4 + remainder;
        sb.append(" ");
        for (int i = 0; i < groups; i++) {
            sb.append("****");
            sb.append(" ");
        }
        if (remainder > 0) {
            // When remainder is 1 the index is length minus 3, which removes one star from the
            // last group and keeps the trailing space. For a 19-character number with type 2: 15
            // characters are masked, groups is 4, and the result is "6222 **** **** **** *** "
            // (first four digits, then the groups).
            sb.deleteCharAt(sb.length() - (4 - remainder));
        }
        return sb.toString();
    }

    /**
     * Empty, null and unparseable text all map to ZERO, so callers receive a value and never an
     * exception.
     */
    public static BigDecimal textToBigDecimal(String num) {
        if (TextUtils.isEmpty(num)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(num);
        } catch (Exception e) {

        }
        return BigDecimal.ZERO;
    }

    public static BigDecimal textToBigDecimal(int num) {
        try {
            return new BigDecimal(num);
        } catch (Exception e) {

        }
        return BigDecimal.ZERO;
    }

    public static BigDecimal textToBigDecimal(long num) {
        try {
            return new BigDecimal(num);
        } catch (Exception e) {

        }
        return BigDecimal.ZERO;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
     * 0.1000000000000000055511151231257827021181583404541015625. NaN and infinity throw
     * NumberFormatException, which is caught and gives ZERO.
     */
    public static BigDecimal textToBigDecimal(double num) {
        try {
            return new BigDecimal(num);
        } catch (Exception e) {

        }
        return BigDecimal.ZERO;
    }

    /**
     * The float is widened to double first, so 0.1f carries an even longer exact binary expansion.
     * NaN and infinity again give ZERO.
     */
    public static BigDecimal textToBigDecimal(float num) {
        try {
            return new BigDecimal(num);
        } catch (Exception e) {

        }
        return BigDecimal.ZERO;
    }

    public static Boolean isTenToTwo(String num, int from, int number) {
        if (!TextUtils.isEmpty(num)) {
            // The text is truncated toward zero by longValue, and unparseable text becomes 0, so
            // "6.9" is tested as 6.
            return isTenToTwo(textToBigDecimal(num).longValue(), from, number);
        }

        return false;
    }

    /**
     * Tests the bit at position from, counting from the least significant bit. number 1 asks
     * whether that bit is set; number 0 asks whether it is clear, and positions past the highest
     * bit count as clear. Any other number, or a negative from, gives false.
     */
    public static Boolean isTenToTwo(long num, int from, int number) {
        if (from < 0) {//不符合规则
            return false;
        }
        // Reversing the binary digits puts bit 0 at index 0: 6 is "110", reversed "011", so from 1
        // with number 1 gives true and from 5 with number 0 gives true because bit 5 lies past the
        // string.
        StringBuffer sb = new StringBuffer(tenToTwo(num));
        sb.reverse();
        String s = sb.toString();
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        if (1 == number) {
            // For number 1, a position past the highest bit falls through to the final return
            // false.
            if (from < s.length())
                return "1".equals(s.substring(from, from + 1));
        } else if (0 == number) {
            if (from < s.length()) {
                return "0".equals(s.substring(from, from + 1));
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isTenToTwo, from and end index the binary string from the most significant bit. end
     * is exclusive and is capped at the string's length. For "45" ("101101") with from 1 and end 4,
     * the bits "011" give 3. When from equals end there is nothing to parse, and the result is zero.
     */
    public static BigDecimal tenTo10Num(String num, int from, int end) {
        // The number goes through textToBigDecimal and longValue, so unparseable text is read as
        // 0, whose binary form is "0".
        String s = tenToTwo(textToBigDecimal(num).longValue());
        if (TextUtils.isEmpty(s) || from < 0 || end < from) {
            return BigDecimal.ZERO;
        }
        from = Math.max(from, 0);
        // An end past the string is clamped, so "101101" with end 10 reads up to index 6.
        end = Math.min(end, s.length());
        // After clamping, end can fall below from only when from is past the string, for example
        // from 8 on six bits, and the result is then zero.
        if (end < from) {
            return BigDecimal.ZERO;
        }
        String substring = s.substring(from, end);
        long aLong = 0;
        try {
            // The parsed range can hold at most 64 characters, but a full 64-bit string starting
            // with 1 does not fit a positive long, and parseLong then throws and the result is
            // zero.
            aLong = Long.parseLong(substring, 2);
            return new BigDecimal(aLong);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Divides repeatedly by two, storing each remainder in b from the lowest bit up, then writes b
     * out in reverse. For 6: remainders 0 and 1 leave num at 1, which becomes the top digit,
     * giving "110". Zero and one give "0" and "1". An int has 32 bits, so 1024 slots are never all
     * used.
     */
    public static String tenToTwo(int num) {
        int[] b = new int[1024];//申请空间长度(浪费了)
        int i, len = 0;
        StringBuffer sb = new StringBuffer();
        for (i = 0; num / 2 >= 1; i++) {
            b[i] = num % 2;
            num = (num - num % 2) / 2;
            len++;
        }
        len++;
        b[i] = num % 2;
        for (i = (len - 1); i >= 0; i--) {
            sb.append(b[i]);
        }
        return sb.toString();

    }

    /**
     * Works like the int version; a long has 64 bits, well inside the 1024 slots.
     */
    public static String tenToTwo(long num) {
        long[] b = new long[1024];//申请空间长度
        int i, len = 0;
        StringBuffer sb = new StringBuffer();
        for (i = 0; num / 2 >= 1; i++) {
            b[i] = num % 2;
            num = (num - num % 2) / 2;
            len++;
        }
        len++;
        b[i] = num % 2;
        for (i = (len - 1); i >= 0; i--) {
            sb.append(b[i]);
        }
        return sb.toString();

    }

    /**
     * True when dividend divided by divisor is a whole number: 10 / 5 = 2 equals 2 rounded, so
     * true; 10 / 4 = 2.5 differs from 3, so false. divide without a MathContext throws
     * ArithmeticException for a zero divisor or a non-terminating quotient such as 1 / 3, and both
     * give false.
     */
    public static boolean remainderZero(BigDecimal dividend, BigDecimal divisor) {
        try {
            BigDecimal bigDecimal = dividend.divide(divisor);
            return bigDecimal.compareTo(bigDecimal.setScale(0, RoundingMode.HALF_UP)) == 0;//相对值
        } catch (java.lang.ArithmeticException e) {
            return false;
        }
    }

    /**
     * True means the text should be rejected: it contains a code point from the emoji ranges or
     * one of the special punctuation marks. Empty text gives false.
     */
    public static boolean checkInputValue(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (isEmojiCharacter(content)) {// 如果包含emoji表情
            return true;
        }
        return isContainSpecial(content);
    }

    private static boolean isContainSpecial(String content) {
        // The class lists ASCII and full-width punctuation; the closing "-" is literal because it
        // is last. Underscore, the ASCII comma and period, double quote and backslash are not in
        // it. find looks anywhere in the text.
        String regEx = "[`~!@#$%^&*()+=|{}':;'\\[\\]<>/?~！@#￥%……&*——+|{}【】‘；：”“’。？（）-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        return m.find();
    }

    /********************************** 特殊字符查找 *************************************/

    /**
     * 判断字符串是否包含emoji表情
     */
    public static boolean isEmojiCharacter(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        int len = source.length();
        boolean isEmoji = false;
        for (int i = 0; i < len; i++) {
            // The loop walks char indexes: at a high surrogate codePointAt returns the whole
            // supplementary code point, and at the following low surrogate it returns that lone
            // surrogate, which lies outside every listed range. The first hit ends the scan.
            isEmoji = isEmojiCharacter(Character.codePointAt(source, i));
            if (isEmoji) {
                return isEmoji;
            }
        }
        return isEmoji;
    }

    private static boolean isEmojiCharacter(int codePoint) {
        // Any code point inside one of these inclusive ranges counts as a match; the first range
        // starts at 0x0080, so an accented letter such as é (0xE9) matches as well.
        return (codePoint >= 0x0080 && codePoint <= 0x02af) ||
                (codePoint >= 0x0300 && codePoint <= 0x03ff) ||
                (codePoint >= 0x0600 && codePoint <= 0x06ff) ||
                (codePoint >= 0x0c00 && codePoint <= 0x0c7f) ||
                (codePoint >= 0x1dc0 && codePoint <= 0x1dff) ||
                (codePoint >= 0x1e00 && codePoint <= 0x1eff) ||
                (codePoint >= 0x2000 && codePoint <= 0x209f) ||
                (codePoint >= 0x20d0 && codePoint <= 0x214f) ||
                (codePoint >= 0x2190 && codePoint <= 0x23ff) ||
                (codePoint >= 0x2460 && codePoint <= 0x25ff) ||
                (codePoint >= 0x2600 && codePoint <= 0x27ef) ||
                (codePoint >= 0x2900 && codePoint <= 0x29ff) ||
                (codePoint >= 0x2b00 && codePoint <= 0x2bff) ||
                (codePoint >= 0x2c60 && codePoint <= 0x2c7f) ||
                (codePoint >= 0x2e00 && codePoint <= 0x2e7f) ||
                (codePoint >= 0xa490 && codePoint <= 0xa4cf) ||
                (codePoint >= 0xe000 && codePoint <= 0xf8ff) ||
                (codePoint >= 0xfe00 && codePoint <= 0xfe0f) ||
                (codePoint >= 0xfe30 && codePoint <= 0xfe4f) ||
                (codePoint >= 0x1f000 && codePoint <= 0x1f02f) ||
                (codePoint >= 0x1f0a0 && codePoint <= 0x1f0ff) ||
                (codePoint >= 0x1f100 && codePoint <= 0x1f64f) ||
                (codePoint >= 0x1f680 && codePoint <= 0x1f6ff) ||
                (codePoint >= 0x1f910 && codePoint <= 0x1f96b) ||
                (codePoint >= 0x1f980 && codePoint <= 0x1f9e0);
    }
    /********************************** 特殊字符查找 *************************************/

    public static String jsonToKeyValue(String json, String key) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            // Text that is not a JSON object makes the constructor throw, and the method then
            // returns "".
            JSONObject object = new JSONObject(json);
            return jsonToKeyValue(object, key);
        } catch (Exception e) {

        }
        return "";
    }

    public static String jsonToKeyValue(JSONObject json, String key) {
        if (json != null && json.has(key)) {
            // optString turns numbers and booleans into text and a nested object into its JSON
            // text. A JSON null comes back as "null", so that value, the literal text "null" and a
            // quoted "null" all give "", as does a missing key.
            String s = json.optString(key, "");
            if (!"null".equals(s) && !"\"null\"".equals(s)) {
                return s;
            }
        }
        return "";
    }

    /**
     * Keys are compared after converterToSpell on both sides, so "User Name" finds "username" and
     * a Chinese key finds an object key written as its pinyin. The first match in the object's key
     * order wins.
     */
    public static String jsonToKeyCaseValue(String json, String key) {
        String spell = converterToSpell(key);
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key) || TextUtils.isEmpty(spell)) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                if (spell.equals(converterToSpell(next))) {
                    return jsonToKeyValue(object, next);
                }
            }
        } catch (Exception e) {

        }
        return "";
    }


    public static boolean matchJsonKeyCase(String json, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            // Unparseable or null JSON text ends in the catch and gives false.
            JSONObject object = new JSONObject(json);
            return matchJsonKeyCase(object, key);
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Like jsonToKeyCaseValue, every map key is normalized with converterToSpell before comparing,
     * so the check is case-insensitive and ignores spaces.
     */
    public static boolean matchMapKeyCase(Map<String, Object> map, String key) {
        if (map == null || map.isEmpty() || TextUtils.isEmpty(key)) {
            return false;
        }
        String spell = converterToSpell(key);

        Set<String> set = map.keySet();
        for (String value : set) {
            if (spell.equals(converterToSpell(value))) {
                return true;
            }
        }
        return false;
    }

    public static String matchMapKeyCaseValue(Map<String, String> map, String key) {
        if (map == null || map.isEmpty() || TextUtils.isEmpty(key)) {
            return "";
        }
        String spell = converterToSpell(key);
        Set<Map.Entry<String, String>> set = map.entrySet();
        for (Map.Entry<String, String> value : set) {
            if (spell.equals(converterToSpell(value.getKey()))) {
                // A matching key whose value is null yields "" through textNull.
                return AppTools.textNull(value.getValue());
            }
        }
        return "";
    }

    public static boolean matchJsonKeyCase(JSONObject object, String key) {
        if (object == null || TextUtils.isEmpty(key)) {
            return false;
        }
        String spell = converterToSpell(key);
        // Unlike the map and value lookups, the object's own keys are not normalized: it looks up
        // key itself and then its spelling as a literal key, so an object key "userName" is not
        // found for key "UserName", whose spelling is "username".
        if (object.has(key) || object.has(spell)) {
            return true;
        }
        return false;
    }

    public static boolean checkEmailFormat(CharSequence email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        // Only an "@" somewhere is required; "a@" passes. Because "." does not match line breaks,
        // text spanning lines fails.
        Pattern pattern = Pattern.compile(".*@.*");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean checkDevice(CharSequence device) {
        if (TextUtils.isEmpty(device)) {
            return false;
        }
        // The empty string was rejected above, so a match means one or more ASCII digits and
        // nothing else.
        Pattern pattern = Pattern.compile("^[0-9]*$");

        Matcher matcher = pattern.matcher(device);
        return matcher.matches();
    }

    public static String moneyToFormat(String sMoney) {
        try {
            // getInstance uses the default locale, so grouping and decimal marks follow it:
            // "1234567.891" becomes "1,234,567.89" in an English locale. DecimalFormat rounds
            // half-even by default, and more than ten integer digits drop the high-order ones.
            NumberFormat nf3 = NumberFormat.getInstance();
            nf3.setMinimumFractionDigits(0);
            nf3.setMaximumFractionDigits(2);
            nf3.setMaximumIntegerDigits(10);
            nf3.setMinimumIntegerDigits(1);
            sMoney = nf3.format(Double.parseDouble(sMoney));
        } catch (Exception e) {
        }
        // On a parse failure, including null, the input is returned unchanged.
        return sMoney;
    }

    public static void closeKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) { //isActive若返回true，则表示输入法打开
            // The decor view's window token is used so the keyboard closes whichever view in the
            // activity has focus.
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(),
                    0);
        }
    }

    public static void openKeyboard(Activity context, View view) {
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The toggle runs 100 ms later on the Timer's own background thread, not the UI thread.
        // toggleSoftInput flips the keyboard, so if it is already shown this call hides it.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 100);
    }

    public static String parseConciseDate(long time) {
        try {
            // Formats in the default time zone as 14 digits; Locale.ENGLISH keeps the digits ASCII
            // whatever the device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
            return dateFormat.format(time);
        } catch (Exception e) {

        }
        return "";
    }

    public static String parseConciseDate(long time, String formatS) {
        // A time of 0 is treated as unset and gives "". A pattern SimpleDateFormat rejects throws
        // IllegalArgumentException, which is caught and also gives "".
        if (TextUtils.isEmpty(formatS) || time == 0) {
            return "";
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(formatS, Locale.ENGLISH);
            return dateFormat.format(time);
        } catch (Exception e) {

        }
        return "";
    }

    public static String parseDate(String timeStr) {
        try {
            if (TextUtils.isEmpty(timeStr)) {
                return "";
            }
            // The text must be epoch milliseconds; anything else, such as "12.5", makes parseLong
            // throw and gives "".
            long time = Long.parseLong(timeStr);
            return parseDate(time);
        } catch (Exception e) {

        }
        return "";
    }

    public static String parseDate(long time) {
        if (0 == time) {
            return "";
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            return dateFormat.format(time);
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Inverse of parseDate, reading the text in the default time zone. Empty or unparseable text
     * gives 0, the same value parseDate treats as unset.
     */
    public static Long parseSimpleToDate(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return 0L;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date parse = dateFormat.parse(timeStr);
            return parse.getTime();
        } catch (Exception e) {

        }
        return 0L;
    }


    //获取当前默认时区
    public static int getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // getOffset includes daylight saving at the current moment, and integer division truncates
        // toward zero, so +5:30 becomes 5 and -3:30 becomes -3.
        return tz.getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
    }

    //获取当前默认时区
    public static String getCurrentTimeZoneValue() {
        int offset = getCurrentTimeZone();
        if (offset < 0) {
            // A negative offset already carries its minus sign, giving "UTC-3"; the other branch
            // adds "+" explicitly, giving "UTC+8" or "UTC+0".
            return "UTC" + offset;
        }
        return "UTC+" + offset;
    }

    //获取当前默认时区 带小数
    public static String getCurrentSourceDefaultTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        float timezone = tz.getOffset(System.currentTimeMillis()) / (60 * 60 * 1000f);
        if (timezone < 0) {
            // String.format uses the default locale, so the decimal mark may be a comma; +5:30
            // gives "UTC+5.5" and -8 gives "UTC-8.0".
            return "UTC" + "" + String.format("%.1f", timezone);
        }
        return "UTC" + "+" + String.format("%.1f", timezone);
    }

    //获取当前默认时区
    public static String getCurrentDefaultTimeZoneValue() {
        // Builds a four-digit hours-and-minutes suffix from the absolute offset: +5.5 hours gives
        // "UTC+0530", -3.5 gives "UTC-0330" and +5.75 gives 45 minutes, "UTC+0545".
        TimeZone tz = TimeZone.getDefault();
        double timezone = tz.getOffset(System.currentTimeMillis()) / (60 * 60 * 1000f);
        boolean negative = timezone < 0;
        timezone = timezone < 0 ? -timezone : timezone;
        int num = (int) timezone;
        String numStr = num < 10 ? "0" + num : num + "";
        String appendStr = negative ? "-" : "+";
        String value = "UTC" + appendStr + numStr;
        num = (int) ((timezone - num) * 60);
        value += num < 10 ? "0" + num : num + "";
        return value;
    }

    //获取当前默认时区
    public static String getCurrentDefaultTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        double timezone = tz.getOffset(System.currentTimeMillis()) / (60 * 60 * 1000f);
        boolean negative = timezone < 0;
        timezone = timezone < 0 ? -timezone : timezone;
        int num = (int) timezone;
        String numStr = num < 10 ? "0" + num : num + "";
        String appendStr = negative ? "-" : "+";
        String value = "UTC" + appendStr + numStr;
        num = (int) ((timezone - num) * 60);
        // Same computation as getCurrentDefaultTimeZoneValue, but with a colon before the minutes:
        // +5.5 hours gives "UTC+05:30".
        value += num < 10 ? ":0" + num : ":" + num;
        return value;
    }

    //设备版本号
    public static String versionToValue(String mVersion) {
        if (TextUtils.isEmpty(mVersion)) {
            return "-";
        }
        // Non-numeric text parses to ZERO and so is shown with a "V" prefix; only a value
        // numerically equal to 65535, including "65535.0", is shown as "-".
        BigDecimal versionTenNum = AppTools.textToBigDecimal(mVersion);
        if (new BigDecimal(65535).compareTo(versionTenNum) == 0) {
            return "-";
        }
        return "V" + mVersion;
    }

    /**
     * 将毫秒时间按指定时区和格式转换为字符串
     */
    public static String millisToTimeFormat(long hms, String timezoneId, String pattern) {
        // A time of 0 gives "", and a null or invalid pattern also gives "" through
        // parseConciseDate.
        if (hms == 0) {
            return "";
        }
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
            calendar.setTimeInMillis(hms);
            return parseConciseDate(calendar.getTimeInMillis(), pattern);
        } catch (Exception e) {
            return parseConciseDate(hms, pattern);
        }
    }

    // 把汉字转换成拼音全拼
    public static String converterToSpell(String chines) {
        if (TextUtils.isEmpty(chines)) {
            return "";
        }
        StringBuilder pinyinName = new StringBuilder();
        // Surrounding whitespace, non-breaking spaces and ASCII spaces are removed before
        // conversion, so "Ab 中" is handled as "Ab中".
        char[] nameChar = chines.trim().replaceAll("\u00A0", "").replaceAll(" ", "").toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();

        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            for (int i = 0; i < nameChar.length; i++) {
                // Characters above 128 are looked up in pinyin4j and the first reading is used,
                // lowercase and without tone, so "Ab中" becomes "abzhong". A character with no
                // pinyin gets a null array, the [0] access throws, the loop stops there and the
                // part built so far is returned.
                if (nameChar[i] > 128) {
                    pinyinName.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0]);
                } else {
                    pinyinName.append(nameChar[i]);
                }
            }
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(pinyinName.toString())) {
            // The lowercase pass also folds the ASCII characters copied through unchanged.
            return pinyinName.toString().toLowerCase();
        }
        return "";
    }

    public static String converterToSpellValue(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Returns one capital letter from the spelling, such as "Z" for "中文". If the spelling
        // comes out empty, for example for a name of only spaces, the first character of the
        // original name is returned instead.
        String spell = converterToSpell(name);
        if (TextUtils.isEmpty(spell)) {
            spell = name.substring(0, 1);
        } else {
            spell = spell.substring(0, 1).toUpperCase();
        }
        return spell;
    }

    /**
     * 复制内容到剪贴板
     */
    public static void copyText(Context context, String copyStr) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and holds plain text, replacing whatever the clipboard held.
        ClipData mClipData = ClipData.newPlainText(null, copyStr);
        clipboardManager.setPrimaryClip(mClipData);
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && list.size() != 0;
    }

    public static boolean isPermissionGranted(String permissionName) {
        if (TextUtils.isEmpty(permissionName)) {
            return false;
        }
        // Checks against the application context from BaseApplication, so it reflects app-wide
        // grants and needs no activity.
        return ContextCompat.checkSelfPermission(BaseApplication.Companion.getContext(), permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取默认语言
     *
     * @return Locale
     */
    public static Locale getDefaultLocale() {
        // English is the default; only the stored Chinese and German language constants change it.
        Locale l = Locale.ENGLISH;
        String lang = MyPreference.Companion.getInstance().getLang();
        if (IAppConstant.Companion.getLANG_CHINESE().equals(lang)) {
            l = Locale.CHINESE;
        } else if (IAppConstant.Companion.getLANG_GERMANY().equals(lang)) {
            l = Locale.GERMANY;
        }
        return l;
    }

    public static String getSSID(Context mContext) {
        String ssid = "";
        // On API 27 the SSID is read from the active network's extra info with all quotes removed;
        // every other level uses WifiManager and strips only a surrounding pair of quotes.
        if (Build.VERSION.SDK_INT == 27) {
            ConnectivityManager connectMgr = (ConnectivityManager) mContext
                    .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                if (mNetworkInfo.getExtraInfo() != null) {
                    ssid = mNetworkInfo.getExtraInfo().replace("\"", "");
                }
            }
            return ssid;
        }

        WifiManager mWifiManager = (WifiManager) mContext.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = mWifiManager == null ? null : mWifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            ssid = connectionInfo.getSSID();
            if (!TextUtils.isEmpty(ssid) && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.replaceAll("^\"|\"$", "");
            }
            ssid = textNull(ssid);
        }
        return ssid;
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetWorkAvailable() {
        Context context = BaseApplication.Companion.getContext();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // True if any known network is in the CONNECTED state, whatever its type.
        NetworkInfo[] allNetworkInfo = connectivity.getAllNetworkInfo();
        if (allNetworkInfo != null) {
            for (NetworkInfo networkInfo : allNetworkInfo) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports only whether the Wi-Fi radio is switched on, not whether a network is joined.
     */
    public static boolean isWifi(Context mContext) {
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }

    /**
     * 判断两个同类型object对象的成员变量值是否全部相同
     *
     * @param obj1 一个对象
     * @param obj2 另一个对象
     * @return boolean
     */
    public static boolean equalsObj(Object obj1, Object obj2) {
        // Two nulls are equal and one null is not.
        if (obj1 == null || obj2 == null) {
            return obj1 == obj2;
        }
        Class class1 = obj1.getClass();
        // 获得对象的所有成员变量
        Field[] filds = class1.getDeclaredFields();
        for (Field field : filds) {
            field.setAccessible(true);
            try {
                Object o1 = field.get(obj1);
                Object o2 = field.get(obj2);
                // Values are compared as objToString text: Integer 5 and Long 5 both give "5" and
                // match, and any type objToString does not handle, such as Boolean or a list,
                // gives "" on both sides and always matches.
                String obj1String = objToString(o1);
                String obj2String = objToString(o2);
                if (!obj1String.equals(obj2String)) {
                    return false;
                }
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    /**
     * Long and Integer print their digits, so 5L and 5 both give "5". Null and other types give
     * "".
     */
    public static String objToString(Object obj) {
        String result = "";
        try {
            if (obj != null) {
                if (obj instanceof String) {
                    result = (String) obj;
                } else if (obj instanceof Integer) {
                    result = String.valueOf((int) obj);
                } else if (obj instanceof Double) {
                    // Double and Float keep a decimal part, so Double 5.0 gives "5.0" and does not
                    // match Integer 5.
                    result = String.valueOf((double) obj);
                } else if (obj instanceof Float) {
                    result = String.valueOf((float) obj);
                } else if (obj instanceof Long) {
                    result = String.valueOf((long) obj);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    //获取应用版本号
    public static int getAppVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // versionCode is the int field; any failure, such as an unknown package, gives 0.
            return packageInfo.versionCode;
        } catch (Exception ignored) {
        }
        return 0;
    }

    //获取应用版本号名称
    public static String getAppVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * 判断当前程序是否打开GPS
     */
    public static boolean isCurrentOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // Checks only the GPS provider; isOpenGps also accepts network location.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }


    /**
     * 判断是否打开GPS或网络定位
     */
    public static boolean isOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gps || network;
        }
        return false;
    }

    /**
     * 判断是否打开蓝牙
     */
    public static boolean isOpenBlueTooth() {
        BluetoothManager bluetoothManager = (BluetoothManager) BaseApplication.Companion.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing service or no Bluetooth adapter on the device counts as off.
        if (bluetoothManager != null && bluetoothManager.getAdapter() != null) {
            return bluetoothManager.getAdapter().isEnabled();
        }
        return false;
    }

    private static boolean isServiceStateFiveGAvailable(String serviceState) {
        // True only when the text contains one of the two nrState markers; empty text gives false.
        return !TextUtils.isEmpty(serviceState)
                && (serviceState.contains("nrState=NOT_RESTRICTED") || serviceState.contains("nrState=CONNECTED"));
    }

    private static int getSubId() {
        // -1 is returned below API 24, where the default data subscription cannot be queried this
        // way.
        int subscriptionId = -1;
        if (Build.VERSION.SDK_INT >= 24) {
            subscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return subscriptionId;
    }

    // 将int的ip转换为xxx.xxx.xxx.xxx形式的ip
    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    // 获取本机ip
    public static String getLocalIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 移动网络
                try {
                    // On mobile data the first non-loopback IPv4 address of any interface is
                    // returned, in enumeration order, not only the cellular one.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface networkInterface = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // wifi网络
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // On Wi-Fi the address comes from WifiInfo as a packed int and is turned into
                // dotted form by intIP2StringIP.
                return intIP2StringIP(wifiInfo.getIpAddress());
            }
        }
        // null is returned when nothing is connected, for other network types, when no IPv4
        // address is found or after a SocketException.
        return null;
    }
}
