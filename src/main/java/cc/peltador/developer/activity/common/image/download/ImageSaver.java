/*
 * Downloads an image with Glide as a full-size Bitmap, writes it as a PNG into a subfolder of the
 * public Pictures directory, and asks the media scanner to index it. run waits on the Glide
 * request, so it is meant for a worker thread. The outcome reaches SaveCallback once, from run's
 * finally block: onSuccess with the bitmap, or onFailure. savedFile is set by saveBitmap and read
 * back by run to decide which.
 */
package cc.peltador.developer.activity.common.image.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver implements Runnable {
    private String url;
    private File savedFile;
    private SaveCallback callback;
    private Context context;

    public ImageSaver(Context context, String url, SaveCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;
    }

    public void saveBitmap(Context context, Bitmap bitmap) {
        File picturesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsoluteFile();

        // Files go under Pictures/peltador, and the folder is created if it is missing.
        File path = new File(picturesDir, "peltador");
        if (!path.exists()) {
            path.mkdirs();
        }

        // Names are unique only per millisecond; a second save in the same millisecond gets the
        // same name and overwrites the file.
        savedFile = new File(path, "ftd_" + System.currentTimeMillis()
                + ".png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savedFile);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

        } catch (FileNotFoundException e) {
            // Write errors are reported and swallowed, so saveBitmap returns normally; run detects
            // the failure only through savedFile.exists().
            CrashReport.postCatchedException(e);
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                CrashReport.postCatchedException(e);
            }
        }

        // The scan broadcast is sent whether or not the write succeeded.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(
                savedFile.getPath()))));
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // Integer.MIN_VALUE as width and height loads the image at its original size
            bitmap = Glide.with(context).load(url).asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

            if (bitmap != null) {
                saveBitmap(context, bitmap);
            }
        } catch (Exception e) {
            // Failures from both the download and the save land here; the callback choice is made
            // in finally.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } finally {
            // Success needs both a decoded bitmap and a file on disk. If saving threw before
            // savedFile was set, savedFile is still null and this check throws.
            if (bitmap != null && savedFile.exists()) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFailure();
            }
        }
    }
}
