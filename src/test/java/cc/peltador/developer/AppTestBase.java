package cc.peltador.developer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.android.internal.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Users;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.app.AppStart;
import cc.peltador.developer.app.ConfigStore;
import cc.peltador.developer.entity.Channel;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.utils.ClickUtils;
import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;

/**
 * Base of the tests: one back end per JVM on a free loopback port, which the app reaches through
 * the api.baseurl setting; each test starts from fresh server data and a fresh app store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendServer SERVER;

    static {
        try {
            // Port 0 lets the system pick a free port, so several JVMs running tests never clash;
            // baseUrl() carries the port it got.
            SERVER = BackendServer.start(0);
        } catch (Exception e) {
            // A server that cannot start fails every test class built on this base, reported as an
            // initializer error.
            throw new ExceptionInInitializerError(e);
        }
        // Set in the class initializer, so it is in place before any test method runs and starts
        // app code.
        System.setProperty("api.baseurl", SERVER.baseUrl());
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshState() throws Exception {
        SERVER.reset();
        // Clears the store's singleton so the next access builds a new one; otherwise settings
        // stored by an earlier test would carry over.
        Field instance = ConfigStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the fast-click guard's last time: the clock starts again in every test
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // A time in the past, so a test's first tap is not dropped as a quick repeat of a tap from
        // the test before.
        lastClick.set(null, -1000L);
        // Tests start with no registration id; one that needs it sets its own.
        JPushInterface.setRegistrationID("");
    }

    @After
    public void closeActivities() {
        // Every activity start() built is torn down, so none lives on into the next test.
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        // Runs what the teardown posted before the next test resets the server and the store.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the app in as the seed's user 1, as an earlier login would have left it. */
    protected static AppContext loggedIn() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // The seed's row has a {base} placeholder, which becomes this server's address so the
        // stored user's links point here.
        String user = Users.byId(SERVER.state(), "1").toString().replace("{base}", SERVER.baseUrl());
        app.saveDeveloper(new Gson().fromJson(user, Developer.class));
        return app;
    }

    /** Starts an activity as the system would (create, start, resume, visible). */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible in one step.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        // Lets work posted during creation run before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the activity that the given one started last (its own Intent). */
    protected Activity follow(Activity from) {
        // Takes the Intent off the activity's queue, so a second call sees the next one or fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started from " + from);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then the main looper runs (ButterKnife's debounce ends when it idles). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The first view of this type in the tree, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // A view that is not a ViewGroup ends the loop at once, so leaves are only matched, never
        // searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row view at the position of a list, laid out here if no frame has laid it out yet. */
    protected static View row(RecyclerView list, int position) {
        if (list.isLayoutRequested() || list.getLayoutManager().findViewByPosition(position) == null) {
            // A fixed 480 by 1600 frame, so the rows in view get laid out even when no window has
            // sized the list.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
        }
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The server's row of the user with this id. */
    protected static JsonObject user(String id) {
        return Users.byId(SERVER.state(), id);
    }

    /** How often the server was told of a tap on this function. */
    protected static int funcCount(String key) {
        JsonObject stats = SERVER.state().data.getAsJsonObject("funcStats");
        // 0 when the server has no funcStats yet or no entry for this key.
        return stats != null && stats.has(key) ? stats.get(key).getAsInt() : 0;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Starts the app from the launcher and follows the splash into the home screen once it shows its data. */
    protected ChannelActivity home() {
        AppStart splash = start(AppStart.class, new Intent());
        AppContext app = (AppContext) splash.getApplication();
        // The splash has stored the server's config once daypic is set.
        idleUntil(() -> app.getConfig("daypic") != null);
        // Four seconds of looper time let the splash countdown run out and start the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ChannelActivity home = (ChannelActivity) follow(splash);
        GridView grid = home.findViewById(R.id.grid);
        // Waits for both the tiles and the first news page, which arrive in separate answers.
        idleUntil(() -> grid.getAdapter() != null && news(home).getAdapter().getCount() > 0);
        return home;
    }

    /** The pager of the home screen's news carousel. */
    protected static ViewPager news(Activity home) {
        // The carousel's first child is its pager.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.rollViewPager)).getChildAt(0);
    }

    /** The titles of the home screen's channel tiles. */
    protected static List<String> tiles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((Channel) grid.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** Taps the home screen's tile with this title and returns the Intent it started (left for follow). */
    protected static Intent tap(Activity home, String title) {
        GridView grid = home.findViewById(R.id.grid);
        // A title that is not among the tiles gives -1 here.
        int i = tiles(grid).indexOf(title);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        shadowOf(Looper.getMainLooper()).idle();
        // Only peeks, so the Intent stays queued for follow().
        return shadowOf(home).peekNextStartedActivity();
    }

    /** Pulls the view down by a finger and lets go. */
    protected static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        // The finger moves 390 px downward, from y 10 to y 400, one move every 20 ms, and lifts at
        // 100 ms.
        float[] ys = {10, 40, 200, 400};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run until a toast with this text shows (posted by work off the main thread). */
    protected static void idleUntilToast(String text) {
        idleUntil(() -> {
            // Each check moves the looper clock 100 ms on, so delayed work posted for the toast
            // gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Runs the main looper until no call to the server is under way and its answers are handled. */
    protected static void idleUntilAnswered() {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        // Only calls made through the Retrofit client's OkHttp dispatcher are counted.
        idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
        // Runs the callbacks those calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected static void idleUntil(BooleanSupplier done) {
        // Ten seconds of real time, not looper time, because answers come from server threads.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives the server and network threads time to answer.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
