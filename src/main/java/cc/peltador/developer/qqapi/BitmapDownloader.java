/*
 * Downloads one image over HttpURLConnection as a blocking call and decodes it straight from the
 * stream with BitmapFactory. Any exception is passed to the crash reporter.
 */
package cc.peltador.developer.qqapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片，须在子线程调用
 */
public class BitmapDownloader {

    /**
     * 返回下载的图片，失败时返回 null
     */
    public static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both the connect and the read timeout are 10 seconds, so a stalled server ends in an
            // exception and null rather than a hang.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, so a response that is not an
            // image also gives null.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
