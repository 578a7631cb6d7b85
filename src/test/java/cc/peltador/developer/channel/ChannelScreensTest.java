/*
 * Drives the update prompts, the APK download with its signature check, channel subscription and
 * the day-picture pager against the fake server reached through SERVER. Each test seeds server
 * config or rows first, then starts a screen, then idles until an asynchronous result shows, so
 * the seeding must come before the start. APK is the file the download screen writes. Whether it
 * still exists afterwards is part of each download outcome. Started activities are read from
 * shadow queues that each getNextStartedActivity call drains, so reads must follow the order the
 * intents were started.
 */
package cc.peltador.developer.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.internal.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.DayPicsActivity;
import cc.peltador.developer.activity.NewVersionActivity;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.activity.channel.ChannelSubscribeActivity;
import cc.peltador.developer.entity.Channel;
import cc.peltador.developer.view.dialog.UpdateDialog;

/** Update prompts and the APK download, channel subscription, the day pictures. */
public class ChannelScreensTest extends HomeFlow {

    /**
     * The two storage permissions the download screen requests. assertArrayEquals compares them in
     * this order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Lives under Robolectric's shadow external storage, so each download test checks the same
     * path for a kept or deleted package.
     */
    private static final File APK = new File(Environment.getExternalStorageDirectory(), "developers.apk");

    @Test
    public void newerServerVersionPromptsThenDownloadsFromTheServer() {
        // A server versionCode above the installed one raises only the optional prompt, because no
        // minversion is set here.
        SERVER.state().appConfig().addProperty("versionCode", "2");
        SERVER.state().appConfig().addProperty("versionName", "2.0");
        ChannelActivity home = home();
        // The forced prompt's title must not have been shown, since the minimum version was left
        // alone.
        assertNull(updateDialog("软件升级提示"));
        UpdateDialog prompt = updateDialog("新版本提示");
        assertTrue(prompt.isShowing());
        // The message carries the versionName set above, "2.0".
        assertTrue(prompt.getMessageView().getText().toString().contains("2.0"));
        prompt.getConfirmButton().performClick();
        assertFalse(prompt.isShowing());

        // Confirming starts NewVersionActivity, which follow takes from the home screen's started
        // intents.
        NewVersionActivity download = (NewVersionActivity) follow(home);
        // The download screen asks for storage before fetching anything.
        assertArrayEquals(STORAGE, shadowOf(download).getLastRequestedPermission().requestedPermissions);
        // The grant goes into the shadow first, in case the activity checks permissions itself
        // when the result arrives.
        shadowOf(download.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not answer a permission request by itself, so the result is delivered
        // by hand with the request code 3 that the other download test also uses.
        download.onRequestPermissionsResult(3, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once the grant is handled, the latest dialog shown is the download progress.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The activity finishing itself marks the end of the download, whether it succeeded or was
        // refused.
        idleUntil(download::isFinishing);
        // the whole package was read; it isn't signed like this app, so it is refused and removed
        assertFalse(progress.isShowing());
        assertFalse(APK.exists());
        // A refused package reports with this toast text, the same one a network failure would
        // show.
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        // No ACTION_VIEW intent was started, so the installer never opened.
        assertFalse(installerOpened(download));
    }

    /** Whether any of the activities started so far is the package installer. */
    private static boolean installerOpened(Activity from) {
        // Stays false on an empty queue.
        boolean opened = false;
        // Each call removes the intent it returns, so this loop drains every started intent, and
        // later reads on the same activity see none of them.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            opened |= Intent.ACTION_VIEW.equals(next.getAction());
        }
        return opened;
    }

    @Test
    public void onlyAPackageSignedLikeTheAppIsInstalled() throws Exception {
        // Gives the installed app and the downloaded archive matching package info. The activity's
        // check then compares the two.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // An arbitrary signature value. Only its equality with the archive's signature matters.
        Signature own = new Signature("30820102");
        shadowOf(pm).getInternalMutablePackageInfo(name).signatures = new Signature[]{own};
        PackageInfo archive = new PackageInfo();
        archive.packageName = name;
        archive.signatures = new Signature[]{own};
        // Registering the info under the APK path makes the shadow package manager return it when
        // that file is inspected as an archive.
        shadowOf(pm).setPackageArchiveInfo(APK.getAbsolutePath(), archive);

        // storage refused: nothing is fetched
        NewVersionActivity refused = start(NewVersionActivity.class, new Intent());
        // Denial arrives without any grant, so the download never starts.
        refused.onRequestPermissionsResult(3, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The first started intent is the permission request the activity made when it opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(refused).getNextStartedActivity().getAction());
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
        assertFalse(APK.exists());

        // Granting before start lets the download run with no permission result to deliver.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        NewVersionActivity download = start(NewVersionActivity.class, new Intent());
        idleUntil(download::isFinishing);
        // Matching signer and package name lead to an install intent that views the file with the
        // package-archive MIME type.
        Intent install = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(APK), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The served package is a zip whose first entry is the manifest. readAllBytes here reads
        // only that entry's bytes.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(APK))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals("META-INF/MANIFEST.MF", entry.getName());
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("Version-Code: 1"));
        }

        // another signer, or another package name: refused and removed
        archive.signatures = new Signature[]{new Signature("30820103")};
        // Only the signature differs from the installed app, and the downloaded file is deleted.
        NewVersionActivity other = start(NewVersionActivity.class, new Intent());
        idleUntil(other::isFinishing);
        assertFalse(installerOpened(other));
        assertFalse(APK.exists());
        // The signer is put back and only the package name changed, to show that the name is
        // checked on its own.
        archive.signatures = new Signature[]{own};
        archive.packageName = name + ".other";
        NewVersionActivity renamed = start(NewVersionActivity.class, new Intent());
        idleUntil(renamed::isFinishing);
        assertFalse(installerOpened(renamed));
        assertFalse(APK.exists());
    }

    @Test
    public void belowTheMinimumVersionTheForcedPromptLeavesTheAppOnCancel() {
        SERVER.state().appConfig().addProperty("minversion", "3");
        SERVER.state().appConfig().addProperty("versionCode", "3");
        ChannelActivity home = home();
        UpdateDialog forced = updateDialog("软件升级提示");
        assertTrue(forced.isShowing());
        assertTrue(updateDialog("新版本提示").isShowing());
        // Cancelling the forced prompt closes the home screen, not just the dialog.
        forced.getCancelButton().performClick();
        assertFalse(forced.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void subscribingChangesTheHomeGrid() {
        // A login is needed because the add tile sends a logged-out user to the login screen.
        loggedIn();
        ChannelActivity home = home();
        GridView grid = home.findViewById(R.id.grid);
        click(home, R.id.btn_addchannel);
        ChannelSubscribeActivity subscribe = (ChannelSubscribeActivity) follow(home);
        assertEquals("添加订阅", text(subscribe, R.id.title));
        ListView list = subscribe.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        // Eight channels come from the seeded server data. Python starts unsubscribed and Java
        // subscribed.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("订阅", button(list, "Python").getText().toString());
        assertEquals("取消订阅", button(list, "Java").getText().toString());

        button(list, "Python").performClick();
        // Waits for both effects of a subscribe: the home grid gains the tile and the row's button
        // flips its label.
        idleUntil(() -> tiles(grid).contains("Python") && "取消订阅".equals(button(list, "Python").getText().toString()));
        button(list, "Java").performClick();
        idleUntil(() -> !tiles(grid).contains("Java") && "订阅".equals(button(list, "Java").getText().toString()));
        // One subscribe plus one unsubscribe leave two subscription rows on the server.
        assertEquals(2, SERVER.state().table("subscriptions").size());

        // a session the server no longer knows is refused with its message
        user("1").addProperty("user_token", "renewed");
        // The server row's token was changed just above, so the app's stored token is stale and
        // the subscribe call is refused with the session-expired toast.
        button(list, "Linux").performClick();
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused row keeps its subscribe label and no server row is added.
        assertEquals("订阅", button(list, "Linux").getText().toString());
        assertEquals(2, SERVER.state().table("subscriptions").size());
    }

    @Test
    public void subscriptionListStandsAServerError() {
        loggedIn();
        ChannelSubscribeActivity subscribe = start(ChannelSubscribeActivity.class, new Intent());
        ListView list = subscribe.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        // the refresh after a change answers HTTP 500: the list stays as the change left it
        SERVER.fail("GET channel");
        button(list, "Python").performClick();
        // Waits for the subscribe to land on the server. idleUntilAnswered then lets the failing
        // refresh reply arrive.
        idleUntil(() -> SERVER.state().table("subscriptions").size() == 1);
        idleUntilAnswered();
        // The failed refresh leaves the button as the successful change set it.
        assertEquals("取消订阅", button(list, "Python").getText().toString());

        // A fresh screen's first load hits the same failure, so it shows the failure toast and
        // never sets an adapter.
        ChannelSubscribeActivity again = start(ChannelSubscribeActivity.class, new Intent());
        idleUntilToast("获取失败，请稍后再试");
        assertNull(((ListView) again.findViewById(R.id.listView)).getAdapter());
    }

    /**
     * Finds the row by Channel title and builds a new row view with getView and no recycled view.
     * The button returned is bound to the item's current state, and clicking it runs whatever
     * listener getView attached. A missing title fails the test.
     */
    private static Button button(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((Channel) list.getAdapter().getItem(i)).getTitle())) {
                return list.getAdapter().getView(i, null, list).findViewById(R.id.btn_subscribe);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void dayPicsPagesThroughTheServersPictures() {
        DayPicsActivity pics = start(DayPicsActivity.class, new Intent());
        assertEquals("每日图片", text(pics, R.id.title));
        ViewPager pager = pics.findViewById(R.id.viewPager);
        idleUntil(() -> pager.getAdapter() != null);
        // Three pictures come from the server. Moving to the last page, index 2, needs a
        // main-looper idle before the current item reads back.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        ImageView picture = find(pager, ImageView.class);
        // The picture loads asynchronously, so the test waits for a drawable before going back.
        idleUntil(() -> picture.getDrawable() != null);
        click(pics, R.id.btn_back);
        assertTrue(pics.isFinishing());
    }
}
