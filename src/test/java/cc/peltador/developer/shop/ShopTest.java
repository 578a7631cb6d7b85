/*
 * Tests the coin shop reached from the user centre, together with the older CoinShopActivity copy.
 * The server's goods list has three items: position 0 is a 100-coin T-shirt, position 1 a 500-coin
 * keyboard, and position 2 a link item that opens a web page. openShop does not log in, so each
 * test chooses whether to. confirmExchange opens an item, confirms the dialog and drains the main
 * looper. The tests then read the orders table, the coins log and the user's devcoin balance, and
 * walk the exchange checks in order: login, phone, e-mail, address, coins and token.
 */
package cc.peltador.developer.shop;

import cc.peltador.developer.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.NormalWebActivity;
import cc.peltador.developer.activity.shop.CoinShopActivity;
import cc.peltador.developer.activity.shop.DevShopActivity;
import cc.peltador.developer.activity.shop.ExchangeGoodsActivity;
import cc.peltador.developer.activity.shop.OrderInfoActivity;
import cc.peltador.developer.activity.user.UserCenterActivity;
import cc.peltador.developer.entity.CoinShop;
import cc.peltador.developer.view.dialog.UpdateDialog;

public class ShopTest extends AppTestBase {

    private DevShopActivity openShop() {
        // No login here, which lets the logged-out case reach the exchange page.
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        click(centre, R.id.tv_shop);
        DevShopActivity shop = (DevShopActivity) follow(centre);
        GridView grid = shop.findViewById(R.id.gridview);
        idleUntil(() -> grid.getAdapter() != null);
        return shop;
    }

    /** Opens the exchange page of the grid item at the position and confirms the exchange. */
    private ExchangeGoodsActivity confirmExchange(DevShopActivity shop, int position) {
        GridView grid = shop.findViewById(R.id.gridview);
        grid.performItemClick(null, position, position);
        ExchangeGoodsActivity exchange = (ExchangeGoodsActivity) follow(shop);
        click(exchange, R.id.tv_exchange);
        ((UpdateDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        // Runs what the confirm click posted, so the toast or next screen exists before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return exchange;
    }

    @Test
    public void shopGridOpensLinkItemInWebAndCoinItemForExchange() {
        loggedIn();
        DevShopActivity shop = openShop();
        GridView grid = shop.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("机械键盘", text(cell, R.id.name));
        assertEquals("500 币", text(cell, R.id.tv_coins));

        // Position 2 is a link item: it opens the web screen with its page URL instead of the
        // exchange page.
        grid.performItemClick(null, 2, 2);
        Intent web = shadowOf(shop).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SERVER.baseUrl() + "page/store.html", web.getStringExtra("url"));

        grid.performItemClick(null, 0, 0);
        ExchangeGoodsActivity exchange = (ExchangeGoodsActivity) follow(shop);
        assertEquals("开发者T恤", text(exchange, R.id.name));
        assertEquals("20 个", text(exchange, R.id.tv_nums));
        assertEquals("100 币", text(exchange, R.id.tv_coins));
    }

    @Test
    public void olderShopCopyListsGoodsAndOpensExchangeAndOrders() {
        CoinShopActivity shop = start(CoinShopActivity.class, new Intent());
        GridView grid = shop.findViewById(R.id.shopGridView);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        // The older copy passes the item as a serialized CoinShop under "goods"; position 1 is the
        // keyboard.
        assertEquals("机械键盘", ((CoinShop) shadowOf(shop).getNextStartedActivity().getSerializableExtra("goods")).getName());
        click(shop, R.id.btn_right);
        assertEquals(OrderInfoActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        click(shop, R.id.btn_left);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void exchangeTakesCoinsAndTheOrderIsListed() {
        loggedIn();
        DevShopActivity shop = openShop();
        confirmExchange(shop, 0);
        idleUntil(() -> SERVER.state().table("orders").size() == 1);
        idleUntil(() -> "兑换成功，请等待发货".equals(ShadowToast.getTextOfLatestToast()));
        // The user starts with 120 coins and the T-shirt costs 100, so 120 - 100 leaves 20.
        assertEquals("20", user("1").get("user_devcoin").getAsString());
        JsonArray coins = SERVER.state().table("coins");
        // The newest coin log entry records the exchange by the goods name.
        assertEquals("兑换开发者T恤", coins.get(coins.size() - 1).getAsJsonObject().get("description").getAsString());

        click(shop, R.id.btn_right);
        OrderInfoActivity orders = (OrderInfoActivity) follow(shop);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null);
        View row = row(list, 0);
        assertEquals("开发者T恤", text(row, R.id.goods));
        // A new order is listed with its goods name and the unprocessed status.
        assertEquals("未处理", text(row, R.id.status));
    }

    @Test
    public void exchangeChecksLoginProfileAndCoinsInOrder() throws Exception {
        // logged out: the login screen
        DevShopActivity shop = openShop();
        ExchangeGoodsActivity exchange = confirmExchange(shop, 0);
        assertEquals("请登陆后兑换", ShadowToast.getTextOfLatestToast());
        assertEquals("cc.peltador.developer.activity.user.UserLoginActivity",
                shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());

        // phone, e-mail, address missing in turn: the profile screen
        String[][] steps = {{"user_telephone", "请补充您的手机号"}, {"user_email", "请补充您的邮箱地址"},
                {"user_address", "请先补充您的收货地址"}};
        // Pass i blanks field i and every field after it, and fills the ones before it. For
        // example, i=0 blanks all three and gets the phone prompt, while i=2 fills phone and
        // e-mail and gets the address prompt. Each prompt opens the profile screen.
        for (int i = 0; i < steps.length; i++) {
            for (int j = 0; j < steps.length; j++) {
                user("1").addProperty(steps[j][0], j < i ? "x" : "");
            }
            loggedIn();
            exchange = confirmExchange(shop, 0);
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
            assertEquals("cc.peltador.developer.activity.user.UserInfoActivity",
                    shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
        }

        // too few coins for the keyboard: refused before asking the server
        SERVER.reset();
        loggedIn();
        confirmExchange(shop, 1);
        assertEquals("开发币不足", ShadowToast.getTextOfLatestToast());

        // the server refuses a stale token, and nothing is taken
        user("1").addProperty("user_token", "other");
        confirmExchange(shop, 0);
        idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SERVER.state().table("orders").size() == 0);
        // Still 120: the rejected exchange took no coins and made no order.
        assertEquals("120", user("1").get("user_devcoin").getAsString());
    }

    @Test
    public void serverErrorsLeaveShopExchangeAndOrdersOpen() {
        loggedIn();
        DevShopActivity shop = openShop();
        // Both the exchange POST and the order list GET fail; the exchange page stays open and the
        // order list gets no adapter.
        SERVER.fail("POST exchangeGoods");
        SERVER.fail("GET getOrderInfoByUserId");
        ExchangeGoodsActivity exchange = confirmExchange(shop, 0);
        idleUntilToast("服务器错误");
        assertTrue(!exchange.isFinishing());
        click(shop, R.id.btn_right);
        OrderInfoActivity orders = (OrderInfoActivity) follow(shop);
        idleUntilAnswered();
        assertEquals(null, ((RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter());

        // With the goods list failing too, a freshly opened shop is expected to have no grid
        // adapter.
        SERVER.fail("GET goodsList");
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        click(centre, R.id.tv_shop);
        DevShopActivity failed = (DevShopActivity) follow(centre);
        idleUntilAnswered();
        assertEquals(null, ((GridView) failed.findViewById(R.id.gridview)).getAdapter());
        assertEquals(0, SERVER.state().table("orders").size());
    }
}
