package cc.peltador.developer.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the setups screens register, one per kind: registering a kind again replaces it.
 */
public class SetupRegistry {
    private static final Map<Class<?>, Object> setups = new LinkedHashMap<>();

    public static synchronized void register(Object setup) {
        setups.put(setup.getClass(), setup);
    }
}
