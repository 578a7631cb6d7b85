/*
 * Drives the sharing screens end to end against the test server and checks what each share leaves
 * behind: the target screen, its intent extras, the toast, and the rows in the server's "shares"
 * table. firstNewsPage opens a news page from the home carousel. sheetTarget then opens the share
 * sheet from that page, taps one target and returns the screen the sheet started. It can be called
 * again on the same page, so one page serves several targets in turn. assertShare waits for a row
 * at a given index and compares its fields. The tests also cover the invite sheet in settings, the
 * day-picture sheet, and the receiver for WeChat's refresh broadcast.
 */
package cc.peltador.developer.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cc.peltador.developer.AppTestBase;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.SettingActivity;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.activity.channel.ChannelNewsWebActivity;
import cc.peltador.developer.activity.common.PicShareActivity;
import cc.peltador.developer.activity.common.ShareActivity;
import cc.peltador.developer.qqapi.QQShareActivity;
import cc.peltador.developer.qqapi.QZoneShareActivity;
import cc.peltador.developer.wxapi.WXEntryActivity;

public class ShareTest extends AppTestBase {
    /**
     * Broadcast action that the last test sends, and for which it expects the app's WeChat
     * register receiver to be the first match.
     */
    private static final String WX_REFRESH = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP";

    /**
     * Reads the table anew on every call, so the polling conditions in assertShare and the tests
     * see rows that are added later.
     */
    private static JsonArray shares() {
        return SERVER.state().table("shares");
    }

    /** The first news page of the home screen's carousel, opened by a tap. */
    private Activity firstNewsPage() {
        ChannelActivity home = start(ChannelActivity.class, new Intent());
        ViewGroup pager = news(home);
        idleUntil(() -> pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        Activity page = follow(home);
        assertTrue(page instanceof ChannelNewsWebActivity);
        return page;
    }

    /**
     * The sheet has to be finishing right after the tap, before anything it started is followed;
     * the returned activity is whatever the sheet launched for that target.
     */
    private Activity sheetTarget(Activity page, int target) {
        click(page.findViewById(R.id.btn_share));
        Activity sheet = follow(page);
        assertTrue(sheet instanceof ShareActivity);
        click(sheet.findViewById(target));
        assertTrue(sheet.isFinishing());
        return follow(sheet);
    }

    /**
     * Waits until the table holds more than index rows, so index 1 waits for the second share.
     * Then it checks that row: the logged-in user id and platform are both fixed at "1", and the
     * other fields are compared as strings.
     */
    private static void assertShare(int index, String shareFrom, String shareTo, String articleId, String picUrl) {
        idleUntil(() -> shares().size() > index);
        JsonObject share = shares().get(index).getAsJsonObject();
        assertEquals("1", share.get("userId").getAsString());
        assertEquals(shareFrom, share.get("shareFrom").getAsString());
        assertEquals(shareTo, share.get("shareTo").getAsString());
        assertEquals(articleId, share.get("articleId").getAsString());
        assertEquals(picUrl, share.get("picUrl").getAsString());
        assertEquals("1", share.get("platform").getAsString());
    }

    @Test
    public void newsPageShareSheetSharesToQqAndQZoneAndServerRecordsBoth() {
        loggedIn();
        Activity page = firstNewsPage();
        Activity qq = sheetTarget(page, R.id.iv_qq);
        assertTrue(qq instanceof QQShareActivity);
        // The shared link is the page URL with devfrom=outer appended, while the recorded row
        // keeps articleId empty because this news URL has no articleId query.
        assertEquals(SERVER.baseUrl() + "page/news1.html?devfrom=outer", qq.getIntent().getStringExtra("url"));
        assertShare(0, "Article", "QQ", "", "");
        assertTrue(qq.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Reuses the same news page, so the QZone share becomes the second row, at index 1.
        Activity qzone = sheetTarget(page, R.id.iv_qzone);
        assertTrue(qzone instanceof QZoneShareActivity);
        assertShare(1, "Article", "QZone", "", "");
        assertTrue(qzone.isFinishing());
        // Both counters must reach exactly one, so a share that was counted twice would fail here.
        idleUntil(() -> funcCount("share_qq") == 1 && funcCount("share_qzone") == 1);
    }

    @Test
    public void articleIdOfSharedLinkIsRecordedWithoutTheOutsideTag() {
        loggedIn();
        Intent article = new Intent().putExtra("title", "Kotlin 协程入门").putExtra("desc", "协程")
                .putExtra("imgurl", "").putExtra("url", SERVER.baseUrl() + "page/article1.html?articleId=1");
        Activity sheet = start(ShareActivity.class, article);
        click(sheet.findViewById(R.id.iv_qq));
        follow(sheet);
        assertShare(0, "Article", "QQ", "1", "");
    }

    @Test
    public void qqAndQZoneSharesCloseWhenServerFailsToRecordThem() {
        loggedIn();
        // Every POST to userShares fails from here on, yet the test still expects each target to
        // close with the success toast and leave the table empty.
        SERVER.fail("POST userShares");
        Intent article = new Intent().putExtra("title", "Kotlin 协程入门").putExtra("desc", "协程")
                .putExtra("imgurl", "").putExtra("url", SERVER.baseUrl() + "page/article1.html?articleId=1");
        for (int target : new int[]{R.id.iv_qq, R.id.iv_qzone}) {
            Activity sheet = start(ShareActivity.class, article);
            click(sheet.findViewById(target));
            Activity share = follow(sheet);
            idleUntil(share::isFinishing);
            // Lets the failed POST get its answer before the toast is read, so the assertion sees
            // the toast shown after the server replied.
            idleUntilAnswered();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, shares().size());
    }

    @Test
    public void inviteSheetCopiesTaggedLinkOrCloses() {
        // No login here: the invite sheet works without a user and is expected to record nothing.
        Activity settings = start(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.rl_invitefriends));
        Activity sheet = follow(settings);
        click(sheet.findViewById(R.id.iv_url));
        ClipboardManager clipboard = (ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the app page tagged with devfrom=outer, the same tag the news share
        // adds.
        assertEquals("http://appsite.example/app.html?devfrom=outer", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文章链接已复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        click(settings.findViewById(R.id.rl_invitefriends));
        sheet = follow(settings);
        // Tapping the sheet's background area closes it without sharing.
        click(sheet.findViewById(R.id.rl_share));
        assertTrue(sheet.isFinishing());
        assertEquals(0, shares().size());
    }

    /** This device has no WeChat: both WeChat targets say so, close, and record no share. */
    @Test
    public void wechatTargetsWithoutWeChatAppAskToInstallItAndRecordNothing() {
        loggedIn();
        Activity page = firstNewsPage();
        for (int target : new int[]{R.id.iv_wechat, R.id.iv_wechat_friend}) {
            Activity wx = sheetTarget(page, target);
            assertTrue(wx instanceof WXEntryActivity);
            // isTimeline is true only for the wechat_friend target and false for the plain wechat
            // one.
            assertEquals(target == R.id.iv_wechat_friend, wx.getIntent().getBooleanExtra("isTimeline", false));
            assertTrue(wx.isFinishing());
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        }
        idleUntilAnswered();
        assertEquals(0, shares().size());
    }

    @Test
    public void dayPictureSharesToQqAsSavedImageAndWechatAsksForWeChat() {
        loggedIn();
        Activity home = home();
        String dayPic = SERVER.baseUrl() + "img/daypic.png";

        click(home.findViewById(R.id.ll_share));
        Activity sheet = follow(home);
        assertTrue(sheet instanceof PicShareActivity);
        click(sheet.findViewById(R.id.iv_qq));
        Activity qq = follow(sheet);
        // QQ gets shareType as an int extra, while the WeChat screen below gets it as the String
        // "2".
        assertEquals(5, qq.getIntent().getIntExtra("shareType", 0));
        assertShare(0, "Pic", "QQ", "", dayPic);
        // The saved file must be non-empty, which means the image was actually downloaded and
        // written before the QQ screen ran.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "qqshare.png").length() > 0);

        click(home.findViewById(R.id.ll_share));
        sheet = follow(home);
        click(sheet.findViewById(R.id.iv_wechat_friend));
        Activity wx = follow(sheet);
        assertEquals("2", wx.getIntent().getStringExtra("shareType"));
        assertEquals(dayPic, wx.getIntent().getStringExtra("imgurl"));
        assertEquals(1, shares().size());
    }

    @Test
    public void appRegisterTakesWeChatRefreshBroadcastAndRegistersTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("cc.peltador.developer.wxapi.AppRegister",
                shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(WX_REFRESH)).get(0).getClass().getName());
        app.sendBroadcast(new Intent(WX_REFRESH));
        // Runs the queued broadcast delivery so the receiver has executed before the log is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the WeChat API takes the registration; without WeChat on the device it refuses it
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.contains("register app failed")));
    }
}
