package cc.peltador.developer.utils;

public class TextLengthUtils {

    /**
     * Length in Chinese characters: an ASCII character counts a half, any other one whole;
     * rounded.
     */
    public static long getLength(String text) {
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Chars 0 and 127 count as whole. Example: "ab中" is 2, which gives 2, and "abc" is
            // 1.5, which rounds to 2.
            length += (c > 0 && c < 127) ? 0.5 : 1;
        }
        return Math.round(length);
    }
}
