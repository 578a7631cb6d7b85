/*
 * Full-window share sheet for a link: initData takes url, title, desc and imgurl from the intent
 * and tags the url as an outside share. Each button reports a usage key through UserService, then
 * starts a share, copies the link or opens ArticleCorrectActivity with those values, and closes
 * the sheet. Tapping the background closes it with no action.
 */
package cc.peltador.developer.activity.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.peltador.developer.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleCorrectActivity;
import cc.peltador.developer.qqapi.QQShareActivity;
import cc.peltador.developer.qqapi.QZoneShareActivity;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.wxapi.WXEntryActivity;

public class ShareActivity extends BaseActivityNoBack {

    private String title;
    private String desc;
    private String imageUrl;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.iv_wechat)
    LinearLayout iv_wechat;    //微信

    /**
     * Placeholder only until initData runs.
     */
    protected String shareUrl = "http://share.example/app.html";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.default_exit_alpha);
    }

    @OnClick(R.id.rl_share)
    void cancel() {
        finish();
    }

    @OnClick(R.id.iv_qq)
    void qqShare() {
        UserService.uploadFuncKey("share_qq");
        shareToQQ();
        finish();
    }

    @OnClick(R.id.iv_qzone)
    void qzoneShare() {
        UserService.uploadFuncKey("share_qzone");
        shareToQZone();
        finish();
    }

    @OnClick(R.id.iv_wechat_friend)
    void wechatFriendShare() {
        UserService.uploadFuncKey("share_wechatfriend");
        shareToWechat(true);
        finish();
    }

    @OnClick(R.id.iv_wechat)
    void wechatShare() {
        UserService.uploadFuncKey("share_wechat");
        shareToWechat(false);
        finish();
    }

    @Override
    protected void initViews() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initData() {
        // Overwrites the default url, tagged as an outside share.
        String url = getIntent().getExtras().getString("url");
        // Appends with & when the url already has a query and with ? otherwise: "page?id=3"
        // becomes "page?id=3&devfrom=outer" and "page" becomes "page?devfrom=outer".
        shareUrl = url + (url.contains("?") ? "&" : "?") + "devfrom=outer";
        // Missing title, desc or imgurl extras give null, which is passed on unchanged to the
        // share screens.
        title = getIntent().getExtras().getString("title");
        desc = getIntent().getExtras().getString("desc");
        imageUrl = getIntent().getExtras().getString("imgurl");
    }

    private void shareToWechat(boolean isTimeline) {
        Intent intent = new Intent(getApplicationContext(), WXEntryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("imgurl", imageUrl);
        intent.putExtra("url", shareUrl);
        intent.putExtra("isTimeline", isTimeline);
        // shareType is a String for WXEntryActivity but an int for the QQShareActivity and
        // QZoneShareActivity screens, so a reader must use the matching getter.
        intent.putExtra("shareType", "1");
        startActivity(intent);
    }

    private void shareToQQ() {
        Intent intent = new Intent(getApplicationContext(), QQShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("imgurl", imageUrl);
        intent.putExtra("url", shareUrl);
        intent.putExtra("shareType", 1);
        startActivity(intent);
    }

    private void shareToQZone() {
        Intent intent = new Intent(getApplicationContext(), QZoneShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("imgurl", imageUrl);
        intent.putExtra("url", shareUrl);
        intent.putExtra("shareType", 1);
        startActivity(intent);
    }

    @OnClick(R.id.iv_url)
    void copyUrl() {
        UserService.uploadFuncKey("share_copylink");
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The copied link is the tagged url built in initData, not the one from the intent.
        ClipData mClipData = ClipData.newPlainText("text", shareUrl);
        cm.setPrimaryClip(mClipData);
        ToastUtils.successToast(activity, "文章链接已复制到剪切板").show();
        finish();
    }

    @OnClick(R.id.iv_correction)
    void correction() {
        UserService.uploadFuncKey("share_article_correct");
        // Passes the same four values on, including the tagged url, so the correction screen sees
        // what the share screens would.
        Intent intent = new Intent(getApplicationContext(), ArticleCorrectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("imgurl", imageUrl);
        intent.putExtra("url", shareUrl);
        startActivity(intent);
        finish();
    }
}
