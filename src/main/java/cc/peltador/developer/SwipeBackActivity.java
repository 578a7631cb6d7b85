/*
 * Wraps every layout in a swipe-back container placed above a shadow view, and fades that shadow
 * as the user drags.
 */
package cc.peltador.developer;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.peltador.developer.view.SwipeBackLayout;

/**
 * The activity implement swipe back.
 */
public class SwipeBackActivity extends AppCompatActivity implements SwipeBackLayout.SwipeBackListener {
    private ImageView shadowView;
    private SwipeBackLayout swipeBackLayout;

    /**
     * Create the content layout that contain the swipe back layout.
     */
    private View createContentView() {
        RelativeLayout contentView = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);

        shadowView = new ImageView(this);
        shadowView.setBackgroundColor(getResources().getColor(R.color.black_20));

        RelativeLayout.LayoutParams lp0 =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(shadowView, lp0);

        // Added after the shadow so it is drawn on top, and the shadow shows only where the
        // content has moved away.
        contentView.addView(swipeBackLayout);
        return contentView;
    }

    @Override
    public void onSwipeProgress(float dragFraction, float dragTo) {
        // The shadow fades as the drag advances: dragTo 0.25 gives alpha 0.75, and dragTo 1 leaves
        // the shadow fully clear.
        shadowView.setAlpha(1 - dragTo);
    }

    /**
     * Only works after setContentView, which is where swipeBackLayout is created.
     */
    public void setSwipeEdge(SwipeBackLayout.DragEdge edge){
        swipeBackLayout.setDragEdge(edge);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Each call builds a new root, so the swipe layout and shadow are replaced along with the
        // content.
        super.setContentView(createContentView());

        View contentView = LayoutInflater.from(this).inflate(layoutResId, null);
        swipeBackLayout.addView(contentView);
    }
}
