package cc.peltador.developer.utils;

public class StringUtils {

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String str) {
        // trim removes only characters up to U+0020, so text made of full-width spaces counts as
        // non-empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Parses str as an int; defValue when it is not a number.
     */
    public static int toInt(String str, int defValue) {
        try {
            // No trimming: " 12" gives defValue, and null also gives defValue.
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 0 for null or a value that is not a number.
     */
    public static int toInt(Object obj) {
        if (obj == null) {
            return 0;
        }
        // For example, the Double 3.0 becomes "3.0", which is not an int, so the result is 0.
        return toInt(obj.toString(), 0);
    }
}
