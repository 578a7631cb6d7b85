/*
 * Tests changing the avatar from an album picture and from a camera photo. A test media-store
 * provider lists PNG files the test writes, and the UI path runs user centre, profile, source
 * picker, album folders and images. The pictures are given different widths so that decoding the
 * bytes the fake server received shows which one was uploaded. The server keeps the avatar URL
 * with a "{base}" placeholder, while the app's copy carries the server's base URL.
 */
package cc.peltador.developer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.PhotoDetailActivity;
import cc.peltador.developer.activity.user.UserCenterActivity;
import cc.peltador.developer.activity.user.UserInfoActivity;

public class AvatarTest extends UserTestBase {

    /** The device's pictures as the media store lists them. */
    private static class Pictures extends ContentProvider {
        final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a blank PNG of the given size and creates missing parent folders; only the dimensions
     * matter, because widths identify the files.
     */
    private static void picture(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The width of the avatar the server keeps under the name. */
    private static int uploadedWidth(String name) {
        // Reads only the first row of the avatars table, checks its name and decodes the Base64
        // data to get the image width.
        byte[] data = Base64.getDecoder().decode(SERVER.state().table("avatars").get(0).getAsJsonObject()
                .get("data").getAsString());
        assertEquals(name, SERVER.state().table("avatars").get(0).getAsJsonObject().get("name").getAsString());
        return BitmapFactory.decodeByteArray(data, 0, data.length).getWidth();
    }

    /**
     * "album" chooses the album button and any other value the camera; the picker's result is then
     * passed back to the profile, which starts the chosen source.
     */
    private UserInfoActivity openPicker(String button) {
        loggedIn();
        UserCenterActivity centre = openUserCentre();
        click(centre, R.id.iv_head);
        UserInfoActivity info = (UserInfoActivity) follow(centre);
        click(info, R.id.rl_head);
        Activity select = follow(info);
        click(select, "album".equals(button) ? R.id.btn_pick_album : R.id.btn_take_photo);
        returnResult(info, select);
        return info;
    }

    @Test
    public void albumPictureIsUploadedAsTheNewAvatar() throws IOException {
        Pictures pictures = new Pictures();
        File dir = new File(app().getFilesDir(), "DCIM/Camera");
        // a.png is 40 px wide and b.png 24 px, so an uploaded width of 24 means b.png was sent.
        // Both lie in one folder, so a single group is expected.
        picture(new File(dir, "a.png"), 40, 30);
        picture(new File(dir, "b.png"), 24, 24);
        pictures.rows.addRow(new Object[]{new File(dir, "a.png").getPath()});
        pictures.rows.addRow(new Object[]{new File(dir, "b.png").getPath()});
        // Registered under the media-store authority so the app's picture queries reach these
        // rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, pictures);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The album needs mounted external storage and write permission before it lists anything.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        UserInfoActivity info = openPicker("album");
        Activity folders = follow(info);
        GridView groups = folders.findViewById(R.id.gridView);
        idleUntil(() -> groups.getAdapter() != null);
        assertEquals(1, groups.getAdapter().getCount());
        groups.performItemClick(null, 0, 0);
        Activity images = follow(folders);
        GridView grid = images.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // the folder lists its newest picture first
        assertTrue(((String) grid.getAdapter().getItem(0)).endsWith("b.png"));
        // Selects the first cell, b.png, by its container, and btn_right then confirms the choice.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.container).performClick();
        click(images, R.id.btn_right);
        returnResult(folders, images);
        // The folder screen closes itself once the chosen picture comes back to it.
        assertTrue(folders.isFinishing());
        returnResult(info, folders);

        // The avatar is stored under the name u1-1, and the app holds the URL with the base URL
        // already filled in.
        String url = SERVER.baseUrl() + "avatar?name=u1-1";
        idleUntil(() -> url.equals(app().getDeveloper().getUser_avatar()));
        assertEquals(24, uploadedWidth("u1-1"));
        assertEquals("{base}avatar?name=u1-1", user("1").get("user_avatar").getAsString());
    }

    @Test
    public void cameraPhotoIsUploadedAndTheAvatarOpensLarge() throws IOException {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        UserInfoActivity info = openPicker("camera");
        Intent capture = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 32x16 PNG at the output path the capture intent asked for, standing as the
        // photo, and then reports RESULT_OK.
        picture(new File(output.getPath()), 32, 16);
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, new Intent());

        String url = SERVER.baseUrl() + "avatar?name=u1-1";
        idleUntil(() -> url.equals(app().getDeveloper().getUser_avatar()));
        assertEquals(32, uploadedWidth("u1-1"));
        // Tapping the head opens the large view with the new avatar URL in the photo_url extra.
        click(info, R.id.iv_head);
        Intent large = shadowOf(info).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(url, large.getStringExtra("photo_url"));
    }
}
