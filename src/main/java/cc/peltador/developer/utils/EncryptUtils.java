package cc.peltador.developer.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncryptUtils {

    /**
     * The form the app sends and stores passwords in: the text URL-encoded in the given charset.
     */
    public static String encrypt(String text, String charset) throws UnsupportedEncodingException {
        // The same text always gives the same result. For example, "a b&" becomes "a+b%26".
        return URLEncoder.encode(text, charset);
    }
}
