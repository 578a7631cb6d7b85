package cc.peltador.developer.wxapi;

import android.graphics.Bitmap;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycleBitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // After compressing, the bitmap is recycled, so callers passing true must not use it
        // again.
        if (recycleBitmap) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            // A failed close is only reported; the bytes are still returned.
            CrashReport.postCatchedException(e);
        }
        return result;
    }
}
