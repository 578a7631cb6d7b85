package cc.peltador.developer.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * Lower-case pinyin without tones, e.g. 北京 -> beijing; other characters are kept.
     */
    public static String getPinyin(String text) {
        // The default output is lower-case; only the tone is dropped. A null text throws at
        // toCharArray.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        // Works per char, so a character outside the BMP is two chars, each kept as it is.
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // Null for a character that is not Chinese. A character with several readings
                // gives several, and only the first is used.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // WITHOUT_TONE is valid with every v-char type, so this is not reached.
            }
            builder.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c));
        }
        return builder.toString();
    }
}
