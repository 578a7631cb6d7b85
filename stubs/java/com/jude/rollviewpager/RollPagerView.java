// Stand-in for RollViewPager's com.jude.rollviewpager.RollPagerView: a ViewPager that turns to the
// next page every few seconds while shown, with an optional hint view along its bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class RollPagerView extends RelativeLayout {

    private static final int PLAY_DELAY = 3000;

    private final ViewPager pager;
    private PagerAdapter adapter;
    /**
     * Nothing is shown until setHintView is called, unlike the library, which starts with its own
     * point hint.
     */
    private HintView hintView;
    private int animationDuration = -1;

    /**
     * Pages turn every 3000 ms even while the user is touching the pager, whereas the library
     * holds off rolling right after a touch.
     */
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
        // The pager's own scroller, with the page-turn duration fixed once one is set.
        Scroller scroller = new Scroller(context) {
            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                super.startScroll(startX, startY, dx, dy, animationDuration >= 0 ? animationDuration : duration);
            }
        };
        try {
            Field field = com.android.internal.widget.ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, scroller);
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own durations.
        }
    }

    /**
     * The hint view is not told the new page count here, so call setHintView after setAdapter or
     * the hint starts with a length of 0.
     */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
    }

    /** Sets how long, in ms, a page turn takes. */
    public void setAnimationDurtion(int duration) {
        animationDuration = duration;
    }

    public void setHintView(HintView hintView) {
        if (this.hintView instanceof View) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        if (hintView instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView((View) hintView, lp);
        }
        hintView.initView(adapter == null ? 0 : adapter.getCount(), Gravity.CENTER);
        hintView.setCurrent(pager.getCurrentItem());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(roll, PLAY_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
