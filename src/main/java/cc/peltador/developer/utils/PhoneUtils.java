/*
 * Splits an 11-character phone string into groups of 3, 4 and 4 for display.
 */
package cc.peltador.developer.utils;

public class PhoneUtils {

    /**
     * 13812345678 -> 138 1234 5678; other text is returned as given.
     */
    public static String formatPhone(String phone) {
        // Only the length is checked, so any 11-character text is split, digits or not.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
