package cc.peltador.developer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Scales the image at path down to at most maxSide pixels on its longer side and writes it as
     * a JPEG of at most maxKb kilobytes (lowering the quality as needed) to a temporary file.
     * Returns that file's path, or path itself when the image can't be read or written.
     */
    public static String compressImage(String path, int maxKb, float maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size and allocates no pixels. An unreadable file leaves the sizes at -1,
        // so the loop does not run.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Powers of two, because the decoder rounds inSampleSize down to one. Example: 4000 px
        // with maxSide 1280 gives 4000, then 2000, then 1000, so the sample size is 4. The result
        // may end up well under maxSide.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps of 10 down to quality 10. The last attempt is kept even if it is still over maxKb.
        while (out.size() > maxKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Recycled once the bytes are in out; the bitmap is not used after this.
        bitmap.recycle();
        try {
            // Written to the system temp directory and not deleted here, so the caller owns the
            // file.
            File file = File.createTempFile("compressed_", ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            out.writeTo(fos);
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
