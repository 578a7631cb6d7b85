/*
 * Shares one item to QQ Zone through the Tencent SDK as soon as the activity starts, then closes
 * itself. initData creates the Tencent instance, copies url, title, desc, imgurl and shareType
 * from the launching intent's extras, and calls shareByType. That order matters because the posted
 * share runnable does nothing while tencent is null. The SDK result arrives through uiListener,
 * fed by onActivityResult, and each of its three callbacks shows a toast and finishes the
 * activity. A completed share is also recorded on the server through UserApi.
 */
package cc.peltador.developer.qqapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.tencent.open.utils.ThreadManager;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserApi;
import cc.peltador.developer.entity.Developer;
import cc.peltador.developer.entity.Entity;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class QZoneShareActivity extends BaseActivityNoBack {
    public Tencent tencent;
    /**
     * Overwritten in initData by the intent's shareType extra; only 1 leads to a share.
     */
    private int shareType = 1;/**QQ空间类型*/
    private String shareTitle, shareSummary, shareImageUrl, shareTargetUrl;

    /**
     * One listener serves the direct SDK calls and onActivityResult, so the outcome is handled in
     * one place whichever path delivers it.
     */
    IUiListener uiListener = new IUiListener() {
        @Override
        public void onCancel() {
            showLongToast(getString(R.string.share_cancel));
            QZoneShareActivity.this.finish();
        }

        @Override
        public void onError(UiError e) {
            showShortToast(getString(R.string.share_fail));
            QZoneShareActivity.this.finish();
        }

        @Override
        public void onComplete(Object o) {
            // The share record goes out before the toast and finish; the request is enqueued
            // asynchronously, so finishing right after does not wait for it.
            reportShare();
            showErrorToast(getString(R.string.share_succ));
            QZoneShareActivity.this.finish();
        }
    };

    /**
     * Posts through ThreadManager.getMainHandler() and skips silently if tencent is null, so no listener callback
     * fires and the activity stays open.
     */
    private void shareToQzone(final Bundle bundle) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != tencent) {
                    tencent.shareToQzone(QZoneShareActivity.this, bundle, uiListener);
                }
            }
        });
    }

    private void publishToQzone(final Bundle bundle) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != tencent) {
                    tencent.publishToQzone(QZoneShareActivity.this, bundle, uiListener);
                }
            }
        });
    }

    private final static String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Creates the SDK instance only once; later calls keep the existing one.
     */
    private void initTencent() {
        if (null == tencent) {
            tencent = Tencent.createInstance(APP_ID, this);
        }
    }

    private void reportShare() {
        // Builds a form of userId, articleId, the shareFrom and shareTo labels and platform "1",
        // and posts it with recordShares.
        Developer user = getAppContext().getDeveloper();
        UserApi userservice = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        // The value of "articleId=" (10 chars) up to the next "&"; "" if the url has none.
        int articleIdStart = shareTargetUrl.indexOf("articleId=");
        // Example: a target url ending in ?articleId=42&from=app gives "42"; one ending in
        // ?articleId=42 also gives "42", since split then returns the whole rest.
        String articleId = articleIdStart < 0 ? "" : shareTargetUrl.substring(articleIdStart + 10).split("&")[0];
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + user.getId());
        map.put("articleId", articleId);
        map.put("shareFrom", "Article");
        map.put("shareTo", "QZone");
        map.put("platform" , "1");

        userservice.recordShares(map).enqueue(new Callback<Entity>() {
            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                CrashReport.postCatchedException(t);
            }

            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                // A reply without a parsed body is reported to Bugly through onFailure as an
                // HttpException, the same as a network error.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int statusCode = response.body().code;
            }
        });
    }

    /**
     * Only type 1 fills the bundle: req_type 1, title, summary, target url, and an image list
     * holding the single shareImageUrl. Any other value returns without sharing, leaving the
     * activity open with no toast.
     */
    public void shareByType(final int qzoneType) {
        final Bundle params = new Bundle();
        switch (qzoneType) {
            case 1:
                params.putInt("req_type", qzoneType);
                params.putString("title", shareTitle);
                params.putString("summary", shareSummary);
                params.putString("targetUrl", shareTargetUrl);
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(shareImageUrl);
                params.putStringArrayList("imageUrl", imageUrls);
                break;
            default:
                return;
        }
        if (qzoneType == 1) {//分享到QQ空间
            shareToQzone(params);
        } else {
            publishToQzone(params);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status;
    }

    @Override
    protected void initViews() {
        // Stretches the window to full width and height.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initData() {
        initTencent();
        // The activity must be started with an extras bundle; a missing shareType reads as 0,
        // which shareByType ignores.
        shareTargetUrl = getIntent().getExtras().getString("url");
        shareTitle = getIntent().getExtras().getString("title");
        shareSummary = getIntent().getExtras().getString("desc");
        shareImageUrl = getIntent().getExtras().getString("imgurl");
        shareType = getIntent().getExtras().getInt("shareType");
        shareByType(shareType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10104 is passed to the SDK, which turns the result into a call on
        // uiListener.
        if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only if initTencent created an instance.
        if (null != tencent) {
            tencent.releaseResource();
        }
    }
}
