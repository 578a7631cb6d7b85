/*
 * Reads a text file from the app's assets into one string, line by line.
 */
package cc.peltador.developer.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils {

    /**
     * The text of an asset file (UTF-8); null when it can't be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets a newline after it, so the result always ends with one, and CRLF
                // endings come out as LF.
                builder.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            // An error during open or read gives null, even if some lines were already read.
            return null;
        }
        return builder.toString();
    }
}
