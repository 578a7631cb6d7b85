/*
 * Tests the developer site directory reached from the user centre: the site list, the category
 * list in the right-hand drawer, opening a site, and submitting a new site for review.
 * openDirectory logs in first, so every test here runs as the logged-in user. The server starts
 * with two sites in two categories, and picking category position 1 narrows the list to one site.
 */
package cc.peltador.developer.shop;

import cc.peltador.developer.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.nav.CommitNavActivity;
import cc.peltador.developer.activity.nav.DevNavActivity;
import cc.peltador.developer.activity.user.UserCenterActivity;

public class NavTest extends AppTestBase {

    private DevNavActivity openDirectory() {
        loggedIn();
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        click(centre, R.id.tv_navigation);
        return (DevNavActivity) follow(centre);
    }

    @Test
    public void directoryShowsCategoryWebsitesAndOpensASite() {
        DevNavActivity nav = openDirectory();
        RecyclerView sites = nav.findViewById(R.id.recycler_view);
        ListView categories = nav.findViewById(R.id.lv_category);
        idleUntil(() -> sites.getAdapter() != null && categories.getAdapter() != null);
        // Two sites and two categories at start; the first site's title is checked as row 0.
        assertEquals(2, sites.getAdapter().getItemCount());
        assertEquals("开发文档", text(row(sites, 0), R.id.title));
        assertEquals(2, categories.getAdapter().getCount());

        click(nav, R.id.btn_drawer);
        assertTrue(((DrawerLayout) nav.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        // Picking position 1 must both reload the list, down to one site, and close the drawer.
        categories.performItemClick(null, 1, 1);
        idleUntil(() -> sites.getAdapter().getItemCount() == 1);
        assertTrue(!((DrawerLayout) nav.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        TextView site = row(sites, 0).findViewById(R.id.title);
        assertEquals("代码托管", site.getText().toString());

        // Opening a site starts NormalWebActivity with that site's page URL as the "url" extra.
        row(sites, 0).performClick();
        Activity web = follow(nav);
        assertEquals("cc.peltador.developer.activity.NormalWebActivity", web.getClass().getName());
        assertEquals(SERVER.baseUrl() + "page/code.html", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void categoryPickAfterAFailedFirstLoadLeavesTheListEmpty() throws Exception {
        // The first site load fails; the category list still gets its adapter, since it is awaited
        // below.
        SERVER.fail("GET navweb");
        DevNavActivity nav = openDirectory();
        ListView categories = nav.findViewById(R.id.lv_category);
        idleUntil(() -> categories.getAdapter() != null);
        idleUntilAnswered();
        // With the server healthy again, a category pick is expected to leave the site list
        // without an adapter.
        SERVER.reset();
        categories.performItemClick(null, 1, 1);
        idleUntilAnswered();
        assertNull(((RecyclerView) nav.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void submittedSiteIsCheckedFieldByFieldThenStored() {
        DevNavActivity nav = openDirectory();
        click(nav, R.id.btn_commit);
        CommitNavActivity commit = (CommitNavActivity) follow(nav);
        int[] fields = {R.id.et_title, R.id.et_summary, R.id.et_urllink};
        String[] refusals = {"导航名称不能为空", "导航描述不能为空", "导航地址不能为空"};
        String[] values = {"接口调试", "在线调试接口", "http://debug.example/"};
        // Each pass presses submit with the next field still empty, expects that field's refusal,
        // then fills it in. The order is title, then summary, then URL, so three presses give
        // three refusals.
        for (int i = 0; i < fields.length; i++) {
            click(commit, R.id.btn_commit);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            ((EditText) commit.findViewById(fields[i])).setText(values[i]);
        }
        // The three refused presses stored nothing.
        assertEquals(0, SERVER.state().table("navCommits").size());

        click(commit, R.id.btn_commit);
        idleUntil(commit::isFinishing);
        assertEquals("提交成功，审核通过后收录", ShadowToast.getTextOfLatestToast());
        JsonObject stored = SERVER.state().table("navCommits").get(0).getAsJsonObject();
        // The row carries the logged-in user id and the typed values, with the URL under urlLink.
        assertEquals("1", stored.get("userId").getAsString());
        assertEquals("接口调试", stored.get("title").getAsString());
        assertEquals("http://debug.example/", stored.get("urlLink").getAsString());
    }
}
