/*
 * Result callback for ImageSaver: onSuccess receives the saved bitmap, onFailure receives nothing.
 */
package cc.peltador.developer.activity.common.image.download;

import android.graphics.Bitmap;

public interface SaveCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure();
}
