/*
 * Builds a hint strip for a rollviewpager carousel in code: a title that takes the spare width and
 * a row of dots. The pager calls initView with the page count to build the dots, then setCurrent
 * on each page change to colour them and swap the title. Titles are matched to pages by index in
 * the list given at construction.
 */
package cc.peltador.developer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;

import java.util.List;

/**
 * Carousel hint: the title of the current page on the left, one dot per page on the right.
 */
public class PagerHintView extends LinearLayout implements HintView {

    private final List<String> titles;
    private final TextView titleView;
    private final LinearLayout dotsView;

    public PagerHintView(Context context, List<String> titles) {
        super(context);
        this.titles = titles;
        int padding = dp(8);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(0x66000000);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the title the leftover width, so a long title is cut with an
        // ellipsis instead of pushing the dots off.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        dotsView = new LinearLayout(context);
        dotsView.setOrientation(HORIZONTAL);
        addView(dotsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initView(int length, int gravity) {
        // Clearing first means a repeated call rebuilds exactly length dots. Dots have no
        // background until setCurrent runs.
        dotsView.removeAllViews();
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(4);
            dotsView.addView(dot, lp);
        }
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < dotsView.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.WHITE : 0x88ffffff);
            dotsView.getChildAt(i).setBackgroundDrawable(shape);
        }
        // A page index with no title, such as when the list is shorter than the page count, shows
        // an empty title.
        titleView.setText(current >= 0 && current < titles.size() ? titles.get(current) : "");
    }

    /**
     * Rounds to the nearest pixel: 6dp at density 2.75 is 16.5 + 0.5, cut to 17px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
