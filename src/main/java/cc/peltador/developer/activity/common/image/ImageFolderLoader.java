/*
 * Queries the device's external image store for JPEG and PNG entries, sorted by date taken, and
 * groups each file path under the name of its parent folder. The constructor points the inherited
 * result field at the same folders list that doInBackground fills, so the groups built there are
 * what result holds afterwards. doInBackground returns false if anything throws and true
 * otherwise, and always closes the cursor.
 */
package cc.peltador.developer.activity.common.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class ImageFolderLoader extends BaseCallbackTask{
    private Context context = null;
    private ArrayList<ImageGroup> folders = new ArrayList<>();

    public ImageFolderLoader(Context context, LoadCallback callback) {
        this.context = context;
        // result and folders are one list, not a copy, so groups added later in doInBackground
        // show up through result.
        this.result = folders;
        setCallback(callback);
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // Three placeholders joined by "or", matched in order to the three MIME strings in
        // selectionArgs.
        String selection = MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.MediaColumns.MIME_TYPE + "=?";
        // No direction is given, so rows come in ascending date order and each group receives its
        // paths in that order.
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN;
        String[] selectionArgs = { "image/jpg", "image/jpeg", "image/png" };

        Cursor cursor = null;

        try {
            cursor = resolver.query(imageUri, null, selection, selectionArgs, sortOrder);

            while (cursor.moveToNext()) {
                String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                File dirFile = new File(imgPath);
                // A path with no parent has its own name used as the group name; for
                // "/DCIM/Camera/a.jpg" the parent "Camera" is used.
                if(dirFile.getParentFile() != null) {
                    dirFile = dirFile.getParentFile();
                }
                String dirName = dirFile.getName();
                ImageGroup imageGroup = new ImageGroup();

                imageGroup.setDirName(dirName);
                // The probe group carries only the folder name; if an equal group exists the path
                // joins it, otherwise the probe becomes a new group.
                int index = folders.indexOf(imageGroup);
                if (index >= 0) {
                    imageGroup = folders.get(index);
                    imageGroup.addImagePath(imgPath);
                } else {
                    imageGroup.addImagePath(imgPath);
                    folders.add(imageGroup);
                }
            }
        } catch (Exception e) {
            // Groups added before the failure stay in folders, so a false result can come with a
            // partly filled list.
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return true;
    }
}
