/*
 * Base for screens that upload a picture: openPicker shows SelectPictureActivity under request
 * code 99, and onActivityResult turns its "clicked" answer into a camera capture (request 2) or an
 * ImageChooseActivity launch (request 1). Results for requests 1 and 2 pass through to subclasses,
 * which can read the camera file from imagePath. The static helpers wrap files and text as OkHttp
 * request bodies for multipart uploads.
 */
package cc.peltador.developer.activity.common;

import cc.peltador.developer.utils.DateUtils;
import cc.peltador.developer.utils.FileUtils;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.common.image.ImageChooseActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;

/**
 * 图片上传页面
 */
public abstract class UploadPicActivity extends BaseActivity {

    /**
     * Set to the capture file's path just before the camera starts, so it is ready when the
     * request 2 result comes back; null until a capture is started.
     */
    protected String imagePath = null;
    /**
     * While true, openImageChooser resets photoNum to 1, so a count set through setPhotoNum does
     * not reach the chooser.
     */
    private boolean resetCountOnPick = true;
    /**
     * Picks the camera file: true reuses Camera_temp.jpg, overwriting the previous capture, while
     * false names each file with DateUtils.getTimestamp().
     */
    private boolean useFixedCameraName = true;
    private int photoNum = 1;

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 99) {
            // Every RESULT_OK set in SelectPictureActivity carries "clicked"; 0, from its cancel,
            // matches neither branch and does nothing.
            int clicked = data.getExtras().getInt("clicked");
            if (clicked == 1) {
                if (useFixedCameraName)
                    captureToFixedFile();
                else
                    captureToTimestampFile();
            } else if (clicked == 2) {
                openImageChooser();
            }
        }
    }

    private void captureToFixedFile() {
        File file = new File(FileUtils.getPhotoDir(this), "Camera_temp.jpg");
        imagePath = file.getAbsolutePath();
        Uri fileUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asks the camera app for landscape orientation through a plain "orientation" extra, which
        // the camera app may ignore.
        intent.putExtra("orientation",
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // start the image capture Intent
        startActivityForResult(intent, 2);
    }

    private void captureToTimestampFile() {
        String name = "Camera_" + DateUtils.getTimestamp() + ".jpg";
        File file = new File(FileUtils.getPhotoDir(this), name);
        imagePath = file.getAbsolutePath();
        Uri fileUri = Uri.fromFile(file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation",
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // start the image capture Intent
        startActivityForResult(intent, 2);
    }

    protected void openPicker() {
        // jump to SelectPictureActivity
        startActivityForResult(new Intent(getApplicationContext(),
                SelectPictureActivity.class), 99);
        overridePendingTransition(R.anim.activity_open_anim, R.anim.activity_close_alpha);
    }

    protected void openImageChooser() {
        if (resetCountOnPick)
            setPhotoNum(1);
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("extra_photo_num", photoNum);
        startActivityForResult(intent, 1);
    }

    public static RequestBody toFileBody(File file) {
        // The file goes in whole as the body with the multipart/form-data type; toTextBody does
        // the same for plain-text fields.
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    public static RequestBody toTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
