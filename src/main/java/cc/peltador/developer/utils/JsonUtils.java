/*
 * Turns JSON text into an object of the given class with a new Gson.
 */
package cc.peltador.developer.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
