// Stand-in for ImmersionBar 2.3.x (com.gyf.barlibrary): only the members the app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

/** Builds the status/navigation bar look of one activity; init() applies it to the window. */
public class ImmersionBar {
    private final Activity activity;
    private boolean darkStatusFont;
    private int navigationBarColorRes;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The alpha is only used on systems without dark status icons; it is ignored here. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkStatusFont = isDarkFont;
        return this;
    }

    /** Dark navigation icons need API 26; ignored here. */
    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon, float navigationAlpha) {
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    public void init() {
        // Only these two are applied; ImmersionBar also makes the status bar transparent by
        // default.
        if (navigationBarColorRes != 0) {
            activity.getWindow().setNavigationBarColor(activity.getColor(navigationBarColorRes));
        }
        if (darkStatusFont) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Nothing is held beyond the activity's own window. */
    public void destroy() {
    }
}
