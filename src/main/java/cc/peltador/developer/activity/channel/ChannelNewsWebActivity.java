/*
 * Shows a news or article page in the web view that BaseWebActivity sets up, and lets the user
 * share it. initData reads title, desc and imgurl from the launching intent, and the share button
 * forwards them with the inherited url to ShareActivity.
 */
package cc.peltador.developer.activity.channel;

import android.content.Intent;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseWebActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.common.ShareActivity;

/**
 * 新闻和文章内容Web
 **/
public class ChannelNewsWebActivity extends BaseWebActivity {

    @BindView(R.id.btn_share)
    ImageButton btn_share;
    private String title;
    private String desc;
    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void initData() {
        super.initData();
        // The launching intent must carry extras; getExtras() returns null otherwise, and these
        // calls throw.
        title = getIntent().getExtras().getString("title");
        desc = getIntent().getExtras().getString("desc");
        imageUrl = getIntent().getExtras().getString("imgurl");
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.btn_back)
    void close() {
        finish();
    }

    /**
     * 点击分享
     */
    @OnClick(R.id.btn_share)
    void showShare() {
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("imgurl", imageUrl);
        // url is inherited from BaseWebActivity; all four values are passed on as read, nulls
        // included.
        intent.putExtra("url", url);
        startActivity(intent);
        overridePendingTransition(R.anim.up, R.anim.down);
    }

}
