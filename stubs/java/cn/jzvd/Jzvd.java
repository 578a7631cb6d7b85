// Stand-in for JiaoZiVideoPlayer's cn.jzvd.Jzvd: a player view that plays its url in a VideoView
// when tapped; one player plays at a time (CURRENT_JZVD).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public abstract class Jzvd extends FrameLayout {

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /** The player now playing, or null. */
    public static Jzvd CURRENT_JZVD;

    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    private VideoView videoView;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CURRENT_JZVD != Jzvd.this && jzDataSource != null) {
                    startVideo();
                }
            }
        });
    }

    public void setUp(String url, String title, int screen) {
        if (CURRENT_JZVD == this) {
            releaseAllVideos();
        }
        this.jzDataSource = new JZDataSource(url, title);
        this.screen = screen;
    }

    public void startVideo() {
        releaseAllVideos();
        CURRENT_JZVD = this;
        videoView = new VideoView(getContext());
        addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setVideoPath(String.valueOf(jzDataSource.getCurrentUrl()));
        videoView.start();
        onStatePlaying();
    }

    /** Stops the playback and shows the player as before it started. */
    protected void reset() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
        onStateNormal();
    }

    protected abstract void onStatePlaying();

    protected abstract void onStateNormal();

    /** Leaves full screen if the current player is in it; returns whether the back press was used. */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            // Only the field changes; JiaoZiVideoPlayer also moves the player back out of the
            // full-screen window.
            CURRENT_JZVD.screen = SCREEN_NORMAL;
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            Jzvd playing = CURRENT_JZVD;
            CURRENT_JZVD = null;
            playing.reset();
        }
    }
}
