/*
 * Checks phone numbers and email addresses against patterns compiled once.
 */
package cc.peltador.developer.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * A 1, then a digit from 3 to 9, then nine more digits, which makes 11 in all.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** An 11-digit mainland mobile number. */
    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }
}
