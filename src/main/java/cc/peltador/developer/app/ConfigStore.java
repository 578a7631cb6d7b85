/*
 * Stores string key/value settings in one properties file in the app-private "config" directory
 * behind a lazily created singleton. Every read loads the whole file, and every write loads it,
 * changes it and writes the full set back, so no in-memory copy is kept between calls. It also
 * gives direct access to the default SharedPreferences, a separate store.
 */
package cc.peltador.developer.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class ConfigStore {

    private Context context;
    private static ConfigStore instance;

    public static ConfigStore getInstance(Context context) {
        // The context from the first call is kept and used for every later call; later contexts
        // are ignored.
        if (instance == null) {
            instance = new ConfigStore();
            instance.context = context;
        }
        return instance;
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void writeProperties(Properties properties) {
        FileOutputStream fos = null;
        try {
            // getDir creates the private directory if needed, and the file is overwritten as a
            // whole with the given set.
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            File conf = new File(dirConf, "config");
            fos = new FileOutputStream(conf);
            properties.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public String getValue(String key) {
        Properties props = loadProperties();
        // loadProperties() always returns an object, so a missing key or missing file yields null
        // from getProperty.
        return (props != null) ? props.getProperty(key) : null;
    }

    public Properties loadProperties() {
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            File dirConf = context.getDir("config", Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + "config");
            // Any failure, including a missing file on first run, is ignored and leaves props
            // empty.
            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    public void putValue(String key, String value) {
        Properties props = loadProperties();
        // Properties rejects a null key or value, so callers pass non-null strings.
        props.setProperty(key, value);
        writeProperties(props);
    }

    public void putProperties(Properties ps) {
        Properties props = loadProperties();
        // Keys already present are overwritten by ps, and all other stored keys are kept.
        props.putAll(ps);
        writeProperties(props);
    }

    public void removeValues(String... keyArray) {
        Properties props = loadProperties();
        for (String key : keyArray) {
            // Keys that are not present are ignored; the file is still rewritten once after the
            // loop.
            props.remove(key);
        }
        writeProperties(props);
    }
}
