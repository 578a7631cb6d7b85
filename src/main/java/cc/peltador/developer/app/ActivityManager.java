package cc.peltador.developer.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities, so the whole app can be closed at once.
 */
public class ActivityManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Stack is a Vector, so add and remove are synchronized. An activity added twice sits in
        // the stack twice, and remove drops only the first copy.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack, which leaves the app.
     */
    public void exitApp(Context context) {
        // Copied first: each finished activity removes itself from the stack in onDestroy.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Also cleared here, so the stack is empty before the finished activities reach onDestroy.
        activityStack.clear();
    }
}
