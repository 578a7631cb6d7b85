// Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout: a container for a scrolling
// child. It has no refresh or load-more headers, so it only ever works in pure scroll mode.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TwinklingRefreshLayout extends RelativeLayout {

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pure scroll mode (no refresh, no load more) is the only mode this stand-in has. */
    public void setPureScrollModeOn() {
    }
}
