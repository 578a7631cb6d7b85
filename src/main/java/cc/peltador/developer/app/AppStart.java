/*
 * Shows a splash screen with a server-configured image and a three-second skip countdown, then
 * moves on to the channel screen. It starts a config refresh and reads splashpic and splashurl
 * from the stored config. The countdown ending, the skip button and a tap on the splash image all
 * lead to startChannel(); only the image tap passes splashurl. The back key is blocked for as long
 * as the splash is on screen.
 */
package cc.peltador.developer.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cc.peltador.developer.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.channel.ChannelActivity;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.view.CountdownView;
import cc.peltador.developer.view.FinishCallback;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public class AppStart extends Activity {

    private ImageView splashImage;

    private CountdownView countdownView;

    /**
     * finish() removes the splash from the back stack, so Back on the channel screen does not
     * return here.
     */
    private void startChannel(String url) {
        Intent intent = new Intent(this, ChannelActivity.class);
        //默认跳转到频道
        if (!StringUtils.isEmpty(url)) {
            intent.putExtra("splashurl", url);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher brings an existing task to the front, this activity closes at once
        // instead of showing the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        ImmersionBar.with(this).init();
        View view = View.inflate(this, R.layout.activity_start, null);   //布局填充器 传入布局文件
        setContentView(view);
        UserService.refreshAppConfig((AppContext) getApplicationContext());
        MobclickAgent.setCatchUncaughtExceptions(false);

        splashImage = (ImageView) findViewById(R.id.splash_img);
        // The splash image comes from whatever value is stored at this point; launch_bg shows
        // while loading and when the value is missing or fails to load.
        String splashPic = ((AppContext) getApplicationContext()).getConfig("splashpic");
        DrawableRequestBuilder requestBuilder = Glide.with(getApplicationContext()).load(splashPic);
        requestBuilder.placeholder(R.drawable.launch_bg);
        requestBuilder.error(R.drawable.launch_bg);
        requestBuilder.into(splashImage);
        countdownView = (CountdownView) findViewById(R.id.cv_countdown);
        countdownView.setText("跳过");
        // The time is in milliseconds, so the countdown lasts three seconds before onFinish fires.
        countdownView.setTime(3000);
        countdownView.start();
        countdownView.setOnFinishAction(new FinishCallback() {
            @Override
            public void onFinish() {
                startChannel("");
            }
        });

        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the countdown first keeps its finish callback from launching the
                // channel screen a second time.
                countdownView.stop();
                startChannel("");
            }
        });

        final String splashUrl = ((AppContext) getApplicationContext()).getConfig("splashurl");
        // The image is clickable only when a non-empty splashurl is stored.
        if (!StringUtils.isEmpty(splashUrl)) {
            splashImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countdownView.stop();
                    startChannel(splashUrl);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made by init() in onCreate().
        ImmersionBar.with(this).destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            // Returning true consumes Back, so the splash can only be left through the countdown,
            // the skip button or the image.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume() so the analytics session covers only the time this screen is
        // visible.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
