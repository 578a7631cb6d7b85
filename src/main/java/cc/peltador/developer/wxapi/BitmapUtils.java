/*
 * Encodes bitmaps as PNG bytes for sharing and writes them to external storage. Stream-close and
 * write failures are reported to the Bugly crash reporter instead of being thrown.
 */
package cc.peltador.developer.wxapi;

import android.graphics.Bitmap;
import android.os.Environment;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * PNG ignores the quality value of 100. With recycleBitmap true the bitmap is freed right
     * after compression, so the caller must not use it again.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycleBitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycleBitmap) {
            bitmap.recycle();
        }
        // The bytes are copied out before closing; closing a ByteArrayOutputStream has no effect,
        // so the catch only reports.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return result;
    }

    /**
     * Writes the bitmap as name.png to external storage and returns the file's path; null when
     * it can't be written. The bitmap is not recycled.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File file = new File(Environment.getExternalStorageDirectory(), name + ".png");
        try {
            FileOutputStream output = new FileOutputStream(file);
            output.write(toPngBytes(bitmap, false));
            output.close();
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
