package cc.peltador.developer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.UUID;

import cc.peltador.developer.app.AppStart;
import cc.peltador.developer.entity.Channel;
import cc.peltador.developer.view.PagerHintView;

/**
 * Starts the app as its host would, not a test: the back end on a free loopback port, the app
 * pointed at it, AppStart from the launcher, the splash counting down into the home screen; then
 * prints what the home screen shows. Run: mvn test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Launch extends AppTestBase {
    @Test
    public void launch() {
        System.out.println("back end: " + SERVER.baseUrl());
        // The push service's part: it gives this device a registration id.
        JPushInterface.setRegistrationID(UUID.randomUUID().toString());
        // The launcher's Intent, as the home screen would send it.
        Activity splash = start(AppStart.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Lets the splash countdown run out so it starts the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity home = follow(splash);
        System.out.println("screen: " + home.getClass().getSimpleName());

        GridView grid = home.findViewById(R.id.grid);
        idleUntil(() -> grid.getAdapter() != null);
        System.out.println("channels:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("  " + ((Channel) grid.getAdapter().getItem(i)).getTitle());
        }

        // The carousel and its page hints are built only after the news arrives.
        idleUntil(() -> find(home.getWindow().getDecorView(), PagerHintView.class) != null);
        PagerHintView hint = find(home.getWindow().getDecorView(), PagerHintView.class);
        // The hint's second child holds one indicator per page, so its child count is the page
        // count.
        int pages = ((LinearLayout) hint.getChildAt(1)).getChildCount();
        System.out.println("news carousel:");
        for (int i = 0; i < pages; i++) {
            System.out.println("  " + ((TextView) hint.getChildAt(0)).getText());
            // Three seconds of looper time between prints, so the carousel can turn to its next
            // page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

}
