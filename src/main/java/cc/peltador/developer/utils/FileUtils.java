package cc.peltador.developer.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * The directory camera photos are written to: the app's external pictures directory, or
     * one under its internal files when no external storage is mounted.
     */
    public static File getPhotoDir(Context context) {
        // Null when external storage is not mounted.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The result is ignored. It is false also when the directory already exists, so only a
        // later write shows a failure.
        dir.mkdirs();
        return dir;
    }
}
