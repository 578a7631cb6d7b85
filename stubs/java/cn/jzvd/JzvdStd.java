// Stand-in for JiaoZiVideoPlayer's cn.jzvd.JzvdStd: the player with a thumbnail and a title,
// both hidden while playing.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class JzvdStd extends Jzvd {

    public ImageView thumbImageView;
    private final TextView titleTextView;

    public JzvdStd(Context context) {
        this(context, null);
    }

    /**
     * Only a thumbnail and a title are built here, whereas the library's JzvdStd also has playback
     * controls, progress and loading views.
     */
    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        titleTextView.setText(title);
    }

    @Override
    protected void onStatePlaying() {
        thumbImageView.setVisibility(GONE);
        titleTextView.setVisibility(GONE);
    }

    @Override
    protected void onStateNormal() {
        thumbImageView.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
    }
}
