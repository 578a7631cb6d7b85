/*
 * Full-window share sheet for a single image: initData reads the "imgurl" extra, and each share
 * button starts a share screen with it and then closes this sheet. Tapping the background closes
 * it without sharing.
 */
package cc.peltador.developer.activity.common;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;
import cc.peltador.developer.qqapi.QQShareActivity;
import cc.peltador.developer.wxapi.WXEntryActivity;

public class PicShareActivity extends BaseActivityNoBack {

    private String imageUrl;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_share;
    }

    @Override
    public void finish() {
        super.finish();
        // Each button path ends in finish, so each one plays the default_exit_alpha exit animation
        // with no enter animation.
        overridePendingTransition(0, R.anim.default_exit_alpha);
    }

    @OnClick(R.id.rl_share)
    void cancel() {
        finish();
    }

    @OnClick(R.id.iv_qq)
    void qqShare() {
        shareToQQ();
        finish();
    }

    @OnClick(R.id.iv_wechat)
    void wechatShare() {
        shareToWechat(false);
        finish();
    }

    @OnClick(R.id.iv_wechat_friend)
    void wechatFriendShare() {
        shareToWechat(true);
        finish();
    }

    @Override
    protected void initViews() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initData() {
        // getExtras() is used directly, so whoever starts this screen must put the "imgurl" extra
        // in the intent.
        imageUrl = getIntent().getExtras().getString("imgurl");
    }

    /**
     * isTimeline is passed through unchanged; the two share buttons differ only in this flag.
     */
    private void shareToWechat(boolean isTimeline) {
        Intent intent = new Intent(getApplicationContext(), WXEntryActivity.class);
        intent.putExtra("isTimeline", isTimeline);
        intent.putExtra("imgurl", imageUrl);
        // shareType goes to WXEntryActivity as a String and to QQShareActivity as an int, so a
        // reader must use the getter for the type it was sent.
        intent.putExtra("shareType", "2");
        startActivity(intent);
    }

    private void shareToQQ() {
        Intent intent = new Intent(getApplicationContext(), QQShareActivity.class);
        intent.putExtra("imgurl", imageUrl);
        intent.putExtra("shareType", 5);
        startActivity(intent);
    }
}
