/*
 * Tests the settings screen reached from the user centre: the about page with the installed
 * version, the market link, and the update check. Raising versionCode in the server's app config
 * and refreshing the app's copy turns the version toast into an update dialog. Confirming the
 * dialog opens the download screen, and the test then checks that screen both when storage
 * permission is refused and when the download fails.
 */
package cc.peltador.developer.shop;

import cc.peltador.developer.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.AboutusActivity;
import cc.peltador.developer.activity.NewVersionActivity;
import cc.peltador.developer.activity.SettingActivity;
import cc.peltador.developer.activity.user.UserCenterActivity;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.view.dialog.UpdateDialog;

public class SettingsTest extends AppTestBase {

    /**
     * Both storage permissions, passed to the permission callback as refused and later granted on
     * the application.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SettingActivity openSettings() {
        loggedIn();
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        click(centre, R.id.tv_setting);
        return (SettingActivity) follow(centre);
    }

    @Test
    public void aboutShowsInstalledVersionRateOpensMarket() {
        SettingActivity setting = openSettings();
        click(setting, R.id.rl_about);
        AboutusActivity about = (AboutusActivity) follow(setting);
        // The about page shows "1.0", the same version the update toast below reports.
        assertEquals("1.0", text(about, R.id.tv_version2));

        click(setting, R.id.rl_goscore);
        Intent market = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // A VIEW intent to the market details page for the app's own package.
        assertEquals("market://details?id=cc.peltador.developer", market.getDataString());
    }

    @Test
    public void checkUpdateToastsTheVersionOrOffersTheNewOne() {
        SettingActivity setting = openSettings();
        click(setting, R.id.rl_checkupdate);
        assertEquals("暂无更新，当前版本：1.0", ShadowToast.getTextOfLatestToast());

        JsonObject config = SERVER.state().appConfig();
        config.addProperty("versionCode", "2");
        config.addProperty("versionName", "1.1");
        AppContext app = (AppContext) setting.getApplication();
        UserService.refreshAppConfig(app);
        // The app keeps its own copy of the config, so the click only reflects the new version
        // after this refresh has landed.
        idleUntil(() -> "2".equals(app.getConfig("versionCode")));
        click(setting, R.id.rl_checkupdate);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        // The dialog names the new versionName, 1.1, taken from the config just changed.
        assertEquals("发现新版本，最新版本：1.1，是否现在下载？", dialog.getMessageView().getText().toString());
        dialog.getConfirmButton().performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVersionActivity.class.getName(), download.getComponent().getClassName());

        // storage refused: the download screen closes
        NewVersionActivity refused = start(NewVersionActivity.class, download);
        // Both results are denied, and the download screen is expected to finish.
        refused.onRequestPermissionsResult(3, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());

        // the server fails the download: the screen says so and closes
        shadowOf(app).grantPermissions(STORAGE);
        // With permission granted, the APK request itself fails; the screen shows the
        // network-unavailable toast and finishes.
        SERVER.fail("GET /app/app-sample-release.apk");
        NewVersionActivity failed = start(NewVersionActivity.class, download);
        idleUntil(failed::isFinishing);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
    }
}
